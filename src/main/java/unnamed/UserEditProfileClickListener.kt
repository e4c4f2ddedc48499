package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.userEditProfile.UserEditProfileActivity
import com.brilenix.arzepak.activities.userEditProfile.UserEditProfileActivity.ZoomImageFromThumbInlinedApplyLambda1
import com.brilenix.arzepak.activities.userEditProfile.UserEditProfileActivity.ZoomImageFromThumb2
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView

/**
 * Selector picks the action: 0 zooms the avatar into expanded_image, 1 goes back, 2 opens the
 * picture dialog; any other value throws NullPointerException.
 */
class UserEditProfileClickListener(private val selector: Int, private val activity: UserEditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {

                val personImage = activity.findViewById<SelectableRoundedImageView>(R.id.ivPersonImage)


                // A zoom that is still running is cancelled first, so two animators never drive
                // expandedImage's position and scale at once.
                activity.currentAnimator?.run { cancel() }

                val expandedImage = activity.findViewById<ImageView>(R.id.expanded_image)

                Glide.with(activity)
                    .load(SharedPreferenceUtils.getUserSession(activity)?.avatar?.pathFull)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(expandedImage)

                val startBounds = Rect()
                val finalBounds = Rect()
                val globalOffset = Point()

                // The start bounds are the global visible rectangle of the thumbnail,
                // and the final bounds are the global visible rectangle of the container
                // view. Both are then made relative to the container's global offset.
                personImage.getGlobalVisibleRect(startBounds)
                activity.findViewById<View>(R.id.root_layout)
                    .getGlobalVisibleRect(finalBounds, globalOffset)
                // After these offsets both rectangles are measured from root_layout's top-left,
                // which is the space the View.X and View.Y values below use.
                startBounds.offset(-globalOffset.x, -globalOffset.y)
                finalBounds.offset(-globalOffset.x, -globalOffset.y)

                val startBoundsF = RectF(startBounds)
                val finalBoundsF = RectF(finalBounds)

                // Adjust the start bounds to be the same aspect ratio as the final
                // bounds using the "center crop" technique. This prevents undesirable
                // stretching during the animation. Also calculate the start scaling
                // factor (the end scaling factor is always 1.0).
                val startScale: Float
                // Example: a 1080x1920 container (ratio 0.5625) and a 200x200 thumbnail (ratio 1)
                // take the vertical branch: startScale = 200/1080 ≈ 0.185, startHeight ≈ 356, so
                // top and bottom each move by 77 px.
                if ((finalBoundsF.width() / finalBoundsF.height()
                            > startBoundsF.width() / startBoundsF.height())
                ) {
                    // Extend start bounds horizontally
                    startScale = startBoundsF.height() / finalBoundsF.height()
                    // The thumbnail's height scaled out to the container's aspect ratio.
                    val startWidth: Float = startScale * finalBoundsF.width()
                    val deltaWidth: Float = (startWidth - startBoundsF.width()) / 2
                    // Deltas are truncated to whole pixels, so the widened rectangle can fall
                    // slightly short of the exact ratio.
                    startBoundsF.left -= deltaWidth.toInt().toFloat()
                    startBoundsF.right += deltaWidth.toInt().toFloat()
                } else {
                    // Extend start bounds vertically
                    startScale = startBoundsF.width() / finalBoundsF.width()
                    val startHeight: Float = startScale * finalBoundsF.height()
                    val deltaHeight: Float = (startHeight - startBoundsF.height()) / 2f
                    startBoundsF.top -= deltaHeight.toInt().toFloat()
                    startBoundsF.bottom += deltaHeight.toInt().toFloat()

                    activity.findViewById<ScrollView>(R.id.rootScroll).visibility = View.GONE

                }

                val llName =  activity.findViewById<LinearLayout>(R.id.containerScroll)
                // The content behind the zoomed image is made fully transparent before the
                // animation starts.
                llName.alpha = 0.0f

                // Show the zoomed-in view. When the animation begins, it will
                // position the zoomed-in view in the place of the thumbnail.
                expandedImage.visibility = View.VISIBLE

                // Set the pivot point for SCALE_X and SCALE_Y transformations
                // to the top-left corner of the zoomed-in view (the default
                // is the center of the view).
                expandedImage.pivotX = 0f
                expandedImage.pivotY = 0f

                // Construct and run the parallel animation of the four translation and
                // scale properties (X, Y, SCALE_X, and SCALE_Y).
                activity.currentAnimator = AnimatorSet().apply {
                    // play(...).with(...) starts all four animators together, anchored on the X
                    // animator.
                    play(
                        ObjectAnimator.ofFloat(
                            expandedImage,
                            View.X, startBoundsF.left,
                            finalBoundsF.left
                        )
                    ).apply {
                        with(ObjectAnimator.ofFloat(expandedImage, View.Y, startBoundsF.top, finalBoundsF.top))
                        with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f))
                        with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f))
                    }
                    duration = activity.shortAnimationDuration.toLong()
                    interpolator = DecelerateInterpolator()
                    addListener(ZoomImageFromThumbInlinedApplyLambda1(activity, expandedImage, startBoundsF, finalBoundsF, startScale))
                    start()
                }

                // Handle clicks on the zoomed-in image.
                expandedImage.setOnClickListener(
                    ZoomImageFromThumb2(
                        activity,
                        expandedImage,
                        startBoundsF,
                        startScale,
                        personImage
                    )
                )
            }
            1 -> {

                activity.onBackPressed()
            }
            2 -> {

                activity.picSelectionDialog()

            }
            else -> throw NullPointerException()
        }
    }
}
