/*
 * Shows one conversation as a vertical list of chat bubbles. onCreate sets the layout, makes the
 * back button call onBackPressed, builds a fixed list of seven LiverChat entries and passes it,
 * with this activity as the listener, to MessageDetailAdapter. That adapter is then attached to
 * the RecyclerView. onItemClick has an empty body.
 */
package com.brilenix.arzepak.activities.chats.messageDetail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.chats.chat.LiverChat
import kotlinx.android.synthetic.main.activity_message_detail.*

class MessageDetailActivity : BaseActivity(), BaseView,
    ItemClickListener<LiverChat> {

    // lateinit: it is assigned in onCreate, and reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: MessageDetailAdapter<LiverChat>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)

        btnBack.setOnClickListener {
            onBackPressed()
        }
        // The adapter keeps a reference to this list rather than a copy, so later changes to it
        // need a notify call on the adapter.
        val liverChats : ArrayList<LiverChat> = arrayListOf()

        // The adapter picks each row's layout from getUserType(), and only 0 selects the receiver
        // views.
        liverChats.add(LiverChat(R.drawable.ic_user, "Hello", "4:40 am",0))
        liverChats.add(LiverChat(R.drawable.ic_user, "Hello too", "4:40 am",1))
        liverChats.add(LiverChat(R.drawable.ic_user, "There are many variations of passages of Lorem Ipsum available, but the majority have suffered alteration in some form, by injected humour, or randomised words  ", "4:40 am",0))
        liverChats.add(LiverChat(R.drawable.ic_user, "Hello", "4:40 am",0))
        liverChats.add(LiverChat(R.drawable.ic_user, "There are many variations of passages of Lorem Ipsum available, but the majority have suffered alteration in some form, by injected humour, or randomised words ", "4:40 am",1))
        liverChats.add(LiverChat(R.drawable.ic_user, "Hello", "4:40 am",0))
        liverChats.add(LiverChat(R.drawable.ic_user, "Hello", "4:40 am",0))

        adapter = MessageDetailAdapter(liverChats,this)

        // With reverseLayout false, the first list entry is drawn at the top.
        rvMessagesDetailList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvMessagesDetailList.adapter = adapter
    }

    override fun onItemClick(item: LiverChat, position: Int, action: Int) {
    }

}
