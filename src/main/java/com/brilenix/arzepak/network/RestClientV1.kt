/*
 * Builds the account and configuration Retrofit services against one base URL, with a Gson
 * converter and an OkHttp setup that has one interceptor. Both lateinit services are assigned in
 * init, so they are ready once construction returns. getInstance keeps one client after the first
 * call.
 */
package com.brilenix.arzepak.network

import android.content.Context

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RestClientV1(context: Context) {

    // The JVM system property "arzepak.api.url" points the client at another server (the stand-in).
    private val endPoint = System.getProperty("arzepak.api.url") ?: "https://marketplace.example/api/"
    lateinit var configServices: ConfigServicesV1
    lateinit var accountServices: AccountServicesV1

    init {
        // okHttpClient holds the builder, not a client, so each build() below creates a separate
        // OkHttpClient with the same interceptor.
        val okHttpClient = OkHttpClient.Builder().apply {
            // Copies the original method and body into a new request and forwards it, adding no
            // headers.
            interceptors().add(Interceptor { chain ->
                val original = chain.request()
                val requestBuilder = original.newBuilder()
                val request: Request = requestBuilder.method(original.method, original.body)
                    .build()
                chain.proceed(request)
            })
        }
        val devRb = Retrofit.Builder()
            .baseUrl(endPoint)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
        val retrofitAccount: Retrofit = devRb.build()
        accountServices = retrofitAccount.create(AccountServicesV1::class.java)

        val configDevRb = Retrofit.Builder()
            .baseUrl(endPoint)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
        val configRetrofitAccount: Retrofit = configDevRb.build()
        configServices = configRetrofitAccount.create(ConfigServicesV1::class.java)

    }

    companion object {
        var instance: RestClientV1? = null

        /**
         * The first call constructs the client; later calls return that same instance and ignore
         * the context passed in.
         */
        fun getInstance(context: Context): RestClientV1 {
            if (instance == null) {
                instance = RestClientV1(context)
            }
            return instance!!
        }


    }


}
