/*
 * Wraps the list of advertisement entries read from the "mainGrid" JSON array.
 */
package com.brilenix.arzepak.model.adds

import com.google.gson.annotations.SerializedName

class AddsMain {
    @SerializedName("mainGrid")
    var mainGrid: List<Add>? = null
}
