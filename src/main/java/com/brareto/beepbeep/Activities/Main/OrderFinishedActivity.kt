/*
 * Confirms that an order is finished and routes both the home button and the back key to
 * MainActivity as a fresh task, so this screen cannot be returned to.
 */
package com.brareto.beepbeep.Activities.Main

import android.content.Intent

import butterknife.OnClick

import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.R

class OrderFinishedActivity :ParentActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_order_finished
    }

    @OnClick(R.id.ll_back_home)
    fun backHome(){
        val intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task and starts MainActivity as
        // its new root.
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
        // super finishes this screen first, then MainActivity is started the same way as backHome,
        // so back never reveals the earlier order screens.
        super.onBackPressed()
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
