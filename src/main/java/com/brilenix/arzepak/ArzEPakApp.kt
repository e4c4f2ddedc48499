/*
 * Sets up process-wide SDKs when the application starts: the Facebook SDK with app-event debug
 * logging, Firebase with Crashlytics collection switched on, Stetho, and ConfigService. It then
 * attaches a value listener to forceUpdateConfig/android in the Firebase Realtime Database. That
 * listener fires with the current value and again on each change, and mirrors the result into
 * DataSynchronizer.versionInfo.
 */
package com.brilenix.arzepak

import androidx.multidex.MultiDexApplication
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.model.versionControlling.VersionUpdateInfoModel
import com.brilenix.arzepak.services.ConfigService
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import android.util.Log

class ArzEPakApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // The SDK is initialized before the activateApp call below, which logs app activation
        // through it.
        FacebookSdk.sdkInitialize(applicationContext);
        FirebaseApp.initializeApp(this)
        AppEventsLogger.activateApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        Stetho.initializeWithDefaults(this)

        ConfigService.startConfigService(applicationContext)

        // Keeps the Android force-update config in sync with the data synchronizer
        FirebaseDatabase.getInstance().reference
            .child("forceUpdateConfig")
            .child("android")
            .addValueEventListener(
                object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        // Clearing versionInfo on a cancelled read, for example when access is
                        // denied, leaves readers with no update info rather than an old one.
                        DataSynchronizer.versionInfo = null
                        Log.e("FIREBASE_FORCE_UPDATE", error.message)
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {

                        val dataValue = snapshot.value
                        if (dataValue != null) {
                            // A node with child keys arrives as a map of key to value, and the
                            // model is built from that map.
                            DataSynchronizer.versionInfo = VersionUpdateInfoModel((dataValue as Map<String, Any>))
                        } else {
                            // A missing node yields a null value, which also clears versionInfo.
                            DataSynchronizer.versionInfo = null
                        }

                    }
                }
            )
    }
}
