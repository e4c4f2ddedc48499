/*
 * Shows a remote document in a WebView: the Location from the "PDF_URL_EXTRAS" extra supplies the
 * title and a url, which is appended to the Google Docs viewer address and loaded.
 */
package com.brilenix.arzepak.activities.plotFinder.plotFinderPDFViewer

import android.os.Bundle
import android.webkit.WebSettings
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.model.plotFinder.Location
import kotlinx.android.synthetic.main.activity_plot_finder_p_d_f_view.*

class PlotFinderPDFViewActivity : BaseActivity() {

    var location: Location = Location()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plot_finder_p_d_f_view)
        // Without that extra, location stays a fresh Location, so the title keeps its layout text
        // and the viewer URL uses that default object's url.
        if (intent?.extras != null && intent.extras!!.containsKey("PDF_URL_EXTRAS")) {
            location = intent.extras!!.getSerializable("PDF_URL_EXTRAS") as Location
            tvTitle.text = location.title
        }
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.loadUrl("https://docs.google.com/viewer?url=${location.url}")

        btnBack.setOnClickListener {
           onBackPressed()
        }
    }
}
