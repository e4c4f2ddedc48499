package com.brilenix.arzepak.network

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FileClientV1(context: Context) {
    companion object {
        /**
         * Not assigned anywhere in this class.
         */
        var instance: FileClientV1? = null
    }

    var fileServicesV1: FileServicesV1

    init {
        // The base URL ends in '/' so Retrofit resolves endpoint paths under api/. The JVM system
        // property "arzepak.files.url" points the client at another server (the stand-in).
        val apiClientV1 =
            Retrofit.Builder()
                .baseUrl(System.getProperty("arzepak.files.url") ?: "https://files.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        fileServicesV1 = apiClientV1.create(FileServicesV1::class.java)

    }

}
