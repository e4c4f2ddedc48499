/*
 * Gson model that holds the JSON "status" flag, which stays null when the key is absent.
 */
package com.brilenix.arzepak.model.limitForAddProperty

import com.google.gson.annotations.SerializedName

class LimitCheck {

    @SerializedName("status")
    var status:Boolean? = null
}
