/*
 * Captures ApiResponse<Any> as a runtime Type that Gson can deserialize into.
 */
package com.brilenix.arzepak.activities.passwordRecovery

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class PasswordRecoveryForgotPasswordTypeToken : TypeToken<ApiResponse<Any>>() {}
