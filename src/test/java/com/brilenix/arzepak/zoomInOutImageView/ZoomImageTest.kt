/*
 * Opens ZoomImageActivity with the extras the property detail sends for a tapped image, then
 * checks the title, the page count, the page shown first and a later swipe. It then recreates the
 * activity and checks that the restored pages hold images from the given list, and that tapping
 * the cross finishes it.
 */
package com.brilenix.arzepak.zoomInOutImageView

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.model.propertiesListing.Property
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class ZoomImageTest : AppTest() {
    @Test
    fun swipesThroughTheGivenImagesWithTheirTitleAndClosesOnTheCross() {
        // A listing with three images (each seed listing has one: the first three lend theirs).
        val listings = TestHost.backend.listings().map { Gson().fromJson(it, Property::class.java) }
        // The first listing gets the images of the first three listings, so the gallery holds
        // three images and the last index is 2.
        val property = listings[0].apply { attachments = listings.take(3).flatMap { it.mediaLinks() } }
        val images = property.mediaLinks().map { it.fullPath }
        // As the property detail hands on its gallery when an image is tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), ZoomImageActivity::class.java)
            .putExtra("com.brilenix.arzepak.MEDIA_LIST", property.mediaLinks() as Serializable)
            .putExtra("com.brilenix.arzepak.MEDIA_LIST_POSITION", 1)
            .putExtra("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
            .putExtra("com.brilenix.arzepak.MEDIA_LIST_TITLE", property.propertyTitle)
        val controller = Robolectric.buildActivity(ZoomImageActivity::class.java, intent).setup()
        val screen = controller.get()
        val pager = screen.findViewById<ZoomAndSlideViewPager>(R.id.pager)
        assertEquals(property.propertyTitle, screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(images.size, pager.adapter!!.count)
        // Reads the image of the page the pager shows now, through the adapter's fragment for that
        // position.
        fun shown() = (pager.adapter as ImagePagerAdapter).let { it.instantiateItem(pager, pager.currentItem) as ZoomImageFragment }.imageUrl
        // Position 1 was passed in, so the second image is shown first.
        assertEquals(images[1], shown())
        pager.currentItem = images.size - 1
        TestHost.await { true }
        assertEquals(images.last(), shown())

        // Recreated, as on a rotation, the pager's pages come back with their images
        val again = controller.recreate().get()
        TestHost.await { true }
        // Every restored fragment is cast to ZoomImageFragment, so any other fragment in the
        // manager fails the test.
        val pages = again.supportFragmentManager.fragments.map { (it as ZoomImageFragment).imageUrl }
        // Only some pages may come back, so each restored page must simply come from the given
        // images.
        assertTrue(pages.isNotEmpty() && images.containsAll(pages))

        again.findViewById<View>(R.id.ivCross).performClick()
        assertTrue(again.isFinishing)
    }
}
