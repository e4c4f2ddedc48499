/*
 * Plays a video by opening a bundled HTML page in a WebView and passing the video address in the
 * page's query string. A back button behaves like system back.
 */
package com.brilenix.arzepak.activities.videoPlayer

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brilenix.arzepak.R

class VideoPlayerActivity : AppCompatActivity() {

    private var videoURl: String = ""

    private val filePath = "file:///android_asset/videoPlayer/video.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        if (intent.extras != null) {
            videoURl = intent.extras!!.getString("com.brilenix.arzepak.VIDEO_URL", "")
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        val webView = findViewById<WebView>(R.id.wvVideoPlayer)
        // The address is appended as is, so a value X loads video.html?url=X; with no extra the
        // URL ends in an empty url=.
        webView.loadUrl("$filePath?url=$videoURl")
        webView.webViewClient = WebViewClient()
        // Enable JavaScript
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
    }
}
