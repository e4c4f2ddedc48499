package com.brilenix.arzepak.model.versionControlling

class VersionUpdateInfoModel() {
    var latestVersionCode: Int = 0
    var latestVersionName: String = "0"
    var shouldUpdate: Boolean = false
    var updateIfBelow: Int = 0
    var updateMsg: String = ""
    var updatePriority: Int = 0
    var shouldForceUpdate: Boolean = false
    var forceUpdateIfBelow: Int = 0
    var forceUpdateMsg: String = ""

    /**
     * Reads the keys updateIfVCodeBelow and forceUpdateIfVCodeBelow, not the property names.
     */
    constructor(data: Map<String, Any?>) : this() {
        latestVersionCode = data["latestVersionCode"].toInt()
        // A missing name becomes an empty string, while the no-arg default is "0".
        latestVersionName = data["latestVersionName"]?.toString() ?: ""
        shouldUpdate = data["shouldUpdate"].toBool(false)
        updateIfBelow = data["updateIfVCodeBelow"].toInt()
        updateMsg = data["updateMsg"]?.toString() ?: ""
        updatePriority = data["updatePriority"].toInt()
        shouldForceUpdate = data["shouldForceUpdate"].toBool(false)
        forceUpdateIfBelow = data["forceUpdateIfVCodeBelow"].toInt()
        forceUpdateMsg = data["forceUpdateMsg"]?.toString() ?: ""
    }
}

/** A number or numeric text from the config node as Int; anything else is 0. */
private fun Any?.toInt(): Int = when (this) {
    is Number -> toInt()
    is String -> trim().toDoubleOrNull()?.toInt() ?: 0
    else -> 0
}

/** A boolean, "true"/"false" or a number (non-zero is true) from the config node; else [default]. */
private fun Any?.toBool(default: Boolean): Boolean = when (this) {
    is Boolean -> this
    is String -> toBooleanStrictOrNull() ?: default
    is Number -> toInt() != 0
    else -> default
}
