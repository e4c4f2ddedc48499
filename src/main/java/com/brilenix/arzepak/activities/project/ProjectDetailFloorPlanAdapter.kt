/*
 * Binds PaymentPlan entries to rows of the item_payment_plan_project_detail layout, each showing a
 * title and an image loaded with Picasso, and passes row taps to the given ItemClickListener. Rows
 * keep no holder fields; their views are reached through itemView on each bind.
 */
package com.brilenix.arzepak.activities.project

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.project.PaymentPlan
import com.brilenix.arzepak.utils.Utility
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_payment_plan_project_detail.view.*

class ProjectDetailFloorPlanAdapter(var floorPlans: ArrayList<PaymentPlan>, var onclick:ItemClickListener<PaymentPlan>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return floorPlans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tvPaymentPlan.text = floorPlans[position].title
        // Picasso shows the placeholder when media or pathFull is null, and fit() waits until the
        // ImageView has a size before scaling the image.
        Picasso.get().load(floorPlans[position].media?.pathFull)
                .placeholder(R.drawable.ic_empty_property_project)
                .fit()
                .centerCrop()
                .into(holder.itemView.ivPaymentPlan)

        holder.itemView.setOnClickListener {
            if (Utility.shouldNotAcceptClick(it)) return@setOnClickListener
            // position is the one captured at bind time; the listener gets that item, its index
            // and a constant 0.
            onclick.onItemClick(floorPlans[position], position, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_plan_project_detail, parent, false)) {}
    }
}
