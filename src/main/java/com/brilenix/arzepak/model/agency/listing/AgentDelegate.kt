/*
 * Declares text and image getters that describe an agent and its agency; both ratings are returned
 * as strings, not numbers.
 */
package com.brilenix.arzepak.model.agency.listing

interface  AgentDelegate {

    fun getAgentName(): String
    fun getAgentAddress(): String
    fun getAgencyName(): String
    fun getAgencyAddress(): String
    fun getAgentImage(): ProfileImage
    fun getAgencyImage(): ProfileImage
    fun getAgentRating():String
    fun getAgencyRating():String

}
