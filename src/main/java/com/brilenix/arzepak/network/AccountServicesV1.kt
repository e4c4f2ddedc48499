/*
 * Retrofit interface for account, favourite, property and listing endpoints. Each returns a Call
 * whose body Gson decodes as an ApiResponse wrapping the named type. Calls for a signed-in user
 * take the token as the Authorization header, and the string is sent unchanged, so any scheme
 * prefix must already be in it. Form-encoded calls send their arguments as fields, and the rest
 * use JSON bodies, path segments or query parameters. With APICallBack, the Type given must
 * describe the same ApiResponse so that error bodies parse.
 */
package com.brilenix.arzepak.network

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PriceAreaRang
import com.brilenix.arzepak.model.PropertyByUserResponse
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.adds.ResponseAdd
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.agency.listing.AgencyResponse
import com.brilenix.arzepak.model.discover.Discover
import com.brilenix.arzepak.model.favProperty.PropertyFavouriteData
import com.brilenix.arzepak.model.favProperty.RequestFavProperties
import com.brilenix.arzepak.model.limitForAddProperty.LimitCheck
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.plotFinder.CityWisePlots
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.model.request.RegistrationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountServicesV1 {

    /**
     * This call is unauthenticated: it sends only the email as a form field, with no Authorization
     * header.
     */
    @POST("resetpassword")
    @FormUrlEncoded
    fun forgotPassword(@Field("email") email: String): Call<ApiResponse<Any>>

    /**
     * Nothing here checks that new_pass equals new_pass_conf; all three values are sent exactly as
     * given.
     */
    @POST("changepassword")
    @FormUrlEncoded
    fun changePassword(
        @Header("Authorization") token: String,
        @Field("old_pass") oldPassword: String,
        @Field("new_pass") newPassword: String,
        @Field("new_pass_conf") confirmPassword: String
    ): Call<ApiResponse<Any>>

    /**
     * Pairs with verifyOTP, which posts the received code for the same cell_no.
     */
    @POST("issueAccessCode")
    @FormUrlEncoded
    fun sendOTP(
        @Header("Authorization") token: String,
        @Field("cell_no") cellNumber: String,
        @Field("network") mobileNetwork: String
    ): Call<ApiResponse<Any>>

    @POST("verifyAccessCode")
    @FormUrlEncoded
    fun verifyOTP(
        @Header("Authorization") token: String,
        @Field("cell_no") cellNumber: String,
        @Field("otp") userOTP: String
    ): Call<ApiResponse<Any>>

    /**
     * login_source names the provider and social_token carries the provider's token. As with
     * manualLogin, the reply is typed as User.
     */
    @POST("sociallogin")
    @FormUrlEncoded
    fun socialLogin(
        @Field("login_source") loginType: String,
        @Field("social_token") accessToken: String
    ): Call<ApiResponse<User>>

    @POST("login")
    @FormUrlEncoded
    fun manualLogin(
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<ApiResponse<User>>

    /**
     * Adding a favourite posts the id as a form field, whereas unFavProperty puts the id in the
     * URL path of a DELETE.
     */
    @POST("property/favourites")
    @FormUrlEncoded
    fun favProperty(
        @Header("Authorization") token: String,
        @Field("property_id") propertyId: String
    ): Call<ApiResponse<Any>>

    @DELETE("property/favourites/{uuid}")
    fun unFavProperty(
        @Header("Authorization") token: String,
        @Path("uuid") propertyId: String
    ): Call<ApiResponse<Any>>

    @GET("properties/favourites")
    fun getAllFavProperties(
        @Header("Authorization") token: String
    ): Call<ApiResponse<List<Property>>>

    /**
     * This call sends a JSON RequestFavProperties body rather than form fields. The reply is
     * PropertyFavouriteData, not a list of properties.
     */
    @POST("properties/userFavoritesSync")
    fun synchroniseFavProperties(
        @Header("Authorization") token: String,
        @Body favorite: RequestFavProperties
    ): Call<ApiResponse<PropertyFavouriteData>>

    @GET("ads")
    fun getAdds(): Call<ApiResponse<ResponseAdd>>

    /**
     * PUT with a JSON EditProfileRequest body; the reply is typed as User.
     */
    @PUT("update_user")
    fun updateUserProfile(
        @Header("Authorization") token: String,
        @Body user: EditProfileRequest
    ): Call<ApiResponse<User>>

    /**
     * Unauthenticated form post of name, email and message.
     */
    @POST("contact_us")
    @FormUrlEncoded
    fun contactUs(
        @Field("name") name: String, @Field("email") email: String, @Field(
            "message"
        ) message: String
    ): Call<ApiResponse<Any>>

    @POST("check-email")
    @FormUrlEncoded
    fun checkEmail(
        @Field("email") email: String
    ): Call<ApiResponse<Any>>

    /**
     * count and search are sent as query parameters, and Retrofit URL-encodes the search string.
     */
    @GET("discover")
    fun getDiscover(
        @Query("count") propertyCount: Int,
        @Query("search") constrainsStr: String
    ): Call<ApiResponse<Discover>>

    // --------------- Profile Calls
    @DELETE("admin/property")
    fun deleteProperty(
        @Header("Authorization") token: String,
        @Query("uuid") uuid: String
    ): Call<ApiResponse<Any>>

    /**
     * updateProperty and addProperty share the admin/property path and the RequestAddProperty
     * body, and differ only in PUT versus POST. deleteProperty uses DELETE on the same path, with
     * the uuid as a query parameter.
     */
    @PUT("admin/property")
    fun updateProperty(
        @Header("Authorization") token: String,
        @Body property: RequestAddProperty
    ): Call<ApiResponse<Any>>

    @POST("admin/property")
    fun addProperty(
        @Header("Authorization") token: String,
        @Body property: RequestAddProperty
    ): Call<ApiResponse<Any>>

    /**
     * is_hidden is typed as Int rather than Boolean, so callers pass a number.
     */
    @FormUrlEncoded
    @POST("admin/property/hide_unhide")
    fun hideUnHideProperty(
        @Header("Authorization") token: String,
        @Field("uuid") uuid: String,
        @Field("is_hidden") isHide: Int
    ): Call<ApiResponse<Any>>

    /**
     * slug is a path segment, so Retrofit percent-encodes characters such as '/' inside it.
     */
    @GET("agency/{slug}")
    fun getAgentProfile(
        @Path("slug") slug: String
    ): Call<ApiResponse<Agency>>

    /**
     * page is a String query value, so callers must format the page number themselves.
     */
    @GET("agencies")
    fun getAgentList(@Query("page") page: String): Call<ApiResponse<AgencyResponse>>

    @GET("project/{slug}")
    fun getProjectProfile(
        @Path("slug") slug: String
    ): Call<ApiResponse<Project>>


    // -------------- ProfileLister Calls

    @GET("property/getPropertiesByUser/{uuid}")
    fun getPropertiesByUser(
        @Path("uuid") uuid: String,
        @Query("page") page: String
    ): Call<ApiResponse<PropertyByUserResponse>>

    /**
     * The fixed featured=1 in the template stays in place, and purpose is appended as a further
     * query parameter.
     */
    @GET("property/getPropertiesByPropertyType/{propertyType}?featured=1")
    fun getFeaturedProperties(
        @Path("propertyType") propertyType: String,
        @Query("purpose") purpose: String
    ): Call<ApiResponse<List<Property>>>

    @GET("properties/getMinMaxValues")
    fun getPriceAreaRange(): Call<ApiResponse<PriceAreaRang>>

    /**
     * flatten=true is fixed in the URL, and the reply is decoded as a mutable list of
     * CityWisePlots.
     */
    @GET("maps?flatten=true")
    fun getPlotFinderMaps(): Call<ApiResponse<MutableList<CityWisePlots>>>

    @GET("property/{slug}")
    fun propertyDetail(
        @Path("slug") slug: String
    ): Call<ApiResponse<Property>>

    /**
     * Authenticated GET that returns a LimitCheck for the user behind the token.
     */
    @GET("properties/check-limit")
    fun checkLimit(
        @Header("Authorization") token: String
    ): Call<ApiResponse<LimitCheck>>

    /**
     * Registration sends a JSON RegistrationRequest body with no token. It returns a User, the
     * same type as the login calls.
     */
    @POST("register")
    fun registerUser(@Body requestRegistration: RegistrationRequest): Call<ApiResponse<User>>

}
