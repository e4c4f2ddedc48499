/*
 * Gson type token giving the generic ApiResponse<MediaFile> type for the photo callback.
 */
package com.brilenix.arzepak.activities.userEditProfile

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.media.MediaFile
import com.google.gson.reflect.TypeToken

class UpdateProfilePhotoTypeToken: TypeToken<ApiResponse<MediaFile>>() { }
