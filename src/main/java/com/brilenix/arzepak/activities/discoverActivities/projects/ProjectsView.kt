/*
 * Lets the projects presenter hand a fetched page of projects to its screen.
 */
package com.brilenix.arzepak.activities.discoverActivities.projects

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.project.Project

interface ProjectsView: BaseView {
    fun updateProjects(projects: List<Project>)
}
