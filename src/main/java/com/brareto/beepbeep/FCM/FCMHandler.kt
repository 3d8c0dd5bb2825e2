package com.brareto.beepbeep.FCM

import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException

object FCMHandler {

    /**
     * Deletes the instance id and its push token, so this device gets no more pushes for the
     * signed-out user. The call blocks, so it runs on a background thread.
     */
    fun disableFCM() {
        Thread {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }
}
