/*
 * Callback contract with two onFavouriteUpdate overloads: one with no arguments, one that receives
 * a list of FavoritePropertyModel.
 */
package com.brilenix.arzepak.dataSychronizer.delegate

import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel

interface FavDelegate {
    fun onFavouriteUpdate()
    fun onFavouriteUpdate(favorites: List<FavoritePropertyModel>)
}
