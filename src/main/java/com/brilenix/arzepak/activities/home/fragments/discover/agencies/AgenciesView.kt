package com.brilenix.arzepak.activities.home.fragments.discover.agencies

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.agency.Agency

/**
 * AgenciesActivity gets one page of agencies at a time with the page number and the last page.
 */
interface AgenciesView : BaseView {
    fun updateAgencies(agencies: List<Agency>, page: Int, lastPage: Int)
}
