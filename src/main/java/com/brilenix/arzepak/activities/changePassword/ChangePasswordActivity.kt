/*
 * Change-password screen: creates its presenter, attaches click handlers to the submit and back
 * buttons and visibility toggles to three password checkboxes, and shows validation messages under
 * the new or confirm password inputs.
 */
package com.brilenix.arzepak.activities.changePassword

import android.graphics.drawable.GradientDrawable
import android.os.Bundle

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity

import kotlinx.android.synthetic.main.activity_change_password.*

import unnamed.ChangePasswordClickListener
import unnamed.PasswordVisibilityToggleListener

class ChangePasswordActivity : BaseActivity(), ChangePasswordViewInterface {

    lateinit var presenter: ChangePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        presenter = ChangePasswordPresenter(this)

        val gd = GradientDrawable()
        gd.cornerRadii = floatArrayOf(5f, 5f)
        // The integer tells the shared listener class which button was pressed: 0 for change
        // password, 1 for back.
        btnChangePassword.setOnClickListener(ChangePasswordClickListener(0,this))
        btnBack.setOnClickListener(ChangePasswordClickListener(1,this))
        // Each checkbox passes its own index, 0 to 2, to the shared toggle listener.
        cbPasswordVisibility.setOnCheckedChangeListener(PasswordVisibilityToggleListener(0,this))
        cbPasswordVisibilityNew.setOnCheckedChangeListener(PasswordVisibilityToggleListener(1,this))
        cbPasswordVisibilityConfirm.setOnCheckedChangeListener(PasswordVisibilityToggleListener(2,this))
    }

    /**
     * Field 2 targets the new password input and 3 the confirm input; any other value shows
     * nothing.
     */
    override fun showErrorOnField(messageId: Int, field: Int) {
        when(field){
            2->{
                etNewPassword.showErrorMsg(messageId)
            }
            3->{
                etConfirmPassword.showErrorMsg(messageId)
            }
        }
    }
}
