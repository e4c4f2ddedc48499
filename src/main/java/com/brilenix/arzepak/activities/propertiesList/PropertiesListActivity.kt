package com.brilenix.arzepak.activities.propertiesList

import android.os.Bundle
import com.brilenix.arzepak.activities.discoverActivities.properties.PropertiesActivity

/**
 * The active listings of one city, the popular location whose name the extra
 * com.brilenix.arzepak.POPULAR_LOCATION carries; the city is the title.
 */
class PropertiesListActivity : PropertiesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val city = intent.extras?.getString("com.brilenix.arzepak.POPULAR_LOCATION") ?: ""
        title = city
        filters = "property_status:active AND city.name:\"$city\""
        super.onCreate(savedInstanceState)
    }
}
