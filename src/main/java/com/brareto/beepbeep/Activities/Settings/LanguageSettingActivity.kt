package com.brareto.beepbeep.Activities.Settings

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import butterknife.OnClick
import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.R
import kotlinx.android.synthetic.main.activity_language_setting.*

class LanguageSettingActivity : ParentActivity(), AdapterView.OnItemSelectedListener {
    // The language the spinner shows (the stored one until the user picks another); onChangeLang
    // checks isInitialized before reading it.
    internal lateinit var mSelectedLang: String
    override fun getLayoutId(): Int = R.layout.activity_language_setting

    override fun isFullScreen(): Boolean = false

    override fun isHomeUpEnabled(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun initViews() {

        setToolbarTitle(getString(R.string.language_setting))

        onSetLang()


    }

    override fun shouldHideKeyboard(): Boolean = false
    fun onChangeLang() {

        // Confirming with no change, or before any selection, does nothing. Otherwise the new code
        // is stored first, then the app restarts.
        if (::mSelectedLang.isInitialized && globalPreferences.language != mSelectedLang) {
            globalPreferences.storeLanguage(mSelectedLang)
            // Restart the app from the splash screen with the new language
            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops every activity in the current task, so no screen
            // built with the old language stays on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    @OnClick(R.id.bt_confirm)
internal fun onConfirm(){
    onChangeLang()
}
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {

    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }


    internal lateinit var value: String

    fun onSetLang() {

        val langList = resources.getStringArray(R.array.langeuge)

        val languadgeAdapter = ArrayAdapter<String>(this, R.layout.spinner_item, langList)
        sp_language.adapter = languadgeAdapter
        // Shows the stored language (entry 0 is English, 1 Arabic), so the spinner's first
        // selection changes nothing.
        sp_language.setSelection(if (globalPreferences.language == "en") 0 else 1)
        sp_language.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {

                value = langList[position]

                // Any entry whose label contains "English" maps to "en"; every other entry maps to
                // "ar". Picking the stored language again takes back an earlier other choice.
                if (value.contains("English")) {
                    if (globalPreferences.language == "en") {
                        mSelectedLang = globalPreferences.language
                    } else {
                        mSelectedLang = "en"
                    }

                } else {
                    if (globalPreferences.language == "ar") {
                        mSelectedLang = globalPreferences.language
                    } else {
                        mSelectedLang = "ar"
                    }
                }

            }

            override fun onNothingSelected(parentView: AdapterView<*>) {

            }

        }

    }




}
