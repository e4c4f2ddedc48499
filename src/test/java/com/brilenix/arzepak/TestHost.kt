package com.brilenix.arzepak

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import backend.Backend
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
     * Creates the manifest's content providers, as Android does before Application.onCreate, and
     * gives the package a signing certificate, as an installed app has (onboarding reads it).
     */
    fun setupProviders() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("3082"))
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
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
