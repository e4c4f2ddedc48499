/*
 * Closes the horizontal pager step and moves the tour to the discover button. Both dismiss and
 * skip clear the card background that DrawDismissListener put on rootPager and call
 * onMapDrawingPanelSelected(false); only dismissal then shows a showcase around rootDiscoverBtn,
 * chained to DiscoverBtnDismissListener.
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

class PagerHorizontalDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {

        // Resource id 0 removes the background, undoing the card drawable set when this step was
        // shown.
        homeFragment.requireView().findViewById<LinearLayout>(R.id.rootPager).setBackgroundResource(0)
        homeFragment.listener!!.onMapDrawingPanelSelected(false)

        // The corner radius here is 40 rather than the 10 used by the other steps, giving this
        // focus outline rounder corners around rootDiscoverBtn.
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.rootDiscoverBtn))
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
                R.layout.layout_showcase_discover_btn,
                DiscoverBtnInflateListener()
            )
            .dismissListener(DiscoverBtnDismissListener(homeFragment))
            .roundRectRadius(40)
            .build()
            .show()
    }

    override fun onSkipped(id: String?) {
        homeFragment.requireView().findViewById<LinearLayout>(R.id.rootPager).setBackgroundResource(0)
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
