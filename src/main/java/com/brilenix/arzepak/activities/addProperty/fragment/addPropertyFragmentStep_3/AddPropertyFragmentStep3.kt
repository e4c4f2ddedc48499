/*
 * Shows picked images in a three-column grid beside an optional video link field, and hands their
 * state to and from a RequestAddProperty. Images come back through onActivityResult as path
 * strings, become MediaAttachmentsItem entries and are appended to the adapter's list.
 * updateRequestStatus loads a saved request into the grid and the field, and requestStatusUpdate
 * copies them back into requestObject. validateSelf checks requestObject, not the adapter, so
 * requestStatusUpdate has to run first for newly added images to count. Removing an uploaded image
 * is handed to the presenter.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.StatusRequest
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class AddPropertyFragmentStep3 : BaseFragment(), AddPropertyFragmentStep3View,
    ItemClickListener<Any?>, StatusRequest {


    var presenter: AddPropertyFragmentStep3Presenter? = null
    /**
     * One instance is reused: requestStatusUpdate fills it and returns it, and validateSelf reads
     * it.
     */
    var requestObject = RequestAddProperty()


    /**
     * Null until onViewCreated, so every callback that uses adapter!! needs the view to exist
     * first.
     */
    var adapter: AddMediaAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_add_property_step_3, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onImageSelected(uri: Uri) {
        val mediaAdapter = adapter!!
        // The id is null and the path comes from the Uri, so Uri.parse("/storage/a.jpg") is stored
        // with path "/storage/a.jpg".
        val media = MediaAttachmentsItem(null, uri.path, "")
        // Append the picked image to the adapter's list, creating the list on first use
        if (mediaAdapter.mediaList == null) {
            mediaAdapter.mediaList = ArrayList()
        }
        mediaAdapter.mediaList!!.add(media)
        mediaAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 10002 that return RESULT_OK are handled; each string in the
        // IMAGES_ARRAY extra is added in order.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {

            val imagesFiles = data?.getStringArrayListExtra("IMAGES_ARRAY")
            imagesFiles!!.forEach {

                onImageSelected(Uri.parse(it))
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        presenter =
            AddPropertyFragmentStep3Presenter(
                this
            )
        requireView().findViewById<RecyclerView>(R.id.addMediaList).layoutManager =
            GridLayoutManager(activity, 3)

        adapter = AddMediaAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.addMediaList).adapter = adapter

    }


    override fun updateRequestStatus(requestAddProperty: RequestAddProperty) {


        // A fresh list is copied, so the adapter never edits the request's own list.
        adapter!!.mediaList = ArrayList(requestAddProperty.mediaAttachments)
        adapter!!.notifyDataSetChanged()
        requireView().findViewById<AEditField>(R.id.videoUrl)
            .setText(requestAddProperty.videoUrl ?: "")


    }

    override fun requestStatusUpdate(): RequestAddProperty? {
        // With no list yet, attachments become empty and videoUrl keeps its previous value.
        if (adapter!!.mediaList == null) {
            requestObject.mediaAttachments = ArrayList()
        } else {
            requestObject.videoUrl = requireView().findViewById<AEditField>(R.id.videoUrl).text.toString().trim()
            requestObject.mediaAttachments = adapter!!.mediaList!!
        }
        return requestObject

    }

    override fun onItemClick(obj: Any?, position: Int, type: Int) {
        // Any non-null obj is cast to MediaAttachmentsItem, so other types throw
        // ClassCastException here.
        val model: MediaAttachmentsItem? = if (obj != null) {
            obj as MediaAttachmentsItem
        } else {
            null
        }

        when (type) {


            // Remove an image; only images already uploaded are deleted on the server
            -1 -> {

                // Items not online, or a null obj, send no request; exceptions, including a null
                // context, are printed and swallowed.
                if (model != null && model.isOnline()) {
                    try {
                        val user =
                            SharedPreferenceUtils.getUserSession(context!!)
                        if (user != null) {
                            presenter!!.removeImage(context, model, user.token)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }


            }
            // Let the user pick new images from the camera or the gallery
            0 -> {
                multiplePicSelectionDialog()

            }

        }
    }

    override fun validateSelf(): Boolean {
        when {


            requestObject.mediaAttachments == null || requestObject.mediaAttachments!!.isEmpty() -> {
                showMessage("please add at least one image", ToastMessageType.ERROR)
                return false
            }
            // This check only runs when images exist, and an empty link skips validation and
            // returns true.
            requireView().findViewById<AEditField>(R.id.videoUrl).text.toString().trim().isNotEmpty() -> {


                val pattern: Pattern = Pattern.compile(
                    "^(http:|https:|)//(player.|www.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com)|dailymotion.com)/(video/|embed/|watch\\?v=|v/)?([A-Za-z0-9._%-]*)(&\\S+)?\$"
                )

                val matcher: Matcher =
                    pattern.matcher(requireView().findViewById<AEditField>(R.id.videoUrl).text.toString())


                // The match uses the untrimmed text, so spaces around a link make it fail.
                if (!matcher.matches()) {
                    requireView().findViewById<AEditField>(R.id.videoUrl).showErrorMsg("Please enter valid youtube url.")
                    return false
                }


                return true
            }

        }
        return true
    }
}
