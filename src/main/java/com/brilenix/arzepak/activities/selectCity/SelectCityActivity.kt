/*
 * Lets the user pick a city from a searchable list and hands the chosen City back to the calling
 * screen as an activity result. On create, the list is filled from a local DAO search with an
 * empty query. If that search finds nothing, the presenter fetches cities from the API and hands
 * them back through dataLoad, which stores them locally and searches again. Each edit in the
 * search field reruns the local search, and matches come back through showList. Tapping a row puts
 * the City into the result under the "com.arzepak.city" extra and closes the screen; callers read
 * it with getActivityResult.
 */
package com.brilenix.arzepak.activities.selectCity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.CityListAdapter
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.config.City

import kotlinx.android.synthetic.main.activity_select_city.*

class SelectCityActivity : BaseActivity(), SelectCityView {

    // Set in onCreate; the `!!` uses in the adapter, DAO and text callbacks rely on onCreate
    // having run first.
    var presenter: SelectCityPresenter? = null
    var adapter: CityListAdapter? = null

    companion object {
        // Request code used when this screen is opened for a result
        val REQUEST_CODE = 341

        /**
         * Gives a City only when the request code is REQUEST_CODE, the result is RESULT_OK and the
         * extra exists; a back press sets no result, so Android reports RESULT_CANCELED and this
         * returns null.
         */
        @JvmStatic
        fun getActivityResult(requestCode: Int, resultCode: Int, data: Intent?): City? {
            // The extra key must match the one written when a city is picked.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (data != null && data.extras != null && data.extras!!.containsKey("com.arzepak.city")) {
                    return data.extras!!.getSerializable("com.arzepak.city") as City
                }
            }
            return null
        }
    }

    // Finishes without calling setResult, so a caller sees a cancelled result.
    override fun onBackPressed() {
        finishActivity(R.anim.slide_down_out, R.anim.non_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_city)

        presenter = SelectCityPresenter(this)
        btnBack.setOnClickListener { onBackPressed() }

        rvCityList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts with a null list and is filled later by assigning `cities` and
        // calling notifyDataSetChanged.
        adapter = CityListAdapter(null, object : ItemClickListener<City> {
            override fun onItemClick(t: City, position: Int, row: Int) {

                hideKeyboard()
                val data = Intent()
                val bundle = Bundle()
                bundle.putSerializable("com.arzepak.city", t)
                data.putExtras(bundle)

                // The result must be set before finishing for the caller to receive the picked
                // city.
                this@SelectCityActivity.setResult(Activity.RESULT_OK, data)
                finishActivity(R.anim.slide_down_out, R.anim.non_anim)
            }
        })
        rvCityList.adapter = adapter

        // Load cached cities; fetch them from the API when the local store is empty
        DataClient.getInstance(this).db.countryStateCityDao().searchCities("", object : CompletionListener<List<City>?> {
            override fun onSuccess(result: List<City>?) {
                // A null or empty local result triggers a network fetch, and a non-empty one is
                // shown directly.
                if (result == null || result.isEmpty()) {
                    presenter!!.getCitiesFromAPI(this@SelectCityActivity)
                } else {
                    adapter!!.cities = result
                    adapter!!.notifyDataSetChanged()
                }
            }
        })

        etSearchCity.addTextChangedListener(object : TextWatcher {
            // Every text change runs a local search, so typing "Ka" runs one query for "K" and
            // another for "Ka".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter!!.queryData(s.toString(), this@SelectCityActivity)
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun showList(data: List<City>) {
        adapter!!.cities = data
        adapter!!.notifyDataSetChanged()
    }

    // Called by the presenter with fetched cities; after the write it searches again with an empty
    // query, so the list is refreshed from the store the same way as in onCreate, whatever Boolean
    // the callback receives.
    override fun dataLoad(data: List<City>) {

        DataClient.getInstance(this).db.countryStateCityDao().insertOrUpdateCity(data, object : CompletionListener<Boolean> {
            override fun onSuccess(result: Boolean) {
                presenter!!.queryData("", this@SelectCityActivity)
            }
        })
    }
}
