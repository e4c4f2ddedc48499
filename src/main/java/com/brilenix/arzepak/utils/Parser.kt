/*
 * Turns area values in square feet and unit names into short display strings. Unit names are
 * trimmed, lowercased and stripped of spaces, then matched against spelling variants, and unknown
 * or null names count as square feet. getLocalizeDimensionString divides by the factor from
 * getSquareFeetMultiple. Below one unit it steps down to the next smaller unit, and it formats
 * through maxDecimalTo.
 */
package com.brilenix.arzepak.utils

import java.math.BigDecimal
import java.util.Locale

object Parser {

    // Short display name of an area unit
    fun getAreaNameIdentifier(areaValue: String?): String {
        when ((areaValue?:"").trim().lowercase(Locale.getDefault()).replace(" ", "")) {
            "marla", "merla" -> return "Marla"
            "kanal", "canal" -> return "Kanal"
            "square_yard", "square_yards", "sq-yard", "square-yard", "sq-yards", "square-yards", "sq.yd", "yard", "squareyard","squareyards" -> return "Sq.yd"
            "square_meter", "square_meters", "sq_meter", "sq-meter", "square-meter", "sq-meters", "square-meters", "sqm", "meter", "meters", "squaremeters" -> return "Sqm"
            else -> return "Sq.ft"
        }
    }


    // Formats an area in its own unit, or in the next smaller unit when it is below one unit
    fun getLocalizeDimensionString(areaValue: Double?, areaId: String?): String {
        // Null, zero and negative values all give "n/a".
        if(areaValue==null || areaValue <=0) return "n/a"
        // Example: 3000 with "kanal" gives 3000 / 5444.999, about 0.55, which is below one, so the
        // code falls through. With "marla", 3000 / 272.251 is about 11.02, which prints as "11
        // Marla".
        if (areaValue / getSquareFeetMultiple(areaId) >= 1) {
            return BigDecimal(areaValue / getSquareFeetMultiple(areaId)).maxDecimalTo(1) + " " + getAreaNameIdentifier(areaId)
        }
        // Reached only with less than one square foot, either directly or at the end of the
        // step-down chain. For example, 0.456 gives "0.46 Sq.ft".
        if (areaId == null)
            return BigDecimal(areaValue).maxDecimalTo(2) + " " + getAreaNameIdentifier(null)

        // The step-down chain goes Kanal, Marla, Sq.yd, Sq.ft, then null. For example, 200 with
        // "marla" is under one marla and retries as Sq.yd: 200 / 9 gives "22.2 Sq.yd". The chain
        // ends because Sq.ft and null both have factor 1.
        val selectedAreaId:String? = when (areaId.trim().lowercase(Locale.getDefault()).replace(" ", "")) {
            "marla", "merla" -> "Sq.yd"
            "kanal", "canal" -> "Marla"
            "square_yard", "square_yards", "sq-yard", "square-yard", "sq-yards", "square-yards", "sq.yd", "yard", "squareyards", "squareyard" -> "Sq.ft"
            "square_meter", "square_meters", "sq_meter", "sq-meter", "square-meter", "sq-meters", "square-meters", "sqm", "meter", "meters", "squaremeters" -> "Sq.ft"
            else -> null
        }
        return getLocalizeDimensionString(areaValue, selectedAreaId);
    }


    // Number of square feet in one unit of the given area unit
    fun getSquareFeetMultiple(areaId: String?): Float {
        when ((areaId?:"").trim().lowercase(Locale.getDefault()).replace(" ", "")) {
            "marla", "merla" -> return 272.251f
            "kanal", "canal" -> return 5444.999f
            "square_yard", "square_yards", "sq-yard", "square-yard", "sq-yards", "square-yards", "sq.yd", "yard", "squareyards", "squareyard" -> return 9f
            "square_meter", "square_meters", "sq_meter", "sq-meter", "square-meter", "sq-meters", "square-meters", "sqm", "meter", "meters", "squaremeters" -> return 10.764f
            else -> return 1f
        }
    }


    // Formats with at most the given number of decimals, dropping trailing zeros
    fun BigDecimal.maxDecimalTo(decimal: Int): String {
        // Rounds with String.format, then removes trailing zeros and spaces and a point left at
        // the end. For example, 11.0 gives "11" and 3.50 at two decimals gives "3.5". Text without
        // a point is returned unchanged.
        var formatted = String.format("%." + decimal + "f", this)
        if (formatted.contains('.')) {
            if (formatted.trim().isNotBlank()) {
                while (formatted.lastIndexOf(' ') == formatted.length - 1 || formatted.lastIndexOf('0') == formatted.length - 1)
                    formatted = formatted.substring(0, formatted.length - 1)
            } else
                formatted = ""
            if (formatted.contains('.') && formatted.indexOf('.') == formatted.length - 1)
                formatted = formatted.substring(0, formatted.length - 1)
        }
        return formatted
    }

}
