/*
 * Edit text that sets its typeface from a font asset chosen by textStyle, read from XML at
 * construction and reapplied whenever textStyle is assigned.
 */
package com.brilenix.arzepak.customUI

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.brilenix.arzepak.R

/**
 * Applies the font asset that matches the textStyle attribute
 */
class AEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * The declaration's initial value bypasses the setter, so no font is loaded until init or a
     * later assignment.
     */
    var textStyle = TextStyle.NORMAL
        set(value) {
            field = value
            applyFont()
        }

    init {
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AEditText)
            textStyle = when (array.getInt(0, 0)) {
                1 -> TextStyle.BOLD
                0 -> TextStyle.NORMAL
                else -> TextStyle.NORMAL
            }

            applyFont()
            array.recycle()
        } catch (e: Exception) {
            Log.e(ATextView::class.java.simpleName, e.message ?: "")
        }
    }

    fun applyFont() {
        if (textStyle == TextStyle.BOLD) {
            super.setTypeface(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/" + textStyle.path
                )
            )
        } else {
            super.setTypeface(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/" + textStyle.path
                )
            )
        }
    }

}
