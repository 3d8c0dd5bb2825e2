/*
 * Confirms that an order was requested and sends the user to MainActivity as the root of a new
 * task from both the home button and the back key, clearing the screens of the ordering flow.
 */
package com.brareto.beepbeep.Activities.Main

import android.content.Intent

import butterknife.OnClick

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.R

class OrderSuccessfullyRequestedActivity :ParentActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_order_successfully_requested
    }

    @OnClick(R.id.ll_back_home)
    fun backHome(){
        val intent = Intent(applicationContext, MainActivity::class.java)
        // Together these flags clear the existing task before MainActivity starts, so it is the
        // only screen left.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {

    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
    override fun onBackPressed() {
        // The default back handling runs first, then the same relaunch as backHome replaces normal
        // back navigation.
        super.onBackPressed()
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
