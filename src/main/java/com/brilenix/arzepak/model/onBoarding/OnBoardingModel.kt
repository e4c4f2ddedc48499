/*
 * Holds one onboarding page: title, description, an integer media link and its media type, with
 * the constructor values copied into nullable mutable properties.
 */
package com.brilenix.arzepak.model.onBoarding

import com.brilenix.arzepak.adapter.onBoarding.MediaTypes

class OnBoardingModel(
    title: String,
    description: String,
    var mediaLink: Int,
    mediaType: MediaTypes

) {
    var title: String? = title
    var description: String? = description
    var mediaType: MediaTypes? = mediaType
}
