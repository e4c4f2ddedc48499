/*
 * Starts ConfigService under Robolectric, waits for it to stop itself, and checks which config
 * endpoints it called during that run. On a fresh backend the first run fetches every table, after
 * which its stored cities can be searched. An unchanged second run fetches only the version table,
 * and a raised version brings back just that table. A second test keeps the backend down until the
 * service has retried.
 */
package com.brilenix.arzepak.services

import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.config.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfigServiceTest : AppTest() {
    companion object {
        private val PACKS = listOf("/api/tabel_versions", "/api/property/types", "/api/countries", "/api/cities", "/api/units", "/api/amenities")
    }

    /** Runs the service once to its stopSelf and answers the config requests it made, in order. */
    private fun sync(step: Duration = Duration.ZERO): List<String> {
        // Requests counted before the run are dropped, so each call sees only its own run's
        // requests. The part after the first space is kept and compared whole with the paths in
        // PACKS.
        val before = TestHost.backend.requests().size
        val service = Robolectric.buildService(ConfigService::class.java).create().startCommand(0, 0).get()
        TestHost.await(step) { shadowOf(service).isStoppedBySelf }
        return TestHost.backend.requests().drop(before).map { it.substringAfter(' ') }.filter { it in PACKS }
    }

    @Test
    fun downloadsEachChangedPackInOrderThenOnlyWhatChanges() {
        assertEquals(PACKS, sync())
        var cities: List<City>? = null
        DataClient.getInstance(RuntimeEnvironment.getApplication()).db.countryStateCityDao()
            .searchCities("Lah", object : CompletionListener<List<City>> {
                override fun onSuccess(result: List<City>) { cities = result }
            })
        TestHost.await { cities != null }
        assertEquals(listOf("Lahore"), cities!!.map { it.name })

        assertEquals(listOf("/api/tabel_versions"), sync())
        TestHost.backend.setVersion("units", 2)
        assertEquals(listOf("/api/tabel_versions", "/api/units"), sync())
    }

    @Test
    fun retriesWhileTheServerIsDown() {
        TestHost.backend.down = true
        val retried = Thread {
            // The outage lifts only after three requests for the version table, so the service has
            // to retry to finish.
            while (TestHost.backend.hits("/api/tabel_versions") < 3) Thread.sleep(20)
            TestHost.backend.down = false
        }.apply { start() }
        val fetched = sync(Duration.ofSeconds(3))
        retried.join()
        assertTrue(fetched.count { it == "/api/tabel_versions" } >= 3)
        assertTrue(fetched.containsAll(PACKS))
    }
}
