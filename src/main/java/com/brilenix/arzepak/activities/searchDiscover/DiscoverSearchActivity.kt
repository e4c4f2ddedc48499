/*
 * Shows a search screen whose title and list depend on the int extra read in onCreate; in project
 * mode it lists project hits through ProjectsAdapter and pages through them. Each text change
 * sends a page-0 search to DiscoverSearchPresenter, and loadMore asks for the next page. The
 * presenter sets its currentPage and totalPages before calling updateProjects, and this activity
 * reads them to decide whether to replace or append. Item clicks either toggle a favorite through
 * the local ProjectDao and announce it on EventBus, open the project profile, or repeat the
 * search.
 */
package com.brilenix.arzepak.activities.searchDiscover

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.fragments.discover.projects.ProjectsAdapter
import com.brilenix.arzepak.activities.project.ProjectProfileActivity
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils

import io.github.galvovel.customui.CustomEditField

import org.greenrobot.eventbus.EventBus

import unnamed.DiscoverSearchClickListener
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

class DiscoverSearchActivity : BaseActivity(), DiscoverSearchView,
    ItemClickListener<Any?>, PagerLoadMore {
    /**
     * Created only in project mode; otherwise it stays null, and the adapter?.let calls in
     * updateProjects do nothing.
     */
    var adapter: ProjectsAdapter<Project>? = null
    var presenter: DiscoverSearchPresenter? = null
    /**
     * Set once in onCreate; loadMore pages only when it is 1.
     */
    var whichLayout = 0
    /**
     * Trimmed text of the search field, reused by loadMore and retry so that later pages match the
     * current query.
     */
    var searchedText = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover_search_activtiy)
        presenter = DiscoverSearchPresenter(this)

        // 0 = agencies, 1 = projects
        if (intent.extras != null) whichLayout =
            intent.extras!!.getInt("com.brilenix.arzepak.FROM_FRAGMENT", 1)

        // Without extras, whichLayout stays 0 (agencies); with extras that lack the key, it
        // defaults to 1. Agency mode builds no list.
        if(whichLayout == 0){
            (findViewById<View>(R.id.tvTitle) as TextView).text = "Search Agencies"
        }else if(whichLayout == 1){
            (findViewById<View>(R.id.tvTitle) as TextView).text = "Search Projects"
            val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            adapter = ProjectsAdapter(null, this, this)
            (findViewById<View>(R.id.rcSearchedList) as RecyclerView?)?.layoutManager = llm
            (findViewById<View>(R.id.rcSearchedList) as RecyclerView?)?.adapter = adapter
            adapter?.setPlaceHolderData(null , "No Results" , "")
            // Loads page 0 for a single-space query so the list has content before any typing; the
            // presenter records " " as the latest search.
            presenter?.searchProjects(" ", 0)
        }
        (findViewById<View>(R.id.searchText) as CustomEditField).editField .addTextChangedListener(object :
            TextWatcher {
            // Runs on every keystroke, deletions included, and always starts again at page 0, so
            // updateProjects replaces the list rather than appending. Agency mode also sends these
            // searches, but with no adapter nothing is shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchedText = s.toString().trim()
                presenter?.searchProjects(searchedText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        (findViewById<View>(R.id.btnCross) as ImageView).setOnClickListener( DiscoverSearchClickListener(0,this))
        (findViewById<View>(R.id.btnReset) as ATextView).setOnClickListener( DiscoverSearchClickListener(1,this))
    }

    /**
     * Next page only while currentPage < totalPages - 1 (pages count from 0), both taken from the
     * last response; for example, currentPage 0 with totalPages 3 requests page 1.
     */
    override fun loadMore(x: Int, y: Int, width: Int) {
        if(whichLayout == 1){
            // The !! calls rely on presenter having been set in onCreate. For example, currentPage
            // 2 with totalPages 3 gives 2 < 2, which is false, so paging stops.
            if (this.presenter?.currentPage!! < this.presenter?.totalPages!! - 1) {
                presenter?.let {
                    it.searchProjects(searchedText , it.currentPage+1)
                }
            }
        }
    }

    override fun updateProjects(projects: MutableList<Project>) {
        // currentPage was set from this same response before the call, so page 0 means a fresh
        // query and the list is swapped for a copy; later pages are appended.
        if(presenter?.currentPage == 0){
            adapter?.let {
                it.projects = ArrayList(projects)
                it.notifyDataSetChanged()
            }
        }else{
            adapter?.let {
                // Assumes an earlier page-0 reply has already filled projects.
                it.projects!!.addAll(ArrayList(projects))
                it.notifyDataSetChanged()
            }
        }

    }

    override fun onItemClick(o: Any?, position: Int, id: Int) {
        // id selects the action, and project is dereferenced with !! only in the branches that use
        // it.
        val project = o as Project?
        when (id) {
            // remove from favorites
            -1 -> {
                // Creates the shared DataClient on first use.
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                val db = DataClient.instance!!.db
                val dao: ProjectDao = db.projectDao()
                // Removes the project from the favorites under the stored session's uuid. The
                // listener then redraws only the clicked row and posts
                // PROJECT_DISCOVER_REMOVE_FAVORITE on the default EventBus so that other
                // subscribers can refresh.
                dao.removeFromFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid,
                    project!!,
                    TaskListener { e, o ->
                        adapter!!.notifyItemChanged(position);
                        EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_REMOVE_FAVORITE)
                    })
            }

            // add to favorites
            1 -> {
                // Same lazy DataClient setup as the remove branch; adding mirrors it and posts
                // PROJECT_DISCOVER_ADD_FAVORITE.
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                val db = DataClient.instance!!.db
                val dao: ProjectDao = db.projectDao()
                dao.addFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid,
                    project!!,
                    TaskListener { e, o ->
                        adapter!!.notifyItemChanged(position);
                        EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE)
                    })
            }

            // view details
            0 -> {
                // Skips navigation while the activity is finishing, so a closing screen opens no
                // profile; the slug travels under the PROJECT_SLUG key.
                if (!isFinishing) {
                    val bundle = Bundle()
                    bundle.putString("com.brilenix.arzepak.PROJECT_SLUG", project!!.slug);
                    launchActivity(ProjectProfileActivity::class.java, false, bundle)
                }
            }

            // retry
            DEFAULT_EMPTY_CLICK_CODE ->{
                // Retry searches page 0 again with the current searchedText.
                presenter?.searchProjects(searchedText)
            }

            else -> {
            }
        }
    }
}
