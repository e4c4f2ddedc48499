/*
 * Checks what ArzEPakApp sets up when it starts: the Facebook and Firebase SDKs, the config
 * service and the force-update listener. The listener is tested both ways, first with the node
 * present and then with it removed.
 */
package com.brilenix.arzepak

import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.services.ConfigService
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArzEPakAppTest : AppTest() {
    @Test
    fun startsSdksConfigServiceAndForceUpdateListener() {
        val app = RuntimeEnvironment.getApplication() as ArzEPakApp
        TestHost.setupProviders()
        assertTrue(FacebookSdk.isInitialized())
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        // Robolectric only records started services, so the check looks for ConfigService's class
        // among the intents.
        assertTrue(shadowOf(app).allStartedServices.any { it.component?.className == ConfigService::class.java.name })

        // The force-update node reaches DataSynchronizer through the app's listener ...
        TestHost.await { DataSynchronizer.versionInfo != null }
        assertEquals("Please update the app to continue.", DataSynchronizer.versionInfo!!.forceUpdateMsg)
        // ... and an absent node clears it.
        val node = TestHost.backend.store.node("forceUpdateConfig/android")
        // The node is removed for the second half only. The finally block puts it back for later
        // tests, because the backend is shared by the whole JVM.
        TestHost.backend.store.setNode("forceUpdateConfig/android", null)
        try {
            // Running onCreate again makes the app read the now missing node, which must clear
            // versionInfo.
            app.onCreate()
            TestHost.await { DataSynchronizer.versionInfo == null }
        } finally {
            TestHost.backend.store.setNode("forceUpdateConfig/android", node)
        }
    }
}
