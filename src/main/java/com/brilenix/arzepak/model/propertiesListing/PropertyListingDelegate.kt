/*
 * Defines the view of a listing that Property implements, with accessors for identity, text,
 * price, type, location, media and flags. Most accessors are declared nullable, and an
 * implementation may narrow them to non-null. Only getSubPropertyType has a body, which returns a
 * new SubPropertyType().
 */
package com.brilenix.arzepak.model.propertiesListing

import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.addProperty.PropertyOptions
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType

interface PropertyListingDelegate {

    fun getSubPropertyType(): SubPropertyType {
        return SubPropertyType()
    }

    fun getLand_Area():Double?

    fun getPropertyId(): String?
    val propertyTitle: String?
    val propertyDescription: String?
    val propertyHashID: String?
    val propertyStatus: String?
    val propertyPrice: Double
    fun getPropertyType(): PropertyType?

    val propertyOption: PropertyOptions?
    fun getPropertyLocation(): String?
    val propertyFeatures: List<String>?

    fun mediaLinks(): List<com.brilenix.arzepak.model.Attachment>?
    fun imagePath(): String?
    fun videoLink(): String?
    fun isFurnished(): Int
    fun isHidden(): Boolean
    fun isPropertyFavorite(): Boolean
    fun isPropertyVerified(): Boolean
}
