/*
 * Lets the user pick a location by typing, with each text change querying a search index
 * asynchronously and filling the list with matching SearchLocation entries. The screen answers its
 * caller through the "TEXT" extra. Back press and the keyboard search key return the typed text,
 * and a tapped row returns that location's name. searchTextString holds the latest typed text and
 * is also used to drop replies to outdated queries.
 */
package com.brilenix.arzepak.activities.searchFilter.searchText

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.search.SearchLocation
import com.brilenix.arzepak.network.AlgoliaCallback
import com.brilenix.arzepak.network.searchClient
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), ItemClickListener<SearchLocation> ,BaseView{

    val client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")
    val index: Index = client.getIndex("prod_arzepak-properties-locations")
    var adapter: SearchLocationAdapter? = null
    var list: java.util.ArrayList<SearchLocation> = java.util.ArrayList()
    var searchTextString :String =""

    override fun onBackPressed() {
        hideKeyboard()
        var returnIntent = Intent()
        returnIntent.putExtra("TEXT", searchTextString)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)


        // The keyboard search key closes the screen like back and returns the typed text. Other
        // editor actions return false, so they keep their default handling.
        searchText.editField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onBackPressed()
                    true
                } else {
                    false
                }
            }
        })

        adapter = SearchLocationAdapter(list)
        adapter?.item = this
        rvLocationList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLocationList.adapter = adapter
        // The placeholder texts are set here, while shouldShowplaceHolder stays false until the
        // first search reply arrives.
        adapter?.setPlaceHolderData(null, "No Results", "Opps, that's a miss ! Try different keyword.")

        btnReset.setOnClickListener { searchText.editField.setText("") }
        // Closing with the cross sets no result, so the caller gets the default RESULT_CANCELED
        // and no text.
        btnCross.setOnClickListener { finish() }

        searchText.editField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The query text is captured per keystroke so that the reply can be matched
                // against the query that produced it.
                val queryText = s.toString()
                this@SearchActivity.index.searchAsync(Query(s.toString()), object : AlgoliaCallback<List<SearchLocation>>(object : TypeToken<AlgoliaResponse<List<SearchLocation>>>() {}.type) {
                    override fun onError(error: AlgoliaException) {}
                    override fun onSuccess(response: AlgoliaResponse<List<SearchLocation>>?) {
                        // Replies can arrive out of order, so one is applied only if its query
                        // still equals the latest text. For example, typing "ab" quickly sends "a"
                        // and then "ab". If "a" answers last, it is dropped because
                        // searchTextString is already "ab".
                        if (queryText != searchTextString) return
                        adapter?.shouldShowplaceHolder = true
                        adapter?.myDataset = response?.data!!
                        adapter?.notifyDataSetChanged()
                    }

                })


                // This is set right after the request is sent, so when a reply is checked it holds
                // the newest text.
                searchTextString = s.toString()


            }

        })

        val bundle = intent.extras
        // The text is read before the append below, so the search that the append fires matches
        // searchTextString and gets applied.
        searchTextString = bundle?.getString("com.brilenix.arzepak.SEARCH_TEXT")!!
        // Appending goes through the TextWatcher registered above, so the initial text triggers a
        // search straight away.
        searchText.editField.append(searchTextString)

    }

    override fun onItemClick(item: SearchLocation, position: Int, action: Int) {
        hideKeyboard()
        var returnIntent = Intent()
        // The name is returned under the same "TEXT" key as onBackPressed, so the caller reads
        // both cases the same way.
        returnIntent.putExtra("TEXT", item.locationName)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }
}
