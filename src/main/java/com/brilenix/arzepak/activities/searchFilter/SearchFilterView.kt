/*
 * Screen contract that adds, on top of BaseView, the callback receiving the fetched price-area
 * range.
 */
package com.brilenix.arzepak.activities.searchFilter

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.PriceAreaRang

interface SearchFilterView : BaseView{

    fun updatePriceAreaRang(priceAreaRang: PriceAreaRang)

}
