/*
 * Builds the agencies list with an AGENCY_TYPE extra and checks its title and empty grid, then
 * builds the agent screen with no intent and counts its rows.
 */
package com.brilenix.arzepak.activities.agenciesList

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.agent.AgentActivity
import com.brilenix.arzepak.customUI.ATextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// AgenciesListActivity and AgentActivity show what their code sets up; they load nothing.
@RunWith(RobolectricTestRunner::class)
class AgencyScreensTest : AppTest() {
    @Test
    fun packageTitleEmptyGridAndDemoRows() {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs create, start and resume, so the views are bound before the asserts read
        // them.
        val list = Robolectric.buildActivity(AgenciesListActivity::class.java,
            Intent(app, AgenciesListActivity::class.java).putExtra("AGENCY_TYPE", 2)).setup().get()
        // With AGENCY_TYPE 2, the title is expected to read the silver_package string.
        assertEquals(app.getString(R.string.silver_package), list.findViewById<ATextView>(R.id.tvTitle).text.toString())
        // The adapter must be set during setup, or the !! throws; the grid has 0 rows.
        assertEquals(0, list.findViewById<RecyclerView>(R.id.rvAgenciesList).adapter!!.itemCount)

        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        // The agent screen gets no extras and still binds 10 rows.
        assertEquals(10, agent.findViewById<RecyclerView>(R.id.rvAgencyProperties).adapter!!.itemCount)
    }
}
