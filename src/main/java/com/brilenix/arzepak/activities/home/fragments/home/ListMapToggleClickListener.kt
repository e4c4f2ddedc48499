/*
 * Switches the home screen between map view and list view with 500 ms cross-fades. The clicked
 * view's tag holds the mode: "0" means the map and search pager are showing, and any other value
 * means the list is. Views that fade out are set to GONE when their animation ends, and views that
 * fade in are made VISIBLE when theirs starts. Both sets therefore stay on screen while the fade
 * runs.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.customUI.WrapHeightViewPager

class ListMapToggleClickListener(private val fragment: HomeFragment):View.OnClickListener {

    override fun onClick(v: View?) {
        // Any tag other than "0", including a null tag (whose toString gives "null"), takes the
        // list-to-map branch.
        if(v!!.tag.toString()=="0") {
            // One fade-out instance is shared by the pager and the map container, and its end
            // listener hides both views at once.
            val alpha1= AlphaAnimation(1.0f,0.0f)
            alpha1.duration=500
            alpha1.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.mapHomeParent).visibility=View.GONE
                    fragment.requireView().findViewById<WrapHeightViewPager>(R.id.pagerSearches).visibility=View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            fragment.requireView().findViewById<WrapHeightViewPager>(R.id.pagerSearches).startAnimation(alpha1)
            fragment.requireView().findViewById<FrameLayout>(R.id.mapHomeParent).startAnimation(alpha1)


            val alpha= AlphaAnimation(0.0f,1.0f)
            alpha.duration=500
            alpha.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                    // The list has to become visible as the fade-in starts, otherwise the
                    // animation would run on a GONE view and show nothing.
                    fragment.requireView().findViewById<FrameLayout>(R.id.listParent).visibility=View.VISIBLE
                }

            })
            fragment.requireView().findViewById<FrameLayout>(R.id.listParent).startAnimation(alpha)

            // The icon now shows the mode the next tap switches to, and the tag is flipped so that
            // tap takes the other branch.
            fragment.requireView().findViewById<IconView>(R.id.btnListMapToggle).setIcon(IconView.Icon.MAPS)
            v.tag="1"
        }
        else {

            // In this branch the tag is reset before animating, whereas the map-to-list branch
            // sets it after.
            v.tag="0"
            val alpha1= AlphaAnimation(1.0f,0.0f)
            alpha1.duration=500
            alpha1.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.listParent).visibility=View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            fragment.requireView().findViewById<FrameLayout>(R.id.listParent).startAnimation(alpha1)


            val alpha= AlphaAnimation(0.0f,1.0f)
            alpha.duration=500
            alpha.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.mapHomeParent).visibility=View.VISIBLE
                    fragment.requireView().findViewById<WrapHeightViewPager>(R.id.pagerSearches).visibility=View.VISIBLE
                }

            })
            fragment.requireView().findViewById<FrameLayout>(R.id.mapHomeParent).startAnimation(alpha)
            fragment.requireView().findViewById<WrapHeightViewPager>(R.id.pagerSearches).startAnimation(alpha)

            // The icon returns to LIST, matching the tag "0" state set above.
            fragment.requireView().findViewById<IconView>(R.id.btnListMapToggle).setIcon(IconView.Icon.LIST)
        }
    }
}
