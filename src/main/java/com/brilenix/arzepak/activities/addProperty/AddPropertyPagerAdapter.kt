/*
 * Supplies the four pages of the add-property pager: steps one to three, then a preview. Each
 * fragment built in getItem is also recorded in statusRequest, so callers can reach the pages
 * through the StatusRequest interface.
 */
package com.brilenix.arzepak.activities.addProperty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_1.AddPropertyFragmentStep1
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.AddPropertyFragmentStep2
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_3.AddPropertyFragmentStep3
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyPreview.AddPropertyPreviewFragment
import com.brilenix.arzepak.interfaces.StatusRequest

class AddPropertyPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Stays null until the first getItem call. Entries follow the order in which the pager asks
     * for pages, which need not match their positions.
     */
    var statusRequest: ArrayList<StatusRequest>? = null

    /**
     * Must agree with the branches in getItem, where position 3 falls to the else branch.
     */
    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment {

        if (statusRequest == null) {
            statusRequest = arrayListOf()
        }

        return when (position) {
            0 -> {
                AddPropertyFragmentStep1().also {
                    statusRequest?.add(it)
                }
            }
            1 -> {
                AddPropertyFragmentStep2().also {
                    statusRequest?.add(it)
                }
            }
            2 -> {
                AddPropertyFragmentStep3().also {
                    statusRequest?.add(it)
                }
            }
            else -> {
                AddPropertyPreviewFragment().also {
                    statusRequest?.add(it)
                }
            }
        }
    }
}
