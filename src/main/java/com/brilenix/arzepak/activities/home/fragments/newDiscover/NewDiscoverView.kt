/*
 * Defines the screen methods that NewDiscoverPresenter and FeaturedPropertiesCallback call to hand
 * over each list. Every list is nullable, and null is passed when the response has no data.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.propertiesListing.Property

interface NewDiscoverView : BaseFragmentView {

    /**
     * Filled only by the separate featured-properties request, not by the discover response.
     */
    fun updateFeaturedProperties(items: List<Property>?)
    fun updateProperties(items: List<Property>?)
    fun updateProjects(items: List<Project>?)
    fun updateAgencies(items: List<Agency>?)
    fun updatePopularProjects(items: List<Project>?)
    fun updateTopProperties(items: List<Property>?)

}
