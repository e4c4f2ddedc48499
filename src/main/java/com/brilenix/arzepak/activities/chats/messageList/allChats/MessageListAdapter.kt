/*
 * Binds a list of MessageListDelegate items into rows inflated from layout_list_messages and
 * passes row taps to the ItemClickListener given at construction. Each row shows the item's image
 * through Glide, plus its title and description. RecyclerView calls onCreateViewHolder first,
 * which records the parent's context. onBindViewHolder then uses that context for image loading.
 */
package com.brilenix.arzepak.activities.chats.messageList.allChats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.chats.listing.MessageListDelegate
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView

class MessageListAdapter<T : MessageListDelegate>(
    list: List<T>,
    clickItemClickListener: ItemClickListener<T>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var messages: List<T>? = null
    var clickItemClickListener: ItemClickListener<T> = clickItemClickListener
    /**
     * Set in onCreateViewHolder. A holder is created before it is bound, so the Glide branch below
     * runs for every bound row.
     */
    var context: Context? = null

    init {
        this.clickItemClickListener = clickItemClickListener
        this.messages = list
        this.clickItemClickListener = clickItemClickListener
    }

    override fun getItemCount(): Int {
        // messages is assigned from the non-null constructor list in init, so the forced unwrap
        // does not throw here.
        return messages?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        context?.let {
            // Glide center-crops the item's getImages() result into ivPersonImage.
            Glide.with(it).load(messages?.get(position)?.getImages()).centerCrop()
                .into(holder.itemView.findViewById<SelectableRoundedImageView>(R.id.ivPersonImage))
        }
        // Title and description are written on every bind, so a recycled row never keeps text from
        // the item it showed before.
        holder.itemView.findViewById<ATextView>(R.id.tvPersonName).text =
            messages?.get(position)?.getMessageTitle()
        holder.itemView.findViewById<ATextView>(R.id.tvMessage).text =
            messages?.get(position)?.getMessageDescription()

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) { // Handle the onclick action on the item
                // When Utility reports that this tap should not be accepted, neither the listener
                // nor any screen launch runs.
                if (Utility.shouldNotAcceptClick(v)) return

                // This adapter always passes 0 as the third argument. The position is the one
                // captured when this row was bound.
                clickItemClickListener.onItemClick(
                    messages?.get(position)!!,
                    position,
                    0
                )
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_messages, parent, false)

        // An anonymous holder is enough because binding looks up each child view by id on itemView
        // each time.
        return object : RecyclerView.ViewHolder(view) {

        }
    }

}
