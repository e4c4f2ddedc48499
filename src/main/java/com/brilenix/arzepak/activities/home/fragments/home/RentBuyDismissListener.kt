/*
 * Handles the end of the rent/buy step of the home screen's guided tour. onDismiss builds a fresh
 * rounded-rectangle FancyShowCaseView with fade animations and the shared showcase colour, using
 * ViewInflatedListener for its custom layout; onSkipped stops the tour by calling
 * onMapDrawingPanelSelected(false) on the fragment's listener, which must be non-null.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class RentBuyDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        // Dismissing the rent/buy showcase moves on to the search field. ShowcaseDismissListener
        // decides what follows.
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.searchRoot))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(ContextCompat.getColor(homeFragment.activity!!,R.color.showcase_color))
            .customView(R.layout.layout_showcase_search,ViewInflatedListener())
            .dismissListener(ShowcaseDismissListener(homeFragment))
            .roundRectRadius(10)
            .build()
            .show()
    }

    /**
     * Skipping shows no further showcase, so the search step and everything after it is left out.
     */
    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
