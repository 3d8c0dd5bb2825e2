/*
 * Callback interface with one method that hands a single String value to whoever implements it.
 */
package com.brareto.beepbeep.Network.NetworkEndpoint

interface OnGetImageSelected {
    fun onGetValue(value: String)
}
