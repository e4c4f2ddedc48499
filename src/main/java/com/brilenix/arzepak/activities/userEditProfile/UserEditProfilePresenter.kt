package com.brilenix.arzepak.activities.userEditProfile

import com.brilenix.arzepak.activities.baseActivity.BasePresenter

/**
 * Exposes its view so the update callbacks can drive progress and messages.
 */
class UserEditProfilePresenter (var view: UserEditProfileView): BasePresenter() {

}
