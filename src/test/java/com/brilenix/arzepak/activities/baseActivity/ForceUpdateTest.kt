package com.brilenix.arzepak.activities.baseActivity

import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.Drawer
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest : AppTest() {
    /** How often a screen's versionInfoUpdate has met the forced update (it logs "noncancelable"). */
    private fun forced() = ShadowLog.getLogsForTag("TAG").count { it.msg == "noncancelable" }

    @Test
    fun theNodeReachesEachStartedScreenAndNotTheStoppedOnes() {
        DataSynchronizer.versionInfoWhistles.clear() // screens other tests left started
        val home = Drawer.home()
        // Home opens Contact us from its drawer and goes to the back, as Android orders it.
        val contactIntent = Drawer.open(home.get(), R.string.contact_us)
        home.pause()
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, contactIntent).setup()
        home.stop()
        TestHost.await { DataSynchronizer.versionInfo != null }
        assertEquals(0, forced())

        val path = "forceUpdateConfig/android"
        val node = TestHost.backend.store.node(path)
        TestHost.backend.setNode(path, mapOf("shouldForceUpdate" to true, "forceUpdateIfVCodeBelow" to 25, "forceUpdateMsg" to "Get {{V_NAME}}"))
        try {
            // The app's listener reads the node again (as at each start of the process).
            RuntimeEnvironment.getApplication().onCreate()
            TestHost.await { DataSynchronizer.versionInfo?.shouldForceUpdate == true }
            assertEquals(1, forced())
            // Back to Home: it meets the update when it starts again, Contact us leaves.
            contact.pause()
            home.restart().resume()
            contact.stop().destroy()
            assertEquals(2, forced())
            assertEquals(setOf(home.get().javaClass.name), DataSynchronizer.versionInfoWhistles.keys)
        } finally {
            TestHost.backend.store.setNode(path, node)
        }
    }
}
