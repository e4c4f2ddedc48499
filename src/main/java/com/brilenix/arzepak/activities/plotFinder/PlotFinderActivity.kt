/*
 * Shows plot locations grouped by city on a drawer screen. onCreate shows progress and enqueues
 * the map request, whose callback reports back through the PlotFinderView methods. It also logs a
 * view event and sets up the outer list. getPlotFinder replaces that list, and tapping any nested
 * location opens the PDF viewer with that Location as an extra.
 */
package com.brilenix.arzepak.activities.plotFinder

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.DrawerActivities
import com.brilenix.arzepak.activities.plotFinder.plotFinderPDFViewer.PlotFinderPDFViewActivity
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.plotFinder.CityWisePlots
import com.brilenix.arzepak.model.plotFinder.Location
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger

class PlotFinderActivity : BaseDrawerActivity(), PlotFinderView {

    private var presenter: PlotFinderPresenter? = null
    private var adapter: PlotFinderAdapter? = null

    override fun currentScreen(): DrawerActivities = DrawerActivities.PlotFinders

    /**
     * Replaces the whole list and redraws every row; the update is skipped if it arrives while
     * adapter is still null.
     */
    override fun getPlotFinder(list: MutableList<CityWisePlots>) {
        adapter?.let { adapter ->
            adapter.list = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentView(R.layout.activity_plot_finder)
        presenter = PlotFinderPresenter(this)
        presenter?.apply {
            view.showProgress()
            // The shared client is created lazily on first use, with this activity as its context.
            if (RestClientV1.instance == null) {
                RestClientV1.instance = RestClientV1(this@PlotFinderActivity)
            }
            // The !! operators throw unless the client and its accountServices exist. The callback
            // gets this presenter and the activity as its Context, so it can resolve message
            // strings.
            RestClientV1.instance!!.accountServices!!.getPlotFinderMaps().enqueue(
                PlotFinderPresenterRequestPlotFinderCallBack(
                    this, this@PlotFinderActivity, PlotFinderPresenterRequestPlotFinderTypeToken().type)
            )
        }

        // The log label stays empty when there is no session. Missing fields leave blanks, so
        // first name A with a null last name and uuid u1 gives "user name : A  | user id : u1".
        var userInfo = ""
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            userInfo = "user name : ${SharedPreferenceUtils.getUserSession(this)?.firstName ?: ""} " +
                    "${SharedPreferenceUtils.getUserSession(this)?.lastName ?: ""} | " +
                    "user id : ${SharedPreferenceUtils.getUserSession(this)?.uuid ?: ""}"
        }
        EventLogger.logEventView(this, "maps", userInfo, "")


        findViewById<RecyclerView>(R.id.rvPlotFinder).layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false)

        val clickListener = object : ItemClickListener<Location> {

            override fun onItemClick(item: Location, position: Int, type: Int) {
                Bundle().apply {
                    // The tapped Location is passed whole, as a Serializable under PDF_URL_EXTRAS,
                    // for the viewer to read.
                    putSerializable("PDF_URL_EXTRAS", item)
                    launchActivity(PlotFinderPDFViewActivity::class.java, false, this)
                }
            }
        }

        adapter = PlotFinderAdapter(clickListener = clickListener)
        findViewById<RecyclerView>(R.id.rvPlotFinder).adapter = adapter


        findViewById<IconView>(R.id.btnSideMenuToggle).setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View) {
                openDrawer()
            }
        })
    }

}
