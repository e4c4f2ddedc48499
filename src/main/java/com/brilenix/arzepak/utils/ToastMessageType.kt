/*
 * Maps each toast kind to a background color, an icon and a text color resource. All four kinds
 * use white text.
 */
package com.brilenix.arzepak.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.brilenix.arzepak.R

enum class ToastMessageType(
    @ColorRes val bgColor: Int,
    @DrawableRes val icon: Int ,
    @ColorRes val textColor: Int
) {
   ERROR(R.color.error, R.drawable.ic_error, R.color.color_white),
   WARNING(R.color.warning, R.drawable.ic_warning, R.color.color_white),
   INFO(R.color.info, R.drawable.ic_info, R.color.color_white),
   SUCCESS(R.color.success, R.drawable.ic_check, R.color.color_white)
}
