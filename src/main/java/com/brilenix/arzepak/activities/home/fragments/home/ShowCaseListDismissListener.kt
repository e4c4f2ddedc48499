/*
 * Moves the guided tour from the list/map step to the rent/buy selector. Dismissal shows a
 * rounded-rectangle showcase around rootRentBuy with the rent/buy layout and
 * RentBuyDismissListener as the next link; that listener is built fresh around the same
 * HomeFragment, so the chain carries no state beyond that fragment reference.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class ShowCaseListDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.rootRentBuy))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(
                ContextCompat.getColor(
                    homeFragment.activity!!,
                    R.color.showcase_color
                )
            )
            .customView(
                R.layout.layout_showcase_rent_buy,
                RentBuyInflateListener()
            )
            .dismissListener(RentBuyDismissListener(homeFragment))
            .roundRectRadius(10)
            .build()
            .show()
    }

    /**
     * Skipping breaks the chain here: no later showcase is built and only
     * onMapDrawingPanelSelected(false) is called.
     */
    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
