/*
 * Collects a property listing across wizard steps into one shared request model, uploads its
 * pending local media files one at a time, then sends the listing to the server as a new property
 * or as an update. Wizard screens feed updateRequestModelFromFragment by step number. uploadMedia
 * calls submitProperty once no item is pending, so calling it first sends the media before the
 * listing. Progress and messages all go through the view, and every callback that follows a
 * showProgress call hides it again.
 */
package com.brilenix.arzepak.activities.addProperty

import android.content.Context

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.media.MediaFile
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.FileClientV1
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType

import com.google.gson.reflect.TypeToken

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

class AddPropertyPresenter(val view: AddPropertyView) : BasePresenter() {

    /**
     * Shared mutable state: wizard steps write into it, uploads fill in item ids and paths, and
     * submitProperty sends it.
     */
    var requestModel = RequestAddProperty()

    fun submitProperty(context: Context) {
        // Keeps only attachments whose isOnline() is true and replaces the model's list with them,
        // so items that are still local are left out of the request; a null or empty list becomes
        // an empty list.
        val onlineItemList: MutableList<MediaAttachmentsItem> = mutableListOf()
        if (!requestModel.mediaAttachments.isNullOrEmpty()) {
            requestModel.mediaAttachments?.forEach {
                if (it.isOnline()) onlineItemList.add(it)
            }
        }
        requestModel.mediaAttachments = onlineItemList
        view.showProgress()
        // Gson needs the full generic type ApiResponse<Any>, which the anonymous TypeToken
        // subclass keeps at runtime despite erasure.
        val type = object : TypeToken<ApiResponse<Any>>() {}.type
        val callBack = object : APICallBack<Any>(type) {
            override fun onSuccess(response: ApiResponse<Any>, resultCode: Int) {
                view.hideProgress()
                // This repeats the blank-uuid test that picks the request below: a null or
                // all-space uuid means a new property, which also shows a success toast, while any
                // other uuid only reports the update.
                if (requestModel.uuid?.trim().isNullOrEmpty()) {
                    view.showMessage("Property added", ToastMessageType.SUCCESS)
                    view.onPropertyAdded()
                } else {
                    view.onPropertyUpdated()
                }
            }

            override fun onError(error: ApiResponse<Any>, resultCode: Int) {
                view.hideProgress()
                // An empty errors list falls back to the top-level message; if both messages are
                // null, a generic message is shown.
                val firstError = error.errors?.firstOrNull()
                val errorMessage = firstError?.message ?: error.message
                view.showMessage(
                    errorMessage ?: context.getString(R.string.something_wrong_msg),
                    ToastMessageType.ERROR
                )
            }

            override fun onFail(call: Call<ApiResponse<Any>>, t: Throwable) {
                view.hideProgress()
                view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
            }

            override fun onInternetError() {
                view.hideProgress()
                view.showMessage(
                    R.string.internetAvailabilityError,
                    ToastMessageType.WARNING
                )
            }

        }

        // Creates the shared REST client lazily, on first use, with the given context.
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        // A uuid of " abc " trims to non-empty, so updateProperty is called, while null or "  "
        // calls addProperty; both send the header "bearer <token>" and need a stored user session.
        if (requestModel.uuid?.trim().isNullOrEmpty()) {
            val call = RestClientV1.instance!!.accountServices!!.addProperty(
                "bearer ${SharedPreferenceUtils.getUserSession(context)!!.token}",
                requestModel
            )
            call.enqueue(callBack)
        } else {
            val call = RestClientV1.instance!!.accountServices!!.updateProperty(
                "bearer ${SharedPreferenceUtils.getUserSession(context)!!.token}",
                requestModel
            )
            call.enqueue(callBack)
        }
    }

    /**
     * Copies into the shared model only the fields owned by the given wizard step: step 0 sets
     * purpose and type ids, step 1 sets details, price, location and amenities, and step 2 sets
     * the video URL and attachments; any other step changes nothing.
     */
    fun updateRequestModelFromFragment(modelFromFragment: RequestAddProperty, step: Int) {
        when (step) {
            0 -> {
                this.requestModel.purpose = modelFromFragment.purpose
                this.requestModel.propertySubTypeId = modelFromFragment.propertySubTypeId
                this.requestModel.propertyTypeId = modelFromFragment.propertyTypeId
            }
            1 -> {
                this.requestModel.propertyOptions = modelFromFragment.propertyOptions
                this.requestModel.price = modelFromFragment.price
                this.requestModel.cityId = modelFromFragment.cityId
                this.requestModel.locationName = modelFromFragment.locationName
                this.requestModel.title = modelFromFragment.title
                this.requestModel.description = modelFromFragment.description
                this.requestModel.landArea = modelFromFragment.landArea
                this.requestModel.areaUnitId = modelFromFragment.areaUnitId
                this.requestModel.lat = modelFromFragment.lat
                this.requestModel.lng = modelFromFragment.lng
                this.requestModel.amenities = modelFromFragment.amenities
            }
            2 -> {
                this.requestModel.videoUrl = modelFromFragment.videoUrl
                this.requestModel.mediaAttachments = modelFromFragment.mediaAttachments
            }
        }
    }

    // Uploads one pending local item per call and recurses until none are left, then submits.
    fun uploadMedia(context: Context) {
        if (requestModel.mediaAttachments.isNullOrEmpty()) {
            submitProperty(context)
        } else {
            // After the loop this holds the last index whose item has status 0 and is not online,
            // and -1 means none is pending; for example, statuses [1, 0, 0] on local items give 2.
            var mediaItemPos = -1
            requestModel.mediaAttachments.forEachIndexed { index, mediaAttachmentsItem ->
                if (mediaAttachmentsItem.status == 0 && !mediaAttachmentsItem.isOnline()) {
                    mediaItemPos = index
                }
            }
            // Every callback below sets the chosen item's status to 1 or -1, so each pass takes
            // one item out of the pending set and the recursion ends after at most one upload per
            // item.
            if (mediaItemPos < 0) {
                submitProperty(context)
            } else {
                // A pending item must carry a localPath.
                val file = File(requestModel.mediaAttachments[mediaItemPos].localPath!!)
                // The MIME type is "image/" plus the text after the last dot, so "house.jpg" gives
                // image/jpg; with no dot, lastIndexOf returns -1 and substring(0) takes the whole
                // name.
                val reqFile: RequestBody = RequestBody.create(
                    ("image/" + file.name.substring(file.name.lastIndexOf('.') + 1)).toMediaTypeOrNull(),
                    file
                )
                // The file is sent as multipart field media_file under its own file name.
                val fileData = MultipartBody.Part.createFormData("media_file", file.name, reqFile)
                view.showProgress()
                if (FileClientV1.instance == null) {
                    FileClientV1.instance = FileClientV1(context)
                }
                // Unlike submitProperty, this passes the session token as-is, with no bearer
                // prefix.
                val call: Call<ApiResponse<MediaFile>?> = FileClientV1.instance!!
                    .fileServicesV1!!
                    .uploadImage(
                        SharedPreferenceUtils.getUserSession(context)!!.token ?: "",
                        fileData
                    )!!
                val type = object : TypeToken<ApiResponse<MediaFile>>() {}.type
                (call as Call<ApiResponse<MediaFile>>).enqueue(object : APICallBack<MediaFile>(type) {

                    override fun onSuccess(response: ApiResponse<MediaFile>, resultCode: Int) {
                        // When status is not true, the item is set to status -1 and is not picked
                        // again on the next pass.
                        if (response.status == true) {
                            requestModel.mediaAttachments[mediaItemPos].uuid =
                                response.data?.fileId
                            // Only the item at index 0 is flagged main; uploading position 2, for
                            // example, sets isMain to 0.
                            requestModel.mediaAttachments[mediaItemPos].isMain =
                                if (mediaItemPos == 0) 1 else 0
                            // Status 1 takes the item out of the pending scan on the next pass.
                            requestModel.mediaAttachments[mediaItemPos].status = 1
                            requestModel.mediaAttachments[mediaItemPos].imagePath =
                                response.data?.path
                        } else {
                            requestModel.mediaAttachments[mediaItemPos].status = -1
                        }
                        view.hideProgress()
                        // Goes on with the next pending item, or submits once none remain.
                        uploadMedia(context)
                    }

                    // Every failure is handled like a rejected upload: the item is marked -1 and
                    // the chain goes on, so one bad file does not stop the submission.
                    override fun onInternetError() {
                        requestModel.mediaAttachments[mediaItemPos].status = -1
                        view.hideProgress()
                        uploadMedia(context)
                    }

                    override fun onError(error: ApiResponse<MediaFile>, resultCode: Int) {
                        requestModel.mediaAttachments[mediaItemPos].status = -1
                        view.hideProgress()
                        uploadMedia(context)
                    }

                    override fun onFail(call: Call<ApiResponse<MediaFile>>, t: Throwable) {
                        requestModel.mediaAttachments[mediaItemPos].status = -1
                        view.hideProgress()
                        uploadMedia(context)
                    }

                })
            }
        }
    }

}
