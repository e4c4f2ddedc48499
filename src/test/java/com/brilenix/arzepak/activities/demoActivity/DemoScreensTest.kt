/*
 * Builds MainActivity and clicks its four buttons in turn. After each click it finds the newest
 * message bar by searching the view tree for colorBar, and checks the bar's title, text and colour
 * for that type. It also builds ClusterMapActivity and checks that its map container holds a
 * SupportMapFragment.
 */
package com.brilenix.arzepak.activities.demoActivity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.MainActivity
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Screens nothing in the app opens: from their manifest entries.
@RunWith(RobolectricTestRunner::class)
class DemoScreensTest : AppTest() {
    /**
     * Depth-first search: this view first, then the matches in each child in child order. An empty
     * list means no match.
     */
    private fun View.all(id: Int): List<View> = (if (this.id == id) listOf(this) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    @Test
    fun mainActivityButtonsShowTheFourMessageBars() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mapOf(R.id.btnInfo to ToastMessageType.INFO, R.id.btnError to ToastMessageType.ERROR,
            R.id.btnSuccess to ToastMessageType.SUCCESS, R.id.btnWarning to ToastMessageType.WARNING).forEach { (button, type) ->
            screen.findViewById<View>(button).performClick()
            TestHost.await { true }
            // The bar is colorBar's parent. last() picks the newest bar when earlier ones are
            // still in the tree.
            val bar = screen.mainLayout!!.all(R.id.colorBar).last().parent as View
            // The SUCCESS bar shows an empty title; the other three show their type's name.
            assertEquals(mapOf(ToastMessageType.INFO to "Info", ToastMessageType.ERROR to "Error", ToastMessageType.SUCCESS to "",
                ToastMessageType.WARNING to "Warning")[type], bar.findViewById<TextView>(R.id.txtSnackBarTitle).text.toString())
            assertEquals("This is message", bar.findViewById<TextView>(R.id.txtSnackBarMsg).text.toString())
            // The strip's colour must equal the type's bgColor resource, resolved for this screen.
            assertEquals(ContextCompat.getColor(screen, type.bgColor), (bar.findViewById<View>(R.id.colorBar).background as ColorDrawable).color)
        }
    }

    @Test
    fun clusterMapShowsItsMap() {
        val screen = Robolectric.buildActivity(ClusterMapActivity::class.java).setup().get()
        // The map id holds a SupportMapFragment once setup has run.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        assertFalse(screen.isFinishing)
    }
}
