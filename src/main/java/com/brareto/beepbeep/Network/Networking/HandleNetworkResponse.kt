/*
 * Adapts a Retrofit callback into the two-method NetworkResponseListener, unwrapping the server's
 * GeneralResponse envelope on the way. A transport failure shows an error toast and calls onError.
 * A 2xx whose envelope reports success hands its data to onResponseReceived. A 2xx that reports
 * failure, or any non-2xx, shows a warning toast and calls onError. Toasts go through
 * AppController.instance, so it must be set before a response arrives.
 */
package com.brareto.beepbeep.Network.Networking

import android.util.Log
import com.brareto.beepbeep.App.AppController
import com.brareto.beepbeep.Network.Model.BaseResponse.ErrorResponse
import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.BindException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

class HandleNetworkResponse<ResponseType, T>(private val listener: NetworkResponseListener<T>) : Callback<ResponseType> {

    /**
     * Logs the failure, falling back to toString when the throwable has no message, and returns a
     * string resource id for the toast.
     */
    internal fun handleException(t: Throwable): Int {
        Util.onPrintLog(t.message ?: t.toString())
        // Every kind of failure is reported with the same message
        return if (t is SocketTimeoutException || t is UnknownHostException || t is ConnectException || t is NoRouteToHostException || t is PortUnreachableException || t is UnknownServiceException || t is BindException)
            R.string.error_in_internet
        else
            R.string.error_in_internet
    }

    override fun onFailure(call: Call<ResponseType>, t: Throwable) {
        if (AppController.instance != null) {
            Toasty.error(AppController.instance!!, AppController.instance!!.getString(handleException(t)), 3).show()
        } else {
            Log.e("weak", "weake")
        }
        if (listener != null)
            listener.onError()
        else Log.e("weak", "weakeee")
    }

    override fun onResponse(call: Call<ResponseType>, response: Response<ResponseType>) {
        if (listener != null) {
            if (response.isSuccessful) {
                // ResponseType must be a GeneralResponse: a 2xx with an empty body throws here,
                // and any other body type fails the cast.
                val responseBody = response.body()!! as GeneralResponse<*>
                if (responseBody.isRequestSuccess()) {
                    Log.e("secces","secces")
                    // Erasure means the cast of data to T is not checked at run time, so a wrong
                    // listener type shows up only where the listener uses the value.
                    listener.onResponseReceived(responseBody.data as T)
                } else {
                    Log.e("fail","fail")
                    // The envelope's message must be non-null here.
                    Toasty.warning(AppController.instance!!, responseBody.message!!, 3).show()
                    listener.onError()
                }
            } else {
                // Non-2xx responses are parsed into an ErrorResponse and shown as a warning (the
                // HTTP status text when the body has no message), then the listener is told.
                val e: ErrorResponse? = ErrorUtils.parseError(response)
                Toasty.warning(AppController.instance!!, e?.message ?: response.message(), 3).show()
                listener.onError()
            }
        } else {
            Log.e("weak", "weake")
        }
    }
}
