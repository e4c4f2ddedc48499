package com.brilenix.arzepak.utils

/**
 * Bundle keys shared between screens.
 */
object Constant {
    /** The slugs of the listings a PropertiesByActivity shows (a string array list). */
    const val PROPERTY_BY_SLUG = "com.brilenix.arzepak.PROPERTY_BY_SLUG"
}
