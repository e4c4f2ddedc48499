/*
 * Extends AViewPager with both touch handlers returning false, so it never intercepts or consumes
 * touch events itself.
 */
package com.brilenix.arzepak.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NonSwappableViewPager(context: Context, attrs: AttributeSet) : AViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
