/*
 * Handles the reply to the avatar upload enqueued by UserEditProfilePresenter.updateProfilePhoto.
 * On a true status the returned file path goes into a fresh Attachment, which is set as the stored
 * user's avatar and saved back before the view is told to show the new image. Any other outcome
 * shows an error, taken from the server message or from a string resource.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.media.MediaFile
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

/**
 * Handles the photo upload reply. Every handler hides the progress shown for the upload first.
 */
class UpdateProfilePhotoCallback constructor(private val presenter: UserEditProfilePresenter,val context: Context, t: Type) :
    APICallBack<MediaFile>(t) {

    override fun onSuccess(
        response: ApiResponse<MediaFile>, code: Int
    ) {
        presenter.view.hideProgress()
        // A null status is handled like false.
        if (response.status == true) {
            val user = SharedPreferenceUtils.getUserSession(context)!!
            // A new Attachment replaces the previous avatar whole, so only pathFull is set and any
            // other avatar fields are dropped.
            val avatar = Attachment()
            avatar.pathFull = response.data?.path
            user.avatar = avatar
            SharedPreferenceUtils.saveUserSession(context, user)
            presenter.view.showUploadedImage()
        } else {
            presenter.view.showMessage(response.message.toString(),ToastMessageType.ERROR)
        }
    }

    override fun onError(response: ApiResponse<MediaFile>, code: Int) {
        presenter.view.hideProgress()
        presenter.view.showMessage(response.message!!,ToastMessageType.ERROR)
    }

    override fun onFail(call: Call<ApiResponse<MediaFile>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg,ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError,ToastMessageType.ERROR)
    }

}
