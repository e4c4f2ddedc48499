/*
 * Groups the floor, room counts and furnished flag of a property under the JSON names Gson uses.
 * Counts default to zero and the flag to false.
 */
package com.brilenix.arzepak.model.addProperty

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PropertyOptions : Serializable{

    @SerializedName("floor")
    var floor : Int = 0

    @SerializedName("bathroom")
    var bathroom : Int = 0


    @SerializedName("kitchen")
    var kitchen : Int = 0


    /**
     * Serialized as a JSON boolean, unlike the integer counts around it.
     */
    @SerializedName("is_furnished")
    var isFurnished : Boolean = false

    @SerializedName("bedroom")
    var bedroom : Int = 0


    /**
     * Prints fields in a different order than they are declared, using their JSON names, with
     * bathroom last.
     */
    override fun toString(): String {
        return "PropertyOptions{" +
                "floor = '" + floor + '\'' +
                ",kitchen = '" + kitchen + '\'' +
                ",is_furnished = '" + isFurnished + '\'' +
                ",bedroom = '" + bedroom + '\'' +
                ",bathroom = '" + bathroom + '\'' +
                "}"
    }
}
