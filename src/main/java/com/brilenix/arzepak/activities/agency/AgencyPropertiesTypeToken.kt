/*
 * Named TypeToken subclass capturing ApiResponse<PropertyByUserResponse?>? for
 * AgencyPropertiesCallBack's constructor.
 */
package com.brilenix.arzepak.activities.agency

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PropertyByUserResponse
import com.google.gson.reflect.TypeToken

class AgencyPropertiesTypeToken: TypeToken<ApiResponse<PropertyByUserResponse?>?>() {
}
