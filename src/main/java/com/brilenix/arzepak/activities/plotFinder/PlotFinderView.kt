/*
 * Extends BaseView with the one method that delivers loaded city lists to the screen.
 */
package com.brilenix.arzepak.activities.plotFinder

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.plotFinder.CityWisePlots

interface PlotFinderView : BaseView{
    fun getPlotFinder(list: MutableList<CityWisePlots>)
}
