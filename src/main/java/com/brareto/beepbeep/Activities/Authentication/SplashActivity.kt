package com.brareto.beepbeep.Activities.Authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Utils.GlobalPreferences

/**
 * Launcher without a layout of its own: opens MainActivity when a login status is stored, else
 * LoginActivity, and finishes.
 */
class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (GlobalPreferences(this).loginStatus!!) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }
}
