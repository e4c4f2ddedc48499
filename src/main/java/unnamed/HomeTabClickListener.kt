/*
 * Switches the home screen between tabs, chosen by the id given at construction; capture must be a
 * HomeActivity. Id 0 opens the drawer. Ids 1, 2 and 3 each log a view event, hide the keyboard,
 * move the pager and restyle the tab bar. The selected tab's button becomes INVISIBLE and the
 * other two VISIBLE, and currentTabIcon shows that tab's icon. Ids do not match pages: id 1 shows
 * page 0, id 3 page 1, and id 2 page 2.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.customUI.NonSwappableViewPager
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger

class HomeTabClickListener( private val id : Int, private val capture :Any) : View.OnClickListener {
     override fun onClick(v: View?) {


        when (id) {
            0 -> {
                (capture as HomeActivity).openDrawer()
           }
            1 -> {
                // The session is read again for each field. With no session the label is empty,
                // and a missing name or uuid leaves an empty part, e.g. "user name : A B | user id
                // : 7".
                EventLogger.logEventView(capture as HomeActivity, "discover", if (SharedPreferenceUtils.getUserSession(capture) != null)
                    "user name : ${SharedPreferenceUtils.getUserSession(capture)?.firstName
                        ?: ""} ${SharedPreferenceUtils.getUserSession(capture)?.lastName
                        ?: ""} | user id : ${SharedPreferenceUtils.getUserSession(capture)?.uuid
                        ?: ""}" else
                    "", "")

                capture.hideKeyboard()
                // The discover tab is page 0 of the pager.
                capture.findViewById<NonSwappableViewPager>(R.id.viewPager).setCurrentItem(0, true)

                // INVISIBLE keeps the hidden button's layout space, so the other two buttons do
                // not shift.
                capture.findViewById<LinearLayout>(R.id.btnDiscoverTab).visibility = View.INVISIBLE
                capture.findViewById<LinearLayout>(R.id.btnFavTab).visibility = View.VISIBLE
                capture.findViewById<LinearLayout>(R.id.btnHomeTab).visibility = View.VISIBLE
                capture.findViewById<IconView>(R.id.currentTabIcon).setIcon(IconView.Icon.BINOCULARS)
                // Each tab sets its own status bar colour resource.
                capture.changeStatusBarColorRes(R.color.colorPrimary)

            }
            2 -> {

                // Builds the same session label as the discover branch, under the event name
                // "favourite".
                EventLogger.logEventView(capture as HomeActivity, "favourite", if (SharedPreferenceUtils.getUserSession(capture) != null)
                    "user name : ${SharedPreferenceUtils.getUserSession(capture)?.firstName
                        ?: ""} ${SharedPreferenceUtils.getUserSession(capture)?.lastName
                        ?: ""} | user id : ${SharedPreferenceUtils.getUserSession(capture)?.uuid
                        ?: ""}" else
                    "", "")

                capture.hideKeyboard()
                // Favourite is page 2, although home (id 3) sits between it and discover at page
                // 1.
                capture.findViewById<NonSwappableViewPager>(R.id.viewPager).setCurrentItem(2, true)

                capture.findViewById<LinearLayout>(R.id.btnFavTab).visibility = View.INVISIBLE
                capture.findViewById<LinearLayout>(R.id.btnDiscoverTab).visibility = View.VISIBLE
                capture.findViewById<LinearLayout>(R.id.btnHomeTab).visibility = View.VISIBLE
                capture.findViewById<IconView>(R.id.currentTabIcon).setIcon(IconView.Icon.HEART)
                capture.changeStatusBarColorRes(R.color.app_primary_color)

            }
            3 -> {

                // Builds the same session label again, under the event name "home".
                EventLogger.logEventView(capture as HomeActivity, "home", if (SharedPreferenceUtils.getUserSession(capture) != null)
                    "user name : ${SharedPreferenceUtils.getUserSession(capture)?.firstName
                        ?: ""} ${SharedPreferenceUtils.getUserSession(capture)?.lastName
                        ?: ""} | user id : ${SharedPreferenceUtils.getUserSession(capture)?.uuid
                        ?: ""}" else
                    "", "")

                capture.hideKeyboard()
                // Home is page 1, between discover at 0 and favourite at 2.
                capture.findViewById<NonSwappableViewPager>(R.id.viewPager).setCurrentItem(1, true)

                capture.findViewById<LinearLayout>(R.id.btnHomeTab).visibility = View.INVISIBLE
                capture.findViewById<LinearLayout>(R.id.btnFavTab).visibility = View.VISIBLE
                capture.findViewById<LinearLayout>(R.id.btnDiscoverTab).visibility = View.VISIBLE

                capture.findViewById<IconView>(R.id.currentTabIcon).setIcon(IconView.Icon.HOME_CHIMNEY)
                capture.changeStatusBarColorRes(R.color.app_color_white)

            }
        }



    }
}
