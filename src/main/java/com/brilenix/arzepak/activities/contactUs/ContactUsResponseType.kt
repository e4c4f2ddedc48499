/*
 * Wraps ApiResponse<Any> in Gson's TypeToken so its generic Type survives erasure.
 */
package com.brilenix.arzepak.activities.contactUs

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class ContactUsResponseType: TypeToken<ApiResponse<Any>>()
