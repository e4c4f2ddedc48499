/*
 * Defines the display-ready view of an agency and its agent; Agency implements it and returns
 * non-null strings and attachments from every getter.
 */
package com.brilenix.arzepak.model.agency

import com.brilenix.arzepak.model.Attachment

interface AgencyDelegate {
    fun getAgencyName(): String
    fun getAgencyRating(): String
    fun getAgentRating(): String
    fun isVerified(): Boolean
    fun getUUID(): String
    fun getAgentName(): String
    fun getAgentImage(): Attachment
    fun getAgentAddress(): String
    fun getAgentCity(): String
    fun getAgencyImage(): Attachment
    fun getAgencyAddress(): String
}
