/*
 * Callback contract with a single method that implementers run when version information is
 * updated.
 */
package com.brilenix.arzepak.versionControlling

interface VersionInfoWhistle {
    fun versionInfoUpdate()
}
