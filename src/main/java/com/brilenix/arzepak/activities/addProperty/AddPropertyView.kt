/*
 * Callbacks the add-property presenter drives: added, updated, and limit-check result with message
 * and status.
 */
package com.brilenix.arzepak.activities.addProperty

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface AddPropertyView : BaseView {

    fun onPropertyAdded()

    fun onPropertyUpdated()

    fun onCheckLimit(message: String, status:Boolean)
}
