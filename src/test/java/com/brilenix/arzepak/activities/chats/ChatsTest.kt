/*
 * Builds the message list, checks its two tabs and the rows on each page, clicks the first
 * conversation, then builds the detail screen from the captured intent and checks its bubbles.
 * rows() forces a layout at a fixed size, because a RecyclerView creates no child views until it
 * is laid out.
 */
package com.brilenix.arzepak.activities.chats

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.chats.messageDetail.MessageDetailActivity
import com.brilenix.arzepak.activities.chats.messageList.MessageListActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Nothing in the app opens the chats (the drawer lists no Chat entry): they start from their manifest entry.
@RunWith(RobolectricTestRunner::class)
class ChatsTest : AppTest() {
    /**
     * Measured and laid out at 720 by 6000 px, exact, so every row fits. A shorter height would
     * create fewer children and change the counts below.
     */
    private fun Activity.rows(id: Int): List<View> = findViewById<RecyclerView>(id).run {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 6000)
        (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun listTabsShowTheConversationsAndARowOpensTheBubbles() {
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        TestHost.await { true }
        val tabs = list.findViewById<TabLayout>(R.id.tabMessagesList)
        assertEquals(listOf("Messages", "Drafts"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first page holds 9 rows.
        assertEquals(9, list.rows(R.id.rvMessagesList).size)
        // Selecting tab 1 also moves the pager to page 1.
        tabs.getTabAt(1)!!.select()
        assertEquals(1, list.findViewById<ViewPager>(R.id.vpMessagesList).currentItem)
        assertEquals(9, list.rows(R.id.rvMessagesDrafts).size)

        // The list is laid out again, and its first child is the first conversation.
        val first = list.rows(R.id.rvMessagesList)[0]
        assertEquals("Alex", first.findViewById<TextView>(R.id.tvPersonName).text.toString())
        first.performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, started.component!!.className)

        // The detail screen is built from the intent the row click started.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, started).setup().get()
        val bubbles = detail.rows(R.id.rvMessagesDetailList)
        // Seven bubbles in the conversation.
        assertEquals(7, bubbles.size)
        // userType 0 (received) binds the receiver ids, any other (sent) the sender ids.
        assertEquals("Hello", bubbles[0].findViewById<TextView>(R.id.tvReceiverMessage).text.toString())
        // A received bubble's layout has no sender view, so findViewById returns null.
        assertNull(bubbles[0].findViewById<TextView>(R.id.tvSenderMessage))
        assertEquals("Hello too", bubbles[1].findViewById<TextView>(R.id.tvSenderMessage).text.toString())
        // The sender time is shown as "4:40 am".
        assertEquals("4:40 am", bubbles[1].findViewById<TextView>(R.id.tvSenderMessageTime).text.toString())
    }
}
