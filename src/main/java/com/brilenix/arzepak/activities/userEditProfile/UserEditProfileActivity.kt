/*
 * Shows the signed-in user's profile in editable fields, checks the name and phone, splits the
 * name into parts and hands the result to UserEditProfilePresenter to save. The field contents and
 * the avatar are reloaded from the session stored by SharedPreferenceUtils on every resume and
 * after a photo upload. Photos picked through picSelectionDialog arrive in onImageSelected and go
 * to the presenter. The two nested classes share currentAnimator with the activity, so a running
 * zoom animation is cancelled before a new one starts and is cleared when it ends.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_user_edit_profile.*

class UserEditProfileActivity : BaseActivity(), UserEditProfileView {
    // Reused across taps: every accepted update rewrites firstName, middleName, lastName and
    // phoneNo before the request is sent.
    var userData: EditProfileRequest? = EditProfileRequest()
    // Duration in milliseconds of the zoom-out animation run by ZoomImageFromThumb2.
    var shortAnimationDuration: Int = 200
    // Holds the running zoom animation, or null. The nested classes cancel it before starting
    // another and reset it to null when it ends or is cancelled.
    var currentAnimator: Animator? = null
    var presenter: UserEditProfilePresenter? = null
    var amenitiesAdapter: InterestTagAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_edit_profile)
        presenter = UserEditProfilePresenter(this)
        // The email is shown but cannot be edited; renderUI still fills it from the session.
        etUserEmail.editField.setEnabled(false)
        ivPersonImage.setOnClickListener {
            picSelectionDialog()
        }
        btnBack.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        btnUpdateProfile.setOnClickListener {

            presenter?.run {
                var name: String = etUserName.editField.text.toString()
                var phone: String = etPhoneNumber.editField.text.toString()
                // Despite its name, the flag stays true only when the trimmed name is not blank
                // and the phone is not empty. On failure the matching field shows its error (codes
                // 1 and 3 in showErrorMsg) and nothing is sent. The name is checked first, so at
                // most one error appears per tap.
                var haveErrors: Boolean = true
                if (TextUtils.isEmpty(name.trim())) {
                    view.showErrorMsg(R.string.error_msg_empty_name, 1)
                    haveErrors = false
                } else if (!TextUtils.isEmpty(phone)) {
                } else {
                    view.showErrorMsg(R.string.error_msg_empty_phone_number, 3)
                    haveErrors = false
                }
                if (haveErrors) {
                    val full_name = etUserName.editField.text.toString().trim()

                    val delims = " "
                    // Splits on each single space, so a trimmed one-word name gives one token and
                    // a two-word name gives a first and a last name.
                    val tokens = full_name.split(delims)
                    when (tokens.size) {
                        1 -> {
                            userData?.firstName = tokens[0]
                            userData?.lastName = ""
                            userData?.middleName = ""
                        }
                        2 -> {
                            userData?.firstName = tokens[0]
                            userData?.lastName = tokens[1]
                            userData?.middleName = ""
                        }
                        else -> {
                            // With three or more tokens, the last two become the middle and last
                            // names, and every token before them is joined into the first name.
                            // For example, "Ann Marie Van Dyke" gives first "Ann Marie", middle
                            // "Van" and last "Dyke".
                            userData?.firstName = tokens[0]
                            userData?.middleName = tokens[tokens.size - 2]
                            userData?.lastName = tokens[tokens.size - 1]
                            if (tokens.size > 3) {
                                for (i in 1 until tokens.size - 2) {
                                    userData?.firstName =
                                        userData?.firstName + " " + tokens[i]
                                }
                            }
                        }
                    }
                    // The phone number is stored as typed, without the trimming applied to the
                    // name.
                    val phone_no: String =
                        etPhoneNumber.editField.text.toString()
                    userData?.phoneNo = phone_no
                    updateProfile(this@UserEditProfileActivity, userData!!)
                }
            }
        }
        btnUpdatePhoto.setOnClickListener {
            picSelectionDialog()
        }

        //Interest Adapter
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .setGravityResolver(object : IChildGravityResolver {
                // Every chip is centred in its row, whatever its position.
                override fun getItemGravity(position: Int): Int {
                    return Gravity.CENTER;
                }
            })
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        rvInterest.layoutManager = chipsLayoutManager
        amenitiesAdapter = InterestTagAdapter(null)
        rvInterest.adapter = amenitiesAdapter
    }


    override fun onImageSelected(uri: Uri) {
        uri.toString()
        presenter?.updateProfilePhoto(uri, this)
    }

    // Because renderUI runs here, the fields are reset to the stored session whenever the screen
    // returns to the foreground, and edits that were not saved are replaced.
    override fun onResume() {
        super.onResume()
        renderUI()


    }

    // Reads the stored session once per field. If there is no session, each field receives null
    // and Glide shows the ic_user placeholder.
    fun renderUI() {
        Glide .with(this)
            .load(SharedPreferenceUtils.getUserSession(this@UserEditProfileActivity)?.avatar?.fullPath)
            .centerCrop()
            .placeholder(R.drawable.ic_user)
            .into(ivPersonImage);
        etUserName.editField.setText(SharedPreferenceUtils.getUserSession(this@UserEditProfileActivity)?.fullName)
        etUserEmail.editField.setText(
            SharedPreferenceUtils.getUserSession(this@UserEditProfileActivity)?.email
        )
        etPhoneNumber.editField.setText(
            SharedPreferenceUtils.getUserSession(this@UserEditProfileActivity)?.cellNo
        )
    }

    // Maps field codes to inputs: 1 is the name, 2 the email and 3 the phone. Any other code is
    // ignored.
    override fun showErrorMsg(messageId: Int, field: Int) {
        when (field) {
            1 -> {
                etUserName.showErrorMsg(messageId)
            }

            2 -> {
                etUserEmail.showErrorMsg(messageId)
            }

            3 -> {
                etPhoneNumber.showErrorMsg(messageId)
            }
        }
    }

    // Re-reading the session reloads the avatar together with the text fields.
    override fun showUploadedImage() {
        renderUI()
    }


    //ZoomView
    class ZoomImageFromThumb2(
        private val activity: UserEditProfileActivity, private val expandedImageView: ImageView,
        private val startBounds: RectF, private val startScale: Float, private val thumbView: View

    ) : View.OnClickListener {
        /**
         * Reverses a zoom by animating the enlarged image's position and scale back to the
         * thumbnail's start bounds, then restores the normal layout.
         */
        override fun onClick(view: View) {
            activity.currentAnimator?.cancel()

            // Animate the four positioning/sizing properties in parallel,
            // back to their original values.

            val set = AnimatorSet()
            // All four animators play together because each one is attached to the first with
            // with().
            set.play(
                ObjectAnimator
                    .ofFloat(expandedImageView, View.X, startBounds.left)
            ).apply {
                with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale))
            }
            set.duration =
                activity.shortAnimationDuration.toLong()
            set.interpolator = DecelerateInterpolator()
            // Both end and cancel restore the thumbnail and container alpha, hide the enlarged
            // image and clear currentAnimator. Only a completed animation makes rootScroll visible
            // again.
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    thumbView.alpha = 1f
                    expandedImageView.visibility = View.GONE
                    activity.findViewById<ScrollView>(R.id.rootScroll)
                        .visibility = View.VISIBLE
                    (activity).currentAnimator = null
                    activity.findViewById<LinearLayout>(R.id.containerScroll).alpha = 1f

                }

                override fun onAnimationCancel(animation: Animator) {
                    thumbView.alpha = 1f
                    activity.findViewById<LinearLayout>(R.id.containerScroll).alpha = 1f
                    expandedImageView.visibility = View.GONE
                    (activity).currentAnimator = null

                }
            })
            // currentAnimator is set after start, so a later click can cancel this run.
            set.start()
            (activity).currentAnimator = set
        }
    }

    // Clears currentAnimator when a zoom animation ends or is cancelled, so the next zoom does not
    // try to cancel a finished animator.
    class ZoomImageFromThumbInlinedApplyLambda1(
        private val activity: UserEditProfileActivity,
        expandedImageView: ImageView,
        startBounds: RectF,
        finalBounds: RectF,
        startScale: Float
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            activity.currentAnimator = null
        }

        override fun onAnimationEnd(animation: Animator) {
            activity.currentAnimator = null
        }
    }
}
