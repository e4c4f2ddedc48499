/*
 * Chains showcase steps. When the earlier step is dismissed, it builds a new showcase that
 * spotlights the filter button in a rounded rectangle, with the filter layout, fade animations and
 * the showcase background color. That showcase's dismissal goes to FilterDismissListener, which
 * continues the chain. Skipping the step tells the fragment's listener to switch the map drawing
 * panel off.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.core.content.ContextCompat

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView

import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class ShowcaseDismissListener(private val fragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        // The fragment must still be attached and have a view here. Otherwise activity!! or
        // requireView() throws.
        FancyShowCaseView.Builder(fragment.activity!!).focusOn(fragment.requireView().findViewById<IconView>(R.id.btnFilter))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .backgroundColor(ContextCompat.getColor(fragment.activity!!, R.color.showcase_color))
                .customView(R.layout.layout_showcase_filter, FilterInflateListener())
                .enterAnimation(FadeInAnimation())
                .exitAnimation(FadeOutAnimation())
                .dismissListener(FilterDismissListener(fragment))
                .build().show()
    }

    /**
     * Skipping ends the chain here, so no filter step is shown.
     */
    override fun onSkipped(id: String?) {
        fragment.listener!!.onMapDrawingPanelSelected(false)
    }

}
