/*
 * Callbacks the city presenter uses to hand city lists back to its screen.
 */
package com.brilenix.arzepak.activities.selectCity

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.config.City

interface SelectCityView : BaseView {
    fun showList(data : List<City>)
    fun dataLoad(data: List<City>)
}
