/*
 * Shows one project's detail screen. onCreate reads a slug from the launching intent and asks
 * ProjectProfilePresenter for the project, which reports back through the ProjectProfileView
 * methods; updateProject fills the header, the media pager and the four sections the tabs switch
 * between. Favorite state lives in isFav and is mirrored by the bottom button and the action-bar
 * checkbox, which renderFav() keeps in step; toggles go to the project DAO, and successful ones
 * post a FavoriteEvents value on EventBus. An app-bar offset listener moves favorite and share
 * between the layout buttons and the menu as the header collapses, and image taps open
 * ZoomImageActivity at the tapped index.
 */
package com.brilenix.arzepak.activities.project

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailMediaViewPagerAdapter
import com.brilenix.arzepak.adapter.AmenitiesViewAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.project.PaymentPlan
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import com.brilenix.arzepak.utils.Utility
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_project_profile.*
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import unnamed.ProjectProfileClickListener

/**
 * Acts as its own tab listener, which switches the visible section, and as the Attachment click
 * listener handled in onItemClick.
 */
class ProjectProfileActivity : BaseActivity(), ProjectProfileView, TabLayout.OnTabSelectedListener, ItemClickListener<Attachment> {

    /**
     * Read from the intent in onCreate and used for the presenter's detail request.
     */
    var slug: String = ""
    /**
     * Created in onCreate before initView runs, because initView starts the detail request through
     * it.
     */
    var presenter: ProjectProfilePresenter? = null
    /**
     * The favorite state that renderFav() draws both checkboxes from; it is written by user
     * toggles, by the menu item and by the DAO's isFavorite answer in updateProject.
     */
    var isFav: Boolean = false
    /**
     * Set by the bottom button's click; the action-bar checkbox listener clears it at its next
     * change, and a differing change seen while it is set starts no DAO call.
     */
    var isFromBottomSave: Boolean = false
    /**
     * An empty Project until updateProject replaces it, so favorite calls, titles and galleries
     * used before then read this empty object.
     */
    var project: Project = Project()
    /**
     * Kept from onCreateOptionsMenu so the app-bar listener can show or hide the favorite and
     * share items; it is null until the menu exists.
     */
    var menu: Menu? = null
    var menuCheckBox: CheckBox? = null
    var adapter: PropertyDetailMediaViewPagerAdapter<Attachment>? = null
    var ammenityAdapter: AmenitiesViewAdapter? = null
    var paymentPlanAdapter: ProjectDetailPaymentPlanAdapter? = null
    var propertyTypeAdapter: ProjectDetailPropertyTypeAdapter? = null
    var propertyFloorPlanAdapter: ProjectDetailFloorPlanAdapter? = null
    /**
     * Floor-plan rows built in updateProject, one per property type with media; passed to the
     * floor-plan adapter at construction, and that adapter is notified after each fill.
     */
    var propertyFloorPlanList: ArrayList<PaymentPlan>

    init {
        propertyFloorPlanList = ArrayList();
    }

    /**
     * Ends the loading state started by showProgressBar: the content root is shown, and the
     * shimmer placeholder is stopped and hidden.
     */
    override fun hideProgressBar() {
        rootView.visibility = View.VISIBLE
        rootShimer.visibility = View.GONE
        rootShimer.stopShimmerAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_profile)
        // The cast to non-null String throws when the intent has no extras or no PROJECT_SLUG
        // string, so callers must put the slug in the extras.
        slug = intent.extras?.getString("com.brilenix.arzepak.PROJECT_SLUG") as String
        presenter = ProjectProfilePresenter(this)
        initView()
    }

    private fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
        // Starts loading the detail for slug; the outcome comes back through the
        // ProjectProfileView methods.
        presenter?.requestProjectDetail(this, slug)
        // Contact buttons start hidden; updateProject shows btnCall only when the developer has a
        // cell number, and nothing in this class shows SMS or email.
        btnSms.visibility = View.GONE
        btnEmail.visibility = View.GONE
        btnCall.visibility = View.GONE
        btnCall.setOnClickListener(ProjectProfileClickListener(0, this))
        // Reads the button's new checked state into isFav and writes it to the DAO: unchecked
        // removes the project from the session user's favorites, and checked adds it.
        btnFavProjectDetail.setOnClickListener {
            isFromBottomSave = true
            isFav = btnFavProjectDetail.isChecked
            if (!isFav) {
                DataClient.getInstance(this).db.projectDao()
                    .removeFromFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid, project, object :
                        TaskListener<Any?> {
                        override fun onComplete(e: Exception?, result: Any?) {
                            if (e == null) {
                                // A null result counts as not favorite. The button takes the
                                // result, then renderFav() sets both controls from isFav; with an
                                // exception, nothing changes.
                                btnFavProjectDetail.isChecked = result as Boolean? ?: false
                                EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_REMOVE_FAVORITE)
                                renderFav()
                            }
                        }
                    })
            } else {
                DataClient.getInstance(this).db.projectDao()
                    .addFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid, project, object : TaskListener<Any?> {
                        override fun onComplete(e: Exception?, result: Any?) {
                            if (e == null) {
                                btnFavProjectDetail.isChecked = result as Boolean? ?: false
                                EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE)
                                renderFav()
                            }
                        }
                    })
            }
        }
        shareProject.setOnClickListener(ProjectProfileClickListener(1, this))

        // Toggles between expanded and collapsed presentation as the header scrolls; isShow
        // records which one was last applied, so each branch runs once per transition.
        app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow = true
            // -1 means not measured yet; the first callback stores totalScrollRange, and later
            // callbacks reuse it.
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded down to -totalScrollRange when
                // collapsed, so the sum is the header height still showing; with scrollRange 800
                // and offset -300 it is 500, which is at most 530 and selects the collapsed
                // branch.
                if (scrollRange + verticalOffset <= 530) {
                    // Once shown collapsed, later callbacks in this zone change nothing: the fades
                    // below toggle the buttons' visibility, which lays the bar out and calls back.
                    if (isShow) return
                    // Collapsed: the menu items take over favorite and share, while the layout
                    // buttons run a fade and are set GONE when it ends; the toolbar then shows the
                    // title in black over a transparent scrim.
                    val itemFav = menu?.findItem(R.id.menu_item_fav)
                    val itemShare = menu?.findItem(R.id.menu_item_share)
                    itemFav?.setVisible(true)
                    itemShare?.setVisible(true)
                    val roootFav = findViewById<View>(R.id.btnRootFav)
                    val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(anim: Animation?) {}
                        override fun onAnimationEnd(anim: Animation?) {
                            roootFav.visibility = View.GONE
                        }

                        override fun onAnimationStart(anim: Animation?) {
                            roootFav.visibility = View.VISIBLE
                        }
                    })
                    roootFav.startAnimation(animation)

                    val sharePropert = findViewById<View>(R.id.shareProject)
                    val animationShare = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
                    animationShare.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(anim: Animation?) {}
                        override fun onAnimationEnd(anim: Animation?) {
                            sharePropert.visibility = View.GONE
                        }

                        override fun onAnimationStart(anim: Animation?) {
                            sharePropert.visibility = View.VISIBLE
                        }
                    })
                    sharePropert.startAnimation(animationShare)

                    toolbar.title = project.getProjectTitle()
                    collapsing_toolbar.setContentScrimColor(Color.TRANSPARENT)
                    collapsing_toolbar.setExpandedTitleColor(Color.BLUE)
                    collapsing_toolbar.setCollapsedTitleTextColor(Color.rgb(0, 0, 0))
                    isShow = true
                } else if (isShow) {
                    val itemFav = menu?.findItem(R.id.menu_item_fav)
                    val itemShare = menu?.findItem(R.id.menu_item_share)
                    toolbar.title = " "
                    itemFav?.setVisible(false)
                    itemFav?.isChecked = isFav
                    itemShare?.setVisible(false)
                    isShow = false
                    val roootFav = findViewById<View>(R.id.btnRootFav)
                    val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(anim: Animation?) {}
                        override fun onAnimationEnd(anim: Animation?) {
                            roootFav.visibility = View.VISIBLE
                        }

                        override fun onAnimationStart(anim: Animation?) {
                            roootFav.visibility = View.VISIBLE
                        }
                    })
                    roootFav.startAnimation(animation)

                    val sharePropert = findViewById<View>(R.id.shareProject)
                    val animationShare = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
                    animationShare.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(anim: Animation?) {}
                        override fun onAnimationEnd(anim: Animation?) {
                            sharePropert.visibility = View.VISIBLE
                        }

                        override fun onAnimationStart(anim: Animation?) {
                            sharePropert.visibility = View.VISIBLE
                        }
                    })
                    sharePropert.startAnimation(animationShare)
                }
            }
        })

        // The error button, which showEmptyLayout labels try-again, and the location text are
        // handled by ProjectProfileClickListener.
        btnError.setOnClickListener(ProjectProfileClickListener(2, this))
        tvLocations.setOnClickListener(ProjectProfileClickListener(3, this))

        /*For Media View Pager*/
        adapter = PropertyDetailMediaViewPagerAdapter(this)
        rvProjectMedia.adapter = adapter
        pagerDotIndicator.attachToPager(rvProjectMedia)

        /*For Tab Layout*/
        tabProjectDetail.addOnTabSelectedListener(this)
        // The tab listener is registered before any tab is added, and tabCount == 0 holds only for
        // the first addTab, so Features is the one tab added selected and onTabSelected(0) shows
        // its section at once; positions 0 to 3 follow this add order.
        tabProjectDetail.addTab(tabProjectDetail.newTab().let {
            it.text = getString(R.string.features)
            it
        }, tabProjectDetail.tabCount == 0)

        tabProjectDetail.addTab(tabProjectDetail.newTab().let {
            it.text = getString(R.string.property_type)
            it
        }, tabProjectDetail.tabCount == 0)

        tabProjectDetail.addTab(tabProjectDetail.newTab().let {
            it.text = getString(R.string.payment_plan)
            it
        }, tabProjectDetail.tabCount == 0)

        tabProjectDetail.addTab(tabProjectDetail.newTab().let {
            it.text = getString(R.string.floor_plan)
            it
        }, tabProjectDetail.tabCount == 0)

        /*For Flow Layout*/
        val layoutManager = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .withLastRow(true)
            .build()

        rvFeatures.layoutManager = layoutManager
        // The amenity, property-type and payment-plan adapters start with null data; updateProject
        // assigns the project's lists and notifies them.
        ammenityAdapter = AmenitiesViewAdapter(null)
        rvFeatures.adapter = ammenityAdapter
        rvFeatures.isNestedScrollingEnabled = false

        /*For Recycler View*/
        propertyTypeAdapter = ProjectDetailPropertyTypeAdapter(null)
        rvPropertyType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvPropertyType.isNestedScrollingEnabled = false
        rvPropertyType.adapter = propertyTypeAdapter


        /*For Payment Plan*/
        paymentPlanAdapter = ProjectDetailPaymentPlanAdapter(null, ItemClickListener { any, position, playPosition ->
            if (!isFinishing) {
                // A payment-plan tap opens the gallery of all payment-plan media at the tapped
                // position. The !! operators throw if paymentPlans is null or a plan lacks media,
                // and isFinishing skips launches while closing.
                val bundle = Bundle()
                val list = arrayListOf<Attachment>()
                project.paymentPlans!!.forEach {
                    list.add(it.media!!)
                }
                bundle.putSerializable("com.brilenix.arzepak.MEDIA_LIST", list)
                bundle.putInt("com.brilenix.arzepak.MEDIA_LIST_POSITION", position)
                bundle.putString("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
                bundle.putString("com.brilenix.arzepak.MEDIA_LIST_TITLE", project.getProjectTitle())
                launchActivity(ZoomImageActivity::class.java, false, bundle)
            }
        })
        rvPaymentPlan.layoutManager = GridLayoutManager(this,2)
        rvPaymentPlan.isNestedScrollingEnabled = false
        rvPaymentPlan.adapter = paymentPlanAdapter

        /*For Floor Plan*/
        propertyFloorPlanAdapter =
            ProjectDetailFloorPlanAdapter(propertyFloorPlanList, ItemClickListener { any, position, playPosition ->
                if (!isFinishing) {
                    val bundle = Bundle()
                    val list = arrayListOf<Attachment>()
                    // The gallery holds the property types that have media, as the floor-plan
                    // list does, so the clicked position opens its own image.
                    project.propertyTypes!!.filter { it.media != null }.forEach {
                        list.add(it.media!!)
                    }
                    bundle.putSerializable("com.brilenix.arzepak.MEDIA_LIST", list)
                    bundle.putInt("com.brilenix.arzepak.MEDIA_LIST_POSITION", position)
                    bundle.putString("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
                    bundle.putString("com.brilenix.arzepak.MEDIA_LIST_TITLE", project.getProjectTitle())
                    launchActivity(ZoomImageActivity::class.java, false, bundle)
                }
            })
        rvFloorPlan.layoutManager = GridLayoutManager(this,2)
        rvFloorPlan.isNestedScrollingEnabled = false
        rvFloorPlan.adapter = propertyFloorPlanAdapter
    }


    /**
     * Inflates the action-bar menu and keeps it for the app-bar listener. It also wires the
     * favorite item's checkbox to the same DAO calls and completion handling the bottom button
     * uses.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_action_bar, menu)
        this.menu = menu
        var menuItem = menu?.findItem(R.id.menu_item_fav)
        // The cast throws unless the favorite item's action view is a CheckBox.
        menuCheckBox = menuItem?.actionView as CheckBox
        menuCheckBox?.setButtonDrawable(R.drawable.fav_check_box)

        menuCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            // A change that only brings the checkbox in line with isFav, as renderFav() does,
            // makes no DAO call and clears the flag.
            if (isChecked == isFav) {
                isFromBottomSave = false
                return@setOnCheckedChangeListener
            }
            // A real user toggle: record it and mirror it to the bottom button before the DAO
            // call.
            this.isFav = isChecked
            renderFav()
            // A change made while the bottom button's flag is set is only mirrored, because that
            // button's own click already went to the DAO.
            if (isFromBottomSave) {
                isFromBottomSave = false
                return@setOnCheckedChangeListener
            }
            if (!isFav) {
                DataClient.getInstance(this).db.projectDao()
                    .removeFromFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid, project, object :
                        TaskListener<Any?> {
                        override fun onComplete(e: Exception?, result: Any?) {
                            if (e == null) {
                                btnFavProjectDetail.isChecked = result as Boolean? ?: false
                                EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_REMOVE_FAVORITE)
                                renderFav()
                            }
                        }
                    })
            } else {
                DataClient.getInstance(this).db.projectDao()
                    .addFavorite(SharedPreferenceUtils.getUserSession(this)?.uuid, project, object : TaskListener<Any?> {
                        override fun onComplete(e: Exception?, result: Any?) {
                            if (e == null) {
                                btnFavProjectDetail.isChecked = result as Boolean? ?: false
                                EventBus.getDefault().post(FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE)
                                renderFav()
                            }
                        }
                    })
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The favorite item copies its checked state into isFav and redraws without a DAO call; share
     * replays a click on the layout share button, so both paths use one handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_fav -> {
                this.isFav = item.isChecked
                renderFav()
            }
            R.id.menu_item_share -> {
                shareProject.performClick()
            }
            else -> {
                // Any other item, including the home-up arrow enabled in initView, goes back.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens ZoomImageActivity on the project's images, starting at position; unlike the other
     * galleries, it uses startActivity directly.
     */
    override fun onItemClick(t: Attachment, position: Int, playPosition: Int) {

        if (!isFinishing) {
            val intent = Intent(this, ZoomImageActivity::class.java)
            // The cast throws at run time if getProjectImages() does not return a Serializable.
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST", project.getProjectImages() as Serializable)
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_POSITION", position)
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_TITLE", project.getProjectTitle())
            startActivity(intent)
        }
    }

    /**
     * Shows the section for the selected tab and hides the other three: 0 is features, 1 property
     * type, 2 payment plan, and any other value, here 3, floor plan. tab!! throws on a null tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position!!) {
            0 -> {
                rootFeatures.visibility = View.VISIBLE
                rootPropertyType.visibility = View.GONE
                rootPaymentPlan.visibility = View.GONE
                rootFloorPlan.visibility = View.GONE
            }

            1 -> {
                rootFeatures.visibility = View.GONE
                rootPropertyType.visibility = View.VISIBLE
                rootPaymentPlan.visibility = View.GONE
                rootFloorPlan.visibility = View.GONE
            }
            2 -> {
                rootFeatures.visibility = View.GONE
                rootPropertyType.visibility = View.GONE
                rootPaymentPlan.visibility = View.VISIBLE
                rootFloorPlan.visibility = View.GONE
            }

            else -> {
                rootFeatures.visibility = View.GONE
                rootPropertyType.visibility = View.GONE
                rootPaymentPlan.visibility = View.GONE
                rootFloorPlan.visibility = View.VISIBLE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Replaces the content with the empty layout and the given message; the button then reads as
     * try-again.
     */
    override fun showEmptyLayout(msg: String) {
        rootView.visibility = View.GONE
        rootLayoutEmpty.visibility = View.VISIBLE
        tvErrorDescription.text = msg
        btnError.text = getString(R.string.places_try_again)
    }

    /**
     * Only hides the empty layout; rootView is shown again by hideProgressBar or updateProject.
     */
    override fun hideEmptyLayout() {
        rootLayoutEmpty.visibility = View.GONE
    }

    override fun showProgressBar() {
        rootView.visibility = View.GONE
        rootShimer.visibility = View.VISIBLE
        rootShimer.startShimmerAnimation()
    }


    /**
     * Pushes isFav into both checkboxes. Setting the menu checkbox fires its listener, which
     * returns at once because the value equals isFav; setting the bottom button's isChecked does
     * not fire its click listener.
     */
    fun renderFav() {
        btnFavProjectDetail.isChecked = isFav
        menuCheckBox?.let {
            it.isChecked = isFav
        }
    }

    /**
     * Two-button login prompt: the positive choice dismisses the dialog and opens
     * SocialLoginActivity with the callFromHome flag, while the negative one only dismisses.
     */
    fun showLoginDialog() {
        Dialog.showTwoButtonDialog(
            this,
            "Login",
            getString(R.string.error_msg_user_login_call),
            R.drawable.ic_login,
            "Login",
            "Not now",
            LoginDialogPositiveListener(this),
            LoginDialogNegativeListener,
            false
        )
    }


    /**
     * Receives the loaded project and fills each part of the screen; it also replaces project,
     * which the favorite and gallery code reads afterwards.
     */
    override fun updateProject(project: Project) {
        this.project = project
        if (project.getProjectDeveloper()?.cellNo != null) {
            btnCall.visibility = View.VISIBLE
        } else {
            btnCall.visibility = View.GONE
        }

        rootView.visibility = View.VISIBLE

        if (project.isProjectVerified()) {
            tagVerified.visibility = View.VISIBLE
        } else {
            tagVerified.visibility = View.GONE
        }

        // For each property type with media, appends a PaymentPlan titled with its floor name, in
        // property-type order, so the list lines up with the filtered gallery in the floor-plan
        // click handler.
        if (project.getProjectPropertyTypes() != null && !project.getProjectPropertyTypes()?.isEmpty()!!) {
            project.getProjectPropertyTypes()?.forEach { newProperty ->
                if (newProperty.media != null) {
                    val paymentPlan = PaymentPlan()
                    paymentPlan.title = newProperty.floorName
                    paymentPlan.media?.pathFull = newProperty.media?.pathFull!!
                    propertyFloorPlanList.add(paymentPlan)
                }
            }
            propertyFloorPlanAdapter!!.notifyDataSetChanged()
        }

        // The DAO answers through this TaskListener; when there is no exception, the result must
        // be a non-null Boolean for the cast, and both checkboxes are redrawn from it.
        DataClient.getInstance(this).db.projectDao().isFavorite(
            SharedPreferenceUtils.getUserSession(
                this
            )?.uuid, this.project.uuid,
            object : TaskListener<Any?> {
                override fun onComplete(e: Exception?, result: Any?) {
                    if (e == null) {
                        isFav = result as Boolean
                        renderFav()
                    }
                }
            })

        // The cast throws unless project.attachments is a MutableList of Attachment.
        adapter!!.attachments = project.attachments as MutableList<Attachment>
        adapter!!.notifyDataSetChanged()

        tvTitle.text = project.getProjectTitle()
        tvDeveloperName.text = project.getProjectDeveloper()?.name
        tvCityProject.text = project.city?.name
        tvProjectID.text = "***"
        // Shows the range as PKR min - max, with each amount formatted by Utility.getStringUnits.
        tvPriceRange.text = "PKR " + Utility.getStringUnits(
            project.getProjectMinPrice()
        ) + " - " + Utility.getStringUnits(project.getProjectMaxPrice())
        tvLocations.text = project.getProjectLocationName()
        // The flags overload of Html.fromHtml exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tvDescription.setText(Html.fromHtml(project.getProjectDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvDescription.setText(Html.fromHtml(project.getProjectDescription()));
        }

        // The section adapters are refreshed with the project's amenities, payment plans and
        // property types.
        ammenityAdapter?.let {
            it.amenities = project.getProjectAmmenities()
            it.notifyDataSetChanged()
        }

        paymentPlanAdapter?.let {
            it.paymentPlans = project.getProjectPaymentPlan()
            it.notifyDataSetChanged()
        }

        propertyTypeAdapter?.let {
            it.propertyTypes = project.getProjectPropertyTypes()
            it.notifyDataSetChanged()
        }

    }


}
