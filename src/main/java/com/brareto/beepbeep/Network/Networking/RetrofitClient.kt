/*
 * Lazily builds one shared OkHttpClient and two Gson-backed Retrofit instances, one for the app
 * API and one for the Places API. Both getters first make sure the OkHttpClient exists, so the two
 * instances share its 10-second timeouts and its interceptors. Each Retrofit instance is then
 * built on first use and cached. Base URLs are fixed when the object initialises, and the
 * beepbeep.backend system property chooses between them.
 */
package com.brareto.beepbeep.Network.Networking

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {

    /** Root URL of a local backend (stubs/backend), e.g. -Dbeepbeep.backend=http://127.0.0.1:8080; unset keeps the real hosts. */
    val BACKEND: String? = System.getProperty("beepbeep.backend")
    var ENDPOINT = if (BACKEND != null) "$BACKEND/api/" else "https://backend.example/api/"
        private set
    var PLACESENDPOINT = "https://maps.googleapis.com/maps/api/"
        private set
    private var retrofit: Retrofit? = null
    private var retrofit_google: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    private fun initOkHttp() {
        val httpClient = OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)

        val interceptor = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, no headers (the token) or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        httpClient.addInterceptor(interceptor)
        // Adds Accept-Language: en to every request sent through either instance.
        httpClient.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().addHeader("Accept-Language", "en").build()) }
        okHttpClient = httpClient.build()
    }

    val client: Retrofit
        get() {
            if (okHttpClient == null) {
                initOkHttp()
            }
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                        .client(okHttpClient!!)
                        .baseUrl(ENDPOINT)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
            }
            return retrofit!!

        }


    /**
     * Declared nullable, yet it always returns a built instance.
     */
    val googleClient: Retrofit?
        get() {
            if (okHttpClient == null) {
                initOkHttp()
            }
            if (retrofit_google == null) {
                retrofit_google = Retrofit.Builder()
                        .client(okHttpClient!!)
                        .baseUrl(PLACESENDPOINT)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
            }
            return retrofit_google!!

        }
}
