/*
 * Presenter for the splash screen; it holds only the view the activity passes in.
 */
package com.brilenix.arzepak.activities.splash

import com.brilenix.arzepak.activities.baseActivity.BasePresenter

class SplashActivityPresenter(var view: SplashActivityView) :BasePresenter() {

}
