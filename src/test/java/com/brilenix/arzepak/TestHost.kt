package com.brilenix.arzepak

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import backend.Backend
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import org.greenrobot.eventbus.Subscribe
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration

/**
 * The host's part that Robolectric leaves out, and the backend stand-in the app is pointed at.
 */
object TestHost {
    /**
     * One backend stand-in for the JVM; starting it sets the app's server settings. Retrofit hands
     * its callbacks to the main thread, as the app expects, only on a VM that names itself Dalvik.
     */
    val backend: Backend by lazy {
        System.setProperty("java.vm.name", "Dalvik")
        Backend.start().useForApp()
    }

    /**
     * Creates the manifest's content providers, as Android does before Application.onCreate, each
     * with its manifest entry (FileProvider checks its grantUriPermissions). The external storage
     * root is made the parent of its public directories, as on a device (Robolectric keeps them
     * apart), so FileProvider's external-path shares the camera's Pictures file; FileProvider's
     * roots, cached for the process, are read again for this test's directories. The package gets a
     * signing certificate, as an installed app has (onboarding reads it).
     */
    fun setupProviders() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("3082"))
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The preference key of Home's first-run tour flag, as the app writes it (the MD5 hex of its name). */
    val tourKey: String = BigInteger(1, MessageDigest.getInstance("MD5").digest("userSawSearchGuide".toByteArray())).toString(16).padStart(32, '0')

    /** Stores Home's tour as [seen] (or not), as the tour's first step does. */
    fun tourSeen(seen: Boolean = true) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brilenix.arzepak.user", Activity.MODE_PRIVATE).edit().putBoolean(tourKey, seen).commit()
    }

    /** Runs the main looper (and its clock, by [step]) until [done], for at most ten seconds. */
    fun await(step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}

/**
 * Base of the tests that start the app: the backend stand-in runs, and the app's settings point at
 * it, before the first Application of the class is created (the app keeps its clients for good).
 */
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic
        fun pointAtBackend() {
            TestHost.backend
        }
    }
}

/** Collects the favourite events the lists listen to. */
class FavouriteEvents {
    val seen = mutableListOf<FavoriteEvents>()
    @Subscribe fun on(event: FavoriteEvents) { seen += event }
}
