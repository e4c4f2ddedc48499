/*
 * Shows one property listing, chosen by a slug passed in the launching intent. onCreate reads the
 * slug, asks a PropertyDetailPresenter for the listing, and wires buttons, the collapsing app bar
 * and the media, feature and amenity lists. The presenter answers through the PropertyDetailView
 * callbacks: showProgressBar and hideProgressBar swap the content with a shimmer placeholder,
 * showEmptyLayout shows an error, and updatePropertyDetail fills every section. The favourite
 * state lives in DataSynchronizer; the bottom button and the action-bar checkbox both mirror it
 * through renderFav, and the app-bar listener switches which of them is visible.
 */
package com.brilenix.arzepak.activities.propertyDetail

import android.content.DialogInterface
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
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.adapter.AmenitiesViewAdapter
import com.brilenix.arzepak.customUI.AImageView
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import com.brilenix.arzepak.utils.EventLogger
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import java.io.Serializable
import java.util.regex.Pattern
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import unnamed.PropertyDetailClickListener
import unnamed.NoOpClickListener

class PropertyDetailActivity : BaseActivity(), PropertyDetailView, ItemClickListener<Attachment> {
    /**
     * Sets the view VISIBLE when the fade starts and applies visibilityAfterEnd when it ends. With
     * View.GONE the view fades in and is then taken out of the layout.
     */
    private fun fadeInAimation(view: View, visibilityAfterEnd: Int) {
        val fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = visibilityAfterEnd
            }
        })
        view.startAnimation(fadeIn)
    }

    /**
     * Replaces the whole content with the error layout and relabels btnError as a retry button;
     * btnError's click handler is set in onCreate with index 5.
     */
    override fun showEmptyLayout(msg: String) {
        findViewById<View>(R.id.rootLayout).visibility = View.GONE
        findViewById<View>(R.id.rootLayoutEmpty).visibility = View.VISIBLE
        (findViewById<View>(R.id.tvErrorDescription) as ATextView).text = msg
        (findViewById<View>(R.id.btnError) as ATextView).text = getString(R.string.places_try_again)
    }

    /**
     * Hides the content and shows the shimmer placeholder, starting its animation; hideProgressBar
     * reverses both steps.
     */
    override fun showProgressBar() {
        findViewById<View>(R.id.rootLayout).visibility = View.GONE
        findViewById<View>(R.id.rootShimer).visibility = View.VISIBLE
        (findViewById<View>(R.id.rootShimer) as ShimmerFrameLayout).startShimmerAnimation()
    }

    /**
     * Offers to log in. The Login button dismisses the dialog and opens SocialLoginActivity with
     * the callFromHome flag set to true; "Not now" only dismisses.
     */
    fun showLoginDialog() {
        val msg = getString(R.string.error_msg_user_login_call)
        Dialog.showTwoButtonDialog(this, "Login", msg, R.drawable.ic_login, "Login", "Not now",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    val bundle = Bundle()
                    bundle.putBoolean("com.brilenix.arzepak.callFromHome", true)
                    launchActivity(SocialLoginActivity::class.java, false, bundle)
                }, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, false)
    }

    override fun hideProgressBar() {
        findViewById<View>(R.id.rootLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.rootShimer).visibility = View.GONE
        (findViewById<View>(R.id.rootShimer) as ShimmerFrameLayout).stopShimmerAnimation()
    }

    /**
     * Created in onCreate; updatePropertyDetail dereferences adapterMedia and
     * propertyFeatureAdapter with !!, so it must not run before onCreate has built them.
     */
    private var adapterMedia: PropertyDetailMediaViewPagerAdapter<Attachment>? = null
    private var propertyFeatureAdapter: PropertyDetailFeatureAdapter? = null
    private var adapterAmenities: AmenitiesViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_detail)
        // Without the PROPERTY_SLUG extra, slug keeps its default empty value.
        if (intent.extras != null && intent.extras?.containsKey("com.brilenix.arzepak.PROPERTY_SLUG") == true) {
            slug = intent.extras?.getString("com.brilenix.arzepak.PROPERTY_SLUG")!!
        }
        // A blank or whitespace-only slug leaves nothing to load, so the screen closes before any
        // view is wired.
        if (slug.trim().isEmpty()) {
            finish()
            return
        }
        var userInfo = ""
        // With no stored session, the view event is logged with an empty user string.
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            userInfo = "user name : " + SharedPreferenceUtils.getUserSession(this)?.firstName.orEmpty() + " " + SharedPreferenceUtils.getUserSession(this)?.lastName.orEmpty() + " | user id : " + SharedPreferenceUtils.getUserSession(this)?.uuid.orEmpty()
        }
        EventLogger.logEventView(this, "property_detail", userInfo, "")
        presenter = PropertyDetailPresenter(this)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)

        // The request goes out here; the presenter's replies reach this activity through the
        // PropertyDetailView methods.
        presenter?.requestPropertyDetail(this, slug)


        //Click

        findViewById<CardView>(R.id.btnSms).visibility = View.GONE
        // Call, SMS and email start hidden; updatePropertyDetail shows the call button only when
        // the contact has a cell number.
        findViewById<CardView>(R.id.btnEmail).visibility = View.GONE
        findViewById<CardView>(R.id.btnCall).visibility = View.GONE

        // Each button gets a PropertyDetailClickListener with its own index and this activity;
        // what an index does is decided by that class.
        findViewById<CheckableImageView>(R.id.btnFavPropertyDetail).setOnClickListener(PropertyDetailClickListener(0, this))

        findViewById<View>(R.id.btnShare).setOnClickListener(PropertyDetailClickListener(1, this))
        findViewById<View>(R.id.btnCall).setOnClickListener(PropertyDetailClickListener(2, this))
        findViewById<View>(R.id.btnSms).setOnClickListener(NoOpClickListener.ZERO)
        findViewById<View>(R.id.btnEmail).setOnClickListener(NoOpClickListener.ONE)
        findViewById<View>(R.id.mapPropertyDetail).setOnClickListener(PropertyDetailClickListener(3, this))
        findViewById<View>(R.id.videoPropertyDetail).setOnClickListener(PropertyDetailClickListener(4, this))
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // True while the collapsed look is in effect. Starting at true means the first
            // callback in the expanded zone sets up the expanded look, while the first one in the
            // collapsed zone returns at once.
            var isShow = true
            // -1 marks "not yet measured"; the range is read on the first callback only and kept
            // from then on.
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when fully expanded to -totalScrollRange when
                // collapsed, so the bar counts as collapsed once 530 or fewer pixels of its range
                // remain. With a range of 800, an offset of -300 gives 500 and takes this branch.
                // Each branch runs once per crossing, guarded by isShow.
                if (scrollRange + verticalOffset <= 530) {
                    // Once shown collapsed, later callbacks in this zone change nothing: the fades
                    // below toggle the buttons' visibility, which lays the bar out and calls back.
                    if (isShow) return

                    menu?.findItem(R.id.menu_item_save)?.isVisible = true
                    menu?.findItem(R.id.menu_item_share)?.isVisible = true
                    (findViewById<Toolbar>(R.id.toolbar)).title = property.title

                    // With GONE as the end state, the floating favourite and share buttons flash
                    // in and disappear, leaving the menu items shown above.
                    fadeInAimation(findViewById<View>(R.id.rtBtnFav), View.GONE)
                    fadeInAimation(findViewById<View>(R.id.btnShare), View.GONE)

                    (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)).setContentScrimColor(Color.TRANSPARENT)
                    (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)).setExpandedTitleColor(Color.BLUE)

                    (findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)).setCollapsedTitleTextColor(Color.rgb(0, 0, 0))
                    isShow = true
                } else if (isShow) {
                    val savePropertyItem = menu?.findItem(R.id.menu_item_save)
                    val sharePropertyItem = menu?.findItem(R.id.menu_item_share)
                    (findViewById<Toolbar>(R.id.toolbar)).title = " "

                    savePropertyItem?.isVisible = false
                    // The menu checkbox is synced to the stored favourite state before it is
                    // hidden again.
                    savePropertyItem?.isChecked = DataSynchronizer.isFavProperty(property.uuid)
                    sharePropertyItem?.isVisible = false
                    fadeInAimation(findViewById<View>(R.id.rtBtnFav), View.VISIBLE)
                    fadeInAimation(findViewById<View>(R.id.btnShare), View.VISIBLE)
                    isShow = false
                }
            }
        })
        findViewById<ATextView>(R.id.btnError).setOnClickListener(PropertyDetailClickListener(5, this))
        // Media pages come from adapterMedia; the dot indicator follows the ViewPager's pages.
        adapterMedia = PropertyDetailMediaViewPagerAdapter(this)
        findViewById<ViewPager>(R.id.rvPropertyMedia).adapter = adapterMedia
        findViewById<ScrollingPagerIndicator>(R.id.pagerDotIndicator).attachToPager(findViewById<View>(R.id.rvPropertyMedia) as ViewPager)
        // The feature adapter starts empty; updatePropertyDetail appends rows to it. Nested
        // scrolling is turned off so the list moves with the page rather than scrolling on its
        // own.
        propertyFeatureAdapter = PropertyDetailFeatureAdapter(null, null)
        (findViewById<View>(R.id.rvPropertyFeatured) as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (findViewById<View>(R.id.rvPropertyFeatured) as RecyclerView).adapter = propertyFeatureAdapter
        (findViewById<View>(R.id.rvPropertyFeatured) as RecyclerView).isNestedScrollingEnabled = false

        // Amenity chips wrap horizontally into rows, each row centred by the gravity resolver.
        val manager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setGravityResolver { position -> Gravity.CENTER }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()
        (findViewById<View>(R.id.rvPropertyAmenities) as RecyclerView).layoutManager = manager
        adapterAmenities = AmenitiesViewAdapter(null)
        (findViewById<View>(R.id.rvPropertyAmenities) as RecyclerView).adapter = adapterAmenities
        (findViewById<View>(R.id.rvPropertyAmenities) as RecyclerView).isNestedScrollingEnabled = false
    }


    /**
     * Null until onCreateOptionsMenu runs, so the app-bar listener changes no menu items before
     * then.
     */
    private var menu: Menu? = null
    private var menuCheckBox: CheckBox? = null
    /**
     * Read and reset by the menu checkbox listener: every change that listener handles leaves it
     * false.
     */
    var isFromBottomSave = false
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Keeps the menu for the app-bar listener and takes the save item's action view as the
        // favourite checkbox.
        menuInflater.inflate(R.menu.menu_action_bar, menu);
        this.menu = menu;
        (menu?.findItem(R.id.menu_item_save)?.actionView as CheckBox).let {
            it.setButtonDrawable(R.drawable.fav_check_box)
            menuCheckBox = it
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                // A change that only brings the checkbox in line with the stored state, as
                // renderFav() does, writes nothing and clears the flag.
                if (isChecked == DataSynchronizer.isFavProperty(property.uuid)) {
                    isFromBottomSave = false
                    return@setOnCheckedChangeListener
                }
                // renderFav first snaps the checkbox back to the stored state. The nested change
                // it fires takes the equal-state exit above, and the captured isChecked still
                // decides which write follows.
                renderFav()
                if (isFromBottomSave) {
                    isFromBottomSave = false
                    return@setOnCheckedChangeListener
                }
                // Unchecking removes the favourite, checking stores the whole property; renderFav
                // then sets both controls to the new state, and that change also ends in the
                // equal-state exit.
                if (!isChecked) {
                    DataSynchronizer.removeFavProperty(this@PropertyDetailActivity, property.uuid)
                    renderFav()
                } else {
                    DataSynchronizer.addFavProperty(this@PropertyDetailActivity, property)
                    renderFav()
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Sets both favourite controls from DataSynchronizer, so a change made through one control
     * shows on the other. Setting the checkbox fires its change listener.
     */
    fun renderFav() {
        (findViewById<View>(R.id.btnFavPropertyDetail) as CheckableImageView).isChecked = DataSynchronizer.isFavProperty(property.uuid)
        menuCheckBox?.isChecked = DataSynchronizer.isFavProperty(property.uuid)
        menuCheckBox?.invalidate()
    }

    /**
     * Every item other than save and share, including the home arrow, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_save -> {
                renderFav()
            }
            R.id.menu_item_share -> {
                // The share item reuses the bottom share button's click handler.
                findViewById<CardView>(R.id.btnShare).performClick()
            }
            else -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts as an empty Property, so listeners reading property.uuid before data arrives see that
     * default.
     */
    var property = Property()
    /**
     * Called by the presenter with the loaded listing. It stores the property, then fills each
     * section, hiding sections whose data is missing.
     */
    override fun updatePropertyDetail(property: Property) {
        findViewById<View>(R.id.rootLayout).visibility = View.VISIBLE
        this.property = property

        // When the contact has no media, Picasso is given the path "no", and the placeholder image
        // is left in place.
        if (property.contactUser != null) {
            findViewById<View>(R.id.rootUser).visibility = View.VISIBLE
            Picasso.get().load(property.contactUser?.media?.pathFull ?: "no").placeholder(R.drawable.ic_place_holder_property).into((findViewById<View>(R.id.ivUserImage) as AImageView))
        }
        (findViewById<View>(R.id.tvUserName) as ATextView).text = (property.contactUser?.firstName
                ?: "") + " " + (property.contactUser?.lastName ?: "")
        if (property.videoLink() != "") {
            findViewById<View>(R.id.videoRoot).visibility = View.VISIBLE

            fun getThumeNailFromLink(link: String?): String {
                var baseURL = "https://img.youtube.com/vi"
                try {
                    val compiledPattern = Pattern.compile("^(http:|https:|)//(player.|www.|m.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com)|dailymotion.com)/(video/|embed/|watch\\?v=|v/)?([A-Za-z0-9._%-]*)(&\\S+)?$")
                    val matcher = compiledPattern.matcher(link ?: "")
                    if (matcher.find()) {
                        baseURL += "/" + matcher.group(6)
                    } else if (link!!.toLowerCase().contains("youtu.be") || link.toLowerCase().contains("y2u.be")) {
                        var id = link.substring(link.lastIndexOf("/") + 1)
                        if (id.contains("?")) {
                            id = id.substring(0, id.indexOf("?"))
                        }
                        baseURL += "/$id"
                    } else {
                        var id = link.substring(link.lastIndexOf("?v=") + 3)
                        if (id.contains("&")) {
                            id = id.substring(0, id.indexOf("&"))
                        }
                        baseURL += "/$id"
                    }
                } catch (e: Exception) {

                }
                // If anything above throws, the exception is swallowed and the URL ends up as the
                // base plus "/sddefault.jpg", with no id.
                baseURL += "/sddefault.jpg"
                return baseURL
            }
            Picasso.get().load(getThumeNailFromLink(property.videoLink())).placeholder(R.drawable.ic_place_holder_property).into((findViewById<View>(R.id.videoPropertyDetail) as ImageView))
        }
        if (property.isPropertyVerified()) (findViewById<View>(R.id.tagVerified) as ImageView).visibility = View.VISIBLE else (findViewById<View>(R.id.tagVerified) as ImageView).visibility = View.GONE
        // The map shows only when both coordinates exist and neither is zero; a latitude of 0 with
        // a valid longitude hides it.
        if (property.lat != null && property.lng != null && property.lat != 0.toDouble() && property.lng != 0.toDouble()) {
            findViewById<View>(R.id.mapRoot).visibility = View.VISIBLE
            var mapurl = "https://maps.google.com/maps/api/staticmap?markers=" + property.lat + "," + property.lng + "&zoom=18&size=1500x1200&" +
                    "sensor=false&maptype=roadmap&key=" + "YOUR_GOOGLE_MAPS_API_KEY"
            Picasso.get()
                    .load(mapurl)
                    .into(findViewById<View>(R.id.mapPropertyDetail) as ImageView, null)
        } else {
            findViewById<View>(R.id.mapRoot).visibility = View.GONE
        }


        (findViewById<View>(R.id.tvTitle) as ATextView).text = property.propertyTitle

        // With no media links the media root is set VISIBLE and the pager adapter is left
        // unchanged; otherwise the adapter gets the new list.
        if (property.mediaLinks().isNullOrEmpty()) {
            findViewById<View>(R.id.rootMedia).visibility = View.VISIBLE
        } else {
            adapterMedia!!.let {
                it.attachments = property.mediaLinks()
                it.notifyDataSetChanged()
            }
        }

        (findViewById<View>(R.id.tvPrice) as ATextView).text = "PKR " + Utility.getStringUnits(property.propertyPrice)
        (findViewById<View>(R.id.tvAddress) as ATextView).text = property.getPropertyLocation()
        (findViewById<View>(R.id.tvPropertyID) as ATextView).text = property.propertyHashID.toString()
        (findViewById<View>(R.id.tvCityName) as ATextView).text = property.city?.name
        (findViewById<View>(R.id.tvPurpose) as ATextView).text = if ((property.purpose
                        ?: "Sell").toUpperCase() == "RENT") "Rent" else "Sell"
        // A property that is already a favourite is passed to addFavProperty again with the
        // fetched data; otherwise removeFavProperty is called for its uuid. renderFav then syncs
        // both controls.
        if (DataSynchronizer.isFavProperty(this@PropertyDetailActivity.property.uuid)) DataSynchronizer.addFavProperty(this@PropertyDetailActivity, property) else DataSynchronizer.removeFavProperty(this@PropertyDetailActivity, this@PropertyDetailActivity.property.uuid)
        renderFav()
        (findViewById<View>(R.id.tvPropertyType) as ATextView).text = property.getSubPropertyType().name
        // Newlines become <br/> because HTML parsing collapses raw line breaks. API 24 and above
        // use the flags overload; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (findViewById<View>(R.id.tvDescription) as ATextView).text = Html.fromHtml(property.propertyDescription.replace("\n", "<br/>"), Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            (findViewById<View>(R.id.tvDescription) as ATextView).text = Html.fromHtml(property.propertyDescription.replace("\n", "<br/>"))
        }
        adapterAmenities?.let {
            // A missing ammenities list shows no amenities.
            it.amenities = (property.ammenities ?: mutableListOf<Amenity>()) as MutableList<Amenity>
            it.notifyDataSetChanged()
        }

        if (property.lat != null && property.lng != null) {
        }
        if (property.contactUser?.cellNo != null && !property.contactUser?.cellNo.isNullOrEmpty()) {
            findViewById<CardView>(R.id.btnCall).visibility = View.VISIBLE
        }
        (findViewById<View>(R.id.tvLandArea) as ATextView).text = Parser.getLocalizeDimensionString(property.landArea, SharedPreferenceUtils.getSelectedArea(this@PropertyDetailActivity)?.slug
                ?: "square-feet")
        // Each count above zero appends one feature row with a plural suffix: bedroom 1 gives "1
        // Room", and 3 gives "3 Rooms". Missing options or zero counts add nothing.
        if ((property.propertyOptions?.bedroom ?: 0) > 0) {
            propertyFeatureAdapter!!.add(property.propertyOptions!!.bedroom.toString() + " Room" + if (property.propertyOptions!!.bedroom > 1) "s" else "", IconView.Icon.BEDROOM)
        }
        if ((property.propertyOptions?.bathroom ?: 0) > 0) {
            propertyFeatureAdapter!!.add(property.propertyOptions!!.bathroom.toString() + " Bath" + if (property.propertyOptions!!.bathroom > 1) "s" else "", IconView.Icon.BATHROOM)
        }
        if ((property.propertyOptions?.kitchen ?: 0) > 0) {
            propertyFeatureAdapter!!.add(property.propertyOptions!!.kitchen.toString() + " Kitchen" + if (property.propertyOptions!!.kitchen > 1) "s" else "", IconView.Icon.KITCHEN_STORAGE)
        }
        if ((property.propertyOptions?.floor ?: 0) > 0) {
            propertyFeatureAdapter!!.add(property.propertyOptions!!.floor.toString() + " Floor" + if (property.propertyOptions!!.floor > 1) "s" else "", IconView.Icon.FLOOR)
        }

        // Rows are appended to whatever the adapter already holds, and the list is refreshed once
        // after all of them.
        propertyFeatureAdapter!!.notifyDataSetChanged()
    }

    /**
     * Opens the zoom viewer on the tapped attachment, passing the whole media list and the
     * position; nothing happens while the activity is finishing.
     */
    override fun onItemClick(item: Attachment, position: Int, viewId: Int) {
        if (!isFinishing) {
            val intent = Intent(this, ZoomImageActivity::class.java)
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST", property.mediaLinks() as Serializable)
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_POSITION", position)
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo");
            intent.putExtra("com.brilenix.arzepak.MEDIA_LIST_TITLE", property.propertyTitle);
            startActivity(intent)
        }
    }

    /**
     * Created in onCreate with this activity as its view.
     */
    var presenter: PropertyDetailPresenter? = null

    /**
     * The listing slug taken from the intent; empty means there is nothing to show.
     */
    var slug = ""
}
