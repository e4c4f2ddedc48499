/*
 * Declares the Retrofit endpoints for uploading and deleting media. Each call passes the caller's
 * Authorization value through unchanged and returns a Call that the caller must execute or
 * enqueue.
 */
package com.brilenix.arzepak.network

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.media.MediaFile

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface FileServicesV1 {

    @Multipart
    @POST("mediaUpload")
    fun uploadImage(
        @Header("Authorization") authToken: String?,
        @Part file: MultipartBody.Part,
    ): Call<ApiResponse<MediaFile>?>?

    @Multipart
    @POST("secureMediaUpload")
    fun uploadImageForProfile(
        @Header("Authorization") authToken: String?,
        @Part file: MultipartBody.Part,
        @Part fileMini: MultipartBody.Part,
    ): Call<ApiResponse<MediaFile>?>?

    @DELETE("remove_media")
    fun deleteMedia(
        @Header("Authorization") authToken: String?,
        @Query("media_id") mediaFileID: String?,
    ): Call<ApiResponse<Any>?>?

}
