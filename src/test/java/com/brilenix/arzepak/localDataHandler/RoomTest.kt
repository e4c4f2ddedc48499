/*
 * Opens the app's Room database directly, checks its schema, and round-trips amenities through a
 * DAO. The test runs with a plain Application and does not extend AppTest. Each DAO call returns a
 * future whose get() waits for the background work. The main looper is then idled, so that
 * listener work queued there has run before the captured value is read.
 */
package com.brilenix.arzepak.localDataHandler

import android.app.Application
import android.os.Looper
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.localDataHandler.apiControlers.ConfigDataBase_Impl
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.apiControlers.OpenHelperDelegate
import com.brilenix.arzepak.model.config.Amenity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The Room database opens through DataClient, its schema validates, and a row goes through a DAO's
// async calls (AmenityInsertTask, AmenityAllTask) and comes back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomTest {
    @Test
    fun opensValidatesAndRoundTrips() {
        // A DataClient built with a null second argument; getInstance below must hand back this
        // same database object.
        val db = DataClient(RuntimeEnvironment.getApplication(), null).db
        // Runs the schema check, given 13 as written, against the live writable database. On a
        // mismatch, expectedFoundMsg becomes the failure text.
        val validation = OpenHelperDelegate(db as ConfigDataBase_Impl, 13).onValidateSchema(db.openHelper.writableDatabase)
        assertTrue(validation.expectedFoundMsg, validation.isValid)
        assertTrue(DataClient.getInstance(RuntimeEnvironment.getApplication()).db === db)

        // Park has plot set and Mall only commercial, so a PLOTS query must return Park and not
        // Mall.
        val park = Amenity().apply { id = 1; name = "Park"; plot = 1; commercial = 0; residential = 0 }
        val mall = Amenity().apply { id = 2; name = "Mall"; plot = 0; commercial = 1; residential = 0 }
        var inserted: Boolean? = null
        db.amenityDao().insertOrUpdate(listOf(park, mall), object : CompletionListener<Boolean> {
            override fun onSuccess(result: Boolean) { inserted = result }
        }).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, inserted)

        var plots: List<Amenity>? = null
        db.amenityDao().getAll(PropertyTypeSelected.PLOTS, object : CompletionListener<List<Amenity>> {
            override fun onSuccess(result: List<Amenity>) { plots = result }
        }).get()
        shadowOf(Looper.getMainLooper()).idle()
        // The database is shared by the whole process, so other tests' rows may be there too.
        assertTrue(plots!!.any { it.name == "Park" } && plots!!.none { it.name == "Mall" })
    }
}
