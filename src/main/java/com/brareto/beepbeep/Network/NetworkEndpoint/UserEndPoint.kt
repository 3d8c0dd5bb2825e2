/*
 * Retrofit interface for account, profile, notification, complaint, coupon and order-list calls.
 * Sign-in, sign-up and forgotten-password requests send only the lang header with their fields,
 * and every other method also sends an Authorization header. Each method returns an unstarted Call
 * whose reply is parsed into a GeneralResponse around UserModel, UtilModel, a String or a list
 * type. editProfile and createContact each have a form overload and a multipart overload; the
 * multipart one carries a single image part and moves the text values to the URL query.
 */
package com.brareto.beepbeep.Network.NetworkEndpoint

import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.Network.Model.NotificationModel.NotificationModel
import com.brareto.beepbeep.Network.Model.NotificationSetting.NotiSettingModel
import com.brareto.beepbeep.Network.Model.ReviewModel.ReviewModel
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserEndPoint {
    /**
     * The device parameter fills device_type, and phone and password go in the form body as plain
     * fields.
     */
    @FormUrlEncoded
    @POST("signIn")
    fun onLogin(@Header("lang") lang:String,
                @Field("phone") phone: String,
                @Field("password") password: String,
                @Field("device_id") device_id: String,
                @Field("device_type") device:String): Call<GeneralResponse<UserModel>>

    /**
     * Sends nine form fields with no token. lat and long are Strings, so they go out in whatever
     * format the caller passes.
     */
    @FormUrlEncoded
    @POST("signUp")
    fun onRegester(@Header("lang") lang:String,
                   @Field("name") name: String,
                   @Field("phone") phone: String,
                   @Field("email") email: String,
                   @Field("lat") lat: String,
                   @Field("long") lng: String,
                   @Field("address") address: String,
                   @Field("password") password: String,
                   @Field("device_id") device_id: String,
                   @Field("device_type") device_type: String): Call<GeneralResponse<UserModel>>


    /**
     * Posts the activation code with the user id, which Retrofit writes as decimal text, so 42
     * becomes "42".
     */
    @FormUrlEncoded
    @POST("accountActivation")
    fun onActiveAcount(@Header("lang") lang: String,
                       @Header("Authorization") token: String,
                       @Field("user_id") user_id: Int,
                       @Field("code") code: String): Call<GeneralResponse<UserModel>>

    /**
     * Uses the same user_id and headers as onActiveAcount but sends no code.
     */
    @FormUrlEncoded
    @POST("sendActivation")
    fun sendActivation(@Header("lang") lang: String,
                       @Header("Authorization") token: String,
                       @Field("user_id") user_id: Int): Call<GeneralResponse<UserModel>>

    /**
     * The device id goes out under device_id; the parameter is named devise_id, but only the
     * annotation value reaches the request.
     */
    @FormUrlEncoded
    @POST("logout")
    fun onLogOut(@Header("lang")lang:String,
                 @Header("Authorization") token: String,
                 @Field("device_id") devise_id:String): Call<GeneralResponse<UtilModel>>

    /**
     * Booleans become "true" or "false".
     */
    @FormUrlEncoded
    @POST("updateDeviceData")
    fun onEditeNotiSetting(@Header("lang")lang:String,
                           @Header("Authorization") token: String,
                           @Field("device_id") devise_id:String,
                           @Field("show_ads") show_ads:Boolean,
                           @Field("near_orders_notify") near_orders_notify:Boolean,
                           @Field("orders_notify") orders_notify:Boolean): Call<GeneralResponse<String>>

    /**
     * Sends only the device id and reads a NotiSettingModel back, while onEditeNotiSetting posts
     * its changes to updateDeviceData.
     */
    @FormUrlEncoded
    @POST("deviceData")
    fun onSetNotificationSetting(@Header("lang")lang:String,
                                 @Header("Authorization") token: String,
                                 @Field("device_id") devise_id:String): Call<GeneralResponse<NotiSettingModel>>

    /**
     * Headers-only POST that Retrofit sends with an empty body; the reply data is a UtilModel.
     */
    @POST("num_notifications")
    fun onGetNotificationCount(@Header("lang")lang:String,
                               @Header("Authorization") token: String): Call<GeneralResponse<UtilModel>>

    /**
     * id is the notification to delete.
     */
    @FormUrlEncoded
    @POST("deleteNotification")
    fun onDeleteNotification(@Header("lang")lang:String,
                             @Header("Authorization") token: String,
                             @Field("id") id:String): Call<GeneralResponse<UtilModel>>

    /**
     * page is sent as text, so the caller converts any page number to a String first. The reply
     * data is a list of NotificationModel.
     */
    @FormUrlEncoded
    @POST("get_notifications")
    fun onGetNotification(@Header("lang")lang:String,
                          @Header("Authorization") token: String,
                          @Field("page") page:String): Call<GeneralResponse<List<NotificationModel>>>

    /**
     * user_id is an Int written as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("myProfile")
    fun onGetProfileData(@Header("lang")lang:String,
                         @Header("Authorization") token: String,
                         @Field("user_id") user_id:Int): Call<GeneralResponse<UserModel>>

    /**
     * The user_id argument is sent under the profile_id field name, and the token parameter is
     * named auth only in Kotlin.
     */
    @FormUrlEncoded
    @POST("profileComments")
    fun onGetReviews(@Header("lang")lang:String,
                     @Header("Authorization") auth: String,
                     @Field("profile_id") user_id:Int): Call<GeneralResponse<List<ReviewModel>>>

    /**
     * Multipart overload of editProfile: the image is the only body part, every text value is
     * appended to the URL as a query parameter, and lang is still a header even though it is
     * listed last.
     */
    @Multipart
    @POST("editProfile")
    fun onUpdateProfile(@Header("Authorization") token: String,
                        @Part image: MultipartBody.Part,
                        @Query("user_id") user_id: Int,
                        @Query("name") name: String,
                        @Query("email") email: String,
                        @Query("lat") lat: String,
                        @Query("long") lng: String,
                        @Query("address") address: String,
                        @Header("lang")lang:String): Call<GeneralResponse<UserModel>>

    /**
     * Form overload for updates without an image, which Kotlin picks when no MultipartBody.Part
     * argument is passed.
     */
    @FormUrlEncoded
    @POST("editProfile")
    fun onUpdateProfile(@Header("Authorization") token: String,
                        @Field("user_id") user_id: Int,
                        @Field("name") name: String,
                        @Field("email") email: String,
                        @Field("lat") lat: String,
                        @Field("long") lng: String,
                        @Field("address") address: String,
                        @Header("lang")lang:String): Call<GeneralResponse<UserModel>>

    /**
     * old_pass goes out as current_password and new_pass as password.
     */
    @FormUrlEncoded
    @POST("changePassword")
    fun onChangePassword(@Header("lang") lang: String,
                         @Header("Authorization") token: String,
                         @Field("current_password") old_pass: String,
                         @Field("password") new_pass: String): Call<GeneralResponse<UserModel>>

    /**
     * Sends the received code with the new password and, unlike onForgetPassword, also requires
     * the Authorization header.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    fun onResetePassword(@Header("lang") lang: String,
                         @Header("Authorization") token: String,
                         @Field("code") code: String,
                         @Field("password") pass: String): Call<GeneralResponse<UserModel>>

    /**
     * Only the phone number and the lang header are sent.
     */
    @FormUrlEncoded
    @POST("forgetPassword")
    fun onForgetPassword(@Header("lang") lang: String,
                         @Field("phone") phone: String): Call<GeneralResponse<UserModel>>

    /**
     * Form overload of createContact: subject and message are form fields, while conversation_id
     * and order_id travel in the URL query.
     */
    @FormUrlEncoded
    @POST("createContact")
    fun onSendComplains(@Header("lang")lang:String,
                        @Header("Authorization") token: String,
                        @Field("user_id") user_id: Int,
                        @Field("subject") subject: String,
                        @Field("message") content: String,
                        @Query("conversation_id") conversation_id: String,
                        @Query("order_id") order_id: String): Call<GeneralResponse<UserModel>>


    /**
     * Multipart overload with an attachment. All text values are query parameters.
     */
    @Multipart
    @POST("createContact")
    fun onSendComplains(@Header("lang") lang: String,
                        @Header("Authorization") token: String,
                        @Query("user_id") user_id: Int,
                        @Query("subject") subject: String,
                        @Query("message") content: String,
                        @Query("conversation_id") conversation_id: String,
                        @Query("order_id") order_id: String,
                        @Part image: MultipartBody.Part): Call<GeneralResponse<UserModel>>

    /**
     * The copone argument is sent under the coupon field, and the reply data is a plain String.
     */
    @FormUrlEncoded
    @POST("addCoupon")
    fun onAddCopoun(@Header("lang")lang:String,
                    @Header("Authorization") token: String,
                    @Field("coupon") copone: String): Call<GeneralResponse<String>>

    /**
     * This call and the three after it differ only in path: activeOrders and finishedOrders versus
     * useractiveOrders and userfinishedOrders. Each is headers-only and reads a list of
     * OrderUserModel.
     */
    @POST("activeOrders")
    fun onGeDelegateActiveOrders(@Header("lang")lang:String,
                         @Header("Authorization") token: String): Call<GeneralResponse<List<OrderUserModel>>>

    @POST("finishedOrders")
    fun onGeDelegateFinishOrders(@Header("lang")lang:String,
                         @Header("Authorization") token: String): Call<GeneralResponse<List<OrderUserModel>>>

    @POST("useractiveOrders")
    fun onGeUserActiveOrders(@Header("lang")lang:String,
                         @Header("Authorization") token: String): Call<GeneralResponse<List<OrderUserModel>>>

    @POST("userfinishedOrders")
    fun onGeUserFinishedOrders(@Header("lang")lang:String,
                         @Header("Authorization") token: String): Call<GeneralResponse<List<OrderUserModel>>>

}
