/*
 * Models one property listing that Gson fills from JSON and that shared listing code reads through
 * PropertyListingDelegate. The no-argument constructor sets a default uuid from an MD5 hex digest
 * and blanks title and description before any JSON values land. editPropertyModel copies the
 * current fields into a new RequestAddProperty, replacing nulls with defaults and flattening
 * amenities and attachments into ids and media items. The delegate overrides read the same fields,
 * some with fallbacks and some requiring non-null values. getShareableText builds a
 * title-plus-link string from title and slug.
 */
package com.brilenix.arzepak.model.propertiesListing

import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.model.addProperty.PropertyOptions
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest

class Property : PropertyListingDelegate, Serializable {


    @SerializedName("area_unit_id")
    var areaUnitId: Int? = null

    @SerializedName("attachments")
    var attachments: List<Attachment>? = null

    @SerializedName("boost_type")
    var boostType: String? = null

    @SerializedName("city_id")
    var cityId: Int? = null

    @SerializedName("client_id")
    var clientId: String? = null

    @SerializedName("contact_user_id")
    var contactUserId: Int? = null

    @SerializedName("contact_user")
    var contactUser: ContactUser? = null


    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("created_by")
    var createdBy: Int? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("description")
    var description: String = ""

    @SerializedName("expiry")
    var expiry: String? = null

    @SerializedName("is_fav")
    var isFav: Boolean = false

    @SerializedName("hashId")
    var hashID: String? = null

    /**
     * is_hidden arrives as an Int, and isHidden treats only the value 1 as hidden.
     */
    @SerializedName("is_hidden")
    var hidden: Int = 0

    @SerializedName("is_furnished")
    var isFurnishe: Int? = null

    @SerializedName("land_area")
    var landArea: Double? = null

    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("location_name")
    var locationName: String? = null

    @SerializedName("objectID")
    var objectID: String? = null

    @SerializedName("other_units")
    var otherUnits: List<OtherUnit>? = null

    @SerializedName("price")
    var price: Double? = null

    @SerializedName("property_options")
    var propertyOptions: PropertyOptions? = null

    @SerializedName("property_status")
    var propertyStatus1: String? = null


    @SerializedName("property_sub_type")
    var propertySubType: SubPropertyType? = null

    @SerializedName("property_sub_type_id")
    var propertySubTypeId: Int? = null

    @SerializedName("property_type")
    var propertyType1: PropertyType? = null

    @SerializedName("property_type_id")
    var propertyTypeId: Int? = null

    @SerializedName("purpose")
    var purpose: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("title")
    var title: String = ""

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * is_verified arrives as an Int, and isPropertyVerified treats any nonzero value as verified.
     */
    @SerializedName("is_verified")
    var verified: Int = 0

    @SerializedName("video_url")
    var videoUrl: String? = null

    @SerializedName("videos")
    var videos: List<Any>? = null

    @SerializedName("wanted_for")
    var wantedFor: String? = null

    @SerializedName("year_build")
    var yearBuild: Int? = null

    @SerializedName("ammenities")
    var ammenities: List<Amenity>? = null

    @SerializedName("city")
    var city: City? = null

    var amenitiesIds: String? = null


    @SerializedName("uuid")
    var uuid: String = ""


    /**
     * Gson uses this no-argument constructor before setting fields, so JSON "uuid", "title" and
     * "description" replace these starting values when present.
     */
    constructor() {
        // The input is fixed, so every Property built here starts with the same uuid until
        // something assigns another.
        val bytes = "Demo-App".toByteArray()
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(bytes)
        // Signum 1 reads the 16 digest bytes as a non-negative number, so toString(16) gives no
        // minus sign but drops leading zeros.
        val bigInt = BigInteger(1, digest)
        var hashString = bigInt.toString(16)
        // Zero pad to the full 32 hex chars.
        while (hashString.length < 32) {
            hashString = "0$hashString"
        }
        uuid = hashString
        title = ""
        description = ""
    }

    /**
     * Each access builds a fresh RequestAddProperty, so assigning fields on the result does not
     * change this Property.
     */
    val editPropertyModel: RequestAddProperty
        get() {
            val model = RequestAddProperty()
            model.title = title
            model.description = description
            // Nulls fall back to defaults: locationName to "", propertyOptions to a new
            // PropertyOptions, cityId, landArea, lat and lng to zero, propertySubTypeId to -1 and
            // propertyTypeId to 1.
            model.locationName = locationName ?: ""
            model.propertyOptions = propertyOptions ?: PropertyOptions()
            model.uuid = uuid
            // toLong truncates toward zero, so a price of 1500.75 is sent as 1500, and a null
            // price is sent as 0.
            model.price = (price ?: 0.0).toLong();
            model.cityId = (cityId ?: 0).toInt()
            model.areaUnitId = (areaUnitId ?: -1).toInt()
            model.landArea = (this.landArea ?: 0.0).toDouble()
            model.propertySubTypeId = (this.propertySubTypeId ?: -1).toInt()
            model.propertyTypeId = (propertyTypeId ?: 1).toInt()
            model.areaUnitId = (this.areaUnitId ?: 0).toInt()
            model.lat = (this.lat ?: 0.0).toDouble()
            model.lng = (this.lng ?: 0.0).toDouble()
            model.videoUrl = videoUrl
            // Only "rent" survives trimming and lowercasing. Anything else, null included, becomes
            // "sale", as adding sends it; " Rent " gives "rent".
            model.purpose = when (purpose?.trim()?.lowercase() ?: "sale") {
                "rent" -> "rent"
                else -> "sale"
            }
            // amenities is always a new list. It stays empty when ammenities is null or empty;
            // otherwise it holds each amenity's id in order.
            model.amenities = mutableListOf()

            if (!ammenities.isNullOrEmpty()) {
                for (item in ammenities!!) {
                    model.amenities?.add(item.id)
                }
            }
            // Each attachment becomes a MediaAttachmentsItem, with pathFull copied to imagePath
            // along with its uuid and name. With no attachments, the list stays empty.
            model.mediaAttachments = mutableListOf()
            if (!attachments.isNullOrEmpty()) {
                for (item in attachments!!) {
                    val attachementsItem = MediaAttachmentsItem()
                    attachementsItem.imagePath = item.pathFull
                    attachementsItem.uuid = item.uuid
                    attachementsItem.name = item.name
                    model.mediaAttachments?.add(attachementsItem)
                }
            }

            return model
        }

    override fun getPropertyId(): String {
        return uuid
    }

    override val propertyDescription: String
        get() = description ?: ""
    override val propertyFeatures: List<String>
        get() = arrayListOf()
    /**
     * A null hashID shows as four asterisks.
     */
    override val propertyHashID: String
        get() = this.hashID ?: "****"

    /**
     * locationName must be set before this call, because a null value makes !! throw
     * NullPointerException.
     */
    override fun getPropertyLocation(): String {
        return locationName!!
    }

    override val propertyOption: PropertyOptions?
        get() = this.propertyOptions
    override val propertyPrice: Double
        get() = (this.price ?: 0.0).toDouble()
    /**
     * propertyStatus1 must be non-null here, because !! throws NullPointerException on null.
     */
    override val propertyStatus: String
        get() = propertyStatus1!!
    override val propertyTitle: String
        get() = title

    /**
     * Falls back to a new PropertyType when property_type was absent.
     */
    override fun getPropertyType(): PropertyType {
        return propertyType1 ?: PropertyType()
    }

    /**
     * Without propertySubType, this uses the interface default, a new SubPropertyType().
     */
    override fun getSubPropertyType(): SubPropertyType {
        return propertySubType ?: super.getSubPropertyType()
    }

    override fun getLand_Area(): Double? {
        return landArea;
    }

    /**
     * attachments must be non-null, because !! throws on null; an empty list is returned as is.
     */
    override fun mediaLinks(): List<Attachment> {
        return attachments!!
    }

    override fun videoLink(): String {
        return videoUrl ?: ""
    }

    override fun isFurnished(): Int {
        return (isFurnishe ?: 0).toInt()
    }

    /**
     * Only 1 counts as hidden; 0, 2 or any other value returns false.
     */
    override fun isHidden(): Boolean {
        return hidden == 1
    }

    override fun isPropertyFavorite(): Boolean {
        return isFav
    }

    /**
     * Any nonzero value counts, so both 2 and -1 return true.
     */
    override fun isPropertyVerified(): Boolean {
        return verified != 0
    }

    /**
     * Joins title, a space and a newline, then the fixed listing URL prefix followed by slug. A
     * null slug leaves the link ending at the prefix.
     */
    fun getShareableText(): String {
        var text = ""
        text += "$title \n"
        text += "https://listings.example/property/"
        text += slug ?: ""
        return text
    }

    /**
     * Always returns an empty string.
     */
    override fun imagePath(): String {
        return ""
    }


}
