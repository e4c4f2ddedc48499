/*
 * Wraps AlgoliaResponse<List<Property>> in a Gson TypeToken so search hits parse with their
 * generic types.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.propertiesListing.Property
import com.google.gson.reflect.TypeToken

class SearchResponseType : TypeToken<AlgoliaResponse<List<Property>>>() {

}
