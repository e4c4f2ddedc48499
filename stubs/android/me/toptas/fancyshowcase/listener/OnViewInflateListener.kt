// Stand-in for FancyShowCaseView's inflate listener (me.toptas.fancyshowcase, not served here):
// called with the showcase's custom view once it is inflated into the overlay.
package me.toptas.fancyshowcase.listener

import android.view.View

interface OnViewInflateListener {
    fun onViewInflated(view: View)
}
