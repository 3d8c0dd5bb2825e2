/*
 * Turns incoming Firebase data messages into notifications or in-app broadcasts, choosing a screen
 * from the payload's KEY entry. onMessageReceived first rebuilds globalPreferences. It then sends
 * "new_message" payloads to showChatNotification with an avatar downloaded by getBitmapfromUrl.
 * Every other key goes through a branch chain that picks the target Intent, may log out or edit
 * stored user data, and ends in showNotification. Two keys can instead broadcast locally to an
 * open chat screen and post nothing. notification_id is shared between calls: non-chat messages
 * set it to a random int, and the chat path reuses whatever value it holds.
 */
package com.brareto.beepbeep.FCM

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Main.WaitingOrdersActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.Activities.User.AcceptOfferActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant.KeyType.KEY
import com.brareto.beepbeep.Utils.Constant.MODEL
import com.brareto.beepbeep.Utils.Constant.NOTIFICAION
import com.brareto.beepbeep.Utils.Constant.Notification.chat
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.brareto.beepbeep.Utils.Util
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class MyFirebaseMessagingService :FirebaseMessagingService() {

    /**
     * Null until onMessageReceived assigns it; the show methods read the display language from it,
     * and the routing code logs out or edits the stored user through it.
     */
    private var globalPreferences: GlobalPreferences? = null
    /**
     * Serves as notification id and PendingIntent request code. It starts at 1001 and is replaced
     * by a random int for every non-chat message.
     */
    internal var notification_id = 1001


    companion object {
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
        /**
         * Used as both the channel id and the visible channel name by all three builders, so every
         * notification follows one set of channel settings.
         */
        private const val CHANNEL_ID = "1001"
    }



    /**
     * Builds the chat notification with a localized body, the sender avatar as large icon (none
     * when bitmap is null), the default sound, and a tap that opens the given intent in a fresh
     * task.
     */
    private fun showChatNotification(remoteMessage: RemoteMessage, bitmap: Bitmap?, intent: Intent) {



        // The activity is launched from a service context, which needs NEW_TASK; CLEAR_TASK makes
        // the target the only activity in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The extras (the conversation) of a still pending intent are replaced by this message's.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // Only the exact value "en" picks message_en; any other language value picks message_ar,
        // and a missing key leaves the body null.
        val messageBody = if (globalPreferences!!.language == "en")
            remoteMessage.getData().get("message_en") else remoteMessage.getData().get("message_ar")


        val notificationBuilder = NotificationCompat.Builder(this)
            .setLargeIcon(bitmap)
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(remoteMessage.getData().get("title"))
            .setContentText(messageBody)
            .setWhen(System.currentTimeMillis())

            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_MAX)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every notification goes through the one channel CHANNEL_ID. Channels exist only on
            // API 26+.
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)


            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Values are milliseconds, alternating wait and vibrate: wait 100, vibrate 200, pause
            // 300, vibrate 400, and so on.
            notificationChannel.setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

            // Creating a channel whose id already exists keeps its importance, lights and
            // vibration as first created, so only the first call that creates the channel sets
            // them.
            notificationManager.createNotificationChannel(notificationChannel)

            notificationBuilder.setChannelId(CHANNEL_ID)

        }
        // This path never changes notification_id, so the id is 1001 until a non-chat message
        // arrives and is that message's random id afterwards; posting under an id already shown
        // replaces that notification.
        notificationManager.notify(notification_id, notificationBuilder.build())


    }




    /**
     * Same flow as showNotification, but it uses the system default sound instead of the bundled
     * raw sound.
     */
    private fun showMessage(message: RemoteMessage, intent: Intent) {
        Util.onPrintLog(message.getData())
        Util.onPrintLog(if (message.getNotification() != null) "there is Notification" else "No Notification")

        var messageBody: String? = null
        if (globalPreferences!!.language=="en")
            messageBody = message.getData().get("message_en")
        else
            messageBody = message.getData().get("message_ar")


        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Using the random notification_id as request code gives each message its own
        // PendingIntent, so one message's extras cannot overwrite another's.
        val pendingIntent = PendingIntent.getActivity(this, notification_id, intent,
                PendingIntent.FLAG_ONE_SHOT)

        // BigTextStyle shows the full body when the notification is expanded, while setContentText
        // shows a single line.
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(messageBody)

        val mBuilder = NotificationCompat.Builder(this)
        mBuilder.setContentTitle(message.getData().get("title"))
                .setContentText(messageBody)
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setStyle(bigText)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.logo)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)


            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

            notificationManager.createNotificationChannel(notificationChannel)

            mBuilder.setChannelId(CHANNEL_ID)

        }
        notificationManager.notify(notification_id, mBuilder.build())

    }

    /**
     * Posts the notification for every non-chat key that does not return early; it differs from
     * showMessage in its custom sound and dark gray channel light.
     */
    private fun showNotification(message: RemoteMessage, intent:Intent){
        Util.onPrintLog(message.getData())
        Util.onPrintLog(if (message.getNotification() != null) "there is Notification" else "No Notification")

        var messageBody: String? = null
        if (globalPreferences!!.language=="en")
            messageBody = message.getData().get("message_en")
        else
            messageBody = message.getData().get("message_ar")


        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, notification_id, intent,
                PendingIntent.FLAG_ONE_SHOT)



        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(messageBody)

        val mBuilder = NotificationCompat.Builder(this)
        mBuilder.setContentTitle(message.getData().get("title"))
                .setContentText(messageBody)
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://" + baseContext.packageName + "/" + R.raw.notiffication))
                .setAutoCancel(true)
                .setStyle(bigText)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.logo)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)


            notificationChannel.enableLights(true)
            // Takes effect only if this path is the first to create channel CHANNEL_ID, since
            // recreating an existing channel keeps its first settings.
            notificationChannel.lightColor = Color.DKGRAY
            notificationChannel.enableVibration(true)
            notificationChannel.setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

            notificationManager.createNotificationChannel(notificationChannel)

            mBuilder.setChannelId(CHANNEL_ID)

        }
        // Posted under the random id set in onMessageReceived, so non-chat notifications usually
        // stack rather than replace each other.
        notificationManager.notify(notification_id, mBuilder.build())

    }

    /**
     * Downloads and decodes an image synchronously on the calling thread. Any exception, such as a
     * null or malformed URL or a connection error, is caught and yields null; undecodable data
     * also yields null.
     */
    fun getBitmapfromUrl(imageUrl: String?): Bitmap? {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            // use closes the stream whether or not decoding succeeds; the connection is
            // disconnected only after a successful read.
            return input.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }

        } catch (e: Exception) {
            e.printStackTrace()
            return null

        }

    }

    /**
     * globalPreferences must be set before any show* call, since they all dereference it with !!.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Util.onPrintLog(remoteMessage.getData())
        // Recreated from the application context for every message, so the language and user data
        // are read afresh each time.
        globalPreferences = GlobalPreferences(applicationContext)

        // KEY is matched against fixed strings; a missing KEY gives null, which matches no branch
        // and falls through to the final else.
        if(remoteMessage.data.get(KEY) == "new_message") {
            var intent = Intent(this, ActivityChatClient::class.java)
            intent.putExtra(MODEL, remoteMessage.data.get("conversation_id"))
            // The avatar download blocks this call until it finishes or fails; a null bitmap still
            // posts the notification.
            showChatNotification(remoteMessage, getBitmapfromUrl(remoteMessage.data.get("avatar")),intent)

        }else {
            // Any int, including negatives; setting it here also fixes the id that later chat
            // notifications reuse.
            notification_id = Random().nextInt()
            Util.onPrintLog(notification_id)
            var intent: Intent
            // Every branch must either assign intent or return before showNotification below.
            if (remoteMessage.data.get(KEY) == "newOrder") {
                intent = Intent(this, WaitingOrdersActivity::class.java)
            }else if (remoteMessage.data.get(KEY)== "block_user"){
                intent = Intent(this, SplashActivity::class.java)
                // Logs out before the notification is shown, so tapping it opens the splash screen
                // as a logged-out user; delete_user does the same.
                globalPreferences!!.LogOut()
            }else if (remoteMessage.data.get(KEY) == "delete_user"){
                intent = Intent(this, SplashActivity::class.java)
                globalPreferences!!.LogOut()
            }else if (remoteMessage.data.get(KEY) == "applyBid"){
                intent = Intent(this, AcceptOfferActivity::class.java)
                intent.putExtra(MODEL,remoteMessage.data.get("bid_id"))

            }
            else if (remoteMessage.data.get(KEY)=="activeDelegate") {
                intent = Intent(this, MainActivity::class.java)
                // Sets the stored user's delegate flag to the string "true" and saves it back; the
                // !! throws when no user data is stored.
                val userModel= globalPreferences!!.userData
                userModel!!.delegate = "true"
                globalPreferences!!.storeUserData(userModel)
            }
            else if (remoteMessage.data.get(KEY)=="createInvoice"){
                Log.e(">>>",">>>")

                // When the chat screen is active on this same order_id, a local "createInvoice"
                // broadcast replaces the notification and nothing is posted.
                if(ActivityChatClient.active && ActivityChatClient.order_id == remoteMessage.data.get("order_id")){
                    Log.e(">>>",">1>>>>")
                    intent = Intent("createInvoice")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    return
                }else{
                    Log.e(">>>",">><<<<>")
                    intent = Intent(this,ActivityChatClient::class.java)
                    intent.putExtra(MODEL,remoteMessage.data.get("conversation_id"))
                }

            }
            else if(remoteMessage.data.get(KEY) == "agreeBid"){
                intent = Intent(this, ActivityChatClient::class.java)
                intent.putExtra(MODEL,remoteMessage.data.get("conversation_id"))
            }
            else if(remoteMessage.data.get(KEY) == "orderFromAdmin"){
                intent = Intent(this, ActivityChatClient::class.java)
                intent.putExtra(MODEL,remoteMessage.data.get("conversation_id"))
            }
            else if(remoteMessage.data.get(KEY) == "finishOrder"){
                // Same check as createInvoice, but the broadcast action is "order"; otherwise a
                // tap on the notification opens MainActivity.
                if(ActivityChatClient.active && ActivityChatClient.order_id == remoteMessage.data.get("order_id")){
                    intent = Intent("order")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    return
                }else {
                    intent = Intent(this, MainActivity::class.java)
                }
            }
            else if (remoteMessage.data.get(KEY)=="ratingYou")
                intent = Intent(this,ClientsCommentsActivity::class.java)

            else {
                // Fallback for unknown or missing keys: MainActivity with the NOTIFICAION extra
                // set to chat.
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra(NOTIFICAION, chat)
            }

           showNotification(remoteMessage,intent)

        }
    }


    override fun onNewToken(token: String) {
        // Only logs the refreshed token.
        Log.d(TAG, "Refreshed token: " + token)
    }

}
