/*
 * Publishes the running Application through a static field set in onCreate; until then that field
 * stays null.
 */
package com.brareto.beepbeep.App

import android.app.Application

class AppController : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {

        val TAG = AppController::class.java.simpleName
        @get:Synchronized
        var instance: AppController? = null
            private set
    }


}
