package com.brilenix.arzepak.customUI

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AnimatedTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    /** This is the text we're displaying.  */
    private var mText: CharSequence? = null

    /** Index of the next character to add.  */
    private var mIndex = 0

    /** Delay between appearances of two characters in ms.  */
    var mDelay = 50L

    private val mHandler = Handler()

    /**
     * Sets the text that should be animated.
     */
    fun animateText(text: CharSequence) {
        mText = text
        mIndex = 0
        setText("")
        // Drops any pending tick, so a new call restarts the animation instead of mixing two
        // texts.
        mHandler.removeCallbacks(characterAdder)
        mHandler.postDelayed(characterAdder, mDelay)
    }

    /**
     * Sets the delay between two consecutive characters.
     *
     * @param millis
     * delay in milliseconds.
     */
    fun setCharacterDelay(millis: Long) {
        // Takes effect from the next tick, including for an animation already running.
        mDelay = millis
    }

    private val characterAdder: Runnable = object : Runnable {
        override fun run() {
            // Shows the first mIndex characters, then advances. For "abc" at 50 ms, ticks at 50,
            // 100, 150 and 200 ms show "", "a", "ab" and "abc".
            this@AnimatedTextView.text = mText!!.subSequence(0, mIndex++)
            // Continues while mIndex <= length, so the last tick shows the full text and stops.
            if (mIndex <= mText!!.length) {
                mHandler.postDelayed(this, mDelay)
            }
        }
    }
}
