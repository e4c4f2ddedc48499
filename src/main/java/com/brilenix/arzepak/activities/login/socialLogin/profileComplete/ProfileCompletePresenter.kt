/*
 * Drives the profile completion screen: it checks a phone number locally, sends the edited
 * profile, and requests or verifies a one-time code. Each request shows progress, creates the
 * shared RestClientV1 on first use and enqueues a Retrofit call. Every reply path then hides
 * progress and reports back through view. Profile update replies are handled inline and merge the
 * returned fields into the stored session. OTP replies go to SendOtpCallback and
 * OtpVerifyCallback, which read this presenter's view.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class ProfileCompletePresenter(var view: ProfileCompleteView): BasePresenter(){

    var userData:User=User()

    /**
     * Returns true only for a non-empty ten-digit number; otherwise it shows the matching error
     * message and returns false. For example, 9876543210 passes, 0123456789 fails on its first
     * digit, and 98765 fails on its length.
     */
    fun isPhoneNumberCorrect(phoneNumber:String):Boolean
    {
        var status = false
        if(phoneNumber.isEmpty())
            view.showMessage(R.string.error_msg_empty_phone_number,ToastMessageType.ERROR)
        else
        {
            // Ten digits, not starting with zero
            val pattern = Pattern.compile("[1-9][0-9]{9}")
            val matcher = pattern.matcher(phoneNumber)
            // matches() needs the whole string to fit the pattern, so extra characters such as a
            // leading plus sign or spaces make it fail.
            if(!matcher.matches())
                view.showMessage(R.string.error_msg_wrong_phone_number,ToastMessageType.ERROR)
            else
                status = true
        }
        return  status;
    }

    /**
     * Sends userData with a bearer header built from the stored session token. hideKeyboard runs
     * before the call is enqueued.
     */
    fun updateProfile(context:Context,userData: EditProfileRequest){

        view.showProgress()
        view.hideKeyboard()
        // The client is kept in a shared static instance, so it is built from this context only
        // when no earlier call has created it.
        if(RestClientV1.instance ==null){
            RestClientV1.instance = RestClientV1(context)
        }

        RestClientV1.instance!!.accountServices!!
                .updateUserProfile("bearer ${SharedPreferenceUtils.getUserSession(context)?.token}",userData)
                .enqueue(object :
                        APICallBack<User>(
                                object : TypeToken<ApiResponse<User>>() {}.type){
                    @Throws(NoSuchAlgorithmException::class)
                    override fun onSuccess(response: ApiResponse<User>,updateStatus:Int) {
                        if (response.status == true) {
                            view.hideProgress()
                            view.showMessage(response.message.toString(), ToastMessageType.SUCCESS)

                            // Copy the updated profile fields into the stored session
                            val user= SharedPreferenceUtils.getUserSession(context)
                            // The name parts, cell number and its verification are replaced.
                            // Other session fields keep their stored values.
                            user?.firstName=response.data?.firstName
                            user?.middleName=response.data?.middleName
                            user?.lastName=response.data?.lastName
                            user?.cellNo=response.data?.cellNo
                            user?.phoneNumberVerification=response.data?.phoneNumberVerification ?: 0
                            // Saving the merged session before userUpdated lets the view read the
                            // new names and number from storage when it is notified.
                            SharedPreferenceUtils.saveUserSession(
                                    context,
                                    user!!
                            )

                            view.userUpdated()


                        } else {
                            view.hideProgress()
                            view.showMessage(response.message.toString(), ToastMessageType.ERROR)
                        }
                    }

                    override fun onInternetError() {
                        view.hideProgress()
                        view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
                    }


                    // Server error replies show the top-level message text, whereas the OTP
                    // callbacks show the first entry of errors.
                    override fun onError(response: ApiResponse<User>,RQCode:Int) {
                        view.hideProgress()
                        view.showMessage(response.message.toString(), ToastMessageType.ERROR)
                    }

                    override fun onFail(all: Call<ApiResponse<User>>, t: Throwable) {
                        view.hideProgress()
                        view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                    }
                })
    }

    /**
     * Asks the server to send a one-time code to cellNo; SendOtpCallback reports the outcome.
     */
    fun requestSendOTP(context: Context, token: String, cellNo: String, network: String) {
        // token is passed to sendOTP as given, without the bearer prefix that updateProfile adds.
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        (RestClientV1.instance!!.accountServices.sendOTP(token, cellNo, network) as Call<ApiResponse<Any?>>)
                .enqueue(SendOtpCallback(this, SendOtpTypeToken().type))
    }

    /**
     * Sends the code typed for cellNo; OtpVerifyCallback reports the outcome.
     */
    fun requestOTPVerify(context: Context, token: String, otp: String, cellNo: String) {
        // cellNo goes before otp in the verifyOTP call, the reverse of this method's parameter
        // order.
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        (RestClientV1.instance!!.accountServices.verifyOTP(token, cellNo, otp) as Call<ApiResponse<Any?>>)
                .enqueue(OtpVerifyCallback(this, OtpVerifyTypeToken().type))
    }
}
