/*
 * Builds an agent profile screen with a collapsing app bar, a favourite button and a vertical list
 * filled by AgencyPropertyAdapter. An app bar offset listener shows the favourite and share menu
 * items and a fixed title once the bar is nearly collapsed. It hides them again when the bar
 * expands. It reaches those items through the menu field, which is only set by
 * onCreateOptionsMenu, so offset changes before that leave the menu untouched.
 */
package com.brilenix.arzepak.activities.agent

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.agency.AgencyPropertyAdapter
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_agent_profile.*

class AgentActivity : BaseActivity(), BaseView {
    lateinit var adapterAgencyProperty: AgencyPropertyAdapter
    // Set by onCreateOptionsMenu and null until then. Every use goes through safe calls.
    var menu: Menu? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_profile)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)

        btnFavProjectDetail.setOnClickListener {
            btnFavProjectDetail.toggle()
        }
        app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Cached total scroll range; -1 means it has not been read yet.
            var scrollRange = -1
            // Lets the hiding branch run once per expansion rather than on every offset change.
            var isShow = true
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded down to minus the range when collapsed,
                // so the sum is the remaining distance. With a range of 600 and an offset of -350
                // the sum is 250, which is at or under 300, so the items appear.
                if (scrollRange + verticalOffset <= 300) {
                    menu?.findItem(R.id.action_fav_place_detail)?.isVisible = true
                    menu?.findItem(R.id.action_share)?.isVisible = true
                    toolbar.title = "Brand New House In Lahore City"
                    collapsing_toolbar.setContentScrimColor(Color.TRANSPARENT)
                    collapsing_toolbar.setExpandedTitleColor(Color.BLUE)
                    collapsing_toolbar.setCollapsedTitleTextColor(
                        Color.rgb(
                            0,
                            0,
                            0
                        )
                    )
                    isShow = true
                } else if (isShow) {
                    toolbar.title = " "
                    menu?.findItem(R.id.action_fav_place_detail)?.isVisible = false
                    menu?.findItem(R.id.action_share)?.isVisible = false
                    isShow = false
                }
            }
        })
        rvAgencyProperties.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        adapterAgencyProperty = AgencyPropertyAdapter()
        rvAgencyProperties.adapter = adapterAgencyProperty

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_action_bar, menu)
        this.menu = menu
        (menu?.findItem(R.id.action_fav_place_detail)?.actionView as CheckBox).apply {
            setButtonDrawable(R.drawable.fav_check_box)
            setOnCheckedChangeListener { _, _ ->
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_fav_place_detail -> {
            }
            R.id.action_share -> {
            }
            else -> {
                // Any other item, including the home arrow, leaves the screen through back
                // navigation. The favourite and share items do nothing here.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
