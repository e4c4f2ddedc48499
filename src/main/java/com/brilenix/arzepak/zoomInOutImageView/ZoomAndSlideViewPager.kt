/*
 * ViewPager whose swiping can be switched off: while the flag is false it never intercepts
 * touches, so they pass to child views.
 */
package com.brilenix.arzepak.zoomInOutImageView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ZoomAndSlideViewPager : ViewPager {
    private var enabled: Boolean = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (enabled) {
            super.onInterceptTouchEvent(ev)

        } else {
            false
        }

    }

    /**
     * Only the flag is stored; super.setEnabled is not called, so the View's own enabled state
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
