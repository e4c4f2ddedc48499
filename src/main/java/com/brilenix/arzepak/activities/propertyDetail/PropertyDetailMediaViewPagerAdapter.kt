/*
 * Feeds a ViewPager with one page per attachment, each page showing one image and passing taps to
 * itemClickListener. instantiateItem inflates the page, picks an image source, adds the page to
 * the pager and returns the page view itself as its key. isViewFromObject matches that key by
 * equality, and destroyItem removes the same view. getCount reads attachments on every call, so a
 * null list yields no pages and a replaced list takes effect on the next count.
 */
package com.brilenix.arzepak.activities.propertyDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.AttachmentDelegate
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import java.io.File

class PropertyDetailMediaViewPagerAdapter<T : AttachmentDelegate>(var itemClickListener: ItemClickListener<T>) : PagerAdapter() {

    var attachments: List<T>? = null

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val context = collection.context
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.property_media_pager, collection, false)
        // With no attachments, the page shows the bundled placeholder drawable instead of a remote
        // or local image.
        if (attachments!!.isEmpty())
            Glide.with(layout.context)
                .asBitmap()
                .load(R.drawable.ic_place_holder_property)
                .into(layout.findViewById<ImageView>(R.id.ivPropertyMedia))
        else {
            // A path starting with "http" (which includes "https") loads remotely with Picasso.
            // Otherwise an existing local file loads with Glide. Otherwise the medium thumbnail
            // URL is used, so a local path whose file is gone falls back to the thumbnail.
            if (attachments!![position].fullPath!!.startsWith("http")) {
                Picasso.get()
                    .load(attachments!![position].fullPath)
                    .placeholder(R.drawable.ic_place_holder_property)
                    .into(layout.findViewById<ImageView>(R.id.ivPropertyMedia))
            } else if (File(attachments!![position].fullPath).exists()) {
                Glide.with(layout.context)
                    .load(File(attachments!![position].fullPath))
                    .placeholder(R.drawable.ic_place_holder_property)
                    .into(layout.findViewById<ImageView>(R.id.ivPropertyMedia))
            } else
                Picasso.get()
                    .load(attachments!![position].thumbNail?.medium!!)
                    .placeholder(R.drawable.ic_place_holder_property)
                    .into(layout.findViewById<ImageView>(R.id.ivPropertyMedia))

        }

        // The lambda reads attachments when tapped, not when the page was built, and passes the
        // attachment, its position and the constant 1.
        layout.findViewById<ImageView>(R.id.ivPropertyMedia).setOnClickListener { itemClickListener.onItemClick(attachments!![position], position, 1) }
        (collection as ViewPager).addView(layout)
        return layout
    }

    /**
     * The page root is cast to LinearLayout, so the root of property_media_pager must be a
     * LinearLayout for this cast to succeed.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        (collection as ViewPager).removeView(view as LinearLayout)
    }

    override fun getCount() = if (attachments == null) 0 else attachments!!.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
