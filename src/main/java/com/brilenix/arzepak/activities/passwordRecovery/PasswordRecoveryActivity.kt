/*
 * Shows the password recovery screen and gives each of its three buttons its own
 * PasswordRecoveryClickListener, built with the activity and told apart only by the index 0, 1 or
 * 2.
 */
package com.brilenix.arzepak.activities.passwordRecovery

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.customUI.ATextView

import unnamed.PasswordRecoveryClickListener

class PasswordRecoveryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById lookups below, or they find no views and
        // the listener calls throw.
        setContentView(R.layout.activity_password_recovery)
        findViewById<LinearLayout>(R.id.btnGoToLogin).setOnClickListener(
            PasswordRecoveryClickListener(0, this))
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(
            PasswordRecoveryClickListener(1, this))
        findViewById<ATextView>(R.id.btnPassRecovery).setOnClickListener(
            PasswordRecoveryClickListener(2, this))

    }
}
