/*
 * Forwards home-screen requests to the server. Each method builds a HomeEndPoint service from
 * RetrofitClient.client, calls the matching endpoint with its own arguments, and enqueues that
 * call with a HandleNetworkResponse that wraps the caller's listener. The methods return as soon
 * as the call is enqueued, and the result reaches the listener later through
 * HandleNetworkResponse. The repository keeps no state between calls, and none of its methods
 * needs another to have run first.
 */
package com.brareto.beepbeep.Network.Repository

import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.Network.Model.OfferModel.OfferModel
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Model.PlaceTimeModel.PlaceTimeModel
import com.brareto.beepbeep.Network.Model.PlacesModels.PlacesModel
import com.brareto.beepbeep.Network.Model.Slidder.SlidderModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Model.VisitedPlaces.PlaceModel
import com.brareto.beepbeep.Network.Model.WaitingOrderModel.WaitingOrderModel
import com.brareto.beepbeep.Network.NetworkEndpoint.HomeEndPoint
import com.brareto.beepbeep.Network.Networking.HandleNetworkResponse
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import okhttp3.MultipartBody

/**
 * As a Kotlin object it has one instance and no fields, so callers share nothing here beyond
 * RetrofitClient.client, which is read again on every call.
 */
object HomeRepository {


    /**
     * All five request values, including page_token, go to onGetNearStores in the same order. The
     * endpoint name differs from this method's name, so look up onGetNearStores in HomeEndPoint
     * when changing the request.
     */
    fun onGetNearPlaces(lang:String,cats:String,lat:String,lng:String,page_token:String,listener: NetworkResponseListener<PlacesModel>) {
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetNearStores(lang,cats,lat,lng,page_token)
            .enqueue(HandleNetworkResponse(listener))}

    /**
     * Has the same shape as onGetNearPlaces, but a name string takes the place of cats.
     */
    fun onSearchPlaces(lang: String,name:String,lat: String,lng: String,page_token: String,listener:
    NetworkResponseListener<PlacesModel>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onSearchPlaces(lang,name,lat,lng,page_token)
            .enqueue(HandleNetworkResponse(listener))}

    /**
     * receive_address is the only nullable value and is passed on as it is. The prices are
     * Doubles, while the coordinates are Strings.
     */
    fun onCreateOrder(
        lang: String,
        Auth: String,
        car_id: String,
        receive_address: String?,
        receive_lat: String,
        receive_long: String,
        deliver_address: String,
        deliver_lat: String,
        deliver_long: String,
        deliver_time: String,
        min_price: Double,
        max_price: Double,
        description: String,
        file: MutableList<MultipartBody.Part>,
        listener: NetworkResponseListener<String>) {
        // The multipart variant is only used when files are attached
        if (file.size>0)
        {
            // When the list holds, for example, two image parts, both go as the last argument of
            // the fourteen-argument overload.
            RetrofitClient.client.create(HomeEndPoint::class.java).onCreateOrder(lang,Auth,car_id,receive_address,receive_lat,receive_long,deliver_address,deliver_lat,deliver_long,deliver_time,min_price,max_price,description,file)
                .enqueue(HandleNetworkResponse(listener))

        }else{
            // An empty list comes here, and the thirteen-argument overload is called without any
            // file parameter. The thirteen shared values keep the same order in both branches.
            RetrofitClient.client.create(HomeEndPoint::class.java).onCreateOrder(lang,Auth,car_id,receive_address,receive_lat,receive_long,deliver_address,deliver_lat,deliver_long,deliver_time,min_price,max_price,description)
                .enqueue(HandleNetworkResponse(listener))
        }

    }

    /**
     * The caller's location is sent together with the order id. The listener is typed to accept a
     * null OrderdetailsModel.
     */
    fun onGetOrderDetails(lang: String,
                          Auth: String,
                          order_id: String,
                          lat: String,
                          lng: String,
                          listener: NetworkResponseListener<OrderdetailsModel?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetOrderDetails(lang,Auth,order_id,lat,lng)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * The credential is named Token here instead of Auth and is passed first, ahead of lang.
     * user_id is an Int, unlike the string ids in most other methods.
     */
    fun onGetPlaceTime(Token: String,
                       lang:String, user_id: Int, lat: String,
                       lng: String,
                       placeid: String,
                       placeref: String,
                       listener: NetworkResponseListener<PlaceTimeModel>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetPlaceTime(Token,lang,user_id,lat,lng,placeid,placeref)
            .enqueue(HandleNetworkResponse(listener))}

    /**
     * The listener receives a nullable mutable list of WaitingOrderModel for the given position.
     */
    fun onGetWaitingOrders(
        lang: String,
        Auth: String,
        lat: String,
        lng: String,
        listener: NetworkResponseListener<MutableList<WaitingOrderModel>?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetWaitingOrders(lang,Auth,lat,lng)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Calls the endpoint onVisitedPlace and sends only the language and the credential.
     */
    fun ongetVisitedPlaces(lang: String,
                           Auth: String,
                           listener: NetworkResponseListener<List<PlaceModel>?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onVisitedPlace(lang,Auth)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * This method takes lat and lng as Doubles after place_id and its other string values.
     */
    fun onChangeDelegate(Token: String,
                             lang: String,
                             place_id: String,
                             place_ref: String,
                             place_name: String,
                             icon: String,
                             lat: Double,
                             lng: Double,
                             addreesse: String,
                             listener: NetworkResponseListener<PlaceTimeModel>){
        // lat and lng are passed right after lang, ahead of place_id, so the endpoint's order
        // differs from this method's parameter list. Keep this order in line with
        // onChangeDelegateState if either side changes.
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onChangeDelegateState(Token,lang,lat,lng,place_id,place_ref,place_name,icon,
                addreesse)
            .enqueue(HandleNetworkResponse(listener))}

    /**
     * Sends only the language and the credential. The listener may receive a null SlidderModel.
     */
    fun onHomeAds(lang: String,Auth: String,listener: NetworkResponseListener<SlidderModel?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onHomeAds(lang,Auth).enqueue(HandleNetworkResponse(listener))
    }
    /**
     * The listener is typed to receive a nullable mutable list of CarModel.
     */
    fun onGetCarTypes(lang: String, Auth: String,listener: NetworkResponseListener<MutableList<CarModel>?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetCarTypes(lang,Auth).enqueue(HandleNetworkResponse(listener))
    }

    /**
     * The four coordinates are Strings and are sent as the receive pair followed by the deliver
     * pair, in the same order they are declared here.
     */
    fun onGetPrices(
        lang: String,
        Auth: String,
        receive_lat: String,
        receive_long: String,
        deliver_lat: String,
        deliver_long: String,
        listener: NetworkResponseListener<UtilModel?>)
    {
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetPrices(lang,Auth,receive_lat,receive_long,deliver_lat,deliver_long)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * offer_id is a String here, whereas onAcceptOffer takes the offer id as an Int.
     */
    fun onGetOfferDetails(lang: String, Auth: String,offer_id: String,listener: NetworkResponseListener<
        OfferModel?>
    ){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetOfferDetails(lang,Auth, offer_id).enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Unlike most methods here, which send coordinates as Strings, this one sends lat and lng as
     * Doubles, placed after the price.
     */
    fun onCreateOffer(lang: String,
                      Auth: String,order_id: String,
                      price: String,
                      lat: Double,
                      lng: Double,
                      listener: NetworkResponseListener<OrderdetailsModel?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onCreateOffer(lang,Auth, order_id,price,lat,lng).enqueue(HandleNetworkResponse(listener))
    }
    /**
     * Takes exactly one image part, and unlike onCreateOrder it does not check for a missing file.
     */
    fun onMakeBill(lang: String,
                   Auth: String,
                   order_id: String,
                   price: String,
                   delevery_price: String,
                   image:MultipartBody.Part,
                   listener: NetworkResponseListener<UtilModel?>){
        // The endpoint receives price and delevery_price before order_id, an order that differs
        // from this method's parameters. Keep both sides in step when editing.
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onMakeBill(lang,Auth,price,delevery_price,order_id,image).enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Calls the endpoint onAcceptBid. user_id and offer_id are Ints, and action is forwarded as a
     * raw string.
     */
    fun onAcceptOffer(lang: String,
                      Auth: String,user_id: Int,
                      offer_id: Int,
                      action: String,
                      listener: NetworkResponseListener<UtilModel?>){
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onAcceptBid(lang,Auth, user_id,offer_id ,action).enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Like onGetWaitingOrders, but place_id and place_ref are added to the request. The listener
     * takes a read-only List instead of a MutableList.
     */
    fun onGetWaitingPlaceOrders(lang: String,
                                Auth: String,
                                lat: String,
                                lng: String,
                                place_id: String,
                                place_ref: String,
                                listener: NetworkResponseListener<List<WaitingOrderModel>?>)
    {
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onGetWaitingPlaceOrders(lang,Auth,lat,lng,place_id,place_ref)
            .enqueue(HandleNetworkResponse(listener))
    }

    /**
     * Sends only the language and the credential. The listener may receive a null UtilModel.
     */
    fun onCheakePriceCondition(lang: String, Auth: String,listener: NetworkResponseListener<UtilModel?>)
    {
        RetrofitClient.client.create(HomeEndPoint::class.java)
            .onCheakePriceCondition(lang,Auth)
            .enqueue(HandleNetworkResponse(listener))
    }
}
