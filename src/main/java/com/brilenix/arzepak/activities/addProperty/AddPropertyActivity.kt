/*
 * Runs a four-step ViewPager form for adding a new property listing or editing one passed in
 * through the intent. Pages 0 to 2 collect input and copy it into the presenter's request model
 * when the user leaves them; page 3 shows that model and its Next button submits. Every page
 * change goes through requestChangePage, which saves the current page's data, blocks a forward
 * move if that page fails validation, and refreshes or clears page 3. On submit the three steps
 * are checked again in order, then a session and a network connection are required before the
 * presenter uploads media. Page callbacks restyle the buttons, the tab titles and the step bar,
 * and onResume asks for login or phone verification.
 */
package com.brilenix.arzepak.activities.addProperty

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.limitForAddProperty.LimitCheck
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.services.ConfigService
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import com.brilenix.arzepak.utils.EventLogger
import com.brilenix.arzepak.utils.ToastMessageType
import com.facebook.appevents.AppEventsLogger
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_add_property.*

import unnamed.AddPropertyClickListener
import unnamed.AddPropertyDialogClickListener
import unnamed.PhoneVerificationDialogClickListener

// implements add property view interface and view page change listener  interface
class AddPropertyActivity : BaseActivity(), AddPropertyView, ViewPager.OnPageChangeListener {
    /**
     * Created in onCreate and used with !! everywhere, so no member may be called before onCreate
     * has run.
     */
    var presenter: AddPropertyPresenter? = null
    /**
     * Its statusRequest list is indexed by page number, and index 3 is read directly, so it must
     * hold at least four entries.
     */
    var vpAdapter: AddPropertyPagerAdapter? = null

    /** When setting is true, the user can not go forward unless return a validate status. */
    val enableStepwiseValidation = true


    // When Back key press OR click back button it will check

    // step no. 0 when the user go back there will be an exit alert
    // if the user in any one of the rest of the steps then it will be decreased by 1 step each time
    override fun onBackPressed() {
        hideKeyboard()
        if (vpAddProperty.currentItem != 0) {
            // A backward move skips step validation in requestChangePage, but pages 0 to 2 still
            // save their data. For example, on page 2 this calls requestChangePage(2, 1): page 2's
            // input goes into the model, page 3 is cleared, and page 1 is shown.
            requestChangePage(vpAddProperty.currentItem, vpAddProperty.currentItem - 1)
        } else {
            // Only on the first page does Back ask for confirmation, and only "Leave" finishes the
            // activity.
            Dialog.showTwoButtonDialog(this,
                    "Leave Screen",
                    "Are you sure you want to leave?",
                    R.drawable.ic_leave_page,
                    "Stay",
                    "Leave",
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        finish()
                    },
                    false)
        }
    }

    // Override method implemented by  view interface on check limit
    override fun onCheckLimit(msg: String, showCallButton: Boolean) {

        // The message text comes from the caller. The buttons are wired to
        // AddPropertyDialogClickListener with indexes 0 and 1.
        Dialog.showTwoButtonDialog(this,
            "Limit Exceeded ",
            msg,
            R.drawable.ic_leave_page,
            "Cancel",
            "Contact US",
            AddPropertyDialogClickListener(0, this),
            AddPropertyDialogClickListener(1, this), false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_property)
        // The presenter must exist before the click handlers and the limit check below, because
        // both use it.
        presenter = AddPropertyPresenter(this)

        var userName  = ""
        // This gives "user name : First Last | user id : uuid", with missing fields as empty
        // strings. For example, firstName "A", lastName null and uuid "u1" give "user name : A  |
        // user id : u1" with two spaces. With no session the label is empty.
        userName =  if ( SharedPreferenceUtils.getUserSession(this) != null  ){
            "user name : ${ SharedPreferenceUtils.getUserSession(this )?.firstName ?: ""}" +
                " "+
                    (
                            SharedPreferenceUtils.getUserSession(this )?.lastName ?: "") +
                    " | user id : ${SharedPreferenceUtils.getUserSession(this)?.uuid ?: ""}"
        }else ""

        EventLogger.logEventView(this@AddPropertyActivity,"add_property" ,userName,"")



        vpAdapter =
                AddPropertyPagerAdapter(supportFragmentManager)
        // Pages within four of the current one are kept, so with four steps no step's fragment is
        // destroyed while the user moves between them.
        vpAddProperty.offscreenPageLimit = 4
        vpAddProperty.adapter = vpAdapter
        vpAddProperty.currentItem = 0
        vpAddProperty.setOnPageChangeListener(this)

        btnBack.setOnClickListener(AddPropertyClickListener(0, this))

        //btn next
        btnNext.setOnClickListener(View.OnClickListener {
            hideKeyboard()

            // Page 3 submits. Any other page tries to move forward one step, which
            // requestChangePage refuses if the current step is invalid.
            when {
                (vpAddProperty.currentItem == 3) -> {
                    // The results are ignored here. The model checks below decide where the user
                    // lands.
                    for (request in vpAdapter!!.statusRequest!!) {
                        request.validateSelf()
                    }

                    // The checks run in order, so the user is sent to the earliest failing step.
                    // For example, if the first step passes and the second fails, this jumps to
                    // page 1. requestChangePage(3, x) copies no data and skips validation because
                    // x is less than 3.
                    if (!presenter!!.requestModel.validateFirstStep()) {
                        requestChangePage(vpAddProperty.currentItem, 0)
                        return@OnClickListener
                    }

                    if (!presenter!!.requestModel.validateSecondStep()) {
                        requestChangePage(vpAddProperty.currentItem, 1)
                        return@OnClickListener
                    }

                    if (!presenter!!.requestModel.validateThirdStep()) {
                        requestChangePage(vpAddProperty.currentItem, 2)
                        return@OnClickListener
                    }

                    val mContext: Context = applicationContext
                    // Without a session, only the login screen opens. Nothing else runs here, so
                    // the user has to press Next again after logging in.
                    if (SharedPreferenceUtils.getUserSession(mContext) == null) {
                        val bundle = Bundle()
                        bundle.putBoolean("com.brilenix.arzepak.callFromHome", true)
                        launchActivity(SocialLoginActivity::class.java, false, bundle)
                    } else {

                        // api calling from presenter

                        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null when there is no network. The "== true" test
                        // treats that case as not connected.
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        val isConnected: Boolean = activeNetwork?.isConnected == true
                        if (isConnected) {
                            presenter!!.uploadMedia(mContext)
                        } else {
                            // Offline, the user only sees a warning and the form stays as it is.
                            presenter!!.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                        }
                    }
                }
                else -> {
                    requestChangePage(vpAddProperty.currentItem, vpAddProperty.currentItem + 1)
                }
            }
        })

        // btn previous

        btnPrevious.setOnClickListener(AddPropertyClickListener(1, this))


        val context = applicationContext
        try {
            // If starting the service throws, the error is printed and onCreate goes on.
            val promotionsService = Intent(context, ConfigService::class.java)
            context.startService(promotionsService)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The title defaults to add mode and switches to update only when a request is read from
        // the extras.
        tvAddPropertyTitle.setText(R.string.add_property)
        if (intent.extras != null) {
            try {
                // Any intent with extras takes this branch. The limit check in the else branch
                // therefore runs only when there are no extras at all.
                val property = intent.extras!!.getSerializable("com.brilenix.arzepak.request_update_property") as RequestAddProperty
                tvAddPropertyTitle.setText(R.string.update_property)
                showProgress()
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        vpAdapter!!.statusRequest!![0].updateRequestStatus(property)
                        vpAdapter!!.statusRequest!![1].updateRequestStatus(property)
                        vpAdapter!!.statusRequest!![2].updateRequestStatus(property)
                        hideProgress()
                    }
                }, 1000)
                // From here on, validation and submission work on the loaded property instead of
                // an empty model.
                presenter!!.requestModel = property
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // limit check for the property
            val presenter = presenter


            if (presenter != null) {
                if (SharedPreferenceUtils.getUserSession(this) != null) {
                    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val activeNetwork = cm.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (isConnected) {
                        // The shared client is created lazily on first use.
                        if (RestClientV1.instance == null) RestClientV1.instance = RestClientV1(this)
                        // The session token is sent with a "bearer " prefix.
                        val call = RestClientV1.instance!!.accountServices!!.checkLimit("bearer " + SharedPreferenceUtils.getUserSession(this)?.token)

                        // The TypeToken keeps the generic type ApiResponse<LimitCheck> so
                        // LimitCheckCallback can parse the response.
                        val type = object : TypeToken<ApiResponse<LimitCheck>>() {
                        }.type
                        // The request is asynchronous. If the device is offline or there is no
                        // session, no check runs and no message is shown.
                        call.enqueue(LimitCheckCallback(presenter, type))
                    }
                }
            }
        }


    }

    /**
     * This is called many times during a swipe with the position of the page on the left. Page 0
     * hides Previous and uses its own background; position 3 and above changes the labels to
     * submit and done.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // the first step has no previous button
        when (position) {
            0 -> {
                tvBtnNext.text = getString(R.string.next)
                btnNextActionBar.text = getString(R.string.next)
                btnPrevious.visibility = View.GONE
                btnNext.visibility = View.VISIBLE
                rootBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_tag_verified_bg))
            }
            1 -> {
                tvBtnNext.text = getString(R.string.next)
                btnNextActionBar.text = getString(R.string.next)
                btnPrevious.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                rootBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_white))
            }
            2 -> {
                tvBtnNext.text = getString(R.string.next)
                btnNextActionBar.text = getString(R.string.next)
                btnPrevious.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                rootBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_white))
            }
            else -> {
                tvBtnNext.text = getString(R.string.submit)
                btnNextActionBar.text = getString(R.string.done)
                btnPrevious.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                rootBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_white))
            }
        }
    }

    /**
     * Titles before the current page use the secondary color; the current page and later ones use
     * dark grey.
     */
    override fun onPageSelected(position: Int) {
        // will change the tabLayout color accordingly
        for (i in 0 until tabBarTitle.childCount) {
            if (i < position) {
                (tabBarTitle.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this, R.color.app_secondary_color))
            } else {
                (tabBarTitle.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey))
            }
        }

        // will change the step status bar and its colors accordingly

        for (i in 1 until stepStatusTabBar.childCount) {
            if (i < 2 * position + 1) {
                if (i == stepStatusTabBar.childCount - 1) {
                    stepStatusTabBar.getChildAt(i).setBackgroundResource(R.drawable.selected_step_progress)
                } else if (stepStatusTabBar.getChildAt(i) is ImageView) {
                    (stepStatusTabBar.getChildAt(i) as ImageView).setBackgroundResource(R.drawable.selected_step_tab_btn)
                } else {
                    stepStatusTabBar.getChildAt(i).setBackgroundColor(ContextCompat.getColor(this, R.color.app_secondary_color))
                }
            } else {
                if (i == stepStatusTabBar.childCount - 1) {
                    stepStatusTabBar.getChildAt(i).setBackgroundResource(R.drawable.unselected_step_progress)
                } else if (stepStatusTabBar.getChildAt(i) is ImageView) {
                    (stepStatusTabBar.getChildAt(i) as ImageView).setBackgroundResource(R.drawable.unselected_step_tab_btn)
                } else {
                    stepStatusTabBar.getChildAt(i).setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPropertyAdded() {
        // The logger is created lazily. If creating it throws, the event is skipped but the
        // activity still finishes.
        var isValidEvent = false
        try {
            if (EventLogger.logger == null) {
                EventLogger.logger = AppEventsLogger.newLogger(this)
            }
            isValidEvent = true
        } catch (e: Exception) {

        }
        if (isValidEvent) {
            EventLogger.logger!!.logEvent("SubmitApplication")
        }
        finish()
    }

    override fun onPropertyUpdated() {
        // The launching intent is sent back with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // checking user status when the user resumes the addProperty page
    override fun onResume() {
        // This runs on every resume, including the return from the login screen, so the login
        // prompt comes back until a session exists.
        super.onResume()
        val context = applicationContext
        val userSession = SharedPreferenceUtils.getUserSession(context)
        if (userSession == null) {
            Dialog.showTwoButtonDialog(this,
                    "Login",
                    getString(R.string.error_msg_user_login),
                    R.drawable.ic_login,
                    "Login",
                    "Not now",
                    AddPropertyDialogClickListener(2, this),
                    AddPropertyDialogClickListener(0, this), true)
        } else if (userSession.phoneNumberVerification == 0) {
            // Only a phoneNumberVerification value of 0 shows this prompt; any other value lets
            // the user continue.
            Dialog.showTwoButtonDialog(this,
                "Phone number Verification ",
               "Please verify your Phone number before adding property ",
                R.drawable.ic_leave_page,
                "Cancel",
                "Verify",
                PhoneVerificationDialogClickListener(0, this),
                PhoneVerificationDialogClickListener(1, this), false)
        }
    }

    // request change page takes the index of the current page and the target page

    // the request model is updated from the fragment at the index of the current page,
    // after that it will check if we are validating step-wise and moving forward,
    // in which case the fragment at the index of current page must return a valid
    // status.

    // if the target is the last step (3) it gets the request model, otherwise the last step is reset

    fun requestChangePage(index: Int, target: Int) {

        // Only pages 0 to 2 copy their data into the model; index 3 copies nothing. The !! throws
        // if a page returns null.
        when (index) {
            0 -> presenter!!.updateRequestModelFromFragment(vpAdapter!!.statusRequest!![index].requestStatusUpdate()!!, index)
            1 -> presenter!!.updateRequestModelFromFragment(vpAdapter!!.statusRequest!![index].requestStatusUpdate()!!, index)
            2 -> presenter!!.updateRequestModelFromFragment(vpAdapter!!.statusRequest!![index].requestStatusUpdate()!!, index)
        }

        // Only forward moves are gated. For example, requestChangePage(1, 2) with invalid input on
        // page 1 leaves the user on page 1 and shows nothing else.
        if (enableStepwiseValidation && target > index && !vpAdapter!!.statusRequest!![index].validateSelf()) {
            return
        }
        // Moving to page 3 fills it from the current model. Any other target resets it with a new
        // empty RequestAddProperty, so it never shows stale data.
        if (target == 3) {
            vpAdapter!!.statusRequest!![target].updateRequestStatus(presenter!!.requestModel)
        } else {
            vpAdapter!!.statusRequest!![3].updateRequestStatus(RequestAddProperty())
        }
        // Setting currentItem triggers onPageSelected and onPageScrolled, which restyle the tabs,
        // the step bar and the buttons.
        vpAddProperty.currentItem = target
    }

}
