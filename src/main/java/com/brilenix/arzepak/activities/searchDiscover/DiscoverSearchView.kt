/*
 * Screen side of project search: besides BaseView calls, it receives each accepted page of
 * results.
 */
package com.brilenix.arzepak.activities.searchDiscover

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.project.Project

interface DiscoverSearchView : BaseView {
    fun updateProjects(projects: MutableList<Project>)
}
