/*
 * Holds only the PlotFinderView that the request callback reports its results to.
 */
package com.brilenix.arzepak.activities.plotFinder

import com.brilenix.arzepak.activities.baseActivity.BasePresenter

class PlotFinderPresenter(var view: PlotFinderView) : BasePresenter()
