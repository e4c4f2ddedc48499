/*
 * Pairs a user ID with a project ID and records when the pair was created.
 */
package com.brilenix.arzepak.model.localDbModel

import java.math.BigInteger
import java.security.MessageDigest

class FavoriteProject(
    userId: String,
    projectId:String,

    ){
    // Both IDs default to the zero-padded MD5 hex of "Arz-e-Pak"
    constructor():this(
        BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0'),
        BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0')
    )
    /**
     * The plain constructor parameters are assigned to mutable properties, so both constructors
     * produce the same fields.
     */
    var userID: String = userId
    var projectID: String = projectId
     /**
      * Epoch milliseconds taken when the object is built, whichever constructor is used.
      */
     var favouriteAt:Long
init {
    favouriteAt=System.currentTimeMillis()
}

}
