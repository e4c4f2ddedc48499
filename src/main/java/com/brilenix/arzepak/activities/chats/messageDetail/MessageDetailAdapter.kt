/*
 * Turns LiverChatDelegate items into chat rows for a RecyclerView. getItemViewType maps each item
 * to type 0 when getUserType() is 0 and to type 1 otherwise. onCreateViewHolder inflates a layout
 * for that type and saves the parent's context. onBindViewHolder reads the holder's type, loads
 * the item image with Glide and sets the message and time text into that type's views.
 * RecyclerView always creates a holder before binding it, so context is set by the time binding
 * happens.
 */
package com.brilenix.arzepak.activities.chats.messageDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.chats.chat.LiverChatDelegate
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.layout_left_chat_message.view.*
import kotlinx.android.synthetic.main.layout_right_chat_message.view.*

class MessageDetailAdapter<T : LiverChatDelegate>(
    list: List<T>,
    clickItemClickListener: ItemClickListener<T>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // This stays null until the first onCreateViewHolder call.
    var context: Context? = null
    var messages: List<T>? = list

    // If messages is null, !! throws a NullPointerException instead of returning 0.
    override fun getItemCount() = messages?.size!!

    // 0 marks a received message, anything else a sent one
    override fun getItemViewType(position: Int): Int {
        // A null item, or any user type other than 0, falls through to type 1. For example, types
        // 0, 1 and 2 give 0, 1 and 1.
        if (messages?.get(position) != null) {
            if (messages?.get(position)?.getUserType() == 0) return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Using the holder's own type ensures the views bound here exist in the layout inflated
        // for it.
        when (holder.itemViewType) {
            0 -> {
                // If context is null, the image load is skipped but the text is still set.
                context?.let {
                    // The placeholder shows until the load finishes, and centerCrop fills the
                    // image view without distortion.
                    Glide.with(it).load(messages?.get(position)?.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop().into(holder.itemView.ivReceiverImage)
                }
                holder.itemView.tvReceiverMessage.text = messages?.get(position)?.getMessage()
                holder.itemView.tvReceiverMessageTime.text = messages?.get(position)?.getMessageTime()
            }
            else -> {
                context?.let {
                    Glide.with(it).load(messages?.get(position)?.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop().into(holder.itemView.ivSenderImage)
                }
                holder.itemView.tvSenderMessage.text = messages?.get(position)?.getMessage()
                holder.itemView.tvSenderMessageTime.text = messages?.get(position)?.getMessageTime()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Saved so that onBindViewHolder can give Glide a Context.
        context = parent.context
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_right_chat_message, parent, false)
                // ViewHolder is abstract, so an empty anonymous subclass is used. Views are found
                // through itemView when binding.
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_left_chat_message, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }


}
