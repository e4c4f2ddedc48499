/*
 * Drives the add-property wizard under Robolectric against the test backend, using top-level
 * helpers that the tests share. signIn and startApp prepare the app and a session. fromDrawer and
 * follow build the screen another activity started by peeking its intent; answer later pops that
 * same intent to hand back the finished screen's result, so for each hop follow must come before
 * answer. The tests walk the three steps, the preview and the submit, the gates before the wizard,
 * the checks that hold each step, and an edit of another user's listing that must leave it
 * unchanged.
 */
package com.brilenix.arzepak.activities.addProperty

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.addProperty.locationPicker.LocationPickerActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.selectAmenities.SelectAmenitiesActivity
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.services.ConfigService
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.theartofdev.edmodo.cropper.CropImageActivity
import io.github.galvovel.customui.CustomEditField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.widget.TextView
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.login.socialLogin.profileComplete.ProfileCompleteActivity
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.google.gson.Gson
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.location.Address
import android.os.Environment
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Query
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.AlgoliaCallback
import com.brilenix.arzepak.network.searchClient
import com.google.gson.reflect.TypeToken
import backend.at
import backend.int
import backend.num
import backend.str
import java.util.Locale
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

private val app get() = RuntimeEnvironment.getApplication()
/**
 * Starts from the low 16 bits of the clock, 0 to 65535, and counts up. Emails and cell numbers are
 * therefore new within a run and likely new between runs.
 */
private val seq = AtomicInteger(System.nanoTime().toInt() and 0xffff)

/** A new account with a session in the app; its phone verified through the API unless [verified] is false. */
fun signIn(verified: Boolean = true): User {
    // The config service has to fill Room before any screen reads types, units or cities.
    startApp()
    val api = RestClientV1.getInstance(app).accountServices
    val email = "lister${seq.incrementAndGet()}@example.com"
    api.registerUser(RegistrationRequest().apply {
        fullName = "Lister Person"; this.email = email; password = "secret1"; confirmPassword = "secret1"
    }).execute()
    if (verified) {
        // The API takes the token with a "bearer " prefix, as an Authorization value.
        val token = "bearer " + api.manualLogin(email, "secret1").execute().body()!!.data!!.token
        // Always seven digits after "0300": the remainder is 0 to 8999999, plus 1000000. For
        // example, seq 42 gives "03001000042".
        val cell = "0300" + (1000000 + seq.incrementAndGet() % 9000000)
        api.sendOTP(token, cell, "jazz").execute()
        // Answers with the code the backend last issued for this cell, as the user would type it
        // from the SMS.
        api.verifyOTP(token, cell, TestHost.backend.lastCode(cell)!!).execute()
    }
    // Logs in again after verifying, so the saved session is the user as the backend now has them.
    return api.manualLogin(email, "secret1").execute().body()!!.data!!.also { SharedPreferenceUtils.saveUserSession(app, it) }
}

/** The row at [i] of a list, laid out first. */
fun RecyclerView.row(i: Int): View {
    // A RecyclerView creates no rows until it is measured and laid out. A fixed 1080 by 4000 area
    // does this here. Rows below 4000 px get no holder, and the !! then throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Opens a drawer item of Home (by its title) and builds the screen it starts. */
fun <T : Activity> fromDrawer(title: Int, screen: Class<T>): T {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    TestHost.await { true }
    val items = home.findViewById<RecyclerView>(R.id.navDrawerItems)
    // first throws if no drawer row has the title, so a renamed or missing item fails here.
    val i = (0 until items.adapter!!.itemCount).first {
        items.row(it).findViewById<android.widget.TextView>(R.id.tvSideMenuTitle).text == app.getString(title)
    }
    items.row(i).performClick()
    // follow only peeks the intent. nextStartedActivity then takes it off Home's queue so later
    // checks on Home do not see it.
    return follow(home, screen).also { shadowOf(home).nextStartedActivity }
}

/** Builds the screen [from] started last, which must be [screen]. */
fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
    // Peeks rather than pops, so that answer() can later take the same intent as the request to
    // reply to.
    val intent = shadowOf(from).peekNextStartedActivity()
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Hands [from] the result [done] finished with, as Android does when [done] closes. */
fun answer(from: Activity, done: Activity) {
    // Robolectric pairs the result with the request by this intent, which is how the caller gets
    // its request code back.
    val started = shadowOf(from).nextStartedActivity
    assertTrue(done.isFinishing)
    shadowOf(from).receiveResult(started, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    // Lets the caller's result handling, posted on the main looper, run before the test reads the
    // screen.
    TestHost.await { true }
}

/**
 * The host's part at app start: the providers, and the config service the app starts (it fills
 * Room's types, units, cities and amenities), run as Android would, to its end.
 */
fun startApp() {
    TestHost.setupProviders()
    // Robolectric records the service the app started but does not run it. first fails if the app
    // never started ConfigService.
    val intent = shadowOf(app).allStartedServices.first { it.component?.className == ConfigService::class.java.name }
    val service = Robolectric.buildService(ConfigService::class.java, intent).create().startCommand(0, 1).get()
    // The service stops itself when its work is done, so this waits for the whole seed, up to ten
    // seconds.
    TestHost.await { shadowOf(service).isStoppedBySelf }
}

/** The uuids of the listings search finds for [text], as the app's search client asks. */
fun searchFinds(text: String): List<String> {
    var hits: List<String>? = null
    // searchClient uses the hosts in "arzepak.search.host" when that property is set. The search
    // is therefore answered by whatever that names.
    searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY").getIndex("prod_arzepak-properties").searchAsync(Query(text),
        object : AlgoliaCallback<List<Property>>(object : TypeToken<AlgoliaResponse<List<Property>>>() {}.type) {
            override fun onSuccess(response: AlgoliaResponse<List<Property>>?) { hits = response!!.data!!.map { it.uuid } }
            override fun onError(e: AlgoliaException) { throw e }
        })
    // The callback arrives through the main looper, which await runs until hits is set.
    TestHost.await { hits != null }
    return hits!!
}

/**
 * Looks up a place in the picker, taps it and returns it to [caller]. The device's geocoder (the
 * places service) can't be had here: the picker's lookup is handed the address it would answer.
 */
fun pickPlace(picker: LocationPickerActivity, caller: Activity) {
    picker.findViewById<EditText>(R.id.searchText).setText("DHA Phase 6")
    val found = Address(Locale.ROOT).apply { setAddressLine(0, "DHA Phase 6"); latitude = 31.47; longitude = 74.45 }
    // showPlaces is private, so it is called by reflection with the single address, as the
    // lookup's answer.
    LocationPickerActivity::class.java.getDeclaredMethod("showPlaces", List::class.java).apply { isAccessible = true }.invoke(picker, listOf(found))
    picker.findViewById<RecyclerView>(R.id.rvPlaces).row(0).performClick()
    // Confirms the tapped place. The picker then finishes with its result, which answer passes to
    // the caller.
    picker.findViewById<View>(R.id.btnPickLocation).performClick()
    answer(caller, picker)
}

/** Taps item [i] of the list dialog shown last. */
fun chooseItem(i: Int) = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(null, i, 0) }

/** The app's message dialog shown last: a progress dialog may have come up after it. */
fun latestDialog(): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btnTitle) != null }
/**
 * Taps the view with this id inside the dialog. A missing id throws a NullPointerException.
 */
fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

/**
 * The EditText inside a CustomEditField, which is where the app reads the typed value.
 */
fun Activity.field(id: Int): EditText = findViewById<CustomEditField>(id).editField

/** An edit fills the wizard 1 s after it opens and reads step 2's area units then: waits for them without moving the clock. */
fun AddPropertyActivity.unitsLoaded() = TestHost.await { (findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2)?.adapter?.count ?: 0) > 0 }

// Drawer -> Add property: the wizard's three steps, the preview and the submit, against the
// backend stand-in, through the screens the steps open (city, location, amenities, camera and crop).
@RunWith(RobolectricTestRunner::class)
class AddPropertyTest : AppTest() {

    /**
     * Each tap is followed by a looper run so the page change or the error display has happened
     * before the next assert.
     */
    private fun AddPropertyActivity.next() {
        findViewById<View>(R.id.btnNext).performClick()
        TestHost.await { true }
    }

    /**
     * 0 to 2 are the wizard's steps and 3 is the preview.
     */
    private val AddPropertyActivity.page get() = findViewById<ViewPager>(R.id.vpAddProperty).currentItem

    @Test
    fun addsAListingThatSearchFinds() {
        val user = signIn()
        // With these permissions already granted, the camera choice starts the camera directly and
        // no permission dialog comes up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val add = fromDrawer(R.string.add_property, AddPropertyActivity::class.java)

        // Step 1: rent, Plots, Residential Plot
        add.findViewById<View>(R.id.btnRent).performClick()
        val types = add.findViewById<RecyclerView>(R.id.rvSegmentView)
        // The segment list has one row that holds the type buttons. Child 4 of its first group is
        // the one chosen here, and it offers five sub types.
        TestHost.await { types.adapter!!.itemCount == 1 }
        ((types.row(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(4).performClick()
        val subs = add.findViewById<RecyclerView>(R.id.rvCategoryListAddProperty)
        TestHost.await { subs.adapter!!.itemCount == 5 }
        subs.row(0).performClick()
        add.next()
        assertEquals(1, add.page)
        // Plot listings hide the house features on step 2.
        assertEquals(View.GONE, add.findViewById<View>(R.id.houses_features).visibility)

        // Step 2
        add.field(R.id.etPropertyName).setText("Plot by the canal")
        add.field(R.id.etPropertyPrice).setText("2500000")
        // The price is shown in lacs of 100000: 2500000 / 100000 = 25.
        assertEquals("PKR 25 lac", add.findViewById<android.widget.TextView>(R.id.tvFormattedPrice).text.trim())
        add.field(R.id.etPropertyLandArea).setText("10")
        val units = add.findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2)
        TestHost.await { units.adapter.count >= 5 } // the seed's five (and any a test added)
        units.setSelection(3)
        // Lets the spinner's selection listener run, so the unit at index 3 is the one sent later.
        TestHost.await { true }

        add.findViewById<View>(R.id.selectCityParent).performClick()
        val city = follow(add, SelectCityActivity::class.java)
        city.findViewById<EditText>(R.id.etSearchCity).setText("Lah")
        val cities = city.findViewById<RecyclerView>(R.id.rvCityList)
        // Typing "Lah" narrows the seeded cities to one, which later reaches the backend as
        // Lahore.
        TestHost.await { cities.adapter!!.itemCount == 1 }
        cities.row(0).performClick()
        answer(add, city)

        add.findViewById<View>(R.id.btnLocationRoot).performClick()
        pickPlace(follow(add, LocationPickerActivity::class.java), add)

        // The first amenity row opens the amenity picker.
        add.findViewById<RecyclerView>(R.id.rvAmenities).row(0).performClick()
        val amenities = follow(add, SelectAmenitiesActivity::class.java)
        amenities.findViewById<EditText>(R.id.edtSearch).setText("Park")
        val found = amenities.findViewById<RecyclerView>(R.id.rvAmenities)
        // The filter "Park" leaves one amenity, which the listing later carries as "Park Facing".
        TestHost.await { found.adapter!!.itemCount == 1 }
        found.row(0).performClick()
        amenities.findViewById<View>(R.id.btnOk).performClick()
        answer(add, amenities)

        // The description is a plain EditText, not a CustomEditField, so field() does not apply to
        // it.
        add.findViewById<EditText>(R.id.etPropertyDescription).setText("Corner plot, ready for possession.")
        add.next()
        assertEquals(2, add.page)

        // Step 3: a photo from the camera, cropped; a video link
        add.findViewById<RecyclerView>(R.id.addMediaList).row(0).findViewById<View>(R.id.rootAddMedia).performClick()
        // Item 0 of the media choice is the camera, as the action checked next shows.
        chooseItem(0)
        val camera = shadowOf(add).peekNextStartedActivity()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera would write to the file named by EXTRA_OUTPUT. The test writes a 400 by 300
        // JPEG to the same name in Pictures, which setupProviders made the root FileProvider
        // shares.
        val shot = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        shot.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data because the image is already at EXTRA_OUTPUT. The app then
        // opens the crop screen.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivity, Activity.RESULT_OK, null)
        TestHost.await { true }
        val crop = follow(add, CropImageActivity::class.java)
        crop.crop()
        answer(add, crop)
        add.findViewById<AEditField>(R.id.videoUrl).editField.setText("https://www.youtube.com/watch?v=abc123")
        add.next()
        assertEquals(3, add.page)

        // Preview, then submit: the photo is uploaded, then the listing is sent
        assertEquals("Plot by the canal", add.findViewById<android.widget.TextView>(R.id.tvPropertyTitle).text)
        TestHost.await { add.findViewById<android.widget.TextView>(R.id.tvPropertyLocation).text == "DHA Phase 6, Lahore" }
        TestHost.await { add.findViewById<android.widget.TextView>(R.id.tvLandArea).text == "2722.5 Sq.ft" } // 10 Marla
        // Next on the preview submits: the photo is uploaded, then the listing is sent, and the
        // screen finishes.
        add.next()
        TestHost.await { add.isFinishing }
        // Picks this test's listing among all listings on the backend by its contact's uuid.
        val listing = TestHost.backend.listings().first { it.at("contact_user.uuid")?.asString == user.uuid }
        assertEquals("rent", listing.str("purpose"))
        assertEquals(31, listing.int("property_sub_type_id"))
        assertEquals(2500000, listing.int("price"))
        // 10 in the unit at spinner index 3 is sent as about 2722.51 with area_unit_id 4, the same
        // area the preview shows as 2722.5 Sq.ft.
        assertEquals(2722.51, listing.num("land_area")!!, 0.01)
        assertEquals(4, listing.int("area_unit_id"))
        assertEquals("Lahore", listing.at("city.name")!!.asString)
        assertEquals("DHA Phase 6", listing.str("location_name"))
        assertEquals(31.47, listing.num("lat")!!, 1e-9)
        assertEquals(listOf("Park Facing"), listing.getAsJsonArray("ammenities").map { it.asJsonObject.str("name") })
        assertEquals(1, listing.getAsJsonArray("attachments").size())
        // The photo went through the upload endpoint before the listing was sent with one
        // attachment.
        assertTrue(TestHost.backend.requests().contains("POST /files/api/mediaUpload"))
        assertEquals("https://www.youtube.com/watch?v=abc123", listing.str("video_url"))

        // The new listing must be found by its title through the same search the app uses, and it
        // must be the only hit.
        assertEquals(listOf(listing.str("uuid")), searchFinds("Plot by the canal"))
    }

    @Test
    fun gatesBeforeTheWizard() {
        startApp()
        var add = fromDrawer(R.string.add_property, AddPropertyActivity::class.java)
        // With no session the wizard shows a dialog. Its OK button opens the login screen, marked
        // as called from Home.
        latestDialog().tap(R.id.btnOk)
        val login = shadowOf(add).nextStartedActivity
        assertEquals(SocialLoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("com.brilenix.arzepak.callFromHome", false))
        add = Robolectric.buildActivity(AddPropertyActivity::class.java).setup().get()
        // A fresh wizard whose dialog is cancelled closes itself.
        latestDialog().tap(R.id.btnCancel)
        assertTrue(add.isFinishing)

        signIn(verified = false)
        add = Robolectric.buildActivity(AddPropertyActivity::class.java).setup().get()
        latestDialog().tap(R.id.btnCancel)
        // A session whose phone is not verified is turned away to complete the profile.
        assertEquals(ProfileCompleteActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)

        signIn()
        val limit = TestHost.backend.listingLimit
        // With a limit of 0 even a new account has reached it. The finally block restores the
        // limit, since the backend is shared by every test in the JVM.
        TestHost.backend.listingLimit = 0
        try {
            add = Robolectric.buildActivity(AddPropertyActivity::class.java).setup().get()
            // The limit is checked over the network, so the test waits for the dialog whose title
            // starts with "Limit".
            TestHost.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.btnTitle)?.text?.startsWith("Limit") == true } }
            assertEquals("You have reached the limit of 0 properties.", latestDialog().findViewById<TextView>(R.id.btnMessage).text)
            latestDialog().tap(R.id.btnCancel)
            // Cancelling the limit dialog opens Contact us and finishes the wizard.
            assertEquals(ContactUsActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
            assertTrue(add.isFinishing)
        } finally {
            TestHost.backend.listingLimit = limit
        }
    }

    @Test
    fun eachStepHoldsUntilValid() {
        signIn()
        val add = Robolectric.buildActivity(AddPropertyActivity::class.java).setup().get()
        TestHost.await { true }
        add.next()
        assertEquals(0, add.page)   // no sub type
        val subs = add.findViewById<RecyclerView>(R.id.rvCategoryListAddProperty)
        val types = add.findViewById<RecyclerView>(R.id.rvSegmentView)
        TestHost.await { types.adapter!!.itemCount == 1 }
        ((types.row(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        TestHost.await { subs.adapter!!.itemCount == 7 }
        subs.row(1).performClick()
        add.next()
        assertEquals(1, add.page)

        // A field counts as rejected when its error icon is visible.
        fun error(id: Int) = add.findViewById<CustomEditField>(id).errorIcon.visibility == View.VISIBLE
        add.next()
        assertTrue(error(R.id.etPropertyName))
        add.field(R.id.etPropertyName).setText("Flat")
        // A price of "1.5" is refused, so the step stays on 1.
        add.field(R.id.etPropertyPrice).setText("1.5")
        add.next()
        assertTrue(error(R.id.etPropertyPrice))
        add.field(R.id.etPropertyPrice).setText("900000")
        // A land area of 0 is refused, while 0.5 passes and the check moves on to the city.
        add.field(R.id.etPropertyLandArea).setText("0")
        add.next()
        assertTrue(error(R.id.etPropertyLandArea))
        add.field(R.id.etPropertyLandArea).setText("0.5")
        add.next()
        assertTrue(error(R.id.selectCity))
        add.findViewById<View>(R.id.selectCityParent).performClick()
        val city = follow(add, SelectCityActivity::class.java)
        TestHost.await { city.findViewById<RecyclerView>(R.id.rvCityList).adapter!!.itemCount > 1 }
        city.findViewById<RecyclerView>(R.id.rvCityList).row(1).performClick()
        answer(add, city)
        add.next()
        assertTrue(error(R.id.etPropertyLocation))
        add.findViewById<View>(R.id.btnLocationRoot).performClick()
        pickPlace(follow(add, LocationPickerActivity::class.java), add)
        add.next()
        assertEquals(1, add.page)   // no description
        add.findViewById<EditText>(R.id.etPropertyDescription).setText("Two rooms.")
        add.next()
        assertEquals(2, add.page)
        add.next()
        // The media step does not let the wizard move on without a photo.
        assertEquals(2, add.page)   // no photo
    }

    @Test
    fun anotherUsersListingIsRefused() {
        val owner = signIn()
        val api = RestClientV1.getInstance(app).accountServices
        val uuid = (api.addProperty("bearer " + owner.token, RequestAddProperty().apply {
            purpose = "sale"; propertyTypeId = 1; propertySubTypeId = 11; title = "Owner's house"; price = 9_000_000; landArea = 10.0
            areaUnitId = 4; cityId = 1; locationName = "Johar Town"; description = "A house."
            mediaAttachments = mutableListOf(MediaAttachmentsItem(TestHost.backend.store.mediaUrl + "house-1", null, "house.png"))
        }).execute().body()!!.data as Map<*, *>)["uuid"] as String
        // The backend's JSON is turned into the app's Property through Gson, which gives the edit
        // model the app passes to the wizard.
        val property = Gson().fromJson(Gson().toJson(TestHost.backend.listing(uuid)), Property::class.java)

        // A second account replaces the owner's session, so the edit is made by another user.
        signIn()
        val intent = Intent(app, AddPropertyActivity::class.java).putExtra("com.brilenix.arzepak.request_update_property", property.editPropertyModel)
        val edit = Robolectric.buildActivity(AddPropertyActivity::class.java, intent).setup().get()
        edit.unitsLoaded()
        // Steps the clock 100 ms at a time until the delayed fill has put the owner's title in the
        // field.
        TestHost.await(Duration.ofMillis(100)) { edit.field(R.id.etPropertyName).text.toString() == "Owner's house" }
        edit.field(R.id.etPropertyName).setText("Taken over")
        // Three steps and the preview submit, so the fourth tap sends the update.
        repeat(4) { edit.next() }
        TestHost.await { TestHost.backend.requests().last() == "PUT /api/admin/property" }
        TestHost.await { true }
        // The refused update leaves the wizard open, and the backend still has the owner's title.
        assertFalse(edit.isFinishing)
        assertEquals("Owner's house", TestHost.backend.listing(uuid)!!.str("title"))
    }
}
