/*
 * On swipe-to-refresh, reruns the presenter's search with empty text from page 0.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: HomeFragment):SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter?.search("",0)

    }
}
