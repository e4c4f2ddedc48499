/*
 * Pairs a user ID with an agency ID and stamps the pair with its creation time.
 */
package com.brilenix.arzepak.model.localDbModel

import java.math.BigInteger
import java.security.MessageDigest

class FavoriteAgency(
    var userID:String,
    var agencyID:String

){
    // Both IDs default to the zero-padded MD5 hex of "Arz-e-Pak"
    constructor():this(
        BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0'),
        BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0')
    )

    /**
     * Epoch milliseconds, set in init, which runs for both constructors because the no-arg one
     * delegates to the primary.
     */
    var favoriteAt:Long
    init {
        favoriteAt=System.currentTimeMillis()
    }

}
