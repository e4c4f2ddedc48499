/*
 * Filters a fixed list of interests as the user types. The adapter shows only those whose name
 * contains the typed text, ignoring case, and only onTextChanged does any work.
 */
package com.brilenix.arzepak.utils

import android.text.Editable
import android.text.TextWatcher
import com.brilenix.arzepak.activities.userEditProfile.InterestListAdapter
import com.brilenix.arzepak.model.Interest
import java.util.ArrayList
import java.util.Locale

class SelectInterestTextWatcher(
    val interests: ArrayList<Interest>,
    val adapter: InterestListAdapter
) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The filter is rebuilt from the full list on every change, so deleting characters brings
        // items back and empty text matches all. Every interestName must be non-null, or the !!
        // throws.
        val filter: ArrayList<Interest> = ArrayList()
        for (interest in interests) {
            if (interest.interestName!!.lowercase(Locale.getDefault()).contains(
                    s.toString().lowercase(Locale.getDefault())
                )
            ) {
                filter.add(interest)
            }
        }
        // Replaces the adapter's data with the filtered list and then redraws it.
        adapter.interest = filter
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
