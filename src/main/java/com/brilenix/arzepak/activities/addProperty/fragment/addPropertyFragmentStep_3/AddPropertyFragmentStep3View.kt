/*
 * Marker interface the image grid fragment implements for its presenter.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_3

interface AddPropertyFragmentStep3View
