/*
 * Wraps the plot_type search highlight of a property type as a PlotType.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class PropertyTypeHighLight {
    @SerializedName("plot_type")
    var plotType: PlotType? = null
}
