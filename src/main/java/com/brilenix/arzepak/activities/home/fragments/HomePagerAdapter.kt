/*
 * Supplies a fixed set of three pages to the pager: position 0 gives a NewDiscoverFragment, 1 a
 * HomeFragment and 2 a FavoriteFragment. Each fragment that getItem builds is also appended to
 * statusRequest, which is created on first use. Callers can then reach the created pages as
 * HomeStatusRequest values, in the order the pager asked for them.
 */
package com.brilenix.arzepak.activities.home.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.home.HomeStatusRequest
import com.brilenix.arzepak.activities.home.fragments.favorite.FavoriteFragment
import com.brilenix.arzepak.activities.home.fragments.home.HomeFragment
import com.brilenix.arzepak.activities.home.fragments.newDiscover.NewDiscoverFragment

class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return 3
    }

    /**
     * Holds each fragment getItem has created, in creation order; a page the pager builds again is
     * appended again rather than replaced.
     */
    var statusRequest: ArrayList<HomeStatusRequest>? = null

    override fun getItem(position: Int): Fragment {
        if(statusRequest==null)statusRequest=ArrayList()
        var fragmentItem: BaseFragment
        return when (position) {
            0 -> {
                fragmentItem = NewDiscoverFragment()
                statusRequest!!.add(fragmentItem)
                fragmentItem
            }
            1-> {
                fragmentItem = HomeFragment()
                statusRequest!!.add(fragmentItem)
                fragmentItem
            }
            2 -> {
                fragmentItem = FavoriteFragment()
                statusRequest!!.add(fragmentItem)
                fragmentItem
            }
            else -> {
                // Positions outside 0 to 2 also yield a FavoriteFragment, though with getCount
                // returning 3 the pager asks only for 0, 1 and 2.
                fragmentItem = FavoriteFragment()
                statusRequest!!.add(fragmentItem)
                fragmentItem
            }
        }
    }


}
