/*
 * Shows drawer menu entries as vh_side_menu rows, setting each row's title and icon and passing
 * taps to the given click listener; a null list counts as zero rows.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.utils.Utility

import java.io.Serializable

import kotlinx.android.synthetic.main.vh_side_menu.view.*

class SideMenuAdapter(

    private val menu: List<MenuModel>?,
    private val clickListener: ItemClickListener<MenuModel>,
    val currentId:Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = menu?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder) {
        // This line is reached only for positions below getItemCount, so a non-null list is
        // assumed here.
        if (currentId== menu!![position].id) {

            itemView.setBackgroundResource(R.drawable.side_menu_item_bg)


        }else{
            itemView.setBackgroundResource(R.drawable.side_menu_item_bg)
        }
        itemView.tvSideMenuTitle.setText(menu!![position].name)
        itemView.imgSideMenuItem.setIcon(menu!![position].icon)
        this.itemView.setOnClickListener {

            // Taps for which Utility.shouldNotAcceptClick returns true are dropped before they
            // reach the listener.
            if (Utility.shouldNotAcceptClick(it)) return@setOnClickListener
            // Reports the entry and the position captured when this row was bound, with 0 as the
            // third argument.
            clickListener.onItemClick(menu!![position], position,0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =

        SideMenuViewHolder(
            parent,
            LayoutInflater.from(parent.context).inflate(
                R.layout.vh_side_menu,
                parent,
                false
            )
        )

    // name holds a string resource id, which is passed to setText.
    data class MenuModel(
        val id: Int,
        val name: Int,
        val icon: IconView.Icon

    ) : Serializable {
        constructor() : this(0, 0, IconView.Icon.DEFAULT)
    }


}
