/*
 * Shows the favorites screen as two swipeable tabs. Once the view exists, it builds a
 * FavoritePagerAdapter over the child fragment manager, with titles from a string-array resource.
 * It attaches the adapter to the ViewPager and links the TabLayout, so tab labels come from the
 * adapter's page titles.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.activities.home.HomeStatusRequest
import com.google.android.material.tabs.TabLayout

class FavoriteFragment: BaseFragment(), BaseFragmentView, HomeStatusRequest {

    var vpAdapter: FavoritePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val childFragmentManager = childFragmentManager
        val stringArray = resources.getStringArray(R.array.tab_title_array_favorite)
        // The child fragment manager ties the page fragments to this fragment's own lifecycle
        // rather than the activity's.
        vpAdapter = FavoritePagerAdapter(childFragmentManager, stringArray)
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // recreate either one.
        requireView().findViewById<ViewPager>(R.id.vpFavorite).offscreenPageLimit =
            2
        requireView().findViewById<ViewPager>(R.id.vpFavorite).adapter = vpAdapter
        requireView().findViewById<ViewPager>(R.id.vpFavorite).currentItem = 0
        // This runs after the adapter is set, so the TabLayout can build its tabs from the
        // adapter's getPageTitle values.
        requireView().findViewById<TabLayout>(R.id.tabFavorite).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vpFavorite))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPropertyPurposeSelected(purpose: String) {

    }


}
