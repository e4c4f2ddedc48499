/*
 * Handles the onboarding screen's buttons by variant: skipping to home, moving the pager forward
 * one page at a time, or opening login with an onboarding flag in the bundle. Variant 1 reuses
 * variant 0's path by clicking btnSkip on the last page.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.onBoarding.OnBoardActivity
import com.brilenix.arzepak.customUI.ATextView

class OnBoardClickListener(private val variant: Int, private val activity: OnBoardActivity) : View.OnClickListener{

    override fun onClick(view: View?) {
        when(variant){
            0 -> {
                // Returns early once the activity is finishing, so a click during teardown
                // launches nothing.
                if(activity.isFinishing)
                    return
                activity.launchActivity(HomeActivity::class.java, true)
            }
            1 -> {
                // On the last page, for example index 2 of a 3-page adapter, the click is
                // forwarded to btnSkip's listener instead of paging; viewPagerAdapter must be set
                // or the !! throws.
                if(activity.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem == (activity.viewPagerAdapter?.count!! -1)){
                    activity.findViewById<ATextView>(R.id.btnSkip).performClick()
                }else{
                    activity.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem = activity.findViewById<ViewPager>(R.id.vpOnBoarding).currentItem+1
                }
            }
            2 -> {
                val bundle = Bundle()
                bundle.putBoolean("com.brilenix.arzepak.callFromOnBoarding", true)
                activity.launchActivity(SocialLoginActivity::class.java, true, bundle)
            }
            else -> throw NullPointerException()
        }
    }
}
