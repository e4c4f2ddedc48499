/*
 * Binds a nullable list of PaymentPlan entries to item_payment_plan_project_detail rows, showing
 * each title and a Picasso-loaded image with a placeholder, and forwards row taps to the
 * ItemClickListener.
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

class ProjectDetailPaymentPlanAdapter(list:ArrayList<PaymentPlan>?,var onclick: ItemClickListener<PaymentPlan>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // When null, getItemCount returns 0, so no rows are bound while it stays null.
    var paymentPlans:ArrayList<PaymentPlan>?=list

    override fun getItemCount(): Int {
        return paymentPlans?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tvPaymentPlan.text = paymentPlans!![position].title
        Picasso.get()
                .load(paymentPlans!![position].media?.pathFull)
                .placeholder(R.drawable.ic_empty_property_project)
                .fit()
                .centerCrop()
                .into(holder.itemView.ivPaymentPlan)
        holder.itemView.setOnClickListener {
            // Taps for which Utility.shouldNotAcceptClick returns true are dropped; otherwise the
            // listener gets the item at the bound position, that position and 0.
            if (Utility.shouldNotAcceptClick(it)) return@setOnClickListener
            onclick.onItemClick(paymentPlans!![position], position, 0)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_plan_project_detail, parent, false)
        ) {}
    }
}
