/*
 * Gson wrapper for a favorites list plus server_time, which defaults to the current epoch time in
 * seconds, not milliseconds.
 */
package com.brilenix.arzepak.model.favProperty

import com.google.gson.annotations.SerializedName

class PropertyFavouriteData(

) {
    @SerializedName("all_favorites_prop")
    var allFavoritesProp: List<FavoritePropertyModel>? = null

    @SerializedName("server_time")
    var serverTime: Long=System.currentTimeMillis()/1000

}
