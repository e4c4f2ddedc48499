/*
 * Captures the full generic type ApiResponse<Any?> so Gson can parse untyped replies.
 */
package com.brilenix.arzepak.activities.registration

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class RequestCheckEmailType : TypeToken<ApiResponse<Any?>?>() {}
