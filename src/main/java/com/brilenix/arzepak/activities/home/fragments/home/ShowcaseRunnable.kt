/*
 * Builds and shows a FancyShowCaseView overlay that highlights the home fragment's menu. The
 * overlay uses layout_showcase_menu as its custom view, which MenuInflateListener sets up when it
 * is inflated.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

class ShowcaseRunnable(private val fragment: HomeFragment):Runnable {

    /**
     * Marks the drawing panel as selected, then shows an overlay focused on rootMenu. Any touch
     * closes it, and MenuDismissListener receives the dismissal.
     */
    override fun run() {
        fragment.listener!!.onMapDrawingPanelSelected(true)
        // fragment.activity!! and requireView both throw if the fragment is detached or has no
        // view, so this must run while the fragment is attached and its view exists.
        val fb = FancyShowCaseView.Builder(fragment.activity!!)
            .customView(R.layout.layout_showcase_menu, MenuInflateListener())
            .focusOn(fragment.requireView().findViewById(R.id.rootMenu))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(ContextCompat.getColor(fragment.activity!!,R.color.showcase_color))
            .dismissListener(MenuDismissListener(fragment))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .closeOnTouch(true)
            .build()
        fb.show()
    }
}
