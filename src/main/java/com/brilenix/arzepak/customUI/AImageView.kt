package com.brilenix.arzepak.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The app's image view in layouts; it draws as a plain ImageView.
 */
class AImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)
