/*
 * Retrofit interface for stores, waiting orders, bids, prices, car types, ads, order creation and
 * invoices. Most methods POST form fields with a lang header, add an Authorization header where
 * needed, and read a GeneralResponse wrapper. getPlaces and getPlacesMore instead GET a
 * nearbysearch path and parse the raw JSON straight into PlacesModel. Every method returns an
 * unstarted Call, and Retrofit turns Int, Double and Boolean arguments into text with toString, so
 * a lat of 24.5 is sent as "24.5".
 */
package com.brareto.beepbeep.Network.NetworkEndpoint

import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.Network.Model.CarTypes.CarModel
import com.brareto.beepbeep.Network.Model.OfferModel.OfferModel
import com.brareto.beepbeep.Network.Model.OrderDetailsModel.OrderdetailsModel
import com.brareto.beepbeep.Network.Model.PlaceTimeModel.PlaceTimeModel
import com.brareto.beepbeep.Network.Model.PlacesModels.PlacesModel
import com.brareto.beepbeep.Network.Model.Slidder.SlidderModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Model.VisitedPlaces.PlaceModel
import com.brareto.beepbeep.Network.Model.WaitingOrderModel.WaitingOrderModel

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface HomeEndPoint {
    /**
     * Sends no Authorization header. cats, the coordinates and next_page_token go in the form
     * body, and the reply has the same PlacesModel shape as onSearchPlaces.
     */
    @FormUrlEncoded
    @POST("nearstores")
    fun onGetNearStores(@Header("lang") lang:String,
                        @Field("cats") type: String,
                        @Field("lat") lat: String,
                        @Field("long") lng: String,
                        @Field("next_page_token") next_page_token: String): Call<GeneralResponse<PlacesModel>>

    /**
     * Only the two headers describe this request, so Retrofit sends the POST with an empty body.
     * The reply data is a list of PlaceModel.
     */
    @POST("visitedPlaces")
    fun onVisitedPlace(@Header("lang") lang:String,
                       @Header("Authorization") token:String): Call<GeneralResponse<List<PlaceModel>>>

    /**
     * Posts to nearProviders. user_id is an Int written as decimal text, while the coordinates
     * arrive as Strings already formatted by the caller.
     */
    @FormUrlEncoded
    @POST("nearProviders")
    fun onGetPlaceTime(@Header("Authorization") token:String,
                       @Header("lang") lang:String,
                       @Field("user_id") user_id: Int,
                       @Field("lat") lat: String,
                       @Field("long") lng: String,
                       @Field("place_id") place_id: String,
                       @Field("place_ref") place_ref: String): Call<GeneralResponse<PlaceTimeModel>>

    /**
     * Posts to delegatePlace. lat and long are Doubles, so 21.5 becomes "21.5" in the form body,
     * and the place name, icon and address travel with the two place ids.
     */
    @FormUrlEncoded
    @POST("delegatePlace")
    fun onChangeDelegateState(@Header("Authorization") token:String,
                              @Header("lang") lang:String,
                              @Field("lat") lat: Double,
                              @Field("long") lng: Double,
                              @Field("place_id") place_id: String,
                              @Field("place_ref") place_ref: String,
                              @Field("place_name") place_name: String,
                              @Field("icon") icon: String,
                              @Field("address") address: String): Call<GeneralResponse<PlaceTimeModel>>

    /**
     * Sends only coordinates and reads a list of WaitingOrderModel. onGetWaitingPlaceOrders makes
     * the same request narrowed by place_id and place_ref.
     */
    @FormUrlEncoded
    @POST("nearWaitingOrders")
    fun onGetWaitingOrders(@Header("lang") lang:String,
                           @Header("Authorization") token:String,
                           @Field("lat") lat: String,
                           @Field("long") lng: String): Call<GeneralResponse<List<WaitingOrderModel>>>

    @FormUrlEncoded
    @POST("placeWaitingOrders")
    fun onGetWaitingPlaceOrders(@Header("lang") lang:String,
                           @Header("Authorization") token:String,
                           @Field("lat") lat: String,
                           @Field("long") lng: String,
                           @Field("place_id") place_id: String,
                           @Field("place_ref") place_ref: String): Call<GeneralResponse<List<WaitingOrderModel>>>

    /**
     * The form fields mirror onGetNearStores except that name replaces cats, and like that call it
     * carries no token.
     */
    @FormUrlEncoded
    @POST("searchStores")
    fun onSearchPlaces(@Header("lang") lang:String,
                        @Field("name") name: String,
                        @Field("lat") lat: String,
                        @Field("long") lng: String,
                        @Field("next_page_token") next_page_token: String): Call<GeneralResponse<PlacesModel>>

    /**
     * Posts to openOrder with the order id and the caller's coordinates, and reads an
     * OrderdetailsModel.
     */
    @FormUrlEncoded
    @POST("openOrder")
    fun onGetOrderDetails(@Header("lang") lang:String,
                          @Header("Authorization") token:String,
                          @Field("order_id") order_id: String,
                          @Field("lat") lat: String,
                          @Field("long") lng: String): Call<GeneralResponse<OrderdetailsModel>>

    /**
     * Posts to applyBid. price is passed as text while lat and long are Doubles, and the reply has
     * the same OrderdetailsModel shape as onGetOrderDetails.
     */
    @FormUrlEncoded
    @POST("applyBid")
    fun onCreateOffer(@Header("lang") lang:String,
                      @Header("Authorization") token:String,
                      @Field("order_id") order_id: String,
                      @Field("price") price: String,
                      @Field("lat") lat: Double,
                      @Field("long") lng: Double): Call<GeneralResponse<OrderdetailsModel>>

    /**
     * Takes the bid id as a String, whereas onAcceptBid takes it as an Int.
     */
    @FormUrlEncoded
    @POST("viewBid")
    fun onGetOfferDetails(@Header("lang") lang:String,
                          @Header("Authorization") token:String,
                          @Field("bid_id") bid_id: String): Call<GeneralResponse<OfferModel>>

    /**
     * Both ids are Ints, and action selects what happens to the bid.
     */
    @FormUrlEncoded
    @POST("agreeBid")
    fun onAcceptBid(@Header("lang") lang:String,
                     @Header("Authorization") token:String,
                     @Field("user_id") user_id: Int,
                     @Field("bid_id") bid_id: Int,
                     @Field("action") action: String): Call<GeneralResponse<UtilModel>>

    /**
     * All four coordinates are appended to the URL as query parameters rather than form fields,
     * and the POST itself goes out with an empty body.
     */
    @POST("expectedPrice")
    fun onGetPrices(@Header("lang") lang:String,
                    @Header("Authorization") token:String,
                    @Query("receive_lat") receive_lat: String,
                    @Query("receive_long") receive_long: String,
                    @Query("deliver_lat") deliver_lat: String,
                    @Query("deliver_long") deliver_long: String): Call<GeneralResponse<UtilModel>>

    /**
     * Headers-only POST that reads a UtilModel and sends no request values.
     */
    @POST("checkUseExpectedPrice")
    fun onCheakePriceCondition(@Header("lang") lang:String,
                               @Header("Authorization") token:String): Call<GeneralResponse<UtilModel>>

    /**
     * Headers-only POST whose reply data is a list of CarModel.
     */
    @POST("carTypes")
    fun onGetCarTypes(@Header("lang") lang:String,
                      @Header("Authorization") token:String): Call<GeneralResponse<List<CarModel>>>

    /**
     * Form overload of createOrder: car_type_id goes in the URL query while the other values go in
     * the url-encoded body. receive_address is nullable, and Retrofit leaves a null field out of
     * the body entirely. The Double prices are written with toString, so 10.0 and 25.5 go out as
     * "10.0" and "25.5". The reply data is parsed as a plain String.
     */
    @FormUrlEncoded
    @POST("createOrder")
    fun onCreateOrder(@Header("lang") lang:String,
                      @Header("Authorization") token:String,
                  @Query("car_type_id") car_type_id: String,
                @Field("receive_address") receive_address: String?,
                  @Field("receive_lat") receive_lat: String,
                      @Field("receive_long") receive_long: String,
                      @Field("deliver_address") deliver_address: String,
                      @Field("deliver_lat") deliver_lat: String,
                      @Field("deliver_long") deliver_long: String,
                      @Field("deliver_time") deliver_time: String,
                      @Field("min_expected_price") min_expected_price: Double,
                      @Field("max_expected_price") max_expected_price: Double,
                      @Field("description") description: String): Call<GeneralResponse<String>>

    /**
     * Headers-only POST to HomeAds that reads a SlidderModel.
     */
    @POST("HomeAds")
    fun onHomeAds(@Header("lang") lang:String,
                  @Header("Authorization") token:String): Call<GeneralResponse<SlidderModel>>

    /**
     * Multipart overload of createOrder, which Kotlin tells apart from the form overload by the
     * extra parts list. Every text value, prices included, is a URL query parameter, a null
     * receive_address is dropped from the query, and only the parts form the body. Retrofit adds
     * each list element as its own part, and OkHttp will not build a multipart body with no parts,
     * so the list needs at least one entry.
     */
    @Multipart
    @POST("createOrder")
    fun onCreateOrder(@Header("lang") lang:String,
                      @Header("Authorization") token:String,
                      @Query("car_type_id") car_type_id: String,
                      @Query("receive_address") receive_address: String?,
                      @Query("receive_lat") receive_lat: String,
                      @Query("receive_long") receive_long: String,
                      @Query("deliver_address") deliver_address: String,
                      @Query("deliver_lat") deliver_lat: String,
                      @Query("deliver_long") deliver_long: String,
                      @Query("deliver_time") deliver_time: String,
                      @Query("min_expected_price") min_expected_price: Double,
                      @Query("max_expected_price") max_expected_price: Double,
                      @Query("description") description: String,
                      @Part parts: MutableList<MultipartBody.Part>): Call<GeneralResponse<String>>

    /**
     * price, delivery_cost and order_id are query values, and the image is the only part.
     */
    @Multipart
    @POST("createInvoice")
    fun onMakeBill(@Header("lang") lang:String,
                      @Header("Authorization") token:String,
                      @Query("price") price: String,
                      @Query("delivery_cost") delivery_cost: String,
                      @Query("order_id") order_id: String,
                      @Part image: MultipartBody.Part): Call<GeneralResponse<UtilModel>>

    /**
     * GET resolved against the base URL of whichever Retrofit instance creates this interface,
     * returning PlacesModel with no GeneralResponse wrapper. encoded = true makes Retrofit insert
     * each value as given, so the caller must already percent-encode characters such as spaces in
     * name. opennow is sent as true or false, and pagetoken is the one value getPlaces lacks.
     */
    @GET("place/nearbysearch/json?")
    fun getPlacesMore(@Query(value = "type", encoded = true) type: String,
                      @Query(value = "location", encoded = true) location: String,
                      @Query(value = "name", encoded = true) name: String,
                      @Query(value = "opennow", encoded = true) opennow: Boolean,
                      @Query(value = "key", encoded = true) key: String,
                      @Query(value = "pagetoken", encoded = true) pagetoken: String,
                      @Query(value = "language", encoded = true) language: String,
                      @Query(value = "radius", encoded = true) radius: String): Call<PlacesModel>

    /**
     * Same query as getPlacesMore without pagetoken, so the request carries no page token.
     */
    @GET("place/nearbysearch/json?")
    fun getPlaces(@Query(value = "type", encoded = true) type: String,
                  @Query(value = "location", encoded = true) location: String,
                  @Query(value = "name", encoded = true) name: String,
                  @Query(value = "opennow", encoded = true) opennow: Boolean,
                  @Query(value = "key", encoded = true) key: String,
                  @Query(value = "language", encoded = true) language: String,
                  @Query(value = "radius", encoded = true) radius: String): Call<PlacesModel>
}
