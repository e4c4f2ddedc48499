/*
 * Captures ApiResponse<User> as a runtime Type for Gson-based response parsing.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.google.gson.reflect.TypeToken

class ManualLoginTypeToken : TypeToken<ApiResponse<User>>()
