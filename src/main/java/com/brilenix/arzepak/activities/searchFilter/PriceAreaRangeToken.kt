/*
 * Subclassing TypeToken keeps the generic type ApiResponse<PriceAreaRang> available at runtime for
 * MinMaxPriceCallback.
 */
package com.brilenix.arzepak.activities.searchFilter

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PriceAreaRang
import com.google.gson.reflect.TypeToken

class PriceAreaRangeToken : TypeToken<ApiResponse<PriceAreaRang>>()
