/*
 * Describes an area unit read from JSON and maps its slug to an upper bound for values entered in
 * that unit.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class AreaUnit {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null
    override fun toString(): String {
        return "AreaUnit{" +
                "name = '" + name + '\'' +
                ",id = '" + id + '\'' +
                ",slug = '" + slug + '\'' +
                "}"
    }

    /**
     * Matches the slug exactly and case-sensitively against five names; any other slug, including
     * null, falls to else, so marla gives 19, while Kanal or acre gives 15000.
     */
    fun getMaxUnitValue(): Float {

        when(slug){

            "kanal" ->{
                return 200F
            }

            "marla" ->{
                return 19F
            }

            "square_feet" ->{
                return 15000F
            }

            "square_meters" ->{
                return 8000F
            }

            "square_yards" ->{
                return 9000F
            }

            else ->{
                return 15000F
            }
        }
    }
}
