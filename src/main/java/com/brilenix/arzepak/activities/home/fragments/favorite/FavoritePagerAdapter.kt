/*
 * Supplies the favorites ViewPager with exactly two pages. Position 0 is a PropertiesFragment and
 * any other position an AgenciesFragment, with titles read by index from the array passed in.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brilenix.arzepak.activities.home.fragments.favorite.agencies.AgenciesFragment
import com.brilenix.arzepak.activities.home.fragments.favorite.properties.PropertiesFragment

class FavoritePagerAdapter(fragmentManager: FragmentManager, private val titleList: Array<String>) :
    FragmentPagerAdapter(
        fragmentManager
    ) {

    /**
     * FragmentPagerAdapter calls this only when its manager holds no fragment for the position, so
     * a new instance is returned each call.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                PropertiesFragment()
            }
            else -> AgenciesFragment()
        }
    }

    /**
     * titleList needs at least two entries; a shorter array throws ArrayIndexOutOfBoundsException
     * for position 1.
     */
    override fun getPageTitle(position: Int): CharSequence  = titleList[position]

    override fun getCount(): Int  = 2

}
