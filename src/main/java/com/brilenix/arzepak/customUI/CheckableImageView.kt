package com.brilenix.arzepak.customUI

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * Imageview that can be checked or unchecked and has methods called
 * isChecked(), setChecked() and toggle() identical to CheckBox
 */
class CheckableImageView : AppCompatImageView, Checkable {
    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    // Record the state.
    private var mChecked = false

    // Constructors
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Return current state.
    override fun isChecked(): Boolean {
        return mChecked
    }

    // Set state.
    override fun setChecked(checked: Boolean) {
        // Refreshes the drawable state only on a real change.
        if (mChecked != checked) {
            mChecked = checked
            refreshDrawableState()
        }
    }

    // Toggles state. Call setChecked() to implement.
    override fun toggle() {
        // Goes through setChecked, so the drawable state refreshes too.
        isChecked = !mChecked
    }

    /**
     * Every click toggles first, so the caller's listener already sees the new state. Passing null
     * still installs toggling.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                toggle()
                l?.onClick(v)
            }
        })
    }

    // Returns array with array + 1 elements.
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot that mergeDrawableStates fills with state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun getHitRect(outRect: Rect) {
        super.getHitRect(outRect)
        // Sets the hit area to the view's own bounds in parent coordinates, extended 50 px below
        // the bottom.
        outRect[left, top, right] = bottom + 50
    }
}
