/*
 * Marks the search guide as seen and moves the tour to the list/map area. onDismiss writes true to
 * the private user preferences under a hashed key, then shows a showcase around rootListMap that
 * chains to ShowCaseListDismissListener; onSkipped writes nothing, so a skipped guide is not
 * recorded.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.content.Context
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import java.math.BigInteger
import java.security.MessageDigest
import me.toptas.fancyshowcase.FadeInAnimation
import me.toptas.fancyshowcase.FadeOutAnimation
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener

class MenuDismissListener(private val homeFragment: HomeFragment) : DismissListener {
    override fun onDismiss(id: String?) {
        val sharedPreferences = homeFragment.activity!!.getSharedPreferences("com.brilenix.arzepak.user",
            Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The preference key is the zero-padded hex MD5 of the flag name
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive; toString(16) drops leading zero digits, so a digest
        // starting with byte 0x0a yields 31 characters and padStart restores 32. Any reader of the
        // flag must derive the key identically.
        val key = BigInteger(1, md.digest("userSawSearchGuide".toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the write does not block the showcase transition.
        editor.putBoolean(key,true).apply()
        FancyShowCaseView.Builder(homeFragment.activity!!)
            .focusOn(homeFragment.requireView().findViewById(R.id.rootListMap))
            .enterAnimation(FadeInAnimation())
            .exitAnimation(FadeOutAnimation())
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .backgroundColor(ContextCompat.getColor(homeFragment.activity!!,R.color.showcase_color))
            .customView(R.layout.layout_showcase_pager_vertical_listing,ShowcaseInflateListener())
            .dismissListener(ShowCaseListDismissListener(homeFragment))
            .roundRectRadius(10)
            .build()
            .show()
    }

    override fun onSkipped(id: String?) {
        homeFragment.listener!!.onMapDrawingPanelSelected(false)
    }
}
