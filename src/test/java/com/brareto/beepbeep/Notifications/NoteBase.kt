package com.brareto.beepbeep.Notifications

import com.brareto.beepbeep.AppTest
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Utils.GlobalPreferences
import org.robolectric.RuntimeEnvironment

/** Users (AppTest.loginAs: the last one is the logged-in user) and the other side's actions through the backend's REST. */
abstract class NoteBase : AppTest() {
    val prefs get() = GlobalPreferences(RuntimeEnvironment.getApplication())

    fun user(delegate: Boolean = false) = loginAs("05" + (10000000..99999999).random(), delegate)

    /** A new order of client [c]; every delegate is notified ("newOrder"). Returns its id. */
    fun order(c: UserModel): Int {
        api("createOrder", c.token, "car_type_id" to 1, "receive_lat" to 24.7, "receive_long" to 46.7, "receive_address" to "Store street",
            "deliver_lat" to 24.75, "deliver_long" to 46.72, "deliver_address" to "Home street", "deliver_time" to "1 hour", "description" to "Two boxes")
        return api("useractiveOrders", c.token).asJsonArray[0].asJsonObject["id"].asInt
    }

    /** Delegate [d] offers 25 SAR on order [o] ("applyBid" to client [c]); returns the bid id. */
    fun bid(d: UserModel, c: UserModel, o: Int): String {
        api("applyBid", d.token, "order_id" to o, "price" to 25, "lat" to 24.71, "long" to 46.7)
        return server.lastPush(c.id)!!["bid_id"]!!
    }

    /** Client [c] accepts the bid ("agreeBid" to the delegate); returns the conversation id. */
    fun agree(c: UserModel, bid: String) =
        "" + api("agreeBid", c.token, "user_id" to c.id, "bid_id" to bid, "action" to "agree").asJsonObject["conversation_id"].asInt
}
