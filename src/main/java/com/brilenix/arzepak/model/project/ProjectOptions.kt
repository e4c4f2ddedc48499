/*
 * Holds two integer plot options of a project, decoded by Gson; either may be null.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class ProjectOptions {
    @SerializedName("commercial_plot")
    var commercialPlot: Int? = null

    @SerializedName("residential_plot")
    var residentialPlot: Int? = null
}
