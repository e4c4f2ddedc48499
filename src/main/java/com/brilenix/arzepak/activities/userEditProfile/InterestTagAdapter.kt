/*
 * Shows a list of interests as removable tags in a RecyclerView, with an optional trailing
 * "Add"/"Add more" tag when cancelAble is true. Tapping the add tag opens a dialog that lists a
 * fixed catalogue of interests with a search box. On OK, the chosen values replace amenities and
 * the whole list is redrawn. Tapping a tag's cross removes that entry from amenities in place.
 * Both getItemCount and onBindViewHolder read the shared amenities list and cancelAble flag, so
 * they must agree on where the extra add slot sits.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.Interest

class InterestTagAdapter(list: MutableList<Interest>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is stored as the same reference, so removals through the cross icon also
     * change the caller's list, while confirming the dialog swaps in a new list object instead.
     */
    @JvmField
    var amenities: MutableList<Interest>? = list
    /**
     * When true, an extra add slot is counted and cross icons are shown; when false, only the tags
     * are shown and none can be removed or added.
     */
    @JvmField
    var cancelAble = true
    /**
     * Counts one extra slot for the add tag when cancelAble is true. For example, a null list with
     * cancelAble gives 1, three interests with cancelAble give 4, and three without it give 3.
     */
    override fun getItemCount(): Int {
        var count = 0
        count = if (amenities == null || amenities!!.isEmpty()) {
            if (cancelAble) 1 else 0
        } else {
            if (cancelAble) amenities!!.size + 1 else amenities!!.size
        }
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add slot is position 0 when the list is null or empty, and otherwise the position
        // equal to the list size. That index only exists because getItemCount adds the extra slot
        // when cancelAble is true.
        if (amenities == null || amenities!!.isEmpty() || position == amenities!!.size) {
            holder.itemView.findViewById<ATextView>(R.id.tvTitleInterest).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.app_color_text
                )
            )
            // The label reads "Add" when nothing is chosen yet and "Add more" once at least one
            // tag exists.
            if (amenities == null || amenities!!.isEmpty()) {
                holder.itemView.findViewById<ATextView>(R.id.tvTitleInterest).text = "Add"
            } else {
                holder.itemView.findViewById<ATextView>(R.id.tvTitleInterest).text = "Add more"
            }
            holder.itemView.findViewById<IconView>(R.id.ivCross)
                .setIcon(IconView.Icon.PLUS)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextColor(Color.GRAY)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
            holder.itemView.findViewById<LinearLayout>(R.id.amenityTagMainView)
                .setBackgroundColor(Color.TRANSPARENT)
            // The plus icon forwards its tap to the item view, so tapping either one opens the
            // same dialog.
            holder.itemView.findViewById<IconView>(R.id.ivCross).setOnClickListener { holder.itemView.performClick() }
            // Views are recycled, so each branch resets colours, icon, background and listeners
            // that the other branch may have set.
            holder.itemView.setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    val context = p0!!.context

                    // The callback receives the chosen interests as Any and casts them to
                    // MutableList<Interest>, then replaces amenities and redraws every slot.
                    val objectCallBack = object : ItemClickListener<Any> {
                        override fun onItemClick(o: Any, position: Int, tag: Int) {
                            amenities = o as (MutableList<Interest>)
                            notifyDataSetChanged()
                        }
                    }
                    // Snapshot of the current list, taken at tap time, used only to pre-mark
                    // choices in the dialog.
                    val current = amenities

                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(true)
                    // The window background is made transparent so only the inflated layout's own
                    // drawing shows.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.layout_interrest_dialog)
                    dialog.findViewById<RecyclerView>(R.id.rvInterest).layoutManager =
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                    val adapter = InterestListAdapter()
                    // Existing choices are handed over as a map keyed by id, so entries with equal
                    // ids collapse into one.
                    if (current != null && current.isNotEmpty()) {
                        // pre-select the interests already chosen, keyed by id
                        adapter.selected = current.associateByTo(HashMap()) { it.id }
                        adapter.notifyDataSetChanged()
                    }

                    // Fixed catalogue of 61 entries with ids 0 to 60. Ids must stay unique because
                    // selection is keyed by id.
                    var interests = arrayListOf<Interest>()

                    interests.add(Interest("House for sale", 0))

                    interests.add(Interest("House for rent", 1))

                    interests.add(Interest("Behria town", 2))

                    interests.add(Interest("New Lahore city", 3))

                    interests.add(Interest("For Sale", 4))

                    interests.add(Interest("For Rent ", 5))

                    interests.add(Interest("Apartment for sale ", 6))

                    interests.add(Interest("Apartment for rent ", 7))

                    interests.add(Interest("Home", 8))

                    interests.add(Interest("Behria town Karachi", 9))

                    interests.add(Interest("Commercial plots", 10))

                    interests.add(Interest("DHA", 11))

                    interests.add(Interest("Residential plots", 12))

                    interests.add(Interest("Commercials plots", 13))

                    interests.add(Interest("3 marla plots", 14))

                    interests.add(Interest("5 marla plots ", 15))

                    interests.add(Interest("10 marla plots ", 16))

                    interests.add(Interest("1 Kanal house", 17))

                    interests.add(Interest("1 Kanal plots", 18))

                    interests.add(Interest("Royal Residencia", 19))

                    interests.add(Interest("Askari 8", 20))

                    interests.add(Interest("Master city housing scheme", 21))

                    interests.add(Interest("Wapda town", 22))

                    interests.add(Interest("City housing scheme", 23))

                    interests.add(Interest("Wapda city", 24))

                    interests.add(Interest("Sitara colony", 25))

                    interests.add(Interest("Eden garden", 26))

                    interests.add(Interest("Abdullah garden", 27))

                    interests.add(Interest("Eden Villas 2", 28))

                    interests.add(Interest("Iqbal town", 29))

                    interests.add(Interest("Zeenat block iqbal town", 30))

                    interests.add(Interest("Al Kabir town", 31))

                    interests.add(Interest("Izmir town", 32))

                    interests.add(Interest("Lake city", 33))

                    interests.add(Interest("Sabzazar", 34))

                    interests.add(Interest("Marghzar colony, Lahore", 35))

                    interests.add(Interest("Velancia town", 36))

                    interests.add(Interest("Johar town", 37))

                    interests.add(Interest("Township", 38))

                    interests.add(Interest("Gullberg", 39))

                    interests.add(Interest("Faisal town", 40))

                    interests.add(Interest("Model town", 41))

                    interests.add(Interest("Cantt", 42))

                    interests.add(Interest("Shop for sale", 43))

                    interests.add(Interest("Shop for rent", 44))

                    interests.add(Interest("Flat for rent", 45))

                    interests.add(Interest("Flat for sale", 46))

                    interests.add(Interest("Bahria homes", 47))

                    interests.add(Interest("DHA homes", 48))

                    interests.add(Interest("Real Estate", 49))

                    interests.add(Interest("Quick home sale", 50))

                    interests.add(Interest("Furnished home for sale", 51))

                    interests.add(Interest("Furnished home for rent ", 52))

                    interests.add(Interest("Furnished house for sale ", 53))

                    interests.add(Interest("Furnished house for rent", 54))

                    interests.add(Interest("Developers", 55))

                    interests.add(Interest("Developer in Lahore", 56))

                    interests.add(Interest("Developer in Pakistan", 57))

                    interests.add(Interest("Developer in  Karachi", 58))

                    interests.add(Interest("Developer in Islamabad", 59))

                    interests.add(Interest("Developer in Peshawar", 60))

                    // The dialog starts by showing the full catalogue.
                    adapter.interest = interests
                    adapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    dialog.findViewById<RecyclerView>(R.id.rvInterest).adapter = adapter

                    // filter the shown interests by the search text
                    dialog.findViewById<AEditText>(R.id.etInterestSearch)
                        .addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                            override fun afterTextChanged(s: Editable?) {
                                // A null editable becomes an empty query, and every name contains
                                // the empty string, so clearing the box shows all entries again.
                                val query = s?.toString().orEmpty()
                                // Each change filters the full catalogue afresh, not the last
                                // result, so deleting characters brings entries back. For example,
                                // "town" matches "Wapda town" and, because case is ignored, "TOWN"
                                // matches it too.
                                adapter.interest = ArrayList(interests.filter {
                                    it.interestName.toString().contains(query, ignoreCase = true)
                                })
                                adapter.notifyDataSetChanged()
                            }
                        })
                    dialog.findViewById<ATextView>(R.id.btnOkInterest).setOnClickListener {
                        // The selected values are copied into a new list, and a null map gives an
                        // empty list, which clears every tag. The resulting order follows the
                        // map's iteration order, not the catalogue order. The two zero arguments
                        // are ignored by the callback.
                        objectCallBack.onItemClick(ArrayList(adapter.selected?.values ?: emptyList()), 0, 0)
                        dialog.dismiss()
                    }
                    // Cancel dismisses the dialog without calling back, so amenities stays
                    // unchanged.
                    dialog.findViewById<ATextView>(R.id.btnCancelInterest).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()

                }
            })
        } else {
            // Clears the open-dialog listener that a recycled add-slot view may still carry.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<ATextView>(R.id.tvTitleInterest).setTextColor(Color.WHITE)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextColor(Color.WHITE)
            holder.itemView.findViewById<LinearLayout>(R.id.amenityTagMainView)
                .setBackgroundResource(R.drawable.amenities_tag_bg)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                10f
            )
            holder.itemView.findViewById<IconView>(R.id.ivCross)
                .setIcon(IconView.Icon.CROSS)
            // The cross is hidden when removal is not allowed.
            holder.itemView.findViewById<IconView>(R.id.ivCross).visibility =
                if (cancelAble) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ATextView>(R.id.tvTitleInterest).text = amenities!![position].interestName
            holder.itemView.findViewById<IconView>(R.id.ivCross)
                .setOnClickListener(object : OnClickListener {
                    override fun onClick(p0: View?) {
                        // The position is captured at bind time. If the list has since shrunk so
                        // that the position is past its end, the tap is ignored rather than
                        // risking an out-of-range removal.
                        if (amenities == null || amenities!!.isEmpty() || amenities!!.size <= position) {
                            return
                        }
                        // Removes the entry from the shared list in place, then redraws every slot
                        // so the later tags rebind to their new positions. For example, removing
                        // index 1 of three moves the former index 2 to index 1.
                        amenities!!.removeAt(position)
                        notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * A single layout serves both the tags and the add slot, and onBindViewHolder applies the
     * differences between them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.vh_tag_interest, parent,
                false
            )) {}
    }
}
