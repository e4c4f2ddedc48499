/*
 * Gson container for the discover response, grouping lists of properties, projects and agencies
 * under their JSON keys.
 */
package com.brilenix.arzepak.model.discover

import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.propertiesListing.Property
import com.google.gson.annotations.SerializedName

public class Discover {

    @SerializedName("properties")
    var properties: List<Property>? = null

    @SerializedName("projects")
    var projects: List<Project>? = null

    /**
     * These keys are camelCase, and each list stays null when its key is absent.
     */
    @SerializedName("popularProjects")
    var popularProjects: List<Project>? = null

    @SerializedName("agencies")
    var agencies: List<Agency>? = null

    @SerializedName("topProperties")
    var topProperties: List<Property>? = null

}
