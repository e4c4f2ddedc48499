/*
 * Builds the sync request body by copying each favorite into a smaller entry that holds only its
 * uuid, time and flag; user ids are not sent.
 */
package com.brilenix.arzepak.model.favProperty

import com.google.gson.annotations.SerializedName

class RequestFavProperties(favoriteProperties: List<FavoritePropertyModel>) {

    @SerializedName("favorites")
    var allFavoritesProperties: MutableList<FavPropertySyncRequestModel>? = arrayListOf()


    /**
     * Entries keep the order of the input list, and an empty list yields an empty favorites array,
     * not null.
     */
    init {
        for (property in favoriteProperties) {
            allFavoritesProperties!!.add(
                FavPropertySyncRequestModel(
                    property.propertyID,
                    property.favouriteAt,
                    property.isFav
                )
            )
        }
    }

    data class FavPropertySyncRequestModel(
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("fav_at")
        val favAt: Long,
        @SerializedName("is_fav")
        val isFav: Boolean
    )
}
