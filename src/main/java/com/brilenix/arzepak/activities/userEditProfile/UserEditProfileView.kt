/*
 * Contract for the profile-editing screen; progress, keyboard and message calls are inherited from
 * BaseView.
 */
package com.brilenix.arzepak.activities.userEditProfile

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface UserEditProfileView: BaseView {
    fun showErrorMsg(message: Int, duration: Int)
    fun showUploadedImage()
}
