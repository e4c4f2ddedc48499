package com.brilenix.arzepak.activities.changePassword

/**
 * Holds only the view; ChangePasswordCallback reaches the view through it.
 */
class ChangePasswordPresenter(var view: ChangePasswordViewInterface)
