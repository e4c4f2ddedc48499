/*
 * Shows media thumbnails followed by one trailing "add media" tile, using a single layout whose
 * two roots are shown or hidden per position. The add tile reports a null item with 0 as the third
 * argument. The cancel button reports its item with -1, then removes it from mediaList and
 * redraws.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso

import java.io.File

class AddMediaAdapter(var click: ItemClickListener<MediaAttachmentsItem?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null counts as empty, which leaves only the add tile.
     */
    var mediaList: ArrayList<MediaAttachmentsItem>? = null

    // One extra item at the end for the "add media" tile
    override fun getItemCount(): Int {
        return if(mediaList == null) 1 else (mediaList!!.size + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = LayoutInflater.from(parent.context).inflate(R.layout.layout_add_media, parent , false)
        return object : RecyclerView.ViewHolder(type){}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile is the row whose position equals the list size. For example, three items
        // give four rows, and position 3 is the tile. When mediaList is null, the only position is
        // 0, so the left side of || is true and the size check is skipped.
        if (position == 0 && mediaList == null || mediaList!!.size == position) {
            holder.itemView.findViewById<LinearLayout>(R.id.rootAddMedia).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.rootImage).visibility = View.GONE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.rootAddMedia).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.rootImage).visibility = View.VISIBLE

            // Items with a localPath load that file from disk with Glide; the rest load imagePath
            // with Picasso.
            if(mediaList!![position].localPath == null){
                Picasso.get().load(mediaList!![position].imagePath).placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<SelectableRoundedImageView>(R.id.ivMediaImage))
            }else{
                Glide.with(holder.itemView.context).load(File(mediaList!![position].localPath!!)).placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<SelectableRoundedImageView>(R.id.ivMediaImage))
            }

        }

        holder.itemView.findViewById<LinearLayout>(R.id.rootAddMedia).setOnClickListener {
            click.onItemClick(null, position , 0)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.btnCancelMediaImage).setOnClickListener {
            click.onItemClick(mediaList!![position], position, -1)
            mediaList!!.removeAt(position)
            // A full refresh rebinds every row, so the positions captured in the click listeners
            // match the shortened list again.
            notifyDataSetChanged()
        }
    }
}
