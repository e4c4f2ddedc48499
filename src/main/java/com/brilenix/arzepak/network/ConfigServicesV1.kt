/*
 * Retrofit interface for read-only lookup lists (countries, cities, amenities, area units and
 * property types) plus the table version record. Each is a GET decoded as an ApiResponse, and none
 * sends an Authorization header.
 */
package com.brilenix.arzepak.network

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country
import com.brilenix.arzepak.model.config.DataPackVersion
import com.brilenix.arzepak.model.config.PropertyType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigServicesV1 {

    @GET("tabel_versions")
    fun getDataPackVersion(): Call<ApiResponse<DataPackVersion>>

    @GET("countries")
    fun getCountries(): Call<ApiResponse<List<Country>>>

    /**
     * The city argument is sent as the keyword query parameter; without one, every city.
     */
    @GET("cities")
    fun getCities(
        @Query("keyword") city: String = ""
    ): Call<ApiResponse<List<City>>>

    /**
     * Like the other list calls here, this takes no parameters.
     */
    @GET("amenities")
    fun getAmenities(): Call<ApiResponse<List<Amenity>>>

    @GET("units")
    fun getUnits(): Call<ApiResponse<List<AreaUnit>>>

    @GET("property/types")
    fun getPropertiesType(): Call<ApiResponse<List<PropertyType>>>

}
