package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Spinner
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.searchFilter.SearchFilterActivity
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity
import com.brilenix.arzepak.model.search.SearchQuery

// id selects the handler: 0 = apply, 1 = reset, 2 = select city, 3 = back
class SearchFilterClickListener(private val id : Int, private val owner : Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            // A max price or area left at its ceiling (maxPriceValue, maxAreaValue), or a min area
            // at its floor (minAreaValue), is stored as 0. For example, a max price selection equal
            // to maxPriceValue gives maxPrice 0. Areas are stored in square feet: the thumbs' values
            // in the chosen unit times its multiple (areaUnitValue).
            0 -> {
                (owner as SearchFilterActivity).hideKeyboard()
                // optionAdapter and its options must be non-null. Only the bedroom and bathroom
                // option values reach the query, and every other serializeName is ignored.
                for (i in (owner).optionAdapter?.options!!) {
                    when (i.serializeName) {
                        "floor" -> {

                        }
                        "bedroom" -> {
                            owner.presenter?.searchQuery?.propertyOptionBedRoom = i.optionValue
                        }
                        "bathroom" -> {
                            owner.presenter?.searchQuery?.propertyOptionBathRoom = i.optionValue
                        }
                        "kitchen" -> {

                        }
                        else -> {

                        }
                    }
                }

                owner.presenter?.searchQuery?.minPrice = owner.minPriceSelectedValue.toLong()
                owner.presenter?.searchQuery?.maxPrice = if (owner.maxPriceSelectedValue == owner.maxPriceValue) (0).toLong() else (owner).maxPriceSelectedValue.toLong()

                owner.presenter?.searchQuery?.minLandArea = if (owner.minAreaSelectedValue == owner.minAreaValue) (0).toLong() else (owner.minAreaSelectedValue * owner.areaUnitValue).toLong()
                owner.presenter?.searchQuery?.maxLandArea = if (owner.maxAreaSelectedValue == owner.maxAreaValue) (0).toLong() else (owner.maxAreaSelectedValue * owner.areaUnitValue).toLong()



                // subTypes is replaced only when the adapter reports selected slugs, so null keeps
                // the previous value.
                if (owner.categoryListAdapter?.getSelectedItemSlugs() != null){
                    owner.presenter?.searchQuery?.subTypes = owner.categoryListAdapter?.getSelectedItemSlugs()
                }
                // The query goes back under the "DATA" extra with RESULT_OK before the activity
                // finishes with its exit animations.
                val data = Intent()
                data.putExtra("DATA", owner.presenter?.searchQuery)
                owner.setResult(Activity.RESULT_OK, data)
                owner.finishActivity(R.anim.slide_up_out, R.anim.non_anim)
            }
            1 -> {
                // Reset keeps the drawn area. drawLatLngList is saved, searchQuery is replaced
                // with a fresh SearchQuery, and the list is put back before the UI is rebuilt.
                val drawList = (owner as SearchFilterActivity).presenter!!.searchQuery.drawLatLngList
                owner.presenter!!.searchQuery = SearchQuery()
                owner.presenter!!.searchQuery.drawLatLngList = drawList
                owner.initCategoryList(0)
                owner.render()
                owner.findViewById<Spinner>(R.id.spinnerArea).setSelection(0)
            }
            2 -> {
                // The city picker is not started while this activity is finishing. Its result
                // returns under its request code.
                if (!(owner as Activity).isFinishing()) {
                    owner.startActivityForResult(Intent(owner, SelectCityActivity::class.java), SelectCityActivity.REQUEST_CODE)
                    owner.overridePendingTransition(R.anim.slide_up_in, R.anim.non_anim)
                }
            }
            3 -> {
                (owner as SearchFilterActivity).onBackPressed()
            }
            else -> {
                // Any id outside 0 to 3 throws NullPointerException.
                throw NullPointerException()
            }

        }
    }

}
