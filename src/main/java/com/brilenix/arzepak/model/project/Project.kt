/*
 * Models one property project as Gson decodes it from JSON, and serves it to the rest of the app
 * through ProjectDelegate. Gson fills the annotated fields by their snake_case keys. The getters
 * then turn missing numbers into 0.0, turn a missing title or description into an empty string,
 * and turn the integer verification flag into a Boolean. init sets a default uuid, and Gson
 * overwrites it when the JSON carries a uuid key. Location, status and developer must be present
 * before their getters are called.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.ApprovalAuthority
import com.brilenix.arzepak.model.config.City
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import java.security.MessageDigest

class Project : com.brilenix.arzepak.model.project.ProjectDelegate {
    @SerializedName("ammenities")
    var ammenities: ArrayList<Amenity>? = null

    @SerializedName("approval_authorities")
    var approvalAuthorities: ArrayList<ApprovalAuthority>? = null
    /**
     * Has no SerializedName, so under Gson's default naming it reads a key spelled exactly
     * approvalAuthoritiesIds.
     */
    var approvalAuthoritiesIds: String? = null

    @SerializedName("attachments")
    var attachments: List<Attachment>? = null

    @SerializedName("city")
    var city: City? = null

    @SerializedName("commercial_plot")
    var commercialPlot: Any? = null

    @SerializedName("contact_user")
    var contactUser: ContactUser? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("developer")
    var developer: Developer? = null

    @SerializedName("_highlightResult")
    var highLightResult: HighLightResult? = null

    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("location_name")
    var locationName: String? = null

    @SerializedName("main_image")
    var mainImage: MainImage? = null

    @SerializedName("max_area")
    var maxArea: Double? = null

    @SerializedName("max_price")
    var maxPrice: Double? = null

    @SerializedName("min_area")
    var minArea: Double? = null

    @SerializedName("min_price")
    var minPrice: Double? = null

    @SerializedName("objectID")
    var objectID: String? = null

    @SerializedName("payment_plans")
    var paymentPlans: ArrayList<PaymentPlan>? = null

    @SerializedName("project_options")
    var projectOptions: ProjectOptions? = null

    @SerializedName("property_types")
    var propertyTypes: ArrayList<ProjectFloorPlan>? = null

    @SerializedName("residential_plot")
    var residentialPlot: Any? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * Kept as the raw Int from JSON; isProjectVerified turns it into a Boolean.
     */
    @SerializedName("is_verified")
    var verified = 0

    @SerializedName("year_build")
    var yearBuild: Int? = null

    /**
     * Has no initializer here; init below assigns it, so every instance starts with the same
     * default id.
     */
    @SerializedName("uuid")
    var uuid: String

    /**
     * Has no SerializedName, so Gson's default naming maps it to the key amenitiesIds.
     */
    var amenitiesIds: String? = null

    /**
     * Returns null when projectOptions is null, matching the nullable declared return type.
     */
    override fun getProjectProjectOptions(): com.brilenix.arzepak.model.project.ProjectOptions? {
        return projectOptions
    }

    override fun getProjectApprovedAuthorities(): List<com.brilenix.arzepak.model.config.ApprovalAuthority>? {
        return approvalAuthorities
    }

    /**
     * A missing max price reads as 0.0, so callers cannot tell an absent value from a real zero;
     * the three range getters below behave the same way.
     */
    override fun getProjectMaxPrice(): Double {
        return maxPrice ?: 0.0
    }

    override fun getProjectMinPrice(): Double {
        return minPrice ?: 0.0
    }

    override fun getProjectMaxArea(): Double {
        return maxArea ?: 0.0
    }

    override fun getProjectMinArea(): Double {
        return minArea ?: 0.0
    }

    /**
     * Returns ArrayList where the interface declares List, a narrower return type that Kotlin
     * allows for overrides.
     */
    override fun getProjectAmmenities(): ArrayList<Amenity>? {
        return ammenities
    }

    /**
     * Uses uuid rather than objectID as the identity, so two projects decoded without a uuid share
     * the default hash from init.
     */
    override fun getProjectId(): String {
        return uuid
    }

    override fun getProjectPaymentPlan(): ArrayList<com.brilenix.arzepak.model.project.PaymentPlan>? {
        return paymentPlans
    }

    /**
     * For example, a flag of 1 or 2 gives true; only 0 gives false.
     */
    override fun isProjectVerified(): Boolean {
        return verified != 0
    }

    override fun getProjectTitle(): String {
        return title ?: ""
    }

    /**
     * Throws NullPointerException when the JSON had no developer, so callers must only use it on
     * fully decoded projects.
     */
    override fun getProjectDeveloper(): Developer {
        return developer!!
    }

    override fun getProjectPropertyTypes(): ArrayList<com.brilenix.arzepak.model.project.ProjectFloorPlan>? {
        return propertyTypes
    }

    override fun getProjectContactUser(): ContactUser? {
        return contactUser
    }

    /**
     * Throws NullPointerException if location_name was absent or null in the JSON.
     */
    override fun getProjectLocationName(): String {
        return locationName!!
    }

    /**
     * Throws NullPointerException if status was absent or null in the JSON.
     */
    override fun getProjectStatus(): String {
        return status!!
    }

    override fun getProjectImages(): List<Attachment>? {
        return attachments
    }

    override fun getProjectDescription(): String {
        return description ?: ""
    }

    /**
     * Rebuilt on every read: the title, a space and a line break, then the fixed project link
     * prefix followed by the slug. For title Green Park and slug green-park, the result is Green
     * Park, a space, a line break, the prefix and green-park. A null title or slug adds nothing.
     */
    val shareableText: String
        get() = StringBuilder().run {
            append(title ?: "")
            append(" \n")
            append("https://listings.example/project/")
            append(slug ?: "")
            toString()
        }

    init {
        // Default id: MD5 hex of a fixed name, left-padded with zeros to 32 digits
        val md = MessageDigest.getInstance("MD5")
        // The 16 digest bytes are read as a positive number because the signum is 1. toString(16)
        // drops leading zeros, which padStart restores; for example, a digest whose first byte is
        // 0x0A gives 31 hex digits, padded back to a string starting with 0a.
        uuid = BigInteger(1, md.digest("Demo-Realty".toByteArray())).toString(16).padStart(32, '0')
    }
}
