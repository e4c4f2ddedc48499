/*
 * Collects the fields of a property listing as a Gson-mapped, Serializable request body and checks
 * them in three stages. validateFirstStep covers purpose and the type ids. validateSecondStep
 * covers title, price, area, city and location. validateThirdStep covers media and an optional
 * video link. Each validator only reads the current field values and returns false at the first
 * failed check. None changes state, so any of them can be rerun after fields are edited.
 */
package com.brilenix.arzepak.model.addProperty

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class RequestAddProperty : Serializable {


    @SerializedName("area_unit_id")
    var areaUnitId = 0
    @SerializedName("city_id")
    var cityId = 0
    @SerializedName("land_area")
    var landArea = 0.0
    @SerializedName("lat")
    var lat = 0.0
    @SerializedName("lng")
    var lng = 0.0
    @SerializedName("price")
    var price: Long = 0
    @SerializedName("property_sub_type_id")
    var propertySubTypeId = 0
    @SerializedName("property_type_id")
    var propertyTypeId = 0
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("video_url")
    var videoUrl : String? = null

    @SerializedName("purpose")
    var purpose : String = ""

    /**
     * validateThirdStep requires at least one item. Each item serializes its uuid and is_main.
     */
    @SerializedName("media_attachments")
    var mediaAttachments: MutableList<MediaAttachmentsItem> = ArrayList()
    @SerializedName("description")
    var description : String = ""
    @SerializedName("title")
    var title : String = ""
    @SerializedName("location_name")
    var locationName : String = ""
    @SerializedName("property_options")
    var propertyOptions  = PropertyOptions()
    @SerializedName("ammenities")
    var amenities: MutableList<Int> = ArrayList()


    /**
     * A blank or whitespace-only purpose fails, as does any id at or below zero. A freshly built
     * request therefore fails because of its default zeros and empty purpose.
     */
    fun validateFirstStep() : Boolean{
        if(purpose.trim().isEmpty()){
            return false
        }
        if(propertyTypeId <=0){
            return false
        }

        if(propertySubTypeId <=0){
            return false
        }
        return true
    }


    /**
     * Price and land area must be strictly positive: landArea 0.0 fails while 0.5 passes. Title
     * and locationName need non-whitespace text, and cityId must be above zero.
     */
    fun validateSecondStep() : Boolean{
        if(title.trim().isEmpty()){
            return false
        }
        if(price <=0){
            return false
        }

        if(landArea <= 0){
            return false
        }

        if(cityId <= 0){
            return false
        }

        if(locationName.trim().isEmpty()){
            return false
        }
        return true
    }

    fun validateThirdStep() : Boolean{
        if(mediaAttachments.isEmpty()){
            return false
        }

        // A null or empty videoUrl skips the pattern check, so the link stays optional.
        if(videoUrl!=null && videoUrl?.isNotEmpty() == true){
            val urlParts = "^(http:|https:|)//(player.|www.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com)|dailymotion.com)/" +
                    "(video/|embed/|watch\\?v=|v/)?([A-Za-z0-9._%-]*)(&\\S+)?\$"
            val p: Pattern = Pattern.compile(urlParts)
            val m: Matcher = p.matcher(videoUrl)
            // matches() needs the entire string to fit the pattern. An extra path segment after
            // the id, as in youtube.com/watch/abc/def, therefore fails.
            if (!m.matches()) {
                return false
            }
        }
        return true

    }

    /**
     * Embeds mediaAttachments and propertyOptions through their own toString output.
     */
    override fun toString(): String {
        return "RequestAddProperty{" +
                "lng = '" + lng + '\'' +
                ",purpose = '" + purpose + '\'' +
                ",property_sub_type_id = '" + propertySubTypeId + '\'' +
                ",media_attachments = '" + mediaAttachments + '\'' +
                ",description = '" + description + '\'' +
                ",land_area = '" + landArea + '\'' +
                ",title = '" + title + '\'' +
                ",area_unit_id = '" + areaUnitId + '\'' +
                ",property_type_id = '" + propertyTypeId + '\'' +
                ",location_name = '" + locationName + '\'' +
                ",property_options = '" + propertyOptions + '\'' +
                ",price = '" + price + '\'' +
                ",ammenities = '" + amenities + '\'' +
                ",lat = '" + lat + '\'' +
                ",city_id = '" + cityId + '\'' +
                ",videoUrl = '" + videoUrl + '\'' +
                "}"
    }

}
