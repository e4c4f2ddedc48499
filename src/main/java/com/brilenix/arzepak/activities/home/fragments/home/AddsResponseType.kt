/*
 * Wraps ApiResponse<ResponseAdd> in a Gson TypeToken so its generic arguments survive parsing.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.adds.ResponseAdd
import com.google.gson.reflect.TypeToken

class AddsResponseType : TypeToken<ApiResponse<ResponseAdd>>() {

}
