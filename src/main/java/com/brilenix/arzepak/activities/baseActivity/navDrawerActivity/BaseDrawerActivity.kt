/*
 * Hosts screen content inside a left navigation drawer. It sizes the drawer to the display,
 * animates the content layers as the drawer slides, and fills the menu and header from the stored
 * user session. Subclasses place their layout in the main frame through addContentView and report
 * which drawer entry they are through currentScreen. render rebuilds the drawer on every resume
 * and after logout. Menu picks go through openActivity: the home screen launches the chosen screen
 * with request code 5319, while any other screen returns the choice with result 53191 and
 * finishes, and the caller's onActivityResult feeds it back into openActivity, so a choice passes
 * back up until it reaches the home screen.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.activities.chats.messageList.MessageListActivity
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.myProperty.MyPropertyActivity
import com.brilenix.arzepak.activities.plotFinder.PlotFinderActivity
import com.brilenix.arzepak.activities.settings.SettingsActivity
import com.brilenix.arzepak.activities.web.WebActivity
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_base_drawer.*
import unnamed.DrawerClickListener

abstract class BaseDrawerActivity : BaseActivity(),
    BaseView {
    /**
     * Called for Home, and for Favorite when the current screen is Home; these are handled in
     * place instead of starting a new screen. The default does nothing.
     */
    open fun sideMenuItemClick(type: DrawerActivities) {}
    /**
     * The subclass's own drawer entry. Its id decides which menu picks count as a re-selection and
     * is passed to the menu adapter.
     */
    abstract fun currentScreen(): DrawerActivities

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the superclass directly, so the drawer shell becomes the window content. Subclass
        // layouts then go into its main frame through addContentView.
        super.setContentView(R.layout.activity_base_drawer)
        val navigationView: NavigationView = findViewById(R.id.swipeContentNavDrawer)
        val parentParams = swipeContentNavDrawer.layoutParams
        // The width is measured on every creation and the cached value is kept up to date with it.
        val sp = getSharedPreferences("com.example.Dimensions", Context.MODE_PRIVATE)
        val sizes = sp.getInt("screen_width", 0)
        val displaySize = Point()
        windowManager.defaultDisplay.getSize(displaySize)
        if (sizes != displaySize.x) {
            sp.edit().putInt("screen_width", displaySize.x).apply()
        }
        // The drawer takes 60% of the screen width
        val width = displaySize.x.times(0.6)
        parentParams.width = width.toInt()
        // Assigning the params back is what applies the changed width to the view.
        navigationView.layoutParams = swipeContentNavDrawer.layoutParams

        // With zero elevation the drawer casts no shadow over the scaled content beside it.
        swipeContentNavDrawerLayout.setDrawerElevation(0.0f)
        tvAppVersion.text = "v1.0"
        // Login opens social login (as called from home); the header opens the settings.
        btnLogin.setOnClickListener(DrawerClickListener(0, this))
        // The drawer closes first, then a confirmation dialog appears that cannot be cancelled.
        // Confirming removes the stored session, runs the onLogOut hook and calls render, so the
        // drawer switches to its signed-out menu and header.
        btnLogout.setOnClickListener {
            closeDrawer()
            Dialog.showTwoButtonDialog(
                this,
                title = "Logout",
                message = getString(R.string.logout_msg),
                drawable = R.drawable.ic_logout,
                positiveButtonText = "Logout",
                posstiveOnClick = { dialog, _ ->
                    dialog.dismiss()
                    SharedPreferenceUtils.removeUserSession(this)
                    onLogOut()
                    render()
                },
                negetiveButtonText = "Not now",
                negativeOnClick = { dialog, _ ->
                    dialog.dismiss()
                },
                cancelable = false
            )
        }
        personDetails.setOnClickListener(DrawerClickListener(1, this))

    }

    /**
     * Runs after the session is removed and before render; the default does nothing.
     */
    open fun onLogOut(){}

    /**
     * Inflating with attachToRoot false and then adding the view gives the child layout params
     * from the frame. Each call appends another child and registers another DrawerListener.
     */
    fun addContentView(layoutId: Int) {
        val contentView = LayoutInflater.from(this).inflate(
            layoutId,
            swipeNavigationDrawerMain,
            false
        )
        // Adding the inflated child view to the main content frame
        swipeNavigationDrawerMain.addView(contentView)
        // Adding a DrawerListener to the drawer to have nav drawer animation
        swipeContentNavDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(i: Int) {}
            // v is the slide offset, from 0 when closed to 1 when open. Fully open, the content
            // scales to 0.6, stack2 to 0.55 and stack1 to 0.5. At v = 0.5 these are 0.8, 0.775 and
            // 0.75. Because the three shrink at different rates, they look like layered cards.
            override fun onDrawerSlide(drawerView: View, v: Float) {
                if (swipeNavigationDrawerMain != null) {
                    val value = 1 - v * 2 / 5
                    val value2 = 1 - 9 / 4f * v / 5
                    stack2.scaleX = value2
                    stack2.scaleY = value2
                    stack1.scaleX = 1 - v / 2
                    stack1.scaleY = 1 - v / 2
                    swipeNavigationDrawerMain.scaleX = value
                    swipeNavigationDrawerMain.scaleY = value
                    if (v == 0f) {
                        //reset all the views
                        swipeNavigationDrawerMain.x = 0f
                        stack2.x = 0f
                        stack1.x = 0f
                    } else {
                        val orientation = resources.configuration.orientation
                        // With the drawer fully open and 600 px wide, portrait moves stack2 to
                        // 432, stack1 to 384 and the content to 480. Landscape moves them to 372,
                        // 324 and 420.
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //adjust the views for left drawer
                            stack2.x = v * (drawerView.width) * 31 / 50f
                            stack1.x = v * (drawerView.width) * 27 / 50f
                            swipeNavigationDrawerMain.x = v * drawerView.width * 7 / 10f
                        } else {
                            //adjust the views for left drawer
                            stack2.x = v * (drawerView.width) * 36 / 50f
                            stack1.x = v * (drawerView.width) * 32 / 50f
                            swipeNavigationDrawerMain.x = v * drawerView.width * 8 / 10f
                        }
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {}
        })

        //remove drawer overlay color
        swipeContentNavDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * This override and the two after it only pass the call to the superclass.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
    }

    /**
     * Receives a menu choice that a child screen returned from openActivity. Only request 5319
     * with result 53191 and non-null extras is handled. openActivity then either launches the
     * choice here or passes it further back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5319 &&
            resultCode == 53191 &&
            data != null && data.extras != null
        ) {
            // If the key is absent, nothing happens. A failed cast or any other exception is
            // printed and the result is dropped.
            if (data.extras!!.containsKey("com.arzepak.new_screen_to_open"))
                try {
                    val type =
                        data.extras!!.getSerializable("com.arzepak.new_screen_to_open") as SideMenuAdapter.MenuModel
                    openActivity(type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * While the drawer is open, back only closes it; default back handling runs only when the
     * drawer is closed.
     */
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The drawer is rebuilt on every resume, so the menu and header pick up session changes made
     * on other screens.
     */
    override fun onResume() {
        super.onResume()
        render()
    }

    /**
     * Skipped while the activity is finishing, so a closing screen does not animate its drawer.
     */
    open fun closeDrawer() {
        if (isFinishing) {
            return
        } else swipeContentNavDrawerLayout.closeDrawer(Gravity.START, true)
    }

    open fun openDrawer() {
        // The keyboard is hidden before the finishing check, so this happens even when the drawer
        // is not opened.
        hideKeyboard()
        if (isFinishing) {
            return
        } else swipeContentNavDrawerLayout.openDrawer(Gravity.START, true)
    }

    /**
     * Returns false when the drawer view is null or the check throws, so callers such as
     * onBackPressed fall back to default handling.
     */
    open fun isDrawerOpen(): Boolean {
        return try {
            if (swipeContentNavDrawerLayout != null)
                swipeContentNavDrawerLayout.isDrawerOpen(Gravity.START)
            else
                false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Creates a new layout manager, menu list and adapter on every call instead of updating the
     * existing ones.
     */
    fun render() {
        navDrawerItems.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        val menuList = ArrayList<SideMenuAdapter.MenuModel>()
        // A stored session with a token gets ten entries. Otherwise the menu has eight: My
        // Properties and Settings are left out and Home uses a different icon. Favorite and Chat
        // are in neither list.
        if (SharedPreferenceUtils.getUserSession(this)?.token != null) {
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.Home.id, R.string.home, IconView.Icon.HOME_CHIMNEY))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.AddProperty.id, R.string.add_property, IconView.Icon.ADD_HOME))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.MyProperty.id, R.string.my_properties, IconView.Icon.MY_PROPERTY))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.PlotFinders.id, R.string.map, IconView.Icon.LOCATION_MAP))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.Settings.id, R.string.settings, IconView.Icon.PROPERTY_SETTINGS))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.ContactUS.id, R.string.contact_us, IconView.Icon.CALL))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.AboutUS.id, R.string.about_us, IconView.Icon.USERS))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.FAQS.id, R.string.faqs, IconView.Icon.INFORMATION))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.TermsAndConditions.id, R.string.terms_and_conditions, IconView.Icon.TERM_CONDITION))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.PrivacyPolicy.id, R.string.privacy_policy, IconView.Icon.PRIVACY_POLICY))
        } else {
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.Home.id, R.string.home, IconView.Icon.HOUSE))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.AddProperty.id, R.string.add_property, IconView.Icon.ADD_HOME))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.PlotFinders.id, R.string.map, IconView.Icon.LOCATION_MAP))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.ContactUS.id, R.string.contact_us, IconView.Icon.CALL))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.AboutUS.id, R.string.about_us, IconView.Icon.USERS))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.FAQS.id, R.string.faqs, IconView.Icon.INFORMATION))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.TermsAndConditions.id, R.string.terms_and_conditions, IconView.Icon.TERM_CONDITION))
            menuList.add(SideMenuAdapter.MenuModel(DrawerActivities.PrivacyPolicy.id, R.string.privacy_policy, IconView.Icon.PRIVACY_POLICY))
        }
        navDrawerItems.adapter =
            SideMenuAdapter(menuList, object : ItemClickListener<Any> {
                // Ignored once the activity is finishing. Otherwise the drawer closes and the pick
                // goes through openActivity, the same path as choices returned by child screens.
                override fun onItemClick(any: Any, position: Int, from: Int) {
                    val typeModel = any as SideMenuAdapter.MenuModel
                    if (isFinishing) {
                        return
                    }
                    closeDrawer()
                    openActivity(typeModel)
                }
            }, currentScreen().id)

        // The header checks only that a session exists, not its token. A session without a token
        // therefore shows the profile and logout button next to the shorter menu.
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            personDetails.visibility = View.VISIBLE
            btnLogin.visibility = View.GONE
            val user = SharedPreferenceUtils.getUserSession(this)
            if (user != null) {
                // Loads the avatar with Glide, centre-cropped into the header image, with ic_user
                // as the placeholder.
                Glide.with(this)
                    .load(user.avatar?.fullPath)
                    .centerCrop()
                    .placeholder(R.drawable.ic_user)
                    .into(ivPersonImage)
                tvPersonName.text = user.firstName ?: " ${user.lastName}"
            }

            btnLogout.visibility = View.VISIBLE
        } else {
            personDetails.visibility = View.GONE
            btnLogin.visibility = View.VISIBLE
            btnLogout.visibility = View.GONE
        }
    }

    /**
     * Returns at once if the activity is finishing. Otherwise it decides between re-selecting the
     * current screen, handing the choice back to the caller, and launching the chosen screen from
     * home.
     */
    fun openActivity(drawerModel: SideMenuAdapter.MenuModel){
        if(isFinishing) return
        // Picking the screen already shown calls the Home hook only when that screen is Home; on
        // any other screen it does nothing.
        if (drawerModel.id == currentScreen().id) {
            if(currentScreen() == DrawerActivities.Home)
                sideMenuItemClick(DrawerActivities.Home)
        }
        else {
            if (this !is HomeActivity) {
                // Only the home screen opens drawer screens; others hand the choice back to it
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("com.arzepak.new_screen_to_open", drawerModel)
                intent.putExtras(bundle)
                setResult(53191, intent)
                finish()
            } else {
                // Each screen is launched with request code 5319, so whatever it returns arrives
                // in onActivityResult here. Ids with no branch do nothing.
                when (drawerModel.id) {
                    DrawerActivities.Home.id -> {
                        sideMenuItemClick(DrawerActivities.Home)
                    }
                    // Favorite is passed to the hook only when the current screen is Home.
                    DrawerActivities.Favorite.id -> {
                        if(currentScreen() == DrawerActivities.Home)
                            sideMenuItemClick(DrawerActivities.Favorite)
                    }
                    DrawerActivities.Chat.id -> {
                        launchActivityForResult(MessageListActivity::class.java,5319)
                    }
                    DrawerActivities.MyProperty.id -> {
                        launchActivityForResult(MyPropertyActivity::class.java,5319)
                    }
                    DrawerActivities.PlotFinders.id -> {
                        launchActivityForResult(PlotFinderActivity::class.java,5319)
                    }
                    DrawerActivities.Settings.id -> {
                        launchActivityForResult(SettingsActivity::class.java,5319)
                    }
                    DrawerActivities.AddProperty.id -> {
                        launchActivityForResult(AddPropertyActivity::class.java,5319)
                    }
                    // Web entries pass a link under the WEB_LINK key and a title from string
                    // resources under the WEB_TITLE key to WebActivity.
                    DrawerActivities.FAQS.id -> {
                        val bundle = Bundle()
                        bundle.putString("com.brilenix.arzepak.WEB_LINK","https://app.example/m/faq")
                        bundle.putString("com.brilenix.arzepak.WEB_TITLE",getString(R.string.faqs))
                        launchActivityForResult(WebActivity::class.java,5319,bundle)
                    }
                    DrawerActivities.AboutUS.id -> {
                        val bundle = Bundle()
                        bundle.putString("com.brilenix.arzepak.WEB_LINK","https://app.example/about-us-raw")
                        bundle.putString("com.brilenix.arzepak.WEB_TITLE",getString(R.string.about_us))
                        launchActivityForResult(WebActivity::class.java,5319,bundle)
                    }
                    DrawerActivities.ContactUS.id -> {
                        launchActivityForResult(ContactUsActivity::class.java,5319)
                    }
                    DrawerActivities.TermsAndConditions.id -> {
                        // This branch alone closes the drawer again before launching, on top of
                        // the close done on menu clicks.
                        closeDrawer()
                        val bundle = Bundle()
                        bundle.putString("com.brilenix.arzepak.WEB_LINK","https://app.example/m/terms-conditions")
                        bundle.putString("com.brilenix.arzepak.WEB_TITLE",getString(R.string.terms_and_conditions))
                        launchActivityForResult(WebActivity::class.java,5319,bundle)
                    }
                    DrawerActivities.PrivacyPolicy.id -> {
                        val bundle = Bundle()
                        bundle.putString("com.brilenix.arzepak.WEB_LINK","https://app.example/m/privacy-policy")
                        bundle.putString("com.brilenix.arzepak.WEB_TITLE",getString(R.string.privacy_policy))
                        launchActivityForResult(WebActivity::class.java,5319,bundle)
                    }
                }
            }
        }
    }


}
