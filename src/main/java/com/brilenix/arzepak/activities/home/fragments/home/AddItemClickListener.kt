/*
 * Opens an Add's cta link in WebActivity, launched through the home fragment, when an Add item is
 * clicked; the web title is always passed as an empty string.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.os.Bundle
import com.brilenix.arzepak.activities.web.WebActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.adds.Add

class AddItemClickListener(private val fragment: HomeFragment):ItemClickListener<Add> {

    override fun onItemClick(t: Add, position: Int, viewType: Int) {
        val bundle=Bundle()
        bundle.putString("com.brilenix.arzepak.WEB_LINK",t.cta)
        bundle.putString("com.brilenix.arzepak.WEB_TITLE","")
        fragment.launchActivity(WebActivity::class.java,false,bundle)
    }
}
