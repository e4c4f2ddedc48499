/*
 * Hosts a three-page home pager under a bottom tab bar, inside the side drawer provided by
 * BaseDrawerActivity. Page scrolling drives the width of leftBg. While dragging, the width is
 * recomputed from the scroll offset; once idle, it snaps to the value for the settled page. Both
 * cases use integers held in the tags of leftBg and btnDiscoverTab. Tab buttons and drawer items
 * switch pages, onPageSelected recolours the menu toggle, and purpose selections are forwarded to
 * the discover page through HomeStatusRequest. onCreate must run first, since it builds the
 * adapter and registers every listener the other methods rely on.
 */
package com.brilenix.arzepak.activities.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.DrawerActivities
import com.brilenix.arzepak.activities.home.fragments.HomePagerAdapter
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer

import kotlinx.android.synthetic.main.activity_home.*
import unnamed.HomeTabClickListener
import unnamed.HomeTabLayoutRunnable

class HomeActivity : BaseDrawerActivity(), HomeViewInterface, ViewPager.OnPageChangeListener {

    /**
     * Identifies this screen to BaseDrawerActivity as the Home entry.
     */
    override fun currentScreen(): DrawerActivities = DrawerActivities.Home
    var adapter: HomePagerAdapter? = null

    /**
     * Set by the first back press and cleared by a delayed task two seconds later. A second press
     * while it is true finishes through super.onBackPressed.
     */
    var doubleBackToExitPressedOnce = false

    override fun onBackPressed() {
        // An open drawer consumes the press without arming or checking the exit flag.
        if (isDrawerOpen()){
            closeDrawer()
            return
        }
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, getString(R.string.error_msg_click_again), Toast.LENGTH_SHORT).show()

        // Handler() binds to the calling thread's looper, the main thread here, so the reset runs
        // there after 2000 ms. Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500
        // ms only show the toast twice.
        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)

    }

    // On API 23 and up, colors the status bar and switches it to dark status bar icons
    fun changeStatusBarColorRes(colorRes: Int) {
        // Skips the work once the activity is finishing. Any exception from the window is printed
        // and ignored.
        if (!isFinishing) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.statusBarColor = ContextCompat.getColor(this, colorRes)
                    // Assigning this single flag replaces every other system UI visibility flag
                    // set on the decor view.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        addContentView(R.layout.activity_home)


        adapter = HomePagerAdapter(this@HomeActivity.supportFragmentManager)
        // Keeps up to three pages on each side of the current one attached, so none of the three
        // pages is torn down while swiping.
        viewPager.setOffscreenPageLimit(3)
        viewPager.adapter = adapter
        adapter!!.notifyDataSetChanged()
        // Page indices are 0 discover, 1 home and 2 favorites, matching the tab clicks below. Page
        // 1 opens first.
        viewPager.currentItem = 1

        // Posted so it runs after layout, when widths are known. It centres the curve on the home
        // tab: tab x 300, curve width 200 and button width 100 give x = 300 - 50 = 250.
        currentTabBottomCurve
                .post{
                    currentTabBottomCurve.x = homeBottomTab.x - (currentTabBottomCurve.width - btnHomeTab.width) / 2
                }

        // Both runnables are queued on the main thread and run after onCreate returns.
        leftBg.post(HomeTabLayoutRunnable(1, this))

        btnDiscoverTab.post(HomeTabLayoutRunnable(2, this))

        /////////// set listeners for view pager
        viewPager.setOnPageChangeListener(this)

        btnSideMenuToggle.setOnClickListener{
            this.toggleDrawer()
            Log.e("TAG", "checkLogin: optioInclciked")
        }

        btnDiscoverTab.setOnClickListener(HomeTabClickListener(1, this))

        btnFavTab.setOnClickListener(HomeTabClickListener(2, this))

        btnHomeTab.setOnClickListener(HomeTabClickListener(3, this))

    }

    fun toggleDrawer() {
        if (isDrawerOpen()) closeDrawer() else openDrawer()
    }

    override fun onLogOut() {
        DataSynchronizer.resetFavProperties(this)
    }

    override fun onMapDrawingPanelSelected(isSelected: Boolean) {
        // GONE removes the tab bar from layout, so the pages can take its space while the panel is
        // selected.
        homeBottomTab.visibility = if (isSelected) View.GONE else View.VISIBLE
    }

    /**
     * When the pager settles, leftBg snaps to the width for the settled page, using the tag
     * integers of leftBg (L) and btnDiscoverTab (D). Page 0 gives L - D, page 2 gives L + D, and
     * page 1 returns to weight 1.
     */
    override fun onPageScrollStateChanged(state: Int) {
        val scrollState = state
        if (scrollState == ViewPager.SCROLL_STATE_IDLE){
            try {
                when (viewPager.currentItem){
                    0 ->{
                        leftBg.layoutParams =
                                LinearLayout.LayoutParams((leftBg.tag.toString().toInt() -
                                        btnDiscoverTab.tag.toString().toInt()),
                                        LinearLayout.LayoutParams.MATCH_PARENT).apply {
                                    // Read before the new params replace the old ones, so the
                                    // existing top margin carries over.
                                    topMargin = (leftBg.layoutParams as LinearLayout.LayoutParams).topMargin
                                }
                    }
                    1 ->{
                        leftBg.layoutParams =
                                LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                                    topMargin = (leftBg.layoutParams as LinearLayout.LayoutParams).topMargin
                                    // The same params object is given to rightSide, so both views
                                    // get weight 1 and split the row equally.
                                    rightSide.layoutParams = this
                                }
                    }
                    else ->{
                        leftBg.layoutParams =
                                LinearLayout.LayoutParams((leftBg.tag.toString().toInt() +
                                        btnDiscoverTab.tag.toString().toInt()),
                                        LinearLayout.LayoutParams.MATCH_PARENT).apply {
                                    topMargin = (leftBg.layoutParams as LinearLayout.LayoutParams).topMargin
                                }
                    }
                }
            }catch (e: Exception) {
                e.message!!
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        // Any exception from tag parsing or the cast is swallowed, which leaves the previous width
        // for that frame.
        try {
            // Near the home page, within 5% of the offset on either side, the weighted layout is
            // used instead of a fixed width.
            if ((position == 1 && (positionOffset == 0f || positionOffset < 0.05))
                    || (position == 0 && positionOffset > 0.95)){


                leftBg.layoutParams =
                        LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                            topMargin = (leftBg.layoutParams as LinearLayout.LayoutParams).topMargin
                            rightSide.layoutParams = this
                        }

            }else{
                // Width moves linearly with the drag: L + ((position - 1) + offset) * D. With L =
                // 400 and D = 200, position 0 at offset 0.5 gives 300, and position 1 at offset
                // 0.5 gives 500. The Float-to-Int conversion truncates toward zero.
                leftBg.layoutParams =
                        LinearLayout.LayoutParams(
                                leftBg.tag.toString().toInt() +
                                        (((position - 1) + positionOffset) *
                                        btnDiscoverTab.tag.toString().toInt()).toInt(),
                                LinearLayout.LayoutParams.MATCH_PARENT).apply {
                            topMargin = (leftBg.layoutParams as LinearLayout.LayoutParams).topMargin
                        }
            }
        }catch (e: Exception){}
    }

    override fun onPageSelected(position: Int) {
        // Pages 0 and 2 get white toggle text, and any other page gets black.
        if (position != 0 && position != 2) {
            btnSideMenuToggle.setTextColor(Color.BLACK)
        } else {
            btnSideMenuToggle.setTextColor(Color.WHITE)
        }
    }

    /**
     * With a null adapter nothing is forwarded. adapter.statusRequest is used when non-null;
     * otherwise the fragment list is the fallback.
     */
    override fun onPropertyPurposeSelected(type: String) {
        Log.e("TAG", "type selected from fragment home : ${type}")
        // Forwards only to the page created second (discover). After a recreation the pager takes
        // its pages from the fragment manager, in the order they were added, without getItem.
        adapter?.let { adapter->
            (adapter.statusRequest ?: supportFragmentManager.fragments.filterIsInstance<HomeStatusRequest>())[1].onPropertyPurposeSelected(type)
        }
    }

    /**
     * Only Favorite and Home change anything; other drawer items are ignored here.
     */
    override fun sideMenuItemClick(type: DrawerActivities){
        when(type){
            DrawerActivities.Favorite->{
                // Passing true animates the switch, so scroll callbacks fire and resize leftBg
                // along the way.
                viewPager.setCurrentItem(2,true)
                // The current page's button becomes INVISIBLE, not GONE, so it keeps its slot and
                // the other buttons do not shift. currentTabIcon shows its icon instead.
                btnFavTab.visibility = View.INVISIBLE
                btnDiscoverTab.visibility = View.VISIBLE
                btnHomeTab.visibility = View.VISIBLE
                currentTabIcon.setIcon(IconView.Icon.HEART)
            }
            DrawerActivities.Home->{
                viewPager.setCurrentItem(1,true)
                btnFavTab.visibility = View.VISIBLE
                btnDiscoverTab.visibility = View.VISIBLE
                btnHomeTab.visibility = View.INVISIBLE
                currentTabIcon.setIcon(IconView.Icon.HOME_CHIMNEY)
            }
            else -> {}
        }

    }
}
