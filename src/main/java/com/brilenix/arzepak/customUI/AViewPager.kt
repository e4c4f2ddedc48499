/*
 * ViewPager whose page-change scroll duration can be scaled. At construction, reflection replaces
 * ViewPager's private Scroller with one that multiplies every requested duration by a factor from
 * XML attribute index 0 (default 1); setScrollDurationFactor changes it later.
 */
package com.brilenix.arzepak.customUI

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.R

open class AViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var mScroller: ScrollerCustomDuration? = null

    init {
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AViewPager)
            initView(array);
            array.recycle()
        } catch (e: Exception) {
            Log.e(ATextView::class.java.simpleName, e.message)
        }
    }

    private fun initView(array: TypedArray) {
        try {
            // The private fields mScroller and sInterpolator are found by name; if a lookup fails
            // the exception is swallowed, the stock scroller stays and mScroller remains null.
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            val interpolatorCustomDuration = interpolatorField[null] as Interpolator
            mScroller = ScrollerCustomDuration(context, interpolatorCustomDuration)
            scroller[this] = mScroller
            mScroller!!.mScrollFactor = array.getFloat(0, 1f)
        } catch (e: Exception) {
        }
    }

    fun setScrollDurationFactor(scrollFactor: Float) {
        // Throws if the reflection step failed, since mScroller is then null.
        mScroller!!.mScrollFactor = scrollFactor
    }

    private class ScrollerCustomDuration(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {
        var mScrollFactor = 1f
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Example: a 600 ms scroll with factor 1.5 lasts 900 ms; toInt truncates, so 333 ms at
            // 0.5 gives 166.
            super.startScroll(startX, startY, dx, dy, (duration * mScrollFactor).toInt())
        }

    }
}
