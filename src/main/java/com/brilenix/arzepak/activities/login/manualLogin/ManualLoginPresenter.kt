package com.brilenix.arzepak.activities.login.manualLogin

import com.brilenix.arzepak.activities.baseActivity.BasePresenter

/*
Presenter class created for ManualLoginActivity
 */
class ManualLoginPresenter(var view: ManualLoginViewInterface) : BasePresenter()
