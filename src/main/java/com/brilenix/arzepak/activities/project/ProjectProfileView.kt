package com.brilenix.arzepak.activities.project

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.project.Project

/**
 * Each request first shows progress, then ends with hideProgressBar and either updateProject or
 * showEmptyLayout.
 */
interface ProjectProfileView : BaseView {
    /**
     * used to show the progress bar.
     */
    fun showProgressBar()

    /**
     * used to hide the progress bar.
     */
    fun hideProgressBar()

    /**
     * used to show the message in empty layout.
     */
    fun showEmptyLayout(message: String)

    /**
     * used to hide the empty layout.
     */
    fun hideEmptyLayout()

    /**
     * used to show the project on the view
     */
    fun updateProject(project: Project)

}
