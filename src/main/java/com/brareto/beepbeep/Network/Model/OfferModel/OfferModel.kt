/*
 * Pairs an order with a bid from one JSON object; either stays null if its key is absent.
 */
package com.brareto.beepbeep.Network.Model.OfferModel

import com.google.gson.annotations.SerializedName

class OfferModel {
    @SerializedName("order")
    var order: Order? = null
    @SerializedName("bid")
    var bid: Bid? = null
}
