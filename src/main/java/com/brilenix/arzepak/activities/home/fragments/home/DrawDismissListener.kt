/*
 * Advances the guided tour from the drawing button to the horizontal pager. On dismissal it gives
 * rootPager a card background, then shows a rounded-rectangle showcase around it whose own
 * dismissal is handled by PagerHorizontalDismissListener; skipping calls
 * onMapDrawingPanelSelected(false) instead and shows nothing further.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class DrawDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        // PagerHorizontalDismissListener clears this background with resource 0 on both dismiss
        // and skip, so the card look lasts only while the pager is highlighted.
        homeFragment.requireView().findViewById<LinearLayout>(R.id.rootPager).setBackgroundResource(R.drawable.property_card)
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.rootPager))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(ContextCompat.getColor(homeFragment.activity!!,R.color.showcase_color))
            .customView(R.layout.layout_showcase_horizontal_listing,
                PagerHorizontalInflateListener()
            )
            .dismissListener(PagerHorizontalDismissListener(homeFragment))
            .roundRectRadius(10)
            .build()
            .show()
    }

    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
