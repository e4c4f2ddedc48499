/*
 * Plain view holder wrapping an inflated side-menu row; it adds no fields.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SideMenuViewHolder(parent: ViewGroup, mView: View) : RecyclerView.ViewHolder(mView)
