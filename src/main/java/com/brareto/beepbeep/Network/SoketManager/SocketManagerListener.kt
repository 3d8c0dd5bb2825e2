/*
 * Receives SocketManager's events: connection confirmed, connection failure, login after connect,
 * and parsed incoming chat messages or location updates.
 */
package com.brareto.beepbeep.Network.SoketManager

import com.brareto.beepbeep.Network.Model.ConversationModel.Messages
import com.brareto.beepbeep.Network.Model.Examle.ExambleLocation

interface SocketManagerListener {
    fun onConnect()
    fun onSocketError(code: Int)
    fun onSocketFailed()
    fun onLoginWithSocket()

    fun onMessageReceived(message : Messages)
    fun onLocationReseive(location : ExambleLocation)

}
