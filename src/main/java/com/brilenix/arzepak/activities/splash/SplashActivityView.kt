/*
 * Contract that lets the splash presenter ask its screen to open another activity class.
 */
package com.brilenix.arzepak.activities.splash

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface SplashActivityView:BaseView {
    fun startActivity(mClass: Class<*>)
}
