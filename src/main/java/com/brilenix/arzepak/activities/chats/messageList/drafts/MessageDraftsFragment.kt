/*
 * Shows a fixed, in-code list of draft entries in rvMessagesDrafts, using the same
 * MessageListAdapter as the all-chats list, and opens the message detail screen on any tap.
 * onCreateView inflates fragment_draf_messages. onViewCreated builds nine sample entries and
 * attaches a vertical LinearLayoutManager plus the adapter. onItemClick receives taps through the
 * ItemClickListener this fragment implements.
 */
package com.brilenix.arzepak.activities.chats.messageList.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.activities.chats.messageDetail.MessageDetailActivity
import com.brilenix.arzepak.activities.chats.messageList.allChats.MessageListAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.chats.listing.MessageListModel

class MessageDraftsFragment : BaseFragment(),BaseFragmentView, ItemClickListener<MessageListModel> {
    /**
     * Assigned in onViewCreated. It is null before the view exists.
     */
    var adapter : MessageListAdapter<MessageListModel>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View // Inflate the layout for this fragment
    {
        return inflater.inflate(R.layout.fragment_draf_messages, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(item: MessageListModel, position: Int, extra: Int) {
        // The tapped item and its position are not used, so each draft opens the same
        // MessageDetailActivity. Nothing launches when checkAlive() returns false.
        if (checkAlive()) launchActivity(MessageDetailActivity::class.java,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first seven entries are identical, and only the last two differ in their time text
        // and number. The list therefore shows nine rows that largely look the same.
        val messageListModel = ArrayList<MessageListModel>()
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","03:40 am",5))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","This is first message from alex","04:48 am",0))


        val linearLayoutManager = LinearLayoutManager(activity)

        // This fragment passes itself as the listener, so the adapter's row taps arrive in
        // onItemClick above.
        adapter = MessageListAdapter(messageListModel,this)
        // If the layout has no rvMessagesDrafts view, the safe calls leave the list unattached
        // without an error.
        this.view?.findViewById<RecyclerView>(R.id.rvMessagesDrafts)?.layoutManager = linearLayoutManager
        this.view?.findViewById<RecyclerView>(R.id.rvMessagesDrafts)?.adapter = adapter



    }
}
