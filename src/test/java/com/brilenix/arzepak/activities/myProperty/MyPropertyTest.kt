/*
 * Tests the My properties screen, opened from the drawer with the addProperty test helpers,
 * against TestHost.backend. add() creates listings directly through RestClientV1 with the user's
 * bearer token and returns the new uuid. menu() opens a row's popup, found among the window
 * manager's views, and taps one item. The first test edits a listing through the
 * AddPropertyActivity wizard, adding a gallery photo. It checks the backend fields, the PUT
 * request, the media store and the refreshed list, and a second edit removes the photo. The other
 * tests cover delete, hide and show, and a progress dialog that must close while the edit screen
 * is paused.
 */
package com.brilenix.arzepak.activities.myProperty

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.example.multiimageselection.MultipleImagesSelectionActivity
import java.io.File
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.at
import backend.int
import backend.str
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.addProperty.answer
import com.brilenix.arzepak.activities.addProperty.chooseItem
import com.brilenix.arzepak.activities.addProperty.field
import com.brilenix.arzepak.activities.addProperty.follow
import com.brilenix.arzepak.activities.addProperty.fromDrawer
import com.brilenix.arzepak.activities.addProperty.latestDialog
import com.brilenix.arzepak.activities.addProperty.row
import com.brilenix.arzepak.activities.addProperty.searchFinds
import com.brilenix.arzepak.activities.addProperty.signIn
import com.brilenix.arzepak.activities.addProperty.tap
import com.brilenix.arzepak.activities.addProperty.unitsLoaded
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.RestClientV1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

// Drawer -> My properties: the user's listings; each row's menu edits (the wizard, filled from the
// listing, then PUT), deletes, hides and shows it, against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class MyPropertyTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Defaults: sale, area 5.0 with unit id 4. The reply's data is read as a map for its uuid, and
     * the !! throws when the call returns no body.
     */
    private fun add(user: User, title: String, purpose: String = "sale", area: Double = 5.0, unit: Int = 4): String =
        RestClientV1.getInstance(app).accountServices.addProperty("bearer " + user.token, RequestAddProperty().apply {
            this.purpose = purpose; propertyTypeId = 1; propertySubTypeId = 11; this.title = title; price = 15_000_000
            landArea = area; areaUnitId = unit; cityId = 1; locationName = "Model Town"; lat = 31.48; lng = 74.32; description = "A house."
        }).execute().body()!!.let { (it.data as Map<*, *>)["uuid"] as String }

    /**
     * The list of the user's listings on the My properties screen.
     */
    private fun MyPropertyActivity.rows() = findViewById<RecyclerView>(R.id.rvProperties)

    /** Opens the menu of row [i] and taps its item [item]. */
    private fun MyPropertyActivity.menu(i: Int, item: Int) {
        rows().row(i).findViewById<View>(R.id.menu).performClick()
        // The popup is a separate window, not part of the activity's view tree. The newest window
        // holding edit_tv is the menu just opened.
        val popup = (Shadow.extract(windowManager) as ShadowWindowManagerImpl).views.last { it.findViewById<View>(R.id.edit_tv) != null }
        popup.findViewById<View>(item).performClick()
        TestHost.await { true }
    }

    /**
     * Reads the adapter's data rather than the laid-out rows, so rows off screen count too.
     */
    private fun MyPropertyActivity.titles() = (findViewById<RecyclerView>(R.id.rvProperties).adapter as MyPropertyAdapter<*>).properties!!.map { (it as Property).title }

    @Test
    fun editsAListingFromItsMenu() {
        val user = signIn()
        // All three permissions are granted first; the camera one is denied later, before the
        // photo step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val uuid = add(user, "House in Model Town", area = 7.5, unit = 4)
        // The land area as the backend stored it, kept to prove the edit leaves it unchanged.
        val stored = TestHost.backend.listing(uuid)!!.get("land_area").asDouble
        val mine = fromDrawer(R.string.my_properties, MyPropertyActivity::class.java)
        TestHost.await { mine.titles() == listOf("House in Model Town") }

        mine.menu(0, R.id.edit_tv)
        val edit = follow(mine, AddPropertyActivity::class.java)
        edit.unitsLoaded()
        TestHost.await(Duration.ofMillis(100)) { edit.field(R.id.etPropertyName).text.toString() == "House in Model Town" }
        // the stored 7.5 Marla (square feet at the backend) shows as 7.5 with Marla selected
        TestHost.await { edit.field(R.id.etPropertyLandArea).text.toString() == "7.5" }
        // Unit id 4 shows as spinner position 3.
        assertEquals(3, edit.findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2).selectedItemPosition)

        edit.findViewById<View>(R.id.btnNext).performClick()
        TestHost.await { true }
        edit.field(R.id.etPropertyName).setText("House in Model Town, renovated")
        edit.findViewById<View>(R.id.btnFurnishedYes).performClick()
        edit.findViewById<View>(R.id.btnNext).performClick()
        TestHost.await { true }
        // step 3: a photo from the gallery, which needs only the storage permissions
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Row 0 of the media list is the add tile; chooseItem(1) takes the second option of the
        // dialog it opens.
        edit.findViewById<RecyclerView>(R.id.addMediaList).row(0).findViewById<View>(R.id.rootAddMedia).performClick()
        chooseItem(1)
        val gallery = follow(edit, MultipleImagesSelectionActivity::class.java)
        // Writes a real 64x48 PNG to the cache so the returned URI points at a readable file.
        val photo = File(app.cacheDir, "garden.png").apply { outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The gallery screen starts its own picker. That intent is answered with the file's URI,
        // and answer() then passes the gallery's result back to edit.
        shadowOf(gallery).receiveResult(shadowOf(gallery).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        answer(edit, gallery)
        // Two more Next presses finish the wizard, which closes with RESULT_OK.
        repeat(2) { edit.findViewById<View>(R.id.btnNext).performClick(); TestHost.await { true } }
        TestHost.await { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val listing = TestHost.backend.listing(uuid)!!
        assertEquals("House in Model Town, renovated", listing.str("title"))
        assertEquals("sale", listing.str("purpose"))
        // Compared with delta 0: untouched fields such as purpose, area and unit must come back
        // exactly as they were.
        assertEquals(stored, listing.get("land_area").asDouble, 0.0)
        assertEquals(1, listing.int("is_furnished"))
        assertEquals(4, listing.int("area_unit_id"))
        assertTrue(TestHost.backend.requests().contains("PUT /api/admin/property"))

        // The listing holds a single attachment, and its uuid in the media store shows the photo
        // was uploaded.
        val media = listing.getAsJsonArray("attachments").single().asJsonObject.str("uuid")!!
        assertTrue(TestHost.backend.store.media.containsKey(media))

        // Hands edit's result to My properties as its activity result, which reloads the list with
        // the new title.
        shadowOf(mine).receiveResult(shadowOf(mine).nextStartedActivity, Activity.RESULT_OK, edit.intent)
        TestHost.await { mine.titles() == listOf("House in Model Town, renovated") }

        // Edit again: removing the uploaded photo in step 3 removes it from the file server
        mine.menu(0, R.id.edit_tv)
        // The second edit opens prefilled with the uploaded photo.
        val again = follow(mine, AddPropertyActivity::class.java)
        again.unitsLoaded()
        val photos = again.findViewById<RecyclerView>(R.id.addMediaList)
        // Two items with the photo in row 0; removing it leaves one and deletes the file from the
        // media store.
        TestHost.await(Duration.ofMillis(100)) { photos.adapter!!.itemCount == 2 }
        photos.row(0).findViewById<View>(R.id.btnCancelMediaImage).performClick()
        TestHost.await { !TestHost.backend.store.media.containsKey(media) }
        assertEquals(1, photos.adapter!!.itemCount)
    }

    @Test
    fun deletesHidesAndShowsFromTheMenu() {
        val user = signIn()
        val kept = add(user, "Flat in Gulberg")
        add(user, "Shop on Mall Road")
        val mine = fromDrawer(R.string.my_properties, MyPropertyActivity::class.java)
        // Newest first: the later-added shop sits above the flat.
        TestHost.await { mine.titles() == listOf("Shop on Mall Road", "Flat in Gulberg") }

        // Delete asks for confirmation, which the latest dialog's OK gives.
        mine.menu(0, R.id.delete_tv)
        latestDialog().tap(R.id.btnOk)
        TestHost.await { mine.titles() == listOf("Flat in Gulberg") }
        // Listings are matched to the user through contact_user.uuid; one remains.
        assertEquals(1, TestHost.backend.listings().count { it.at("contact_user.uuid")?.asString == user.uuid })

        mine.menu(0, R.id.hide_tv)
        TestHost.await { TestHost.backend.listing(kept)!!.int("is_hidden") == 1 }
        // The row's own data must report hidden, not only the backend.
        TestHost.await { (mine.rows().adapter as MyPropertyAdapter<*>).properties!!.single().isHidden() }
        // A hidden listing is left out of search results and returns once shown again.
        assertFalse(kept in searchFinds("Flat in Gulberg"))

        mine.menu(0, R.id.show_tv)
        TestHost.await { TestHost.backend.listing(kept)!!.int("is_hidden") == 0 }
        assertTrue(kept in searchFinds("Flat in Gulberg"))
    }

    @Test
    fun editProgressEndsWhileTheUserIsAway() {
        val user = signIn()
        add(user, "Villa in DHA")
        val mine = fromDrawer(R.string.my_properties, MyPropertyActivity::class.java)
        TestHost.await { mine.titles() == listOf("Villa in DHA") }

        // The edit screen shows its progress while it fills the wizard (1 s); the user leaves meanwhile
        mine.menu(0, R.id.edit_tv)
        // Built directly from the started intent rather than with follow(), so the controller is
        // kept for pause and resume.
        val screen = Robolectric.buildActivity(AddPropertyActivity::class.java, shadowOf(mine).nextStartedActivity).setup()
        val edit = screen.get()
        edit.unitsLoaded()
        // The dialog is up as soon as setup returns, while the wizard is still filling.
        assertTrue(edit.progressDialog!!.isShowing)
        // The fill finishes while the screen is paused; after resume the dialog must already be
        // gone.
        screen.pause()
        TestHost.await(Duration.ofMillis(100)) { edit.field(R.id.etPropertyName).text.toString() == "Villa in DHA" }
        screen.resume()
        assertFalse(edit.progressDialog!!.isShowing)
    }
}
