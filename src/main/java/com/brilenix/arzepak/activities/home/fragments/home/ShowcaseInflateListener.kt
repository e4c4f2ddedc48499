/*
 * Meets the showcase's inflate-callback requirement. It sets up nothing on the inflated view.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.view.View

import me.toptas.fancyshowcase.listener.OnViewInflateListener

class ShowcaseInflateListener() : OnViewInflateListener {
    override fun onViewInflated(view: View) {
    }

}
