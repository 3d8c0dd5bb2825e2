package com.brareto.beepbeep.Utils

import android.content.Context
import android.util.Log

import com.brareto.beepbeep.App.AppController
import com.google.firebase.iid.FirebaseInstanceId

import java.io.IOException

fun getContext():Context?{
    return   AppController.instance
}

fun getPreferances():GlobalPreferences {
    // Throws if AppController has no instance yet.
    return GlobalPreferences(getContext()!!)
}


 fun onGetFCMToken(): String {
    var refreshedToken: String? = ""
    // The token is fetched on a background thread, which is waited for, so the fetched token is returned.
    val thread = Thread(Runnable {
        try {
            refreshedToken = FirebaseInstanceId.getInstance().getToken(Constant.FCM.SENDER_ID, "FCM")
          // A null token throws here and is not caught, since only IOException is handled, so
          // nothing is stored.
          getPreferances().storeDevice(refreshedToken!!)
            Log.e("TAG", "FCM token stored")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    })
    thread.start()
    thread.join()
    Log.e("TAGG", "FCM token requested")
    return refreshedToken!!
}
