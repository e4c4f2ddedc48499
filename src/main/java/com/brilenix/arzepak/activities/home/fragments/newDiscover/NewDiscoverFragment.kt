/*
 * Builds the discover page from seven horizontal rows, each bound to its own adapter in
 * onViewCreated. On start the presenter requests the discover feed and the featured properties for
 * featuredType and purpose; its answers come back through the update methods, which fill one
 * adapter each and hide a section that came back null or empty. The featured tabs and
 * onPropertyPurposeSelected change one of the two featured keys and request that row again.
 * Property, project and agency taps go to three shared listeners, where action 0 opens a detail
 * screen and 1 or -1 change a favourite.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.agency.AgencyActivity
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.home.HomeStatusRequest
import com.brilenix.arzepak.activities.project.ProjectProfileActivity
import com.brilenix.arzepak.activities.propertiesList.PropertiesListActivity
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.popularLocation.PopularLocationsCityVise
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils

import org.greenrobot.eventbus.EventBus
import unnamed.NewDiscoverClickListener
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

/**
 * Home's first page: a search box and the discover sections (featured properties by property
 * type, latest and top properties, recent and popular projects, agencies, popular locations).
 * Its buttons are unnamed/NewDiscoverClickListener's ids.
 */
class NewDiscoverFragment : BaseFragment(), NewDiscoverView, HomeStatusRequest {

    var presenter: NewDiscoverPresenter? = null

    /** Property type id of the featured tab (1 residential, 2 commercial, 3 plots) and the purpose. */
    var featuredType = 1
    /**
     * The purpose sent with featuredType on every featured request, sale until
     * onPropertyPurposeSelected changes it.
     */
    var purpose = "sale"

    /**
     * Null until onViewCreated; the update methods use safe calls, so an answer arriving before
     * then is dropped.
     */
    var featuredAdapter: PropertyAdapter<Property>? = null
    var propertiesAdapter: PropertyAdapter<Property>? = null
    var topPropertiesAdapter: PropertyAdapter<Property>? = null
    var recentProjectsAdapter: ProjectsAdapter<Project>? = null
    var popularProjectsAdapter: ProjectsAdapter<Project>? = null
    var agenciesAdapter: AdapterAgencies<Agency>? = null

    // The discover rows are not paged.
    private val noMorePages = object : PagerLoadMore {
        // ProjectsAdapter takes a PagerLoadMore, so this no-op is passed to both project rows.
        override fun loadMore(currentPage: Int, startPage: Int, totalPages: Int) {}
    }

    /** 0 opens the listing, 1 and -1 add it to or remove it from the favourites. */
    private val propertyClick = ItemClickListener<Property?> { property, _, action ->
        when (action) {
            // Opens the listing only when checkAlive passes; the tapped property is taken as
            // non-null.
            0 -> if (checkAlive()) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", property!!.slug)
                launchActivity(PropertyDetailActivity::class.java, false, bundle)
            }
            // Adding hands DataSynchronizer the whole Property, removing only its uuid.
            1 -> DataSynchronizer.addFavProperty(requireContext(), property!!)
            -1 -> DataSynchronizer.removeFavProperty(requireContext(), property!!.uuid)
        }
    }

    /**
     * The user's uuid is read on each tap, so it follows the current session and is null without
     * one.
     */
    private val projectClick = ItemClickListener<Project?> { project, _, action ->
        val userId = SharedPreferenceUtils.getUserSession(requireContext())?.uuid
        when (action) {
            0 -> if (checkAlive()) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.PROJECT_SLUG", project!!.slug)
                launchActivity(ProjectProfileActivity::class.java, false, bundle)
            }
            // Project favourites go straight to projectDao and the result is ignored; no
            // FavoriteEvents is posted for them.
            1 -> DataClient.getInstance(requireContext()).db.projectDao().addFavorite(userId, project!!, TaskListener<Any?> { _, _ -> })
            -1 -> DataClient.getInstance(requireContext()).db.projectDao().removeFromFavorite(userId, project!!, TaskListener<Any?> { _, _ -> })
            // A tap on an empty section's placeholder: Retry, the feed again.
            DEFAULT_EMPTY_CLICK_CODE -> NewDiscoverClickListener(1, this).onClick(null)
        }
    }

    /**
     * Agency favourites post a FavoriteEvents once the DAO reports back, so the favourites tab
     * reads its list again.
     */
    private val agencyClick = ItemClickListener<Agency> { agency, _, action ->
        val userId = SharedPreferenceUtils.getUserSession(requireContext())?.uuid
        // Actions other than 0, 1 and -1 are ignored here, unlike projectClick's placeholder
        // retry.
        when (action) {
            0 -> if (checkAlive()) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.AGENCY_SLUG", agency.slug)
                launchActivity(AgencyActivity::class.java, false, bundle)
            }
            1 -> DataClient.getInstance(requireContext()).db.agencyDao().addFavorite(userId, agency,
                TaskListener<Any?> { _, _ -> EventBus.getDefault().post(FavoriteEvents.AGENCY_DISCOVER_ADD_FAVORITE) })
            -1 -> DataClient.getInstance(requireContext()).db.agencyDao().removeFavorite(userId, agency,
                TaskListener<Any?> { _, _ -> EventBus.getDefault().post(FavoriteEvents.AGENCY_DISCOVER_REMOVE_FAVORITE) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_new_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = NewDiscoverPresenter(this)

        // Property rows start with empty lists, while project and agency rows start with null
        // until the first answer.
        featuredAdapter = PropertyAdapter(ArrayList(), propertyClick)
        propertiesAdapter = PropertyAdapter(ArrayList(), propertyClick)
        topPropertiesAdapter = PropertyAdapter(ArrayList(), propertyClick)
        recentProjectsAdapter = ProjectsAdapter(null, projectClick, noMorePages)
        popularProjectsAdapter = ProjectsAdapter(null, projectClick, noMorePages)
        agenciesAdapter = AdapterAgencies(null, agencyClick)
        // A fixed list built here rather than fetched; each entry carries its own drawable and
        // city name.
        val cities = arrayListOf(
            PopularLocationsCityVise(R.drawable.lahore, "Lahore", 12),
            PopularLocationsCityVise(R.drawable.islamabad, "Islamabad", 1200),
            PopularLocationsCityVise(R.drawable.karachi, "Karachi", 1423),
            PopularLocationsCityVise(R.drawable.multan, "Multan", 134),
            PopularLocationsCityVise(R.drawable.faislabad, "Faisalabad", 1000)
        )
        // A tap passes the city's name to PropertiesListActivity under POPULAR_LOCATION; position
        // and action are ignored.
        val popularLocationsAdapter = PopularLocationAdapter(cities, ItemClickListener<PopularLocationsCityVise> { city, _, _ ->
            if (checkAlive()) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.POPULAR_LOCATION", city.name)
                launchActivity(PropertiesListActivity::class.java, false, bundle)
            }
        })
        // The non-null assertions hold because every adapter was assigned just above.
        horizontal(view, R.id.rvFeaturedPropertiesNewDiscover, featuredAdapter!!)
        horizontal(view, R.id.rvPropertiesNewDiscover, propertiesAdapter!!)
        horizontal(view, R.id.rvTopPropertiesNewDiscover, topPropertiesAdapter!!)
        horizontal(view, R.id.rvRecentProjectsNewDiscover, recentProjectsAdapter!!)
        horizontal(view, R.id.rvProjectsNewDiscover, popularProjectsAdapter!!)
        horizontal(view, R.id.rvAgencyNewDiscover, agenciesAdapter!!)
        horizontal(view, R.id.rvPopularLocationNewDiscover, popularLocationsAdapter)

        // NewDiscoverClickListener tells the buttons apart by these ids; no button here uses id 1,
        // which projectClick calls for the placeholder retry.
        view.findViewById<View>(R.id.btnViewAllPopularProjects).setOnClickListener(NewDiscoverClickListener(0, this))
        view.findViewById<View>(R.id.btnSearch).setOnClickListener(NewDiscoverClickListener(2, this))
        view.findViewById<View>(R.id.btnResidential).setOnClickListener(NewDiscoverClickListener(3, this))
        view.findViewById<View>(R.id.btnCommercials).setOnClickListener(NewDiscoverClickListener(4, this))
        view.findViewById<View>(R.id.btnPlots).setOnClickListener(NewDiscoverClickListener(5, this))
        view.findViewById<View>(R.id.btnViewAllAgencies).setOnClickListener(NewDiscoverClickListener(6, this))
        view.findViewById<View>(R.id.btnViewAllLatestProperty).setOnClickListener(NewDiscoverClickListener(7, this))
        view.findViewById<View>(R.id.btnViewAllPopularLocations).setOnClickListener(NewDiscoverClickListener(8, this))
        view.findViewById<View>(R.id.btnViewAllRecentProjects).setOnClickListener(NewDiscoverClickListener(9, this))
        view.findViewById<View>(R.id.btnViewAllTopProperties).setOnClickListener(NewDiscoverClickListener(10, this))
        view.findViewById<View>(R.id.btnViewAllFeaturedProperty).setOnClickListener(NewDiscoverClickListener(11, this))

        // The feed is asked for with empty text, then the featured row with featuredType 1 and
        // purpose sale unless purpose was changed earlier.
        presenter!!.requestDiscover(requireActivity(), "")
        presenter!!.requestFeaturedProperties(requireActivity(), featuredType.toString(), purpose)
    }

    private fun horizontal(view: View, id: Int, adapter: RecyclerView.Adapter<*>) {
        // Every row scrolls sideways and is not reversed.
        view.findViewById<RecyclerView>(id).layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(id).adapter = adapter
    }

    /** A section without items is hidden. */
    private fun showSection(rootId: Int, items: List<*>?) {
        // Looks the view up with a safe call, so an answer arriving after the view is gone does
        // nothing here; null and empty lists both hide the section.
        view?.findViewById<View>(rootId)?.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Marks the featured tab whose tag is type (1 residential, 2 commercial, 3 plots) and loads its
     * featured properties.
     */
    fun changeBottomButtonBackground(type: Int) {
        featuredType = type
        for (id in listOf(R.id.btnResidential, R.id.btnCommercials, R.id.btnPlots)) {
            val button = requireView().findViewById<ATextView>(id)
            // Each tab's layout tag must read as a whole number, or toInt throws; with type 2 only
            // the button tagged 2 is marked selected.
            val selected = button.tag.toString().toInt() == type
            button.setBackgroundResource(if (selected) R.drawable.round_selected_bg_category else R.drawable.round_un_selected_bg_category)
            button.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.app_color_text_white else R.color.app_color_text))
        }
        // The tab change reloads only the featured row, keeping the current purpose.
        presenter?.requestFeaturedProperties(requireActivity(), type.toString(), purpose)
    }

    override fun onPropertyPurposeSelected(type: String) {
        purpose = type
        // purpose is stored even when the page is not showing; the request waits until the view
        // exists, and onViewCreated then uses the stored value.
        if (checkAlive() && view != null) {
            presenter?.requestFeaturedProperties(requireActivity(), featuredType.toString(), purpose)
        }
    }

    override fun updateFeaturedProperties(items: List<Property>?) {
        // Copies the list so the adapter holds its own ArrayList; a null answer becomes an empty
        // row.
        featuredAdapter?.properties = ArrayList(items ?: ArrayList())
        featuredAdapter?.notifyDataSetChanged()
        // Only the row itself is hidden, not a section root, so the type buttons stay visible to
        // pick another type.
        showSection(R.id.rvFeaturedPropertiesNewDiscover, items)
    }

    override fun updateProperties(items: List<Property>?) {
        propertiesAdapter?.properties = ArrayList(items ?: ArrayList())
        propertiesAdapter?.notifyDataSetChanged()
        showSection(R.id.rootLatestProperty, items)
    }

    override fun updateTopProperties(items: List<Property>?) {
        topPropertiesAdapter?.properties = ArrayList(items ?: ArrayList())
        topPropertiesAdapter?.notifyDataSetChanged()
        showSection(R.id.rootTopProperties, items)
    }

    override fun updateProjects(items: List<Project>?) {
        // Projects get the answer's list itself, which may be null.
        recentProjectsAdapter?.projects = items
        recentProjectsAdapter?.notifyDataSetChanged()
        showSection(R.id.rootRecentProjects, items)
    }

    override fun updatePopularProjects(items: List<Project>?) {
        popularProjectsAdapter?.projects = items
        popularProjectsAdapter?.notifyDataSetChanged()
        showSection(R.id.rootPopularProjects, items)
    }

    override fun updateAgencies(items: List<Agency>?) {
        // Same for agencies: null passes through and the section is hidden.
        agenciesAdapter?.agencies = items
        agenciesAdapter?.notifyDataSetChanged()
        showSection(R.id.rootAgencies, items)
    }
}
