/*
 * Drives the onboarding screen with no stored session, through Robolectric. One test walks the
 * three slides with Next and checks which buttons the last slide shows. It then follows Sign up to
 * social login and, on a second activity, Next from the last slide to Home. The other test pages
 * the ViewPager to the end and back and counts the page views it keeps attached. Both tests first
 * set up providers and clear the session, so the screen opens as it does for a guest.
 */
package com.brilenix.arzepak.activities.onBoarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Onboarding without a session: three slides with their dots; Next pages on and, on the last
// slide, leads on as Skip does (Home); Sign up opens social login as called from onboarding.
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : AppTest() {
    @Test
    fun slidesNextSkipAndSignUp() {
        TestHost.setupProviders()
        // Whatever session an earlier test saved is removed before the activity is built.
        SharedPreferenceUtils.removeUserSession(RuntimeEnvironment.getApplication())
        val a = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        val pager = a.findViewById<ViewPager>(R.id.vpOnBoarding)
        assertEquals(3, pager.adapter!!.count)

        // Two clicks starting from slide 0 land on index 2, the last of the three slides.
        a.findViewById<View>(R.id.btnNext).performClick()
        a.findViewById<View>(R.id.btnNext).performClick()
        TestHost.await { true }
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnSkip).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnSignUp).visibility)

        a.findViewById<View>(R.id.btnSignUp).performClick()
        val signUp = shadowOf(a).nextStartedActivity
        assertEquals(SocialLoginActivity::class.java.name, signUp.component!!.className)
        assertTrue(signUp.getBooleanExtra("com.brilenix.arzepak.callFromOnBoarding", false))

        // A fresh activity starts on slide 0, so the pager is moved straight to index 2 to test
        // Next from the last slide.
        val b = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        b.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem = 2
        b.findViewById<View>(R.id.btnNext).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(b).nextStartedActivity.component!!.className)
        // Next on the last slide also finishes onboarding, so Back cannot return to it from Home.
        assertTrue(b.isFinishing)
    }

    @Test
    fun pagingToTheLastSlideAndBackKeepsOnlyTheNearbyPages() {
        TestHost.setupProviders()
        SharedPreferenceUtils.removeUserSession(RuntimeEnvironment.getApplication())
        val a = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        val pager = a.findViewById<ViewPager>(R.id.vpOnBoarding)
        // The order 1, 2, 1, 0 reaches the last slide and comes back to the first, so both ends
        // are checked once and the middle twice.
        for (page in listOf(1, 2, 1, 0)) {
            pager.currentItem = page
            TestHost.await { pager.currentItem == page }
            // The current slide and its neighbours within the default offscreen limit of one
            assertEquals("on slide $page", if (page == 1) 3 else 2, pager.childCount)
        }
    }
}
