/*
 * Dispatches a drawer click by the id fixed at construction. capture must be a BaseDrawerActivity,
 * which closes its drawer before it launches the next screen. Ids other than 0 and 1 do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.settings.SettingsActivity

class DrawerClickListener(private val id: Int, private val capture: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (capture as BaseDrawerActivity).closeDrawer()
                val bundle = Bundle()
                // The true extra goes into the bundle handed to launchActivity.
                bundle.putBoolean("com.brilenix.arzepak.callFromHome", true)
                // capture is smart-cast by the earlier as, so it needs no second cast.
                capture.launchActivity(SocialLoginActivity::class.java, false, bundle)
                //open social login screen
            }
            1 -> {
                (capture as BaseDrawerActivity).closeDrawer()
                capture.launchActivity(SettingsActivity::class.java, false)
            }
        }
    }
}
