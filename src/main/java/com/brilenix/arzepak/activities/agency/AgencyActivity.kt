/*
 * Shows an agency's profile screen: it reads a slug from the launching intent, asks
 * AgencyPresenter for the profile, and fills the header, description and property list when the
 * presenter calls back through AgencyView. The favorite flag lives in isFav and is mirrored on two
 * controls, cbFavAgency in the layout and a CheckBox inside the toolbar menu. A change on either
 * control calls the agency DAO's addFavorite or removeFavorite, then posts a FavoriteEvents value
 * on EventBus. isFromBottomSave is shared by both handlers so that one tap writes only once. Those
 * DAO calls dereference agency with !!, so they rely on updateAgent having stored it first.
 */
package com.brilenix.arzepak.activities.agency

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.adapter.PropertyAdapter
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.adds.Add
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_agency.*
import org.greenrobot.eventbus.EventBus
import unnamed.AgencyActionListener

/**
 * The presenter drives this screen through AgencyView, property rows report taps through
 * ItemClickListener, and PagerLoadMore is taken with an empty loadMore.
 */
class AgencyActivity : BaseActivity(), AgencyView, ItemClickListener<Property?>, PagerLoadMore {

    /**
     * Built in onCreate with this activity as its view; every profile and property request goes
     * through it.
     */
    var presenter: AgencyPresenter? = null
    private var adapterAgencyProperty: PropertyAdapter<Property>? = null
    /**
     * The favorite state that renderFav pushes to both checkboxes; a failed DAO call flips it back
     * to its earlier value.
     */
    private var isFav = false
    private var menuCheckBox: CheckBox? = null
    private var menu: Menu? = null
    /**
     * Set when cbFavAgency is tapped and cleared by the menu checkbox listener or by a failed DAO
     * call, so the echo from the menu checkbox does not write a second time.
     */
    private var isFromBottomSave: Boolean = false
    var agency: Agency? = null
    var slugID: String = ""
    /**
     * Backing list handed to PropertyAdapter at creation; later rows arrive through
     * adapter.updateList in updateProperties.
     */
    private var list: MutableList<Property> = mutableListOf<Property>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency)
        // The slug extra is required: the non-null cast fails if the intent lacks it.
        slugID = intent.extras?.getString("com.brilenix.arzepak.AGENCY_SLUG") as String

        presenter = AgencyPresenter(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)

        // The answer arrives later in updateAgent on success or in showEmptyLayout on failure,
        // with progress shown and hidden around it.
        presenter?.requestGetAgencyProfile(this, slugID)

        // Contact buttons start hidden; updateAgent shows only btnCall, and only when the agency
        // has a phone number.
        btnSms.visibility = View.GONE
        btnEmail.visibility = View.GONE
        btnCall.visibility = View.GONE



        cbFavAgency.setOnClickListener {
            isFromBottomSave = true
            // By the time the click listener runs, isChecked already holds the new state, so isFav
            // becomes the requested value before the DAO answers.
            isFav = cbFavAgency.isChecked
            if (!isFav) {
                // The shared DataClient is created lazily on first use, here and at every other
                // DAO call in this class.
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                DataClient.instance!!.db.agencyDao().removeFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    agency!!,
                    object : TaskListener<Any?> {
                        override fun onComplete(error: java.lang.Exception?, result: Any?) {
                            val b = result as Boolean?
                            if (error == null) {
                                // On success the checkbox shows the DAO result and an event is
                                // posted for other listeners. On error the previous state is restored.
                                cbFavAgency.setChecked(b!!)
                                EventBus.getDefault()
                                    .post(FavoriteEvents.AGENCY_DISCOVER_REMOVE_FAVORITE)
                                renderFav()
                            } else {
                                // On failure isFav returns to its value before the tap and both
                                // controls are redrawn to it; the flag is cleared so a later menu
                                // change is not taken for an echo.
                                isFromBottomSave = false
                                isFav = !isFav
                                renderFav()
                            }
                        }
                    })

            } else {
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                DataClient.instance!!.db.agencyDao().addFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    agency!!,
                    object : TaskListener<Any?> {
                        override fun onComplete(error: java.lang.Exception?, result: Any?) {
                            val b = result as Boolean?
                            if (error == null) {
                                cbFavAgency.setChecked(b!!)
                                EventBus.getDefault()
                                    .post(FavoriteEvents.AGENCY_DISCOVER_ADD_FAVORITE)
                                renderFav()
                            } else {
                                isFromBottomSave = false
                                isFav = !isFav
                                renderFav()
                            }
                        }
                    })

            }
        }
        rvImage.setOnClickListener(AgencyActionListener(0, this))
        // Listener for scroll
        // setting toolbar icons and title while scrolling recyclerview
        app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 marks "not measured yet"; the total scroll range is read once, on the first
            // offset callback, and then kept.
            var scrollRange = -1

            var isShow = true
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
            ) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // With a total range of 600, the offset runs from 0 down to -600, so this branch
                // applies once the offset reaches -300 or lower, when 300 px or less of the bar is
                // left; the menu items and the agency name then show in the toolbar.
                if (scrollRange + verticalOffset <= 300) {
                    val checkBoxStar = menu?.findItem(R.id.menu_item_bookmark)
                    val shareStar = menu?.findItem(R.id.menu_share)

                    checkBoxStar?.isVisible = true
                    shareStar?.isVisible = true

                    toolbar.title = agency?.agencyName1
                    collapsing_toolbar.setContentScrimColor(Color.TRANSPARENT)
                    collapsing_toolbar.setExpandedTitleColor(Color.BLUE)
                    collapsing_toolbar.setCollapsedTitleTextColor(Color.rgb(0, 0, 0))

                    isShow = true
                } else if (isShow) {
                    val checkBoxStar = menu?.findItem(R.id.menu_item_bookmark)
                    val shareStar = menu?.findItem(R.id.menu_share)
                    toolbar.title = " "
                    checkBoxStar?.isVisible = false
                    // The bookmark item is brought in line with isFav while it is hidden, so it
                    // shows the current state when it reappears.
                    checkBoxStar?.isChecked = isFav
                    shareStar?.isVisible = false

                    isShow = false
                }
            }
        })
        btnViewAll.setOnClickListener(AgencyActionListener(1, this))
        btnError.setOnClickListener {
            presenter?.requestGetAgencyProfile(this, slugID)
        }
        btnShare.setOnClickListener {
            // Sharing starts only when the agency has non-empty shareable text; before updateAgent
            // runs, agency is null and the tap does nothing.
            if (agency?.getShareableText()?.isNotEmpty()
                    ?: false && agency?.getShareableText() != null
            ) {
                Dialog.openShareIntent(this, agency?.getShareableText() ?: "")
            }
        }
        btnCall.setOnClickListener(AgencyActionListener(4, this))
        btnSms.setOnClickListener {
        }
        btnEmail.setOnClickListener {
        }

        rvAgencyProperties.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The last argument takes ad row taps; its handler is empty, so taps on such rows do
        // nothing here.
        adapterAgencyProperty = PropertyAdapter(list, this, this, false, object : ItemClickListener<Add>{
            override fun onItemClick(t: Add, pos: Int, type: Int) {
            }
        })
        rvAgencyProperties.adapter = adapterAgencyProperty
        // Sets the text the adapter shows when it has no properties.
        adapterAgencyProperty?.setPlaceHolderData(null, "", "No properties uploaded by this agency")
    }

    override fun loadMore(i: Int, totolItemCount: Int, i2: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than bookmark and share, including the home arrow set in onCreate, leaves
        // the screen through onBackPressed.
        when (item.itemId) {
            R.id.menu_item_bookmark -> {
                // The menu item's checked state becomes isFav, and renderFav copies it to both
                // checkboxes.
                isFav = item.isChecked
                renderFav()

            }

            R.id.menu_share -> btnShare.performClick()

            else -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateOptionsMenu(menu1: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_action_bar, menu1)
        // Kept so the scroll listener can show and hide the bookmark and share items later; until
        // this runs, those lookups yield null.
        menu = menu1

        val actionItem = menu?.findItem(R.id.menu_item_bookmark)?.actionView
        // The bookmark item's action view must be a CheckBox; the cast fails otherwise.
        menuCheckBox = actionItem as CheckBox
        menuCheckBox?.setButtonDrawable(R.drawable.fav_check_box)
        menuCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            // A change that only brings the checkbox in line with isFav, as renderFav() does,
            // makes no DAO call and clears the flag.
            if (isChecked == isFav) {
                isFromBottomSave = false
                return@setOnCheckedChangeListener
            }
            isFav = isChecked
            renderFav()
            // renderFav() on a tap of cbFavAgency also flips menuCheckBox, which fires this
            // listener again. That echo skips the DAO call so the favorite is added
            // or removed only once. The flag is cleared here.
            if (isFromBottomSave) {
                isFromBottomSave = false
                return@setOnCheckedChangeListener
            }
            // Same add or remove flow as the cbFavAgency handler, except that a failure here only
            // reverts isFav, since this path does not set isFromBottomSave.
            if (!isFav) {
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                DataClient.instance!!.db.agencyDao().removeFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    agency!!,
                    object : TaskListener<Any?> {
                        override fun onComplete(error: Exception?, result: Any?) {
                            val b = result as Boolean?
                            if (error == null) {
                                cbFavAgency.setChecked(b!!)
                                EventBus.getDefault()
                                    .post(FavoriteEvents.AGENCY_DISCOVER_REMOVE_FAVORITE)
                                renderFav()
                            } else {
                                isFav = !isFav
                                renderFav()
                            }
                        }
                    })

            } else {
                if (DataClient.instance == null) {
                    DataClient.instance = DataClient(this, null)
                }
                DataClient.instance!!.db.agencyDao().addFavorite(
                    SharedPreferenceUtils.getUserSession(this)?.uuid,
                    agency!!,
                    object : TaskListener<Any?> {
                        override fun onComplete(error: Exception?, result: Any?) {
                            val b = result as Boolean?
                            if (error == null) {
                                cbFavAgency.setChecked(b!!)
                                EventBus.getDefault()
                                    .post(FavoriteEvents.AGENCY_DISCOVER_ADD_FAVORITE)
                                renderFav()
                            } else {
                                isFav = !isFav
                                renderFav()
                            }
                        }
                    })

            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemClick(
        obj: Property?,
        pos: Int,
        type: Int
    ) {
        val property: Property? = obj
        // Taps are ignored for a null property or while the activity is finishing; type 0 opens
        // the detail screen, 1 adds and -1 removes a property favorite, and other types do
        // nothing.
        if (property != null && !this@AgencyActivity.isFinishing) {
            when (type) {
                0 -> {
                    val bundlePropertyActivity = Bundle()
                    bundlePropertyActivity.putString("com.brilenix.arzepak.PROPERTY_SLUG", property.slug)
                    launchActivity(PropertyDetailActivity::class.java, false, bundlePropertyActivity)
                }
                1 -> {
                     DataSynchronizer.addFavProperty(this, property)
                }
                -1 -> {
                        DataSynchronizer.removeFavProperty(this, property.uuid)
                }
            }
        }

    }

    /**
     * Two-button dialog: "Login" dismisses it and opens SocialLoginActivity with the callFromHome
     * flag set to true, while "Not now" only dismisses it.
     */
    fun showLoginDialog() {
        Dialog.showTwoButtonDialog(
            this,
            "Login",
            getString(R.string.error_msg_user_login_call),
            R.drawable.ic_login,
            "Login",
            "Not now",
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                val bundle = Bundle()
                bundle.putBoolean("com.brilenix.arzepak.callFromHome", true)
                launchActivity(SocialLoginActivity::class.java, false, bundle)
            },
            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() },
            false
        )
    }

    /**
     * Before onCreateOptionsMenu runs, menuCheckBox is null and only cbFavAgency is updated.
     * Changing the menu checkbox here fires its listener, which is why that listener compares
     * against isFav and checks isFromBottomSave.
     */
    fun renderFav() {
        cbFavAgency.setChecked(isFav)
        menuCheckBox?.isChecked = isFav
        menuCheckBox?.invalidate()
    }


    /**
     * Swaps the main layout for the error layout; btnError then repeats the profile request made
     * in onCreate.
     */
    override fun showEmptyLayout(msg: String) {
        rootLayout.visibility = View.GONE
        rootLayoutEmpty.visibility = View.VISIBLE
        tvErrorDescription.text = msg
        btnError.text = getString(R.string.places_try_again)
    }

    override fun hideEmptyLayout() {
        rootLayoutEmpty.visibility = View.GONE
    }

    /**
     * A shimmer placeholder replaces the main layout until hideProgressbar shows it again.
     */
    override fun showProgressBar() {
        rootLayout.visibility = View.GONE
        rootShimer.visibility = View.VISIBLE
        rootShimer.startShimmerAnimation()
    }


    override fun hideProgressbar() {
        rootLayout.visibility = View.VISIBLE
        rootShimer.visibility = View.GONE
        rootShimer.stopShimmerAnimation()
    }

    /**
     * Stores the agency that the favorite and share handlers read, then fills every header field
     * from it.
     */
    override fun updateAgent(agency: Agency) {
        this.agency = agency

        var serviceAreaString = ""
        // City names are joined with a trailing comma and cut at the last one: cities A and B give
        // "A,B," and then "A,B". With no cities, getAgentCity supplies the text.
        if (agency.cities != null && agency.cities?.size ?: 0 > 0) {
            for (area in agency.cities!!) {
                serviceAreaString = """$serviceAreaString${area.name},"""
            }
            serviceAreaString = serviceAreaString.substring(0, serviceAreaString.lastIndexOf(","))
        } else {
            serviceAreaString = agency.getAgentCity()
        }

        // The property list is requested by the agent's uuid, not the agency's, and only when the
        // agency has an agent.
        agency.agent?.let { presenter?.requestProperties(this, it.uuid) }

        if (agency.phoneNo != null) {
            btnCall.visibility = View.VISIBLE
        }

        rootLayout.visibility = View.VISIBLE
        if (agency.isVerified()) {
            tagVerified.visibility = View.VISIBLE
        } else {
            tagVerified.visibility = View.GONE
        }
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(this, null)
        }
        // The stored favorite state sets isFav and both checkboxes once the DAO answers; on error
        // isFav keeps its current value.
        DataClient.instance!!.db.agencyDao().isFavoriteAgency(
            SharedPreferenceUtils.getUserSession(this)?.uuid,
            this.agency!!.uuid,
            object : TaskListener<Any?> {
                override fun onComplete(error: java.lang.Exception?, result: Any?) {
                    val b = result as Boolean?
                    if (error == null) {
                        isFav = b!!
                        this@AgencyActivity.renderFav()
                    }
                }
            })

        tvSearviceArea.text = serviceAreaString

        /*Attributes Fetch*/
        tvServiceFrom.text = agency.createdAt!!.split(" ")[0]
        Picasso.get()
            .load(agency.logo?.pathFull)
            .placeholder(R.drawable.ic_place_holder_property)
            .centerCrop()
            .fit()
            .into(rvImage)
        tvTitle.text = agency.agencyName1 ?: ""
        tvAddress.text = agency.address ?: ""
        tvAgencyName.text = agency.agencyName1 ?: ""
        tvRating.text = "4.5"
        tvNumberOfProperties.text = ""
        // API 24 and later need the flags overload of Html.fromHtml; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.text =
                Html.fromHtml(agency.description ?: "", Html.FROM_HTML_MODE_COMPACT)
        } else {
            tvDescription.text = Html.fromHtml(agency.description ?: "")
        }
        tvPropertyType.text = ""
        tvPropertiesBy.text = "Properties By " + agency.agencyName1


    }

    /**
     * Writes the count the presenter reports over the empty text set in updateAgent.
     */
    override fun updateTotalNumberOfProperties(count: Int) {
        tvNumberOfProperties.text = count.toString()
    }

    override fun updateProperties(properties: List<Property>) {
        if (properties.isEmpty()) {
            tvPropertiesByEmptyLayout.visibility = View.VISIBLE
            rvAgencyProperties.visibility = View.GONE
        }
        // This reduces to size <= 5: with 3 properties "view all" is hidden, with 6 it stays
        // visible. The button is never made visible again here.
        if (properties.isEmpty() || properties.isNotEmpty() && properties.size <= 5) {
            btnViewAll.visibility = View.GONE
        }
        propertiesByRoot.visibility = View.VISIBLE
        adapterAgencyProperty?.updateList(properties)

    }

    override fun onResume() {
        super.onResume()
        // Every row is redrawn each time the screen returns to the foreground; the !! holds
        // because onCreate builds the adapter before onResume runs.
        adapterAgencyProperty!!.notifyDataSetChanged()
    }


}
