/*
 * Shows the onboarding pager: three GIF slides in a ViewPager with a dot indicator, plus Skip,
 * Next and Sign Up buttons whose visibility and label switch when the last slide is selected.
 * onCreate also runs the location permission check. It then computes SHA digests of the app's
 * signing certificates, logging any lookup or algorithm error rather than failing.
 */
package com.brilenix.arzepak.activities.onBoarding

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.adapter.onBoarding.AdapterOnBoardingViewPager
import com.brilenix.arzepak.adapter.onBoarding.MediaTypes
import com.brilenix.arzepak.model.onBoarding.OnBoardingModel
import kotlinx.android.synthetic.main.activity_on_boarding.*
import unnamed.OnBoardClickListener
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class OnBoardActivity : BaseActivity(), BaseView {


    var viewPagerAdapter: AdapterOnBoardingViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        removeStatusBar()


        // The integer passed to OnBoardClickListener tells it which button was pressed: 0 for
        // Skip, 1 for Next and 2 for Sign Up.
        btnSkip.setOnClickListener(OnBoardClickListener(0, this))

        btnNext.setOnClickListener(OnBoardClickListener(1, this))

        btnSignUp.setOnClickListener(OnBoardClickListener(2, this))



        // All three slides share this one media type, so each raw resource is treated as a GIF.
        val mediaTypes: MediaTypes = MediaTypes.GIF

        val list: ArrayList<OnBoardingModel> = ArrayList()

        list.add(OnBoardingModel("Interactive Maps", "Locate properties through interactive maps.", R.raw.draw_search, mediaTypes))
        list.add(OnBoardingModel("Explore Property", "Find the  property that fits your demand.", R.raw.commercial, mediaTypes))
        list.add(OnBoardingModel("List Property", "List your property for sell or rent for free." , R.raw.residential, mediaTypes))

        viewPagerAdapter = AdapterOnBoardingViewPager(this, list)

        vpOnBoarding.adapter = viewPagerAdapter

        pagerDotIndicator.attachToPager(vpOnBoarding)


        vpOnBoarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The last slide is at index count - 1. With these three slides, selecting
                // position 2 switches to the final-page buttons, and any earlier position switches
                // back.
                if (position == (viewPagerAdapter?.count!! - 1)) {
                    lastViewPager(true)
                } else {

                    lastViewPager(false)
                }
            }


        })


        checkLocationPermissionGranted()

        // Computes the hashes of the app's signing certificates
        try {
            val info: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // A fresh digest is taken for each signature, so each certificate's hash comes
                // from its own bytes only. Flag 0 for Base64 is the DEFAULT encoding.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Base64.encodeToString(md.digest(), 0)
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.e("TAG", "printHashKey()", e1)
        } catch (e: NoSuchAlgorithmException) {
            Log.e("TAG", "printHashKey()", e)
        }


    }


    /**
     * Toggles between the final-page layout and the normal layout. The final-page layout hides
     * Skip, labels Next get_started and shows Sign Up. Swiping back from the last slide restores
     * the Skip and Next buttons.
     */
    fun lastViewPager(isEnable: Boolean) {

        if (isEnable) {
            btnSkip.visibility = View.GONE
            btnNext.setText(R.string.get_started)
            btnSignUp.visibility = View.VISIBLE
        } else {
            btnSkip.visibility = View.VISIBLE
            btnNext.setText(R.string.on_boarding_next)
            btnSignUp.visibility = View.GONE

        }

    }


}
