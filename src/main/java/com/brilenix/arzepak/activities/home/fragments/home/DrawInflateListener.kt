/*
 * Gets the inflated draw showcase layout and leaves it exactly as inflated.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.view.View
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class DrawInflateListener : OnViewInflateListener {
    override fun onViewInflated(view: View) {

    }
}
