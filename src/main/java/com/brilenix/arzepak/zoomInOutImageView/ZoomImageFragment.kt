/*
 * Displays one image inside the zoom pager and picks a loader by what the stored path looks like.
 * Paths starting with "http" go to Picasso, and so do unrecognised strings. A path naming an
 * existing file is loaded through Glide. Every branch shows the same placeholder drawable until
 * the image arrives.
 */
package com.brilenix.arzepak.zoomInOutImageView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.brilenix.arzepak.R
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import java.io.File

@SuppressLint("ValidFragment")
class ZoomImageFragment() : Fragment() {
    // Kept in the arguments, so a fragment the system recreates shows the same image.
    constructor(imageUrl: String) : this() { arguments = Bundle().apply { putString("imageUrl", imageUrl) } }
    /**
     * The path is read on each access. requireArguments throws when the fragment has no arguments,
     * and !! throws if the key is absent.
     */
    internal val imageUrl: String get() = requireArguments().getString("imageUrl")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_zoom_image_fargment, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageLarge)


        if (imageUrl.startsWith("http")) {
            Picasso.get().load(imageUrl).apply {
                placeholder(R.drawable.ic_place_holder_property)
            }.into(imageView)
        } else if (File(imageUrl).exists()) {
            Glide.with(this).load(File(imageUrl)).placeholder(R.drawable.ic_place_holder_property).into(imageView)
        } else {
            Picasso.get().load(imageUrl).apply {
                placeholder(R.drawable.ic_place_holder_property)
            }.into(imageView)

        }


        return view


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
