/*
 * Reuses the user's finished-orders list screen for a delegate by replacing only the request it
 * makes.
 */
package com.brareto.beepbeep.Fragments.OrdersDelegate

import com.brareto.beepbeep.Fragments.OrderUsers.FragmentOldOrders
import com.brareto.beepbeep.Network.Model.UserOrderModel.OrderUserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository

/**
 * Lists the delegate's finished deliveries: the finished-orders list, asked for the delegate's.
 */
class OrdersOldFragment : FragmentOldOrders() {

    /**
     * The stored language and auth token go to the delegate's finished-orders endpoint, and the
     * reply reaches the listener that the parent screen passes in.
     */
    override fun onRequest(listener: NetworkResponseListener<List<OrderUserModel>>) =
        UserRepository.onGeDelegateFinishOrders(globalPreferences.language, globalPreferences.userAuthToken, listener)
}
