package com.brilenix.arzepak

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's run example (not part of the test suite): the host starts the app as a user would.
 * The backend stand-in runs, the launcher activity starts, and each screen the app routes to is
 * started in turn; each is printed and saved as target/screens/<n>-<Screen>.png. The first run
 * has no session (onboarding); the second logs in first (Home).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun run(name: String) {
        TestHost.setupProviders()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        while (intent != null && step < 3) {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            TestHost.await { true }
            val view = screen.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/$name-${++step}-${screen.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen reached: ${screen.javaClass.name} -> $file")
            intent = null
            runCatching { TestHost.await { shadowOf(screen).peekNextStartedActivity() != null } }
            intent = shadowOf(screen).nextStartedActivity
        }
    }

    @Test
    fun withoutSession() = run("guest")

    @Test
    fun withSession() {
        SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
            fullName = "Run User"; email = "run@example.com"; password = "secret1"; confirmPassword = "secret1"
        }).execute().body()!!.data!!)
        run("user")
    }
}
