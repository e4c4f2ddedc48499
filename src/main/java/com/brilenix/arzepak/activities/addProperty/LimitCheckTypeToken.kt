/*
 * Named TypeToken subclass whose generic supertype gives Gson ApiResponse<LimitCheck?> at runtime.
 */
package com.brilenix.arzepak.activities.addProperty

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.limitForAddProperty.LimitCheck
import com.google.gson.reflect.TypeToken

class LimitCheckTypeToken : TypeToken<ApiResponse<LimitCheck?>?>()
