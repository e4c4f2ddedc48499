/*
 * Custom edit field whose typeface comes from a font asset chosen by textStyle. The constructor
 * reads the style from XML, and any later assignment to textStyle reloads the font on the inner
 * editField.
 */
package com.brilenix.arzepak.customUI

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import com.brilenix.arzepak.R
import io.github.galvovel.customui.CustomEditField

class AEditField(context: Context, attrs: AttributeSet) : CustomEditField(context, attrs) {

    var textStyle = TextStyle.NORMAL
        set(value) {
            field = value
            applyFont()
        }

    init {
        try {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AEditField)
            // Attribute value 1 selects BOLD; any other value, or none (default 0), gives NORMAL.
            textStyle = when (array.getInt(0, 0)) {
                1 -> TextStyle.BOLD
                else -> TextStyle.NORMAL
            }

            applyFont()
            array.recycle()
        } catch (e: Exception) {
            Log.e(ATextView::class.java.simpleName, e.message)
        }
    }

    /**
     * Loads the asset at fonts/ plus the style's path on each call; a missing asset makes
     * createFromAsset throw.
     */
    fun applyFont() {
        if (textStyle == TextStyle.BOLD) {
            editField.typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/" + textStyle.path
            )
        } else {
            editField.typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/" + textStyle.path
            )
        }
    }
}
