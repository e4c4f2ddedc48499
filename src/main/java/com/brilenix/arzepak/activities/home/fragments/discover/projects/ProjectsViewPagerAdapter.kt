/*
 * Gives a ViewPager one page per attachment. Each page is inflated from item_projects_pager, and
 * Picasso loads the attachment's pathFull image into it, showing a placeholder until the load
 * finishes. Tapping a page reports that attachment and its position with type 0. Each page View is
 * its own key object, so isViewFromObject compares identity and destroyItem removes that same
 * view.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.projects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.utils.Utility
import com.squareup.picasso.Picasso

class ProjectsViewPagerAdapter(attachments : List<Attachment>,itemClick: ItemClickListener<Attachment>) : PagerAdapter(){

    var attachments : List<Attachment>
    var itemClick : ItemClickListener<Attachment>
    init {
        this.attachments = attachments
        this.itemClick = itemClick
    }

    override fun getCount(): Int {
        return attachments.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutId: Int = R.layout.item_projects_pager
        val inflater = LayoutInflater.from(collection.context)
        // The layout is inflated without attaching it, so it is added to the pager by hand before
        // it is returned.
        val layout = inflater.inflate(layoutId, collection, false) as View


        layout.findViewById<FrameLayout>(R.id.rootImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(Utility.shouldNotAcceptClick(p0))
                    return;
                itemClick.onItemClick(attachments[position],position, 0)
            }
        })

        val creator = Picasso.get().load(attachments[position].pathFull)
        // fit() scales the image to the ImageView's measured size and holds off loading until the
        // view has been laid out.
        creator.fit()
        creator.placeholder(R.drawable.ic_place_holder_property)
        creator.into(layout.findViewById<ImageView>(R.id.tvProjectImage),null)
        (collection as ViewPager).addView(layout,0)
        // The returned view is the key that isViewFromObject and destroyItem later receive.
        return layout;
    }

    override fun destroyItem(collection: ViewGroup, p1: Int, view: Any) {
        // The page view is removed from the container
        collection.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // rather than keeping existing pages.
        return PagerAdapter.POSITION_NONE
    }

}
