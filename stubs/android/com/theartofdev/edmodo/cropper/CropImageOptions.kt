// Stand-in for the image cropper's CropImageOptions (com.theartofdev.edmodo.cropper, not served
// here): the options the app sets, carried to CropImageActivity in the intent.
package com.theartofdev.edmodo.cropper

import java.io.Serializable

class CropImageOptions : Serializable {
    var guidelines: CropImageView.Guidelines? = null
    var aspectRatioX = 1
    var aspectRatioY = 1
    var fixAspectRatio = false
    var minCropResultWidth = 0
    var minCropResultHeight = 0

    /** Throws IllegalArgumentException when an option is out of range. */
    fun validate() {
        require(aspectRatioX > 0 && aspectRatioY > 0) { "aspect ratio parts must be positive" }
        require(minCropResultWidth >= 0 && minCropResultHeight >= 0) { "minimum result size must not be negative" }
    }
}
