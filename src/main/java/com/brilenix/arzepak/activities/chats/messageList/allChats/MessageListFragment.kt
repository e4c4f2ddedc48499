/*
 * Shows a fixed, in-code list of sample conversations in a vertical RecyclerView and opens the
 * message detail screen when any row is tapped. onCreateView inflates fragment_list_messages.
 * onViewCreated then builds the list and wraps it in a MessageListAdapter, with this fragment as
 * the click listener. It attaches both the adapter and a layout manager to rvMessagesList, and
 * taps come back through onItemClick.
 */
package com.brilenix.arzepak.activities.chats.messageList.allChats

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
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.chats.listing.MessageListModel

class MessageListFragment  : BaseFragment(),BaseFragmentView, ItemClickListener<MessageListModel> {
    /**
     * Keeps the adapter reachable after onViewCreated. It is null until then.
     */
    var adapter : MessageListAdapter<MessageListModel>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list_messages, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(item: MessageListModel, position: Int, extra: Int) {
        // item, position and extra are ignored, so every row opens the same MessageDetailActivity
        // and passes nothing from the tapped entry. The launch is skipped when checkAlive()
        // returns false.
        if (checkAlive()) launchActivity(MessageDetailActivity::class.java,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nine entries built here are the only data this screen shows. Each passes a drawable
        // resource, two strings, a time string and a number, in MessageListModel's constructor
        // order.
        val messageListModel = ArrayList<MessageListModel>()
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","Lorem Ipsum is simply dummy text of the printing . Lorem Ipsum is simply dummy text of the printing","03:48 am",4))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Blake","Lorem Ipsum is simply dummy text of the printing","03:48 am",3))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Chris Doe","Lorem Ipsum is simply dummy text of the printing","03:48 am",0))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Dana Reed","Lorem Ipsum is simply","03:48 am",0))

        messageListModel.add(MessageListModel(R.drawable.ic_user,"Evan Hale","Lorem Ipsum is simply dummy text of the printing.Lorem Ipsum is simply dummy text of the printing ","07:48 am",0))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Fiona Lane","Lorem Ipsum is simply dummy text of the printing","03:00am",3))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Gary Moss","Lorem Ipsum is simply dummy text of the printing","03:40 am",0))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Henry Cole","Lorem Ipsum is simply dummy text of the printing","09:40 am",0))
        messageListModel.add(MessageListModel(R.drawable.ic_user,"Alex","Lorem Ipsum is simply dummy text of the printing","12:48 am",0))

        // Uses the host activity as context with default settings, so rows stack vertically.
        val linearLayoutManager = LinearLayoutManager(activity)

        adapter = MessageListAdapter(messageListModel,this)
        // this.view is the view returned by onCreateView. If it has no rvMessagesList, the safe
        // calls skip both assignments without an error.
        this.view?.findViewById<RecyclerView>(R.id.rvMessagesList)?.layoutManager = linearLayoutManager
        this.view?.findViewById<RecyclerView>(R.id.rvMessagesList)?.adapter = adapter



    }
}
