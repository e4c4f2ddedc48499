/*
 * Page callback through which HomeActivity forwards a selected property purpose.
 */
package com.brilenix.arzepak.activities.home

interface HomeStatusRequest {
    fun onPropertyPurposeSelected(type: String)
}
