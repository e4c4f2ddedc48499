/*
 * Builds no further showcase: dismissing programmatically clicks btnMapCurrentToggle, while
 * skipping only calls onMapDrawingPanelSelected(false) on the fragment's listener, which must be
 * non-null.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import me.toptas.fancyshowcase.listener.DismissListener

class DiscoverBtnDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        homeFragment.requireView().findViewById<IconView>(R.id.btnMapCurrentToggle).performClick()
    }

    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
