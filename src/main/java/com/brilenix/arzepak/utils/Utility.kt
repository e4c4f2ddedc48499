/*
 * Spells whole numbers in kharab, arab, crore, lac, thousand and hundred, and reads any value as a
 * Long. It also rejects a repeat click on a view within 500 ms by keeping the last click time in
 * the view's tag.
 */
package com.brilenix.arzepak.utils

import android.view.View
import java.util.regex.Pattern

object Utility {
    /**
     * Only plain unsigned decimal text, with spaces ignored, is converted, and anything else,
     * including null, gives "". For example, 12345678 gives "1 crore 23 lac 45 thousand 6 hundred
     * and 78". showPlurals adds "s" to counts above one. A zero remainder leaves a trailing space,
     * as in "1 thousand ".
     */
    fun getStringUnits(value: Any?, showPlurals: Boolean = false): String {
        var unit = ""
        if (value.toString().isNotEmpty() && Pattern.compile("^[0-9]*\\.?[0-9]+(([E|e])?[0-9]+)?$")
                .matcher(value.toString().replace(" ", "")).matches()
        ) {
            // Values under 100 return only the whole part, so 99.9 gives "99". Larger values also
            // drop any fraction before being split.
            if (value.toString().replace(" ", "").toDouble() < 100) {
                unit = "" + value.toString().replace(" ", "").toDouble().toLong()
            } else {
                var no = value.toString().replace(" ", "").toDouble().toLong()
                //Kharab
                val krore = no / 100000000000L
                if (krore >= 1) {
                    unit =
                        unit + krore + " kharab" + (if (((krore > 1) && showPlurals)) "s" else "") + " "
                    // Each unit's count is removed from no before the next smaller unit is taken,
                    // so every part stays below the unit above it.
                    no %= 100000000000L
                }

                val arab = no / 1000000000L
                if (arab >= 1) {
                    unit = unit + arab + " arab" + (if (((arab > 1) && showPlurals)) "s" else "") + " "
                    no %= 1000000000L
                }

                //Crore
                val crore = no / 10000000L
                if (crore >= 1) {
                    unit = unit + crore + " crore" + (if (((crore > 1) && showPlurals)) "s" else "") + " "
                    no %= 10000000L
                }
                //Lac
                val lac = no / 100000L
                if (lac >= 1) {
                    unit = unit + lac + " lac" + (if (((lac > 1) && showPlurals)) "s" else "") + " "
                    no %= 100000L
                }
                //Thousands
                val thousands = no / 1000L
                if (thousands >= 1) {
                    unit = unit + thousands + " thousand" + (if (((thousands > 1) && showPlurals)) "s" else "") + " "
                    no %= 1000L
                }
                //Hundreds
                val hundreds = no / 100L
                if (hundreds >= 1) {
                    unit =
                        unit + hundreds + " hundred" + (if (((hundreds > 1) && showPlurals)) "s" else "") + " "
                    no %= 100L
                }

                if (no > 0) {
                    unit = "" + unit + "and " + no
                }
            }
        }
        return unit
    }
    /**
     * Reads a Long from a number or its decimal text. Null, or text that does not parse, gives 0.
     */
    fun Any?.getLong(): Long {
        return when (this) {
            is Number, is Int, is Long -> this.toString().toLong()
            null -> 0L
            else -> try {
                this.toString().toLong()
            } catch (e: java.lang.Exception) {
                return 0L
            }
        }
    }
    private const val WAIT_TIME:Long = 500
    /**
     * The view's tag must hold only this timestamp. A view with no numeric tag reads 0, so its
     * first click passes.
     */
    fun View?.shouldNotAcceptClick(): Boolean {
        if (this != null) {
            val lastClickTime = this.tag.getLong()
            // Example: a tag of 1000 and a current time of 1300 give 1000 >= 800, so the click is
            // rejected. The tag is still refreshed, which means steady tapping keeps the window
            // open.
            return if (lastClickTime >= System.currentTimeMillis() - WAIT_TIME) {
                this.tag = System.currentTimeMillis().toString()
                true
            } else {
                // Accepted clicks store a Long and rejected ones store digit text, and getLong
                // reads both.
                this.tag = System.currentTimeMillis()
                false
            }
        }
        return false
    }

    // Callers write Utility.shouldNotAcceptClick(view); the JVM name keeps it apart from the extension.
    @JvmName("shouldNotAcceptClickOf")
    fun shouldNotAcceptClick(view: View?): Boolean = view.shouldNotAcceptClick()
}
