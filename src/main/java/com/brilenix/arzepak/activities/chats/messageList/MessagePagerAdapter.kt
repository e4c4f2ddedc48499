/*
 * Supplies the message list pages: position 0 gets a new MessageListFragment and any other
 * position gets a MessageDraftsFragment. getCount is fixed at 2 whatever titleList's size, so
 * titleList needs at least two entries or getPageTitle throws.
 */
package com.brilenix.arzepak.activities.chats.messageList

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brilenix.arzepak.activities.chats.messageList.allChats.MessageListFragment
import com.brilenix.arzepak.activities.chats.messageList.drafts.MessageDraftsFragment

class MessagePagerAdapter(fragmentManager: FragmentManager, var titleList: Array<String>) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> return MessageListFragment()
            else -> MessageDraftsFragment()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }
}
