/*
 * Keeps one Socket.IO client connection for the whole app through a lazily created shared
 * instance. connectToSocket tears down any previous socket and opens a new one to the backend URL.
 * It then registers handlers that route connection failures, order tracking payloads and incoming
 * messages to the single registered SocketManagerListener. emitMessage sends events over the
 * current socket. tryToReconnect rebuilds the connection only when it is missing or disconnected.
 * The listener should be set before connecting, because closeAndDisconnectSocket clears it.
 */
package com.brareto.beepbeep.Network.SoketManager

import android.content.Context
import android.util.Log
import com.brareto.beepbeep.Network.Model.ConversationModel.Messages
import com.brareto.beepbeep.Network.Model.Examle.ExambleLocation
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.brareto.beepbeep.Utils.Util
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import org.json.JSONObject

class SocketManager {
    /**
     * Null before the first connect and after a close; connectToSocket replaces it each time.
     */
    private var mSocket: Socket? = null

    private var mListener: SocketManagerListener? = null
    /**
     * Shared by the connect-error, error and timeout handlers and by a bad socket URL; it forwards
     * each of them to onSocketFailed.
     */
    protected fun handleSocketFailure() {
        Log.e(TAG, "socket faild connection")
        if (mListener != null) {
            mListener?.onSocketFailed()

        }
    }


    fun closeAndDisconnectSocket() {
        if (mSocket != null) {
            Log.e(TAG, "Closing socket")
            mSocket!!.close()
            mSocket!!.disconnect()
            mSocket = null
            // The listener is dropped too, so setListener must be called again before the next
            // connect if callbacks are wanted.
            mListener = null
        }
    }

    // method to connect users with socket
    fun connectToSocket(context: Context) {
        GlobalPreferences(context)
        Log.e(TAG, "Try Connecting to socket")
        try {
            // Closes any existing socket first, so at most one connection and one set of handlers
            // is live.
            if (mSocket != null) {
                Log.e(TAG, "disconnect to connect new socket")
                mSocket!!.close()
                mSocket!!.disconnect()
                mSocket = null
            }


            if (mSocket == null) {
                Log.e(TAG, "Socket equal null")
                // Uses RetrofitClient.BACKEND when it is non-null, otherwise a fixed fallback
                // address.
                val url = com.brareto.beepbeep.Network.Networking.RetrofitClient.BACKEND ?: "https://socket.example:8900"
                Log.e(TAG, "Full socket url:" + url)
                val options = IO.Options()
                // forceNew makes the client build a fresh manager instead of reusing a cached one
                // for the same URL.
                options.forceNew = true
                mSocket = IO.socket(url, options)

                mSocket!!.connect()

            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            handleSocketFailure()
            // IO.socket threw before assigning, so mSocket is still null here; returning avoids
            // the !! calls below.
            return
        }
        // Fires as soon as connect() has been requested, before the server confirms; onConnect
        // follows later on EVENT_CONNECT.
        if (mListener != null) mListener!!.onLoginWithSocket()
        mSocket!!.on(Socket.EVENT_CONNECT) {
            if (mListener != null) {
                mListener?.onConnect()
            }
        }.on(Socket.EVENT_CONNECT_ERROR) { handleSocketFailure() }.on(Socket.EVENT_ERROR) { handleSocketFailure() }.on(
            Socket.EVENT_CONNECT_TIMEOUT
        ) { handleSocketFailure() }.on(Constant.EmitKeyWord.trackorder) { args ->
            val data = args[0].toString()
            Log.e(TAG, "ORDER RECEIVED:" + Gson().toJson(data))
            Util.onPrintLog(data)
            Util.onPrintLog(args[0].toString())
            val gson = Gson()
            try {

                // Parses the first argument's string form as an ExambleLocation; a parse exception
                // is only printed, and the listener is not called.
                val location = gson.fromJson(data, ExambleLocation::class.java)

                    if (mListener != null) {
                        mListener?.onLocationReseive(location)
                    }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.on(Constant.EmitKeyWord.RECIVE_MESSAGE) { args ->
            val data = args[0].toString()
            Log.e(TAG, "MESSAGE RECEIVED:" + Gson().toJson(data))
            Util.onPrintLog(data)
            Util.onPrintLog(args[0].toString())
            val gson = Gson()
            try {
                // Same flow as the tracking handler: the payload is parsed into Messages, and the
                // listener gets it only when parsing succeeds.
                val message = gson.fromJson(data, Messages::class.java)

                    if (mListener != null) {
                        mListener?.onMessageReceived(message)
                    }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    // method for emitting to the socket
    fun emitMessage(emitType: String, jsonObject: JSONObject) {
        // Only checks that a socket exists, not that it is connected; with no socket, the event is
        // logged and dropped.
        if (mSocket != null) {
            mSocket!!.emit(emitType, jsonObject)
        } else {
            Log.e("Soket", "Soker equal null")
        }
    }

    fun setListener(listener: SocketManagerListener) {
        // One listener slot; a new call replaces the previous listener.
        mListener = listener
    }

    // method to try reconnect socket when it is missing or not connected
    fun tryToReconnect(context: Context) {
        Log.e(TAG, "Check for socket reconnect")
        if (mSocket != null) {
            // An already connected socket is kept as is; otherwise connectToSocket closes it and
            // builds a new one.
            if (mSocket!!.connected()) return else Log.e(TAG, "soket is not connected")
        } else {
            Log.e(TAG, "m socket is empty Try to connect to socket")
        }
        connectToSocket(context)
    }

    companion object {
        var TAG = "SocketManager"
        private var socketManager: SocketManager? = null
        /**
         * Created on the first access and returned unchanged afterward.
         */
        val instance: SocketManager
            get() {
                if (socketManager == null) {
                    socketManager =
                        SocketManager()
                }
                return socketManager as SocketManager
            }
    }
}
