/*
 * Navigation targets the social login presenter picks after a successful login.
 */
package com.brilenix.arzepak.activities.login.socialLogin

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface SocialLoginViewInterface : BaseView {
    fun startProfileCompleteActivity()

    fun startHomeActivity()

}
