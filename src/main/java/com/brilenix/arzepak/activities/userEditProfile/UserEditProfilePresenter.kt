/*
 * Starts the two profile-editing requests and routes their replies to callbacks that share this
 * presenter's view. Each method shows progress and enqueues an asynchronous call. The matching
 * callback hides the progress, updates the stored session and reports the result, so the presenter
 * holds no state besides the view. Each method creates its network client singleton on first use
 * with the given context.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.content.Context
import android.net.Uri
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.media.MediaFile
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.network.FileClientV1
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.example.multiimageselection.RealPathUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.File

class UserEditProfilePresenter (var view: UserEditProfileView): BasePresenter() {

    /**
     * Sends the name parts and phone; UpdateProfileCallback hides the progress shown here.
     */
    fun updateProfile(context: Context, userData: EditProfileRequest) {
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        // The token is sent here with a "bearer " prefix, while the photo upload below passes it
        // bare.
        RestClientV1.instance!!.accountServices!!
            .updateUserProfile("bearer ${SharedPreferenceUtils.getUserSession(context)?.token}", userData)
            .enqueue(UpdateProfileCallback(this, context, UpdateProfileTypeToken().type))
    }

    /**
     * Uploads the picked image as the avatar (the same file as its "file" and "fileMini" parts);
     * UpdateProfilePhotoCallback hides the progress shown here.
     */
    fun updateProfilePhoto(uri: Uri, context: Context) {
        // If the Uri cannot be resolved to a file path, the method returns before showing
        // progress, so no request is sent and no progress is left showing.
        val file = File(RealPathUtil.getRealPath(context, uri) ?: return)
        view.showProgress()
        // The media type comes from the file extension, so photo.png gives image/png.
        val reqFile = file.asRequestBody(("image/" + file.extension).toMediaTypeOrNull())
        if (FileClientV1.instance == null) {
            FileClientV1.instance = FileClientV1(context)
        }
        @Suppress("UNCHECKED_CAST")
        val call = FileClientV1.instance!!.fileServicesV1.uploadImageForProfile(
            SharedPreferenceUtils.getUserSession(context)?.token ?: "",
            MultipartBody.Part.createFormData("file", file.name, reqFile),
            MultipartBody.Part.createFormData("fileMini", file.name, reqFile)
        ) as Call<ApiResponse<MediaFile>>
        call.enqueue(UpdateProfilePhotoCallback(this, context, UpdateProfilePhotoTypeToken().type))
    }
}
