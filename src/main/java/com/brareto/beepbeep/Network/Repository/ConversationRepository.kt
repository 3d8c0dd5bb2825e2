/*
 * Gives each conversation and order action a one-call entry point: it creates a
 * ConversationEndPoint proxy from the shared client, passes the language, auth value and arguments
 * through unchanged, and enqueues the call. Each function returns at once. The outcome reaches the
 * caller only through the listener, which is wrapped in HandleNetworkResponse; that wrapper
 * unwraps the response envelope and shows toasts on failure. The listener's type fixes what the
 * envelope's data is cast to.
 */
package com.brareto.beepbeep.Network.Repository

import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.NetworkEndpoint.ConversationEndPoint
import com.brareto.beepbeep.Network.Networking.HandleNetworkResponse
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import okhttp3.MultipartBody

object ConversationRepository {

    fun onCancelOrder(
        lang: String,
        Auth: String,
        order: String,
        reason: String,
        listener: NetworkResponseListener<UtilModel>
    ) {
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onCancelOrder(lang, Auth, order, reason).enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Unlike onFinishOrder, this variant also sends a reason, passed as reson.
     */
    fun onClientFinishOrder(
        lang: String,
        Auth: String,
        order: String,
        reson: String,
        listener: NetworkResponseListener<UtilModel>
    ) {
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onClientFinishOrder(lang, Auth, order, reson).enqueue(HandleNetworkResponse(listener))
    }

    fun onFinishOrder(
        lang: String,
        Auth: String,
        order: String,
        listener: NetworkResponseListener<UtilModel>
    ) {
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onFinishOrder(lang, Auth, order).enqueue(HandleNetworkResponse(listener))
    }

    fun onGetConversationDetails(
        lang: String,
        Auth: String,
        id: String,
        listener: NetworkResponseListener<ConversationModel>
    ) {
        // The only call here whose data is read as a ConversationModel rather than a UtilModel.
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onGetConversationDetails(lang, Auth, id)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Rating and comment are sent as strings, unchanged.
     */
    fun onRateProvider(
        lang: String,
        Auth: String,
        provider_id: String,
        rating: String,
        comment: String,
        listener: NetworkResponseListener<UtilModel>
    ) {
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onRateProvider(lang, Auth, provider_id, rating, comment)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * The file must already be wrapped as a multipart part. It goes to the endpoint's
     * onUploadFile.
     */
    fun onSendFile(
        lang: String,
        Auth: String,
        image: MultipartBody.Part,
        listener: NetworkResponseListener<UtilModel>
    ) {
        RetrofitClient.client.create(ConversationEndPoint::class.java)
            .onUploadFile(lang, Auth, image).enqueue(HandleNetworkResponse(listener))
    }


}
