/*
 * Fetches the privacy, terms and about texts. Each call sends only the language, with no auth
 * value, and delivers a TermsModel through the listener once the enqueued call finishes.
 */
package com.brareto.beepbeep.Network.Repository

import com.brareto.beepbeep.Network.Model.TermsModel.TermsModel
import com.brareto.beepbeep.Network.NetworkEndpoint.GeneralEndPoint
import com.brareto.beepbeep.Network.Networking.HandleNetworkResponse
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient

object GeneralRepository {

    /**
     * Each request builds a fresh endpoint proxy from the shared, lazily built client.
     */
    fun getPrivacy(lang: String, listener: NetworkResponseListener<TermsModel>) {
        RetrofitClient.client.create(GeneralEndPoint::class.java).getPrivacy(lang).enqueue(HandleNetworkResponse(listener))
    }

    fun getTerms(lang: String, listener: NetworkResponseListener<TermsModel>) {
        RetrofitClient.client.create(GeneralEndPoint::class.java).geTerms(lang).enqueue(HandleNetworkResponse(listener))
    }

    fun getAbout(lang: String, listener: NetworkResponseListener<TermsModel>) {
        RetrofitClient.client.create(GeneralEndPoint::class.java).getAbout(lang).enqueue(HandleNetworkResponse(listener))
    }
}
