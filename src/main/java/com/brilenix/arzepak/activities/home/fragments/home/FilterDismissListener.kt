/*
 * Moves the guided tour from the filter step to the drawing button. Dismissing shows a
 * rounded-rectangle showcase around btnMapHandToggle with the draw layout, chaining to
 * DrawDismissListener; skipping ends the chain by calling onMapDrawingPanelSelected(false) on the
 * fragment's listener.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class FilterDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        // activity!! and requireView() both throw if the fragment is detached or has no view when
        // the previous showcase closes.
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.btnMapHandToggle))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(ContextCompat.getColor(homeFragment.activity!!,R.color.showcase_color))
            .customView(R.layout.layout_showcase_draw,DrawInflateListener())
            .dismissListener(DrawDismissListener(homeFragment))
            .roundRectRadius(10)
            .build()
            .show()
    }

    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
