/*
 * Keeps one lazily created shared list of Add items and picks one at random. The list can be
 * replaced or set to null, and getList turns null into an empty list.
 */
package com.brilenix.arzepak.singleton

import com.brilenix.arzepak.model.adds.Add
import java.util.ArrayList
import java.util.Random

class AddsPreference {
    var addsList: List<Add>? = ArrayList()

    fun getList(): List<Add> {
        return this.addsList ?: ArrayList()
    }
    companion object {
        var instance: AddsPreference? = null
            get() {
                if (field == null) {
                    field = AddsPreference()
                }
                return field
            }
            private set
    }

    fun getRandomAdd(): Add? {
        if (addsList.isNullOrEmpty()) {
            return null
        }
        val rnd = Random()
        // nextInt(size) returns an index from 0 to size - 1. The empty check above keeps size
        // positive, which matters because nextInt throws on zero.
        val end = 0 + rnd.nextInt((addsList?.size ?: 0) - 0) - 0
        return if (end < getList().size) {
            getList()[end];
        }else {
            null;
        };
    }
}
