package com.brilenix.arzepak.activities.propertiesBy

import android.os.Bundle
import com.brilenix.arzepak.activities.discoverActivities.properties.PropertiesActivity
import com.brilenix.arzepak.utils.Constant

/**
 * The active listings whose slugs Constant.PROPERTY_BY_SLUG carries (an agency's "View All"); with
 * no slug nothing matches.
 */
class PropertiesByActivity : PropertiesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val slugs = intent.extras?.getStringArrayList(Constant.PROPERTY_BY_SLUG).orEmpty()
        filters = "property_status:active AND (" +
                slugs.joinToString(" OR ") { "slug:\"$it\"" }.ifEmpty { "slug:\"\"" } + ")"
        super.onCreate(savedInstanceState)
    }
}
