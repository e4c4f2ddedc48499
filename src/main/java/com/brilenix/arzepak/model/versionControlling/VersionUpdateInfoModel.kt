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
