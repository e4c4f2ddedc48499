// Stand-in for the Places SDK's AutocompletePrediction (com.google.android.libraries.places.api.model,
// not usable here; the places service is a server that can't be had): one suggestion, its place
// id and full text; getFullText spans the given style, if any, over the whole text.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    fun getFullText(style: CharacterStyle?) = SpannableString(fullText).apply {
        if (style != null) setSpan(CharacterStyle.wrap(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
