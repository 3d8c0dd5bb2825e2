/*
 * Wraps the user endpoint's account, order-list, notification, complaint and coupon requests in
 * fire-and-forget calls. Every function builds a fresh endpoint proxy from RetrofitClient.client,
 * calls one endpoint method with its arguments, and enqueues the returned call with a
 * HandleNetworkResponse built around the caller's listener. Results reach callers only through
 * that listener, later and asynchronously, never as a return value. The object keeps no fields, so
 * calls need no set-up and may come in any order; the caller supplies the language code, token and
 * device id on every call.
 */
package com.brareto.beepbeep.Network.Repository

import com.brareto.beepbeep.Network.Model.NotificationModel.NotificationModel
import com.brareto.beepbeep.Network.Model.NotificationSetting.NotiSettingModel
import com.brareto.beepbeep.Network.Model.ReviewModel.ReviewModel
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.NetworkEndpoint.UserEndPoint
import com.brareto.beepbeep.Network.Networking.HandleNetworkResponse
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import okhttp3.MultipartBody

/**
 * Being a Kotlin object, it is used as UserRepository.onLogin(...) with no instance, and there is
 * nothing to initialise before the first call.
 */
object UserRepository {

    //onLogin
    fun onLogin(
        lang: String, phone: String, password: String, device_id: String,
        listener: NetworkResponseListener<UserModel>
    ) {

        // The endpoint proxy is created again on each request instead of being cached. Calls
        // therefore share nothing here beyond whatever RetrofitClient.client returns.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onLogin(lang, phone, password, device_id, "Android")
        // enqueue returns at once. The Call stays local and is not returned, so a caller has no
        // handle to cancel a request in flight. The platform literal sent above is "Android" with
        // a capital A.
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onGetFinishedOrdersUser
    fun onGeUserFinishedOrders(
        lang: String, token: String,
        listener: NetworkResponseListener<MutableList<OrderUserModel>>
    ) {

        // This listener is typed MutableList while the matching active-orders call uses List, so
        // callers of this function must declare a MutableList listener.
        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGeUserFinishedOrders(
                lang,
                token
            )
        call.enqueue(HandleNetworkResponse(listener))
    }


    //onGetActiveOrdersUser
    fun onGetUserActiveOrders(
        lang: String, token: String,
        listener: NetworkResponseListener<List<OrderUserModel>>
    ) {

        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGeUserActiveOrders(
                lang,
                token
            )
        call.enqueue(HandleNetworkResponse(listener))
    }


    //onGetFinishedOrdersDelegate
    fun onGeDelegateFinishOrders(
        lang: String, token: String,
        listener: NetworkResponseListener<List<OrderUserModel>>
    ) {

        // The delegate calls take the same lang and token as the user calls. Only the endpoint
        // method chosen decides which order set comes back, since no role flag is passed.
        val call =
            RetrofitClient.client.create(UserEndPoint::class.java)
                .onGeDelegateFinishOrders(
                    lang,
                    token
                )
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onGetActiveOrdersDelegate
    fun onGetDelegateActiveOrders(
        lang: String, token: String,
        listener: NetworkResponseListener<List<OrderUserModel>>
    ) {

        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGeDelegateActiveOrders(
                lang,
                token
            )
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onRegester
    fun onRegester(
        lang: String, name: String, phone: String, email: String, lat: String, lng: String,
        addresse: String, password: String, device_id: String,
        listener: NetworkResponseListener<UserModel>
    ) {

        // The platform literal here is lowercase "android", while onLogin sends "Android". Both
        // strings reach the endpoint unchanged.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onRegester(
                lang,
                name,
                phone,
                email,
                lat,
                lng,
                addresse,
                password,
                device_id,
                "android"
            )
        call.enqueue(HandleNetworkResponse(listener))
    }


    /**
     * Kotlin picks this overload when no image Part is passed. Here lang comes last, but the image
     * overload takes lang second. Both are Strings, so mixing up positions compiles silently;
     * named arguments avoid that.
     */
    fun onUpdateProfile(
        token: String, user_id: Int, name: String, email: String, lat: String,
        lng: String, addresse: String,
        lang: String, listener: NetworkResponseListener<UserModel>
    ) {
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onUpdateProfile(
                token,
                user_id,
                name,
                email,
                lat,
                lng,
                addresse,
                lang
            )
        call.enqueue(HandleNetworkResponse(listener))

    }

    fun onUpdateProfile(
        token: String, lang: String, user_id: Int,
        name: String,
        email: String,
        lat: String,
        lng: String,
        addresse: String, part: MultipartBody.Part,
        listener: NetworkResponseListener<UserModel>
    ) {
        // The arguments are reordered on the way through: part moves to second place and lang to
        // last, to fit the endpoint's multipart method rather than this function's own parameter
        // order.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)

            .onUpdateProfile(
                token,
                part,
                user_id,
                name,
                email,
                lat,
                lng,
                addresse,
                lang
            )
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onResendCode
    fun onResendCode(
        lang: String, token: String,
        user_id: Int, listener: NetworkResponseListener<UserModel>
    ) {
        // The endpoint method is sendActivation, not onResendCode, so search for that name when
        // tracing this request.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .sendActivation(lang, token, user_id)
        call.enqueue(HandleNetworkResponse(listener))


    }

    //onActiveAcount
    fun onActiveAcount(
        lang: String, token: String,
        user_id: Int, code: String, listener: NetworkResponseListener<UserModel>
    ) {

        // Takes the same lang, token and user_id as onResendCode plus the entered code. The code
        // is kept as a String, so its text reaches the endpoint as typed.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onActiveAcount(lang, token, user_id, code)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onGetNotifications
    fun onGetNotification(
        lang: String, token: String, page: String,
        listener: NetworkResponseListener<List<NotificationModel>>
    ) {

        // page is a String, not an Int, so the caller formats the page number itself; for example,
        // page 2 is passed as "2".
        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGetNotification(
                lang,
                token,
                page
            )
        call.enqueue(HandleNetworkResponse(listener))

    }


    //onGetProfileData
    fun onGetProfileData(
        lang: String,
        user_id: Int,
        token: String,
        listener: NetworkResponseListener<UserModel>
    ) {
        // The wrapper takes user_id before token but passes token before user_id. One is Int and
        // the other a String, so a swapped order here fails to compile instead of sending wrong
        // data.
        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGetProfileData(
                lang,
                token,
                user_id,
            )
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onGetReviews
    fun onGetReviews(
        lang: String,
        user_id: Int,
        token: String,
        listener: NetworkResponseListener<List<ReviewModel>>
    ) {
        // Same reordering as onGetProfileData: token goes ahead of user_id when calling the
        // endpoint.
        val call =
            RetrofitClient.client.create(UserEndPoint::class.java).onGetReviews(
                lang,
                token,
                user_id
            )
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onForgetPassword
    fun onForgetPassword(
        lang: String,
        phone: String,listener: NetworkResponseListener<UserModel>
    ) {

        // Only lang and phone are sent; no token is involved.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onForgetPassword(lang, phone)
        call.enqueue(HandleNetworkResponse(listener))

    }
    //onResetePassword
    fun onResetePassword(
        lang: String,
        token: String,
        code:String,
        password: String,listener: NetworkResponseListener<UserModel>
    ) {

        // The token, code and new password are forwarded as given in this order; nothing is
        // checked here before sending.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onResetePassword(lang, token,code,password)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onChangePassword
    fun onChangePassword(
        lang: String, token: String, old_passwrd: String, new_passwrod: String,
        listener: NetworkResponseListener<UserModel>
    ) {

        // Both passwords are plain Strings forwarded old first, new second. Swapping them would
        // compile, so keep that order.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onChangePassword(lang, token, old_passwrd, new_passwrod)
        call.enqueue(HandleNetworkResponse(listener))
    }


    //onLogOut
    fun onLogOut(
        lang: String, token: String, device_id: String,
        listener: NetworkResponseListener<UtilModel>
    ) {

        // device_id is sent with the token, just as onLogin and onRegester send one.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onLogOut(lang, token, device_id)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onGetNotificationCount
    fun onGetNotificationCount(
        lang: String, token: String,listener: NetworkResponseListener<UtilModel>
    ) {

        // The count arrives wrapped in a UtilModel, not as a bare number; the listener has to read
        // it out.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onGetNotificationCount(lang, token)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onSetNotificationSetting
    fun onSetNotificationSetting(
        lang: String, token: String, device_id: String,
        listener: NetworkResponseListener<NotiSettingModel>
    ) {

        // Only lang, token and device_id are sent, with no setting values, and the listener
        // receives a NotiSettingModel. The three flags travel only through onEditeNotiSetting.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onSetNotificationSetting(lang, token, device_id)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onEditeNotiSetting
    fun onEditeNotiSetting(
        lang: String, token: String, device_id: String,
        isAds: Boolean,
        isNearORD: Boolean,
        isNewOrd: Boolean,
        listener: NetworkResponseListener<String>
    ) {

        // isAds, isNearORD and isNewOrd are positional Booleans of the same type. A swapped order
        // compiles silently, so they must stay in the endpoint's order. The listener here is typed
        // String rather than a model class.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onEditeNotiSetting(lang, token, device_id, isAds, isNearORD, isNewOrd)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onSendComplains without image
    fun onSendComplains(
        lang: String,
        user_id: Int, token: String, title: String, desc: String, conversation_id: String,
        order_id: String,
        listener: NetworkResponseListener<UserModel>
    ) {

        // user_id moves behind token on the way to the endpoint. conversation_id and order_id are
        // Strings forwarded as given.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onSendComplains(lang, token, user_id, title, desc, conversation_id, order_id)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onSendComplains with image
    fun onSendComplainsImage(
        lang: String,
        user_id: Int, token: String, title: String, desc: String, conversation_id: String,
        order_id: String,part: MultipartBody.Part,
        listener: NetworkResponseListener<UserModel>
    ) {

        // Differs from onSendComplains only by the trailing image Part. Both call endpoint methods
        // named onSendComplains, and Kotlin picks between them by whether part is passed.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onSendComplains(lang, token, user_id, title, desc, conversation_id, order_id,part)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onAddCopoun
    fun onAddCopoun(
        lang: String, token: String, copone: String,
        listener: NetworkResponseListener<String>
    ) {

        // The listener is typed String, so the reply is delivered as a plain String rather than a
        // model.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onAddCopoun(lang, token, copone)
        call.enqueue(HandleNetworkResponse(listener))
    }

    //onDeleteNotification
    fun onDeleteNotification(
        lang: String, token: String, id: String,
        listener: NetworkResponseListener<UtilModel>
    ) {

        // id is a String here, while user ids elsewhere in this object are Int, so the
        // notification's id is passed as text.
        val call = RetrofitClient.client.create(UserEndPoint::class.java)
            .onDeleteNotification(lang, token, id)
        call.enqueue(HandleNetworkResponse(listener))
    }


}
