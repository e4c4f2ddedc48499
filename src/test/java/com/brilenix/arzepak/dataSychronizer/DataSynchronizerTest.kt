/*
 * Tests DataSynchronizer's favourites for a signed-in user and for a guest. For a user saved into
 * the session, adds and removes are checked on the backend's favourites map, which keeps a removed
 * entry as false. isFavProperty is then checked for both listings, and syncFavProperty must post
 * to the sync endpoint and leave Room's rows for that user equal to the backend map. For a guest,
 * an add lands in Room under a null user id, and no request mentioning favourites is sent. Room
 * reads go through stored(), which polls the DAO callback into a return value.
 */
package com.brilenix.arzepak.dataSychronizer

import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataSynchronizerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestHost.backend

    /**
     * Parses the backend's i-th listing JSON into the app's model, so the uuids match the
     * backend's.
     */
    private fun listing(i: Int): Property = Gson().fromJson(backend.listings()[i], Property::class.java)

    /**
     * getAllFavPropertyModels answers through a callback; polling until rows is set turns that
     * into a value.
     */
    private fun stored(userId: String?): List<FavoritePropertyModel> {
        var rows: List<FavoritePropertyModel>? = null
        DataClient.getInstance(app).db.propertyDao().getAllFavPropertyModels(userId, TaskListener { _, r -> rows = r })
        TestHost.await { rows != null }
        return rows!!
    }

    @Test
    fun loggedInFavouritesReachTheApiAndRoomAndSyncBack() {
        // Registers through the real API client so the user has a uuid the backend knows.
        val user: User = RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
            fullName = "Fav User"; email = "fav@example.com"; password = "secret1"; confirmPassword = "secret1"
        }).execute().body()!!.data!!
        // With this session saved, the synchronizer calls below are made as this user.
        SharedPreferenceUtils.saveUserSession(app, user)
        val first = listing(0)
        val second = listing(1)

        DataSynchronizer.addFavProperty(app, first)
        DataSynchronizer.addFavProperty(app, second)
        // The whole map is compared, so an extra or missing entry also fails.
        TestHost.await { backend.favourites(user.uuid!!) == mapOf(first.uuid to true, second.uuid to true) }
        DataSynchronizer.removeFavProperty(app, second.uuid)
        // The removal keeps the second listing in the map with false rather than dropping it.
        TestHost.await { backend.favourites(user.uuid!!) == mapOf(first.uuid to true, second.uuid to false) }
        assertTrue(DataSynchronizer.isFavProperty(first.uuid))
        assertFalse(DataSynchronizer.isFavProperty(second.uuid))

        // The sync sends what Room holds and replaces it with the server's merge.
        DataSynchronizer.syncFavProperty(app, user)
        TestHost.await { backend.requests().contains("POST /api/properties/userFavoritesSync") }
        // Filters to this user's rows because the database is shared. The propertyID-to-isFav map
        // must then equal the server's exactly, including the false entry.
        TestHost.await { stored(user.uuid).filter { it.userID == user.uuid }.associate { it.propertyID to it.isFav } == backend.favourites(user.uuid!!) }
        assertEquals(false, backend.favourites(user.uuid!!)[second.uuid])
    }

    @Test
    fun guestFavouritesStayLocal() {
        // Counting requests first means only the ones this test causes are examined.
        val before = backend.requests().size
        val property = listing(2)
        DataSynchronizer.addFavProperty(app, property)
        TestHost.await { stored(null).any { it.propertyID == property.uuid && it.isFav } }
        // After the count, any request path containing "favourites" fails the test.
        assertEquals(emptyList<String>(), backend.requests().drop(before).filter { "favourites" in it })
    }
}
