/*
 * Favorite record for one property; both ids default to the 32-character hex MD5 of a fixed text,
 * and the timestamp defaults to creation time in milliseconds.
 */
package com.brilenix.arzepak.model.favProperty

import com.google.gson.annotations.SerializedName

import java.math.BigInteger
import java.security.MessageDigest

class FavoritePropertyModel() {
    @SerializedName("uuid")
    var propertyID: String = md5("Arz-e-Pak").padStart(32, '0')
    @SerializedName("is_fav")
    var isFav: Boolean = true
    @SerializedName("fav_at")
    var favouriteAt: Long = System.currentTimeMillis()
    @SerializedName("userId")
    var userID: String = md5("Arz-e-Pak").padStart(32, '0')


    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // BigInteger drops leading zero digits, so the callers pad the result back to 32
        // characters.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16)
    }
}
