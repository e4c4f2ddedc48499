/*
 * Shows a paged, pull-to-refresh list of projects whose data comes from ProjectsPresenter, which
 * drives this screen through showProgress, hideProgress and updateProjects. A page 0 result
 * replaces the adapter's list and any later page is appended, while loadMore asks for the next
 * page until the presenter's totalPages is reached. Taps from the adapter either open a project
 * profile, add or remove a favorite through ProjectDao, or restart the search. The activity is
 * registered with EventBus only between onStart and onStop, and it redraws rows when favorite
 * events arrive and each time it resumes.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.projects

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.discoverActivities.projects.ProjectsPresenter
import com.brilenix.arzepak.activities.project.ProjectProfileActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils

import kotlinx.android.synthetic.main.activity_projects.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

class ProjectsActivity :BaseActivity(), com.brilenix.arzepak.activities.discoverActivities.projects.ProjectsView, ItemClickListener<Any?>, PagerLoadMore {

    var presenter: ProjectsPresenter? = null
    var adapter : ProjectsAdapter<Project> ? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_projects)
        presenter = ProjectsPresenter(this)
        presenter?.searchProjects(0)
        swipeRefreshLayout.setOnRefreshListener {
            presenter?.searchProjects(0)
        }
        btnBack.setOnClickListener {
            onBackPressed()
        }


        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with no projects and is filled by updateProjects.
        adapter = ProjectsAdapter(null,this, this)
        rvProjectsDiscover?.layoutManager = layoutManager
        rvProjectsDiscover?.adapter = adapter
        adapter?.setPlaceHolderData(R.drawable.ic_empty_property_project, "No Project Found", "")
    }

    override fun showProgress() {
        // The swipe spinner is cleared so that only the shimmer placeholder shows while a search
        // runs.
        swipeRefreshLayout.isRefreshing = false
        rvProjectsDiscover.visibility = View.GONE
        rootShimert.visibility = View.VISIBLE
        rootShimert.startShimmerAnimation()
    }

    override fun hideProgress() {
        swipeRefreshLayout.isRefreshing = false
        rvProjectsDiscover.visibility = View.VISIBLE
        rootShimert.visibility = View.GONE
        rootShimert.stopShimmerAnimation()
    }

    override fun updateProjects(list: List<Project>) {
        // Page 0 comes from the first load, a pull to refresh or a retry, and it replaces the
        // whole list with a copy of the result.
        if (presenter?.currentPage == 0) {
            adapter?.let {
                it.projects = ArrayList(list)
                it.notifyDataSetChanged()
            }
        } else {
            adapter?.let {
                // The !! means a later page can only be appended after page 0 has already set the
                // projects list.
                it.projects!!.addAll(ArrayList(list))
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(data: Any?, position: Int, action: Int) {
        // The cast accepts null but throws if data is some other type; the open and favorite
        // branches then require a non-null project, while the retry branch does not use it.
        val project = data as Project?
        // -1 removes from favorites, 0 opens the project, 1 adds to favorites, 111 retries the search
        when(action) {
            0 -> {
                if (!isFinishing) {
                    val bundle = Bundle()
                    bundle.putString("com.brilenix.arzepak.PROJECT_SLUG", project!!.slug)
                    launchActivity(ProjectProfileActivity::class.java, false, bundle)
                }
            }
            1 -> {
                // The shared DataClient is created here if it does not exist yet, so the project
                // DAO can be reached.
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                val dao: ProjectDao = DataClient.instance!!.db.projectDao()
                // The user's uuid is read with a safe call, so it is null when there is no stored
                // session.
                dao.addFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    project!!,
                    object : TaskListener<Boolean> {
                        override fun onComplete(exception: Exception?, data: Boolean?) {
                            // The row is redrawn and the event is posted whenever the task
                            // completes, even if an exception is passed in.
                            adapter!!.notifyItemChanged(position)
                            EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE)
                        }
                    }
                )
            }
            -1 -> {
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                val dao: ProjectDao = DataClient.instance!!.db.projectDao()
                dao.removeFromFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    project!!,
                    object : TaskListener<Boolean> {
                        override fun onComplete(exception: Exception?, data: Boolean?) {
                            adapter!!.notifyItemChanged(position)
                            EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_REMOVE_FAVORITE)
                        }
                    }
                )
            }
            DEFAULT_EMPTY_CLICK_CODE -> {
                presenter?.searchProjects(0)
            }
        }
    }

    override fun loadMore(currentPage: Int, totalItemsCount: Int, itemCountAdded: Int) {
        // Asks for the next page only while pages remain (pages count from 0): with currentPage 1
        // and totalPages 3, page 2 is fetched; at page 2 of 3 nothing is.
        if (presenter!!.currentPage < presenter!!.totalPages - 1) {
            presenter?.searchProjects(presenter!!.currentPage +1)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavoriteEvents) {
        // Only the FavoriteEvents constant at ordinal 7 causes a full redraw, and every other
        // event is ignored here.
        if (event.ordinal == 7) {
            adapter?.notifyDataSetChanged()
        }
    }
    override fun onResume() {
        super.onResume()
        // Events posted while the activity is stopped are not received, so every row is rebound
        // when the screen comes back.
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the subscription tied to the visible
        // lifetime of the activity.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
