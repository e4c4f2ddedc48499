/*
 * Handles the reply to the profile-edit request that UserEditProfilePresenter.updateProfile sends
 * after showing progress, with UpdateProfileTypeToken's type handed to the APICallBack base.
 * Whichever of the four handlers runs, it hides that progress and reports through the presenter's
 * view. A true status also closes the keyboard and writes the returned name and phone fields back
 * into the stored session, so later session reads see the edits without another fetch.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

class UpdateProfileCallback constructor(private val presenter: UserEditProfilePresenter,val context: Context, t: Type) : APICallBack<User>(t) {

    override fun onSuccess(
        response: ApiResponse<User>,code: Int
    ) {
        presenter.view.hideKeyboard()
        presenter.view.hideProgress()
        // A false or null status counts as failure, so the server message is shown as an error and
        // the stored session is left unchanged.
        if (response.status == true) {
            presenter.view.showMessage(response.message.toString(),ToastMessageType.SUCCESS)
            // Only firstName, middleName, lastName and cellNo (sent as the request's phoneNo) are
            // copied onto the stored session user, so its other fields stay as saved.
            val user = SharedPreferenceUtils.getUserSession(context)
            user?.firstName = response.data?.firstName
            user?.middleName = response.data?.middleName
            user?.lastName = response.data?.lastName
            user?.cellNo = response.data?.cellNo
            // The object read above is saved back whole, so the field copies must happen between
            // that read and this save.
            SharedPreferenceUtils.saveUserSession(context, user!!)
        } else {
            presenter.view.showMessage(response.message.toString(),ToastMessageType.ERROR)
        }
    }

    override fun onError(response: ApiResponse<User>,code: Int) {
        presenter.view.hideProgress()
        presenter.view.showMessage(response.message.toString(),ToastMessageType.ERROR)
    }

    override fun onFail(call: Call<ApiResponse<User>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg,ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError,ToastMessageType.ERROR)
    }

}
