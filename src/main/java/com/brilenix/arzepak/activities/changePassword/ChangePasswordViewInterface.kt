/*
 * Change-password view contract that adds field-specific error display to BaseView.
 */
package com.brilenix.arzepak.activities.changePassword

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface ChangePasswordViewInterface : BaseView {
    fun showErrorOnField(messageId:Int,field:Int)
}
