/*
 * Carries the generic reply type Gson needs to parse the code-check response.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class OtpVerifyTypeToken : TypeToken<ApiResponse<Any?>?>()
