/*
 * Retrofit interface for actions on an order and its conversation. Each method builds a POST
 * carrying the caller's lang and Authorization values as headers and returns an unstarted Call, so
 * nothing is sent until the caller runs execute or enqueue. The form methods send their String
 * arguments as url-encoded fields, while onUploadFile sends a single multipart part instead.
 * Replies are parsed into a GeneralResponse wrapping UtilModel, or ConversationModel for the
 * conversation lookup.
 */
package com.brareto.beepbeep.Network.NetworkEndpoint

import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ConversationEndPoint {
    /**
     * Posts to cancelOrder, and the close_reason argument goes out under the reason_id field name.
     */
    @FormUrlEncoded
    @POST("cancelOrder")
    fun onClientFinishOrder(@Header("lang") lang:String,
                            @Header("Authorization")token: String,
                            @Field("order_id") order_id: String,
                            @Field("reason_id") close_reason: String): Call<GeneralResponse<UtilModel>>

    /**
     * Posts to withdrawOrder with the same two fields as onClientFinishOrder, so only the path
     * tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("withdrawOrder")
    fun onCancelOrder(@Header("lang") lang:String,
                      @Header("Authorization")token: String,
                      @Field("order_id") order_id: String,
                      @Field("reason_id") reason_id: String): Call<GeneralResponse<UtilModel>>

    @FormUrlEncoded
    @POST("conversation")
    fun onGetConversationDetails(@Header("lang") lang:String,
                                 @Header("Authorization")token: String,
                                 @Field("conversation_id") conversation_id: String): Call<GeneralResponse<ConversationModel>>

    /**
     * Sends only the order id, so unlike the cancel and withdraw calls no reason travels with it.
     */
    @FormUrlEncoded
    @POST("finishOrder")
    fun onFinishOrder(@Header("lang") lang:String,
                      @Header("Authorization")token: String,
                      @Field("order_id") order_id: String): Call<GeneralResponse<UtilModel>>

    @FormUrlEncoded
    @POST("ratingUser")
    fun onRateProvider(@Header("lang") lang:String,
                       @Header("Authorization")token: String,
                       @Field("user_id") provider_id: String,
                       @Field("rating") rating: String,
                       @Field("comment") comment: String): Call<GeneralResponse<UtilModel>>

    @Multipart
    @POST("uploadFile")
    fun onUploadFile(@Header("lang") lang: String,
                     @Header("Authorization") token: String,
                     @Part image: MultipartBody.Part): Call<GeneralResponse<UtilModel>>
}
