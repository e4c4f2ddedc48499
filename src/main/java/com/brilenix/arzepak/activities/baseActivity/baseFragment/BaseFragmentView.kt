/*
 * Contract fragments implement for progress display and network availability checks.
 */
package com.brilenix.arzepak.activities.baseActivity.baseFragment

interface BaseFragmentView {
    fun showProgress()
    fun hideProgress()
    fun isNetworkAvailable() : Boolean
}
