/*
 * Gson type token giving the generic ApiResponse<User> type for the profile callback.
 */
package com.brilenix.arzepak.activities.userEditProfile

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.google.gson.reflect.TypeToken

class UpdateProfileTypeToken: TypeToken<ApiResponse<User>>() { }
