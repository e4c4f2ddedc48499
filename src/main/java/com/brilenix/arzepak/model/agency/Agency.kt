/*
 * Maps an agency record from JSON and exposes it through AgencyDelegate, so callers get non-null
 * display strings instead of raw nullable fields. The getters read the agency's own fields and the
 * nested Agent, and replace missing values with "" or " ". getShareableText builds a two-line
 * message: the name, then a profile link.
 */
package com.brilenix.arzepak.model.agency

import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.config.City
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import java.security.MessageDigest

class Agency:AgencyDelegate {

    // Default id: MD5 hex of a fixed seed, zero-padded to 32 characters
    @SerializedName("uuid")
    var uuid: String = BigInteger(1, MessageDigest.getInstance("MD5").digest("Demo-Estate".toByteArray())).toString(16).padStart(32, '0')

    @SerializedName("id")
    var id: Int? = null

    /**
     * Stored as an integer flag; isVerified treats any non-zero value, such as 2, as verified and
     * only 0 as unverified.
     */
    @SerializedName("is_verified")
    var verified: Int = 0

    @SerializedName("agency_name")
    var agencyName1: String? = null

    @SerializedName("agent")
    var agent: Agent? = null

    /**
     * Starts as an empty list, so a response without a "cities" key leaves it empty rather than
     * null.
     */
    @SerializedName("cities")
    var cities: List<City>? = ArrayList()

    var citiesId: String? = null

    @SerializedName("cell_no")
    var cellNo: String? = null

    @SerializedName("phone_no")
    var phoneNo: String? = null

    @SerializedName("website")
    var website: String? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON type arrives, for example a String or a
     * Double for a number; packagePlanId below behaves the same way.
     */
    @SerializedName("fax")
    var fax: Any? = null

    /**
     * The JSON "media" object; both getAgencyImage and getAgentImage return it.
     */
    @SerializedName("media")
    var logo: Attachment? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("package_plan_id")
    var packagePlanId: Any? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("country_id")
    var countryId: Int? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("slug")
    var slug: String? = null

    /**
     * A missing name yields a single space, not an empty string.
     */
    override fun getAgencyName(): String {
        return agencyName1 ?: " "
    }

    override fun getAgencyRating(): String {
        return " "
    }

    override fun getAgentRating(): String {
        return " "
    }

    override fun isVerified(): Boolean {
        return verified != 0
    }

    override fun getUUID(): String {
        return uuid
    }

    /**
     * Always joins the two parts with one space: with no agent this gives " ", and first name
     * "Ali" with no last name gives "Ali ".
     */
    override fun getAgentName(): String {
        return (agent?.firstName ?: "") + " " + (agent?.lastName ?: "")
    }

    /**
     * Returns the agency's media, not anything from agent; it throws NullPointerException when
     * logo is null, whereas getAgencyImage falls back to a new Attachment.
     */
    override fun getAgentImage(): Attachment {
        return logo!!
    }

    override fun getAgentAddress(): String {
        return agent?.address ?: ""
    }

    /**
     * Reads the nested City's name; it is empty when either agent or its city is missing.
     */
    override fun getAgentCity(): String {
        return agent?.city?.name ?: ""
    }

    override fun getAgencyImage(): Attachment {
        return logo ?: Attachment()
    }

    override fun getAgencyAddress(): String {
        return address ?: " "
    }

    /**
     * The result is the name, a space and a newline, then the profile link ending in slug; a null
     * slug leaves the link ending at the path.
     */
    fun getShareableText(): String {
        return (agencyName1 ?: "") + " \n" + "https://estates.example/agent/" + (slug ?: "")
    }
}
