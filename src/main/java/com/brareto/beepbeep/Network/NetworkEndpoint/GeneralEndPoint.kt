/*
 * Retrofit interface for the terms, about_app and privacy endpoints. Each POST sends only a lang
 * header with no body, and the reply is read as a GeneralResponse of TermsModel.
 */
package com.brareto.beepbeep.Network.NetworkEndpoint

import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.Network.Model.TermsModel.TermsModel

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface GeneralEndPoint {
    @POST("terms")
    fun geTerms(@Header("lang")lang:String): Call<GeneralResponse<TermsModel>>

    @POST("about_app")
    fun getAbout(@Header("lang")lang:String): Call<GeneralResponse<TermsModel>>

    @POST("privacy")
    fun getPrivacy(@Header("lang")lang:String): Call<GeneralResponse<TermsModel>>
}
