/*
 * Shows a titled WebView page for a link passed in the intent extras, with JavaScript enabled and
 * a back button. mailto links are sent to an e-mail app chooser, while every other URL keeps
 * loading inside this WebView.
 */
package com.brilenix.arzepak.activities.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import java.util.Locale

class WebActivity : AppCompatActivity() {

    var title = ""
    var link = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)

        // Both extras are required; if either is absent, the !! throws during onCreate.
        link = intent.extras?.getString("com.brilenix.arzepak.WEB_LINK")!!
        title = intent.extras?.getString("com.brilenix.arzepak.WEB_TITLE")!!

        findViewById<ATextView>(R.id.tvTitle).text = title

        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(link)
        webView.webViewClient = object : WebViewClient() {

            // mailto links open an e-mail app chooser instead of loading in the WebView
            @SuppressLint("DefaultLocale")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // The URL is lowercased for the check, so any letter case of the scheme matches;
                // for "mailto:someone" the prefix is stripped and "someone" becomes the address
                // part of the new mailto Uri.
                return if (url?.lowercase(Locale.getDefault())?.startsWith("mailto") == true) {
                    val emailIntent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", url.replace("mailto:", ""), null)
                    )
                    startActivity(Intent.createChooser(emailIntent, "Send email"))
                    // Returning true tells the WebView not to load the URL itself.
                    true
                } else {
                    // Let WebView handle other URLs (e.g., external web pages)
                    false
                }
            }


        }

        // Enable JavaScript
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
    }

}
