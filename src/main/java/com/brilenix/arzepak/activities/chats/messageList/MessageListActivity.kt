/*
 * Hosts a two-tab message screen. Tab titles come from a string array resource, and
 * MessagePagerAdapter supplies each page's fragment. setupWithViewPager builds the tabs from that
 * adapter's getPageTitle, so the adapter must be set first.
 */
package com.brilenix.arzepak.activities.chats.messageList

import android.os.Bundle
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import kotlinx.android.synthetic.main.activity_message_list.*

class MessageListActivity : BaseActivity(), BaseView {

    lateinit var vpAdapter: MessagePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)

        btnBack.setOnClickListener {
            onBackPressed()
        }

        val tabTitles: Array<String> = resources.getStringArray(R.array.tab_title_array_message)

        vpAdapter = MessagePagerAdapter(supportFragmentManager, tabTitles)
        // There are only two pages, so a limit of 2 keeps both pages alive when switching tabs.
        vpMessagesList.offscreenPageLimit = 2
        vpMessagesList.adapter = vpAdapter
        vpMessagesList.currentItem = 0
        tabMessagesList.setupWithViewPager(vpMessagesList)
    }
}
