/*
 * Defines the getter-only view of a project that Project implements over its decoded fields. The
 * id and text getters return non-null values, while collections, options and the contact user may
 * be null. Plain List return types let implementers return ArrayList or any other list.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.ApprovalAuthority

interface ProjectDelegate {
    fun getProjectId(): String
    fun isProjectVerified(): Boolean
    fun getProjectTitle(): String
    fun getProjectDeveloper(): Developer
    fun getProjectPropertyTypes(): List<ProjectFloorPlan>?
    fun getProjectContactUser(): ContactUser?
    fun getProjectLocationName(): String
    fun getProjectStatus(): String
    fun getProjectImages(): List<Attachment>?
    fun getProjectDescription(): String
    fun getProjectProjectOptions(): ProjectOptions?
    fun getProjectMinPrice():Double
    fun getProjectMaxPrice():Double
    fun getProjectMinArea():Double
    fun getProjectMaxArea():Double
    fun getProjectAmmenities():List<Amenity>?
    fun getProjectApprovedAuthorities(): List<ApprovalAuthority>?
    fun getProjectPaymentPlan():List<PaymentPlan>?
}
