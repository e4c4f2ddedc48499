/*
 * Media kinds the onboarding adapter renders, choosing Glide or a VideoView per value.
 */
package com.brilenix.arzepak.adapter.onBoarding

enum class MediaTypes {
    IMAGE,
    GIF,
    VIDEO
}
