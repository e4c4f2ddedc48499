/*
 * Fills discover cards from a list of project delegates. Each card has an image pager with a dot
 * indicator, plus a price range, title, address and description. Taps on the card or on any of its
 * image pages send the project to the ItemClickListener with type 0. The favourite toggle sends
 * type 1 or -1, and a placeholder tap sends null. Binding the last row asks PagerLoadMore for
 * more. The favourite state is read asynchronously from the local database through the shared
 * DataClient instance, which is created when first needed.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.projects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.project.ProjectDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Utility

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

class ProjectsAdapter<T : ProjectDelegate>(list: ArrayList<T>?, clickListener: ItemClickListener<T?>, pagerLoadMore: PagerLoadMore) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {



    /**
     * Every bind reads its row from this list, and a null list counts as zero items.
     */
    var projects: MutableList<T>? = null
    var onItemClick : ItemClickListener<T?>
    var pagerLoadMore : PagerLoadMore
    init {
        this.onItemClick = clickListener
        this.pagerLoadMore = pagerLoadMore
    }

    override fun getItemsCount(): Int {
       return projects?.size ?: 0
    }

    override fun shouldShowPlaceHolder() = true


    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 5 items, binding position 4 calls loadMore(4, 0, 5), so the next page is asked for
        // once the last card binds.
        if(position ==  getItemsCount()-1)
            pagerLoadMore.loadMore(position,0,getItemsCount())
        // A project with no images, or a row that cannot be read, gets an empty list, so the pager
        // shows no pages instead of failing.
        var images = projects?.get(position)?.getProjectImages()  ?: arrayListOf()
        // Each bind builds a fresh pager adapter. An image tap drops the attachment and reports
        // the whole project at this row with type 0, the same as a card tap.
        val adapter = ProjectsViewPagerAdapter(images,object :ItemClickListener<Attachment>{
            override fun onItemClick(t: Attachment, pagePosition: Int, type: Int) {
                onItemClick.onItemClick(projects!![position], position, 0)
            }
        });
        val pagerProjects = holder?.itemView?.findViewById<ViewPager>(R.id.pagerProjects);
        pagerProjects!!.adapter = adapter;
        val dotIndicator = holder?.itemView?.findViewById<ScrollingPagerIndicator>(R.id.pagerDotIndicator);
        dotIndicator!!.attachToPager(pagerProjects)
        // The price reads as "<min> to <max>", and each bound is formatted by
        // Utility.getStringUnits.
        holder?.itemView?.findViewById<ATextView>(R.id.tvPriceRange)!!.text = Utility.getStringUnits(projects?.get(position)!!.getProjectMinPrice()) + " to "+Utility.getStringUnits(projects?.get(position)!!.getProjectMaxPrice())
        holder?.itemView?.findViewById<ATextView>(R.id.tvTitle)!!.text = projects?.get(position)!!.getProjectTitle()
        holder?.itemView?.findViewById<ATextView>(R.id.tvAddress)!!.text = projects?.get(position)?.getProjectLocationName()
        holder?.itemView?.findViewById<ATextView>(R.id.tvDescription)!!.text = projects?.get(position)?.getProjectDescription()
    holder?.itemView?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Clicks that Utility.shouldNotAcceptClick turns down are ignored.
            if(Utility.shouldNotAcceptClick(p0))
                return
            onItemClick.onItemClick(projects!![position], position, 0)
        }
    })

    holder?.itemView?.findViewById<CheckableImageView>(R.id.cbFavProjectItem)!!.setOnClickListener { view: View? ->

        val checkableImageView =
            holder?.itemView!!.findViewById<CheckableImageView>(R.id.cbFavProjectItem)
        // The toggle's current checked state picks the type: 1 when checked, and -1 otherwise.
        if (checkableImageView.isChecked()) onItemClick.onItemClick(
            projects!![position], position, 1
        )
        else onItemClick.onItemClick(projects!![position], position, -1)

    }

        val context = holder.itemView.context
        // The shared DataClient is created lazily from this row's context if no instance exists
        // yet.
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(context, null)
        }
        DataClient.instance!!.db.projectDao().isFavorite(SharedPreferenceUtils.getUserSession(holder.itemView.context)?.uuid, projects!![position].getProjectId(), object : TaskListener<Any?> {
            override fun onComplete(exceptions: Exception?, result: Any?) {
                // The box is checked only when the query finishes without an exception and returns
                // a Boolean true. An error or a null result leaves it unchecked.
                holder?.itemView?.findViewById<CheckableImageView>(R.id.cbFavProjectItem)!!.isChecked =  exceptions == null && ( result != null && result as Boolean) ?: false
            }
        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An anonymous holder keeps no view references, so each bind looks its views up by id.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_projects_discover,parent,false)){}
    }

    override fun onEmptyViewClick(position: Int) {
        // A placeholder tap sends a null item with type DEFAULT_EMPTY_CLICK_CODE.
        onItemClick.onItemClick(null,0,DEFAULT_EMPTY_CLICK_CODE);
    }

    init {
        this.onItemClick = clickListener
    }
}
