/*
 * Handles the buttons of the profile-completion screen by id; capture must be a
 * ProfileCompleteActivity, and its presenter does the checks and requests. Id 0 goes back if the
 * user data already has a phone number; otherwise it saves a valid entered number through
 * updateProfile. Id 1 stores the entered number in capture.phoneNumber and asks for an OTP. Id 2
 * joins the four code boxes and verifies them with the number last stored by id 1.
 */
package unnamed

import android.view.View

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.login.socialLogin.profileComplete.ProfileCompleteActivity
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.utils.ToastMessageType

class ProfileCompleteClickListener(private val id: Int, private val capture :Any) : View.OnClickListener {
    override fun onClick(v: View?) {



        when (id) {
            0 -> {
                // When the user data already holds a phone number, the click only goes back and
                // sends no update.
                if ((capture as ProfileCompleteActivity).presenter?.userData?.phoneNo != null) {
                    capture.onBackPressed()
                } else if (capture.presenter?.isPhoneNumberCorrect(capture.findViewById<AEditText>(R.id.etPhoneNumber).text.toString().removePrefix("0"))!!) {
                    val editProfileRequest = EditProfileRequest()
                    // The field is read again and trimmed the same way, so the value saved is the
                    // one just checked.
                    editProfileRequest.phoneNo = capture.findViewById<AEditText>(R.id.etPhoneNumber).text.toString().removePrefix("0")
                    capture.presenter?.updateProfile(capture, editProfileRequest)
                }
            }
            1 -> {

                (capture as ProfileCompleteActivity).hideKeyboard()

                // A leading 0 is dropped from the stored number, so "0300" becomes "300"; the OTP
                // request and the verification send this same number.
                if (capture.findViewById<AEditText>(R.id.etPhoneNumber).text.toString().startsWith("0"))
                    capture.phoneNumber = capture.findViewById<AEditText>(R.id.etPhoneNumber).text.toString().substring(1)
                else
                    capture.phoneNumber = capture.findViewById<AEditText>(R.id.etPhoneNumber).text.toString()

                // If the check fails, this branch shows no message of its own.
                if (capture.presenter?.isPhoneNumberCorrect(capture.phoneNumber)!!) {

                    // The network choice is compared with the literal "Select Network", and any
                    // other value is sent as the network.
                    if (capture.networkSelected != "Select Network") {
                        // The stored token goes in with a "bearer " prefix.
                        capture.presenter?.requestSendOTP(capture, "bearer ${capture.presenter?.userData?.token}", capture.phoneNumber, capture.networkSelected)

                    } else {
                        capture.showMessage("Please select your network", ToastMessageType.ERROR)
                    }

                }
            }
            2 -> {

                // The boxes are checked in order, and the first empty one shows the message and
                // stops. Only emptiness is checked, not digits or length.
                if ((capture as ProfileCompleteActivity).findViewById<AEditText>(R.id.etVerification_code_1).text.toString() == "") {
                    capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                } else if (capture.findViewById<AEditText>(R.id.etVerification_code_2).text.toString() == "") {
                    capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                } else if (capture.findViewById<AEditText>(R.id.etVerification_code_3).text.toString() == "") {
                    capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                } else if (capture.findViewById<AEditText>(R.id.etVerification_code_4).text.toString() == "") {
                    capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                } else {

                    // Joins boxes 1 to 4 in order, so "1", "2", "3", "4" gives "1234", and sends
                    // it with capture.phoneNumber.
                    capture.presenter?.requestOTPVerify(capture, "bearer ${capture.presenter?.userData?.token}", "${capture.findViewById<AEditText>(R.id.etVerification_code_1).text.toString()}${capture.findViewById<AEditText>(R.id.etVerification_code_2).text.toString()}${capture.findViewById<AEditText>(R.id.etVerification_code_3).text.toString()}${capture.findViewById<AEditText>(R.id.etVerification_code_4).text.toString()}", capture.phoneNumber)

                }
            }
        }

    }
}
