/*
 * Captures ApiResponse<List<CityWisePlots>> as a runtime Type; the activity hands it to the
 * plot-finder callback.
 */
package com.brilenix.arzepak.activities.plotFinder

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.plotFinder.CityWisePlots
import com.google.gson.reflect.TypeToken

class PlotFinderPresenterRequestPlotFinderTypeToken : TypeToken<ApiResponse<List<CityWisePlots>>>() {}
