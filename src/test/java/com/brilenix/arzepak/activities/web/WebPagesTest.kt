/*
 * Checks the web screen as the drawer and home's list open it. Four drawer items each build a
 * WebActivity from the intent Drawer.open returns. Each screen's title must match the item's
 * string, and its WebView must have loaded the mapped link. The last screen's WebView client is
 * then asked directly about two URLs: an ordinary link loads in place, while a mailto link is
 * taken over and sent to a chooser. A second test clicks an ad row in home's list and checks the
 * link and title it opens with.
 */
package com.brilenix.arzepak.activities.web

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.TestHost
import android.webkit.WebView
import android.widget.TextView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.Drawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest : AppTest() {
    @Test
    fun drawerPagesOpenWithTheirTitleAndLinkAndMailtoOpensAChooser() {
        val home = Drawer.home().get()
        val pages = mapOf(R.string.faqs to "https://app.example/m/faq", R.string.about_us to "https://app.example/about-us-raw",
            R.string.terms_and_conditions to "https://app.example/m/terms-conditions", R.string.privacy_policy to "https://app.example/m/privacy-policy")
        lateinit var screen: WebActivity
        // screen keeps the last screen built, and its WebView is used for the client checks below.
        pages.forEach { (title, link) ->
            screen = Robolectric.buildActivity(WebActivity::class.java, Drawer.open(home, title)).setup().get()
            assertEquals(home.getString(title), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(link, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }

        val web = screen.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        // False means the WebView itself goes on loading the page, even with a fragment added.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app.example/m/faq#top"))
        // True means the app handled the URL, by starting a chooser that wraps an ACTION_SENDTO
        // intent for the address.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@app.example"))
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto" to "help@app.example", email.data!!.scheme to email.data!!.schemeSpecificPart)
    }

    @Test
    fun anAdInHomesListOpensItsLinkUntitled() {
        val home = Drawer.home().get()
        val list = home.findViewById<RecyclerView>(R.id.listSearches)
        // rows() measures and lays the list out at 720×20000 on every call so that many rows exist
        // as children to search.
        fun rows() = list.run {
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 720, 20000)
            (0 until childCount).map { getChildAt(it) }
        }
        // Ads arrive with the list's async load, so the search is retried until an ad row is
        // present.
        TestHost.await { rows().any { it.findViewById<View>(R.id.ivAdd) != null } }
        rows().first { it.findViewById<View>(R.id.ivAdd) != null }.performClick()
        val screen = Robolectric.buildActivity(WebActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val link = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Any of the backend's mainGrid ad cta links is accepted as the loaded link.
        val ctas = TestHost.backend.store.ads.getAsJsonObject("properties").getAsJsonArray("mainGrid").map { it.asJsonObject["cta"].asString }
        assertTrue(link, link in ctas)
        // An ad opens the web screen with an empty title.
        assertEquals("", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
