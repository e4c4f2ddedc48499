/*
 * Handles the login dialog's positive button: it dismisses the dialog and opens
 * SocialLoginActivity through the given activity's launchActivity.
 */
package com.brilenix.arzepak.activities.project

import android.content.DialogInterface
import android.os.Bundle
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity

class LoginDialogPositiveListener(var activity: ProjectProfileActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        val extraseBundle = Bundle()
        // The extras bundle marks this launch with callFromHome set to true.
        extraseBundle.putBoolean("com.brilenix.arzepak.callFromHome", true)
        activity.launchActivity(SocialLoginActivity::class.java, false, extraseBundle)
    }
}
