/*
 * Receives either a request's data, which may be null, or a bare error signal.
 */
package com.brareto.beepbeep.Network.Networking

interface NetworkResponseListener<in Response> {

    fun onResponseReceived(response: Response?)

    fun onError()

}
