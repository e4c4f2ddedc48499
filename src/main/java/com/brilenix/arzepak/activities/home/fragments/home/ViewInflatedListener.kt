/*
 * Does nothing when a showcase custom view is inflated, since onViewInflated has an empty body.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.view.View
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class ViewInflatedListener:OnViewInflateListener {

    override fun onViewInflated(view: View) {
    }
}
