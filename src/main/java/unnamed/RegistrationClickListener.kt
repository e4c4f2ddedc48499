/*
 * Drives a multi-step registration form, one listener per button, with the id given at
 * construction picking which step's handler runs. Each handler reads its step's fields from the
 * captured RegistrationActivity, writes them into the activity's shared userData, checks them
 * through the presenter, and on success calls viewToVisible to show the next layout. Name, email
 * and password each build up userData before registration is requested, and a registration request
 * is sent from the phone and agency steps. The email step also checks the address against the
 * server asynchronously, and the presenter is told the outcome through a callback. Id 0 walks
 * backwards by testing which layout is currently visible.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.registration.RegistrationActivity
import com.brilenix.arzepak.activities.registration.RegistrationFormType
import com.brilenix.arzepak.activities.registration.RequestCheckEmailCallback
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import java.lang.reflect.Type
import java.util.regex.Matcher
import java.util.regex.Pattern

class RegistrationClickListener(val id: Int, val capture: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids outside 0 to 6 fall through to the else branch and throw NullPointerException.
        when (id) {
            // Back button: the layouts are tested in a fixed order and the first visible one
            // decides the target. For example, a visible password layout leads to EMAIL, and a
            // visible phone or about layout leads to GENDER. When none is visible, the activity's
            // own back handling runs.
            0 -> {
                (capture as RegistrationActivity).hideKeyboard()
                if (capture.findViewById<View>(R.id.layoutEmail).visibility == View.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.NAME)
                } else if (capture.findViewById<View>(R.id.layoutPhone).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.GENDER)
                } else if (capture.findViewById<View>(R.id.layoutPassword).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.EMAIL)
                } else if (capture.findViewById<View>(R.id.layoutGender).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.PASSWORD)
                } else if (capture.findViewById<View>(R.id.layoutAbout).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.GENDER)
                } else if (capture.findViewById<View>(R.id.layoutAgency).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.ABOUT)
                } else if (capture.findViewById<View>(R.id.layoutVerifications).visibility == LinearLayout.VISIBLE) {
                    capture.viewToVisible(RegistrationFormType.PHONE_NUMBER)
                }else {
                    capture.onBackPressed()
                }
            }
            1 -> {
                (capture as RegistrationActivity).hideKeyboard()
                // The trimmed name is stored before the emptiness check, so userData holds it even
                // when the step is rejected.
                capture.userData.fullName =
                    capture.findViewById<AEditText>(R.id.etRegistrationName1).text.toString().trim()
                var nameEmpty = false
                if (TextUtils.isEmpty(capture.findViewById<AEditText>(R.id.etRegistrationName1)
                        .text.toString().trim())
                ) {
                    capture.showMessage(R.string.error_msg_empty_name, ToastMessageType.ERROR)
                    nameEmpty = true
                }

                if (!nameEmpty) {
                    if (capture.userData.fullName != null) {
                        // The name is split on single spaces after trimming. The number of words
                        // decides which of first, middle and last name get set.
                        val nameId: List<String> = capture.userData.fullName!!.trim().split(" ")
                        when (nameId.size) {
                            1 -> {
                                capture.userData.firstName = nameId.get(0)
                            }
                            2 -> {
                                capture.userData.firstName = nameId.get(0)
                                capture.userData.lastName = nameId.get(1)
                            }
                            else -> {
                                capture.userData.firstName = nameId.get(0)
                                capture.userData.middleName = nameId.get(nameId.size-2)
                                capture.userData.lastName = nameId.get(nameId.size-1)
                                if(nameId.size > 3){
                                    for(i in 1 until nameId.size-2){
                                        capture.userData.firstName += (" ${nameId.get(i)}")
                                    }
                                }
                            }
                        }
                    }

                    // The form advances to the email layout only when the name was not empty.
                    capture.viewToVisible(RegistrationFormType.EMAIL)
                }
            }
            2 -> {
                (capture as RegistrationActivity).hideKeyboard()
                capture.userData.email =
                    capture.findViewById<AEditText>(R.id.etRegistrationEmail).text.toString()
                // The validation lambda yields true only when the email is non-empty and matches
                // the pattern. The first failing check shows its message and returns false.
                var response = capture.presenter?.let {
                    val email = capture.findViewById<AEditText>(R.id.etRegistrationEmail)
                        .text
                        .toString()
                    if (TextUtils.isEmpty(email)) {
                        it.view.showMessage(R.string.error_msg_empty_email, ToastMessageType.ERROR)
                        return@let false
                    }
                    val emailPattern = Pattern.compile(
                        "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@" +
                                "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"
                    )
                    val firefox: Matcher = emailPattern.matcher(email)
                    if (!firefox.matches()) {
                        it.view.showMessage(R.string.error_msg_wrong_email, ToastMessageType.ERROR)
                        return@let false
                    }
                    true
                }
                // Only after local validation passes is the server asked whether the address is
                // already taken. The progress indicator shown here is hidden in each callback
                // branch.
                if (response!!) {
                    capture.presenter?.let {
                        val email = capture.findViewById<AEditText>(R.id.etRegistrationEmail)
                            .text
                            .toString()

                        //check if email is already exist
                        it.view.showProgress()
                        // The REST client is created lazily with this activity and then reused
                        // from the static instance.
                        if (RestClientV1.instance == null) {
                            RestClientV1.instance = RestClientV1(capture)
                        }
                        val call: Call<ApiResponse<Any>> = RestClientV1.instance!!.accountServices!!.checkEmail(email)
                        // A TypeToken subclass keeps the generic ApiResponse<Any> type at runtime,
                        // which a plain class literal would lose. It is passed to the callback
                        // with the presenter.
                        val type: Type = object : TypeToken<ApiResponse<Any>>() {}.type
                        // Every branch hides progress first, then hands the outcome to the
                        // presenter. Success passes the response data together with the email,
                        // error passes the code, and failure passes the throwable.
                        val checkEmailCallback = object : RequestCheckEmailCallback(it, type) {
                            override fun onSuccess(
                                response: ApiResponse<Any?>,
                                code: Int
                            ) {
                                it.view.hideProgress()
                                it.responseOnCheckEmail(response.data, email)
                            }

                            override fun onError(
                                response: ApiResponse<Any?>,
                                code: Int
                            ) {
                                it.view.hideProgress()
                                it.checkEmailError(code)
                            }

                            override fun onFail(call: Call<ApiResponse<Any?>>, t: Throwable) {
                                it.view.hideProgress()
                                it.failCheckEmail(t)
                            }
                        }
                        (call as Call<ApiResponse<Any?>>).enqueue(checkEmailCallback)
                    }

                }
            }
            3 -> {
                (capture as RegistrationActivity).hideKeyboard()
                // One leading zero is dropped before the number is stored. For example,
                // "03001234567" becomes "3001234567".
                if(capture.findViewById<AEditText>(R.id.etRegistrationPhoneNumber).text.toString().startsWith("0")){
                    capture.userData.phoneNumber =
                        capture.findViewById<AEditText>(R.id.etRegistrationPhoneNumber).text.toString().substring(1)
                }else {
                    capture.userData.phoneNumber =
                        capture.findViewById<AEditText>(R.id.etRegistrationPhoneNumber).text.toString()
                }

                val response = capture.presenter?.let {
                    val phNumber = capture.userData.phoneNumber!!
                    // The exact literal "+92" is treated as an empty entry and gets the
                    // empty-number message.
                    if (phNumber=="+92") {
                        it.view.showMessage(R.string.error_msg_empty_phone_number, ToastMessageType.ERROR)
                        return@let false
                    }

                    // The number must be exactly ten digits, with a non-zero first digit.
                    // "3001234567" passes; "+923001234567" and "0300123456" fail.
                    val whatsAppNumPattern = Pattern.compile("[1-9][0-9]{9}")
                    val firefox: Matcher = whatsAppNumPattern.matcher(phNumber)
                    if (!firefox.matches()) {
                        it.view.showMessage(R.string.error_msg_wrong_phone_number, ToastMessageType.ERROR)
                        return@let false
                    }

                    return@let true
                }
                // Registration is requested with the whole accumulated userData once the number is
                // valid.
                if (response!!) {
                    capture.presenter?.let {
                        it.requestRegistration(capture, capture.userData)
                    }
                }
            }
            4 -> {
                (capture as RegistrationActivity).hideKeyboard()
                // Both passwords are stored in userData before validation, so rejected values stay
                // there until the next attempt.
                capture.userData.password =
                    capture.findViewById<AEditText>(R.id.etRegistrationPassword).text.toString()
                capture.userData.confirmPassword =
                    capture.findViewById<AEditText>(R.id.etRegistrationConfirmPassword).text.toString()
                val response = capture.presenter?.let {
                    val password = capture.findViewById<AEditText>(R.id.etRegistrationPassword)
                        .text
                        .toString()
                    val confirmPassword =
                        capture.findViewById<AEditText>(R.id.etRegistrationConfirmPassword)
                            .text
                            .toString()
                    // The checks run in order: password empty, confirmation empty, password
                    // shorter than 8, confirmation shorter than 8, then a mismatch. Only the first
                    // failure is reported.
                    if (TextUtils.isEmpty(password)) {
                        it.view.showMessage(R.string.error_msg_empty_password, ToastMessageType.ERROR)
                        return@let false
                    }

                    if (TextUtils.isEmpty(confirmPassword)) {
                        it.view.showMessage(R.string.error_msg_empty_password, ToastMessageType.ERROR)
                        return@let false
                    }

                    if (password.length < 8) {
                        it.view.showMessage(R.string.error_msg_password_length, ToastMessageType.ERROR)
                        return@let false
                    }

                    if (confirmPassword.length < 8) {
                        it.view.showMessage(R.string.error_msg_password_length, ToastMessageType.ERROR)
                        return@let false
                    }

                    if (!TextUtils.equals(password, confirmPassword)) {
                        it.view.showMessage(R.string.error_msg_password_miss_match, ToastMessageType.ERROR)
                        return@let false
                    }

                    return@let true
                }
                if (response!!) {
                    // Valid passwords lead on to the gender layout.
                    capture.viewToVisible(RegistrationFormType.GENDER)
                }
            }
            5 -> {
                // The result here is inverted compared with the other steps: the lambda returns
                // true when the agency name is empty, so the true branch is the one that stops.
                if (((capture as RegistrationActivity).presenter?.let {
                        val agencyName =
                            capture.findViewById<AEditText>(R.id.etRegistrationAgencyName)
                                .text
                                .toString()
                        if (TextUtils.isEmpty(agencyName)) {
                            it.view.showMessage(R.string.error_msg_empty_agency_name, ToastMessageType.ERROR)
                            return@let true
                        }

                        return@let false
                    })!!
                ) {
                    //do nothing
                } else {
                    // The agency name is stored trimmed, and registration is then requested with
                    // the full userData.
                    capture.userData.agencyName =
                        capture.findViewById<AEditText>(R.id.etRegistrationAgencyName).text.toString().trim()

                    capture.presenter
                        ?.let {
                            it.requestRegistration(capture, capture.userData)
                        }
                }
            }
            6->{
                // The four verification boxes are checked in order. The first empty one shows the
                // same error message, and the remaining boxes are not looked up.
                val etVerification_code_1 = (capture as RegistrationActivity).findViewById<AEditText>(R.id.etVerification_code_1)
                if(etVerification_code_1.text.toString()!=""){
                    val etVerification_code_2 = capture.findViewById<AEditText>(R.id.etVerification_code_2)
                    if(etVerification_code_2.text.toString()!=""){
                        val etVerification_code_3 = capture.findViewById<AEditText>(R.id.etVerification_code_3)
                        if(etVerification_code_3.text.toString()!=""){
                            val etVerification_code_4 = capture.findViewById<AEditText>(R.id.etVerification_code_4)
                            if(etVerification_code_4.text.toString()!=""){

                            }else{
                                capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                            }
                        }else{
                            capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                        }
                    }else{
                        capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                    }
                }else{
                    capture.showMessage("Please enter correct otp", ToastMessageType.ERROR)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
