/*
 * Binds a list of projects into RecyclerView cards by overriding the BaseRecyclerAdapter hooks for
 * item count, binding, view creation and empty-view clicks. Each bind fills the image, price
 * range, title and address from the ProjectDelegate. It routes clicks to the shared
 * ItemClickListener with a code: 0 to open, 1 or -1 for the favourite state, and
 * DEFAULT_EMPTY_CLICK_CODE for the empty view. It then reads the favourite flag asynchronously
 * from the local ProjectDao. Binding the last position asks PagerLoadMore for more data. Items are
 * read from the projects field, so the count stays 0 until it is set.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.project.ProjectDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Utility
import com.squareup.picasso.Picasso
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

/**
 * Generic over the delegate type so the click listener receives items of the same T that projects
 * holds.
 */
class ProjectsAdapter<T : ProjectDelegate?>(
    list: ArrayList<T>?,
    var onItemClick: ItemClickListener<T?>,
    var pagerLoadMore: PagerLoadMore
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * Null counts as empty in getItemsCount, but binding dereferences it with !!, so it must be
     * set before any row is bound.
     */
    var projects: List<T>? = null

    override fun getItemsCount(): Int {
        return if (projects != null)
            projects!!.size
        else 0
    }

    override fun shouldShowPlaceHolder(): Boolean {
        return true
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 10 items, binding position 9 calls loadMore(9, 0, 10). This fires again whenever
        // the last row is rebound, for example after scrolling away and back.
        if (position == getItemsCount() - 1) {
            pagerLoadMore!!.loadMore(position, 0, getItemsCount())
        }
        val projectImages: List<Attachment> = projects?.get(position)
            ?.getProjectImages() ?: ArrayList()
        // Only the first image is shown; with no images the view shows the placeholder.
        if (!projectImages.isEmpty()) {
            Picasso.get().load(projectImages[0].fullPath)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder_property)
                .into(holder.itemView.findViewById<View>( R.id.pagerProjects) as ImageView?)

        } else {
            (holder.itemView.findViewById<View>( R.id.pagerProjects) as ImageView?)?.let {
                // A recycled view may still have a pending load from its previous row; cancelling
                // it stops that image from later replacing the placeholder.
                Picasso.get().cancelRequest(it)
                it.setImageResource(R.drawable.ic_place_holder_property)
            }
        }
        (holder.itemView.findViewById<View>( R.id.tvPriceRange) as ATextView).setText(Utility.getStringUnits(
            projects!![position]!!
                .getProjectMinPrice()
        ) + " to " + Utility.getStringUnits(
            projects!![position]!!
                .getProjectMaxPrice()
        ))

        (holder.itemView.findViewById<View>( R.id.tvTitle) as ATextView).setText(projects!![position]!!
            .getProjectTitle())

        (holder.itemView.findViewById<View>( R.id.tvAddress) as ATextView).setText(projects?.get(position)
            ?.getProjectLocationName())
         // The click listener looks up projects with this captured index at click time, so it
         // reports whatever item sits at that index when clicked.
         var currentPosition = position
        (holder.itemView.findViewById<View>( R.id.root) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Utility.shouldNotAcceptClick can drop the click before it reaches the listener.
                if (Utility.shouldNotAcceptClick(v)) {
                    return
                }
                onItemClick!!.onItemClick(projects!![currentPosition], currentPosition, 0)
            }
        })
        (holder.itemView.findViewById<View>( R.id.cbFavProjectItem) as CheckableImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Code 1 is sent when the checkbox reads checked at the moment of the click, and
                // -1 otherwise.
                if ((holder.itemView.findViewById<View>( R.id.cbFavProjectItem) as CheckableImageView?)!!.isChecked) {

                    onItemClick!!.onItemClick(projects!![position],position, 1)
                }else{
                    onItemClick!!.onItemClick(projects!![position],position, -1)
                }
            }
        })


        // Loads the favourite state of the project into the checkbox.
        val context = holder.itemView.context
        // The database client is created on demand with this view's context when no shared
        // instance exists yet.
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(context, null)
        }
        val dao: ProjectDao = DataClient.instance!!.db.projectDao()
        // The lookup is keyed by the session user's uuid and the project id. The callback writes
        // to this holder, which may by then be bound to another position.
        dao.isFavorite(
            SharedPreferenceUtils.getUserSession(holder.itemView.context)?.uuid, projects!![position]!!.getProjectId(), object : TaskListener<Any?> {
                override fun onComplete(error: Exception?, data: Any?) {
                    // A failed lookup or a null result leaves the checkbox unchecked.
                    val res = data as Boolean?
                    (holder.itemView.findViewById<View>( R.id.cbFavProjectItem) as CheckableImageView?)!!.setChecked(error == null
                            && (res ?: false))
                }
            })
    }

   public  override fun onCreateItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_projects_new_discover, parent, false)
        // Posting waits until the parent has been measured, so a parent 1000 px wide gives a 900
        // px card. Reassigning the params makes the view apply the new width.
        parent.post(Runnable {
            v.layoutParams.width = (parent.measuredWidth * .9f).toInt()
            v.layoutParams = v.layoutParams
        })
        // The holder keeps no view fields, so binding looks up each child by id on every bind.
        return object : RecyclerView.ViewHolder(v) {}
    }

    /**
     * The empty view has no item behind it, so null and position 0 are sent.
     */
    override fun onEmptyViewClick(clickType: Int) {
        // DEFAULT_EMPTY_CLICK_CODE marks a click on the empty view, with no item.
        onItemClick!!.onItemClick(null, 0, DEFAULT_EMPTY_CLICK_CODE)
    }


}
