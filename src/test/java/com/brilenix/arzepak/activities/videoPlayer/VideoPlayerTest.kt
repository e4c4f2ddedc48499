/*
 * Checks that the video screen loads a bundled HTML page from assets with the VIDEO_URL extra
 * appended as its url query parameter, and that the back button finishes the screen.
 */
package com.brilenix.arzepak.activities.videoPlayer

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest : AppTest() {
    @Test
    fun loadsItsPageWithTheGivenVideoLink() {
        val app = RuntimeEnvironment.getApplication()
        // As the property detail's video tile hands it on.
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("com.brilenix.arzepak.VIDEO_URL", "https://www.youtube.com/watch?v=Xy12")
        // The link is appended as given, not encoded, so the expected URL keeps the link's own
        // query string inside its query.
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertEquals("file:///android_asset/videoPlayer/video.html?url=https://www.youtube.com/watch?v=Xy12",
            shadowOf(screen.findViewById<WebView>(R.id.wvVideoPlayer)).lastLoadedUrl)
        // The page the WebView is pointed at must actually be present in the app's assets.
        assertTrue(app.assets.list("videoPlayer")!!.contains("video.html"))
        // The back button finishes the activity rather than navigating inside the WebView.
        screen.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(screen.isFinishing)
    }
}
