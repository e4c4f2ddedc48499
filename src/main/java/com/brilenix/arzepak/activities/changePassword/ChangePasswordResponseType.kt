/*
 * Captures the generic type ApiResponse<Any> for Gson deserialization through TypeToken.
 */
package com.brilenix.arzepak.activities.changePassword

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class ChangePasswordResponseType : TypeToken<ApiResponse<Any>>()
