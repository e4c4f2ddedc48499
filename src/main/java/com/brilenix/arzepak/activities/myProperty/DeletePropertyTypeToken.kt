/*
 * Supplies the Gson type ApiResponse<Any> that is handed to DeletePropertyCallBack.
 */
package com.brilenix.arzepak.activities.myProperty

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.reflect.TypeToken

class DeletePropertyTypeToken : TypeToken<ApiResponse<Any>>()
