/*
 * Feeds a ViewPager one ZoomImageFragment per attachment, built from that attachment's full path;
 * the page count is stored in companion state at construction.
 */
package com.brilenix.arzepak.zoomInOutImageView

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brilenix.arzepak.model.AttachmentDelegate

class ImagePagerAdapter(
        fm: FragmentManager,
        mediaList: List<AttachmentDelegate>,
        applicationContext: Context
) : FragmentStatePagerAdapter(fm) {
    var mediaList: List<AttachmentDelegate> = ArrayList()
    var zoomImageFragment: ZoomImageFragment? = null

    override fun getCount(): Int {
        return NUM_PAGES
    }

    init {
        mediaList.also { this.mediaList = it }
        // The count is shared by all instances, so building a newer adapter changes what older
        // ones report.
        NUM_PAGES = mediaList.size
    }

    override fun getItem(position: Int): Fragment {
        // A null path becomes "noImage".
        return ZoomImageFragment(mediaList[position].fullPath ?: "noImage")
    }

    companion object {
        var NUM_PAGES: Int = 0
    }
}
