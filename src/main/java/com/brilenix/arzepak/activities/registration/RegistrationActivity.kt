/*
 * Runs a step-by-step sign-up wizard on one screen. Eight layouts share the screen, and
 * viewToVisible shows exactly one of them for each step. Each step's button reads its field,
 * checks it and writes the value into the shared userData request. The usual path runs name,
 * email, password, gender, phone number, four-box code entry and the agent question, plus agency
 * name for agents; userData then goes to the presenter's requestRegistration. The email check and
 * code check move on only through the emailExist and otpVerified callbacks, and the finished
 * registration leads away through registerSuccessfully.
 */
package com.brilenix.arzepak.activities.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.AnimatedTextView
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.utils.EventLogger
import com.facebook.appevents.AppEventsLogger
import unnamed.RegistrationClickListener

/**
 * The TextWatcher this class implements is registered only on the four verification-code boxes.
 * The name and password fields get their own anonymous watchers instead.
 */
class RegistrationActivity : BaseActivity(), RegistrationViewInterface, TextWatcher {

    /**
     * Created in onCreate. Every call below goes through ?., so a call made before then is simply
     * skipped.
     */
    var presenter: RegistrationPresenter? = null
    /**
     * One request object filled in step by step: email, password, phone, network, user type and
     * agency name. The whole object is passed to requestRegistration at the end.
     */
    var userData: RegistrationRequest = RegistrationRequest()
    /**
     * Stays null until a real network is picked in the phone step's spinner. sendOtp receives it
     * through orEmpty, so it never gets null.
     */
    var networkSelected: String? = null
    /**
     * Decides where registerSuccessfully navigates. It is false when the intent has no extras or
     * lacks the key.
     */
    var isCallFromHome = false

    /**
     * Index 0 is a prompt entry, not a network. The spinner listener ignores position 0, so only
     * the four entries after it can reach networkSelected and userData.
     */
    val networkArray =
        arrayOf(
            "Select Network",
            "jazz",
            "telenor",
            "ufone",
            "zong"
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        val bundle = intent.extras
        bundle?.let {
            isCallFromHome =
                it.getBoolean("com.brilenix.arzepak.callFromHome", false)
        }

        presenter = RegistrationPresenter(this)

        // The wizard always starts on the name layout, with every other layout hidden.
        viewToVisible(RegistrationFormType.NAME)

        // All four boxes share one watcher, the activity's afterTextChanged. It tells the boxes
        // apart by which one has focus, because the Editable it receives does not say which field
        // it came from.
        findViewById<AEditText>(R.id.etVerification_code_1).addTextChangedListener(this)
        findViewById<AEditText>(R.id.etVerification_code_2).addTextChangedListener(this)
        findViewById<AEditText>(R.id.etVerification_code_3).addTextChangedListener(this)
        findViewById<AEditText>(R.id.etVerification_code_4).addTextChangedListener(this)

        findViewById<AnimatedTextView>(R.id.btnSkip).setOnClickListener { }

        // A null transformation shows the typed characters. Unchecking restores masking on both
        // the password and confirm fields together, so they always match in state.
        findViewById<CheckBox>(R.id.cbPasswordVisibility).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                findViewById<AEditText>(R.id.etRegistrationPassword).transformationMethod = null
                findViewById<AEditText>(R.id.etRegistrationConfirmPassword).transformationMethod = null
            } else {
                findViewById<AEditText>(R.id.etRegistrationPassword).transformationMethod = PasswordTransformationMethod()
                findViewById<AEditText>(R.id.etRegistrationConfirmPassword).transformationMethod = PasswordTransformationMethod()
            }
        }

        // Routes the on-screen back button through the same override as the system back key.
        findViewById<LinearLayout>(R.id.btnBackRegistration).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.btnNextButtonName).setOnClickListener {
            findViewById<AEditText>(R.id.etRegistrationEmail).requestFocus()
            // Takes the name into userData (full, first, middle, last) and opens the email step.
            RegistrationClickListener(1, this).onClick(it)
            // The name field is locked once the wizard moves on (an empty name is refused and stays
            // to be typed), so the name cannot change after the email step starts.
            findViewById<AEditText>(R.id.etRegistrationName1).isEnabled = findViewById<AEditText>(R.id.etRegistrationName1).text.isNullOrEmpty()
        }

        // Password, its Urdu-visible twin and confirm are enabled here before the email is
        // checked. The password step disables all three again once it succeeds.
        findViewById<ImageView>(R.id.btnNextEmailForm)
            .setOnClickListener {
                findViewById<AEditText>(R.id.etRegistrationPassword).requestFocus()
                findViewById<AEditText>(R.id.etRegistrationPassword).isEnabled = true
                findViewById<AEditText>(R.id.etRegistrationPassword).requestFocus()
                findViewById<AEditText>(R.id.etRegistrationVisibleUrduPassword).isEnabled = true
                findViewById<AEditText>(R.id.etRegistrationConfirmPassword).isEnabled = true
                // The email is saved before the existence check returns. If the check reports it
                // taken, userData still holds it until the user presses next again.
                userData.email = findViewById<AEditText>(R.id.etRegistrationEmail).text.toString()
                // Does not change the step itself; emailExist(free) decides whether the wizard
                // moves on.
                presenter?.emailCheckExist(
                    email = findViewById<AEditText>(R.id.etRegistrationEmail).text.toString()
                )
            }

        // Requires exactly 10 characters, then a leading 3, then the full pattern, each with its
        // own error message.
        findViewById<ATextView>(R.id.btnNextPhoneForm).setOnClickListener {
            when (findViewById<AEditText>(R.id.etRegistrationPhone).text?.length) {
                10 -> {
                    // Worked example: "3001234567" has length 10 and starts with 3, its "00" fits
                    // 0[0-9], and seven digits follow, so it passes. "3901234567" passes the first
                    // two tests but fails the pattern.
                    if (!findViewById<AEditText>(R.id.etRegistrationPhone).text.toString().startsWith("3")) {
                        findViewById<AEditText>(R.id.etRegistrationPhone).error = getString(R.string.error_message_phone_1)
                    } else if (!findViewById<AEditText>(R.id.etRegistrationPhone).text.toString().matches("^3(0[0-9]|1[0246]|2[1-3]|3[0-9]|4[0-2]|5[5-8]|6[03]|7[1-9]|8[024])[0-9]{7}$".toRegex())) {
                        findViewById<AEditText>(R.id.etRegistrationPhone).error = getString(R.string.error_message_phone_2)
                    } else {
                        findViewById<AEditText>(R.id.etRegistrationPhone).error = null
                        // After a valid number the field is locked, so the number later read from
                        // it for verifyOtp is the one saved here.
                        findViewById<AEditText>(R.id.etRegistrationPhone).requestFocus()
                        findViewById<AEditText>(R.id.etRegistrationPhone).isEnabled = false
                        userData.phoneNumber = findViewById<AEditText>(R.id.etRegistrationPhone).text.toString()
                        presenter?.sendOtp(userData.phoneNumber, networkSelected.orEmpty())
                        // Moves to code entry right after asking for the code, without waiting for
                        // any reply from sendOtp.
                        viewToVisible(RegistrationFormType.VERIFICATIONS)
                    }
                }
                else -> {
                    findViewById<AEditText>(R.id.etRegistrationPhone).error = getString(R.string.error_message_phone_3)
                }
            }
        }

        // The checks run in order and stop at the first failure, so only one error shows at a
        // time. Example: "abc12" is non-empty but five characters long, so it gets
        // error_message_password_2, and the confirm field is not checked yet.
        findViewById<ImageView>(R.id.btnNextPassword).setOnClickListener {
            when {
                findViewById<AEditText>(R.id.etRegistrationPassword).text.isNullOrEmpty() -> {
                    findViewById<AEditText>(R.id.etRegistrationPassword).error = getString(R.string.error_message_password_1)
                }
                findViewById<AEditText>(R.id.etRegistrationPassword).text.toString().length < 6 -> {
                    findViewById<AEditText>(R.id.etRegistrationPassword).error = getString(R.string.error_message_password_2)
                }
                findViewById<AEditText>(R.id.etRegistrationConfirmPassword).text.isNullOrEmpty() -> {
                    findViewById<AEditText>(R.id.etRegistrationConfirmPassword).error = getString(R.string.error_message_password_3)
                }
                findViewById<AEditText>(R.id.etRegistrationConfirmPassword).text.toString().length < 6 -> {
                    findViewById<AEditText>(R.id.etRegistrationConfirmPassword).error = getString(R.string.error_message_password_4)
                }
                // Reached only when both fields have six or more characters; the mismatch error is
                // placed on the confirm field.
                findViewById<AEditText>(R.id.etRegistrationPassword).text.toString() != findViewById<AEditText>(R.id.etRegistrationConfirmPassword).text.toString() -> {
                    findViewById<AEditText>(R.id.etRegistrationConfirmPassword).error = getString(R.string.error_message_password_5)
                }
                else -> {
                    // Clears errors left by earlier attempts, then locks all three password fields
                    // so the saved values cannot drift from what is shown.
                    findViewById<AEditText>(R.id.etRegistrationPassword).error = null
                    findViewById<AEditText>(R.id.etRegistrationConfirmPassword).error = null
                    findViewById<AEditText>(R.id.etRegistrationPassword).isEnabled = false
                    findViewById<AEditText>(R.id.etRegistrationConfirmPassword).isEnabled = false
                    findViewById<AEditText>(R.id.etRegistrationVisibleUrduPassword).isEnabled = false
                    userData.password = findViewById<AEditText>(R.id.etRegistrationPassword).text.toString()
                    userData.confirmPassword = findViewById<AEditText>(R.id.etRegistrationConfirmPassword).text.toString()

                    viewToVisible(RegistrationFormType.GENDER)
                }
            }
        }

        // Reached from userTypeClick when the user says they are an agent. A non-empty agency name
        // submits the registration directly from here.
        findViewById<ImageView>(R.id.btnNextButtonAgencyName).setOnClickListener {
            findViewById<AEditText>(R.id.etAgencyName).requestFocus()
            if (!findViewById<AEditText>(R.id.etAgencyName).text.isNullOrEmpty()) {
                findViewById<AEditText>(R.id.etAgencyName).isEnabled = false
                // Stored trimmed: "  My Agency " becomes "My Agency".
                userData.agencyName = findViewById<AEditText>(R.id.etAgencyName).text.toString().trim()
                presenter?.requestRegistration(this, userData)
            } else {
                findViewById<AEditText>(R.id.etAgencyName).error = getString(R.string.error_message_agency_1)
            }

        }

        // The code is submitted only when all four boxes hold something; otherwise a toast is
        // shown and nothing is sent.
        findViewById<ATextView>(R.id.btnSubmit).setOnClickListener {
            when (findViewById<AEditText>(R.id.etVerification_code_1).text.toString()
                .isNotEmpty() && findViewById<AEditText>(R.id.etVerification_code_2).text.toString()
                .isNotEmpty() && findViewById<AEditText>(R.id.etVerification_code_3).text.toString()
                .isNotEmpty() && findViewById<AEditText>(R.id.etVerification_code_4).text.toString().isNotEmpty()) {
                true -> {
                    // Concatenates the boxes in order, so boxes holding "1", "2", "3" and "4" give
                    // "1234".
                    val otpCode =
                        "${findViewById<AEditText>(R.id.etVerification_code_1).text}${findViewById<AEditText>(R.id.etVerification_code_2).text}${findViewById<AEditText>(
                            R.id.etVerification_code_3
                        ).text}${findViewById<AEditText>(R.id.etVerification_code_4).text}"
                    // The result comes back through otpVerified, which opens the about step.
                    presenter?.verifyOtp(
                        mobileNumber = findViewById<AEditText>(R.id.etRegistrationPhone).text.toString(),
                        otp = otpCode
                    )
                }
                else -> {
                    Toast.makeText(this, getString(R.string.error_message_otp), Toast.LENGTH_SHORT).show()
                }
            }
        }

        findViewById<ATextView>(R.id.btnResend).setOnClickListener { }

        // Runs on every edit of the name field. It removes anything that is neither a letter (any
        // script) nor a plain space, so "Ali3!" becomes "Ali".
        findViewById<AEditText>(R.id.etRegistrationName1).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Names keep only letters and spaces
                    val filtered = s.toString().replace(Regex("[^\\p{L} ]"), "")
                    // Replacing the text calls afterTextChanged again. On that second pass nothing
                    // changes, so this check ends the loop instead of recursing forever.
                    if (filtered != s.toString()) {
                        s.replace(0, s.length, filtered)
                    }
                }
            }
        )

        findViewById<AEditText>(R.id.etRegistrationPassword).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any whitespace, including tabs and line breaks, is stripped as it is typed or
                // pasted, so "ab c" becomes "abc".
                override fun afterTextChanged(s: Editable) {
                    // Passwords may not contain whitespace
                    val filtered = s.toString().replace(Regex("\\s"), "")
                    if (filtered != s.toString()) {
                        s.replace(0, s.length, filtered)
                    }
                }
            }
        )

        findViewById<AEditText>(R.id.etRegistrationConfirmPassword).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Passwords may not contain whitespace
                    val filtered = s.toString().replace(Regex("\\s"), "")
                    // As with the password field, the equality check stops the watcher from
                    // re-triggering itself after the replace.
                    if (filtered != s.toString()) {
                        s.replace(0, s.length, filtered)
                    }
                }
            }
        )

    }

    /**
     * Each branch sets all eight step layouts, one VISIBLE and the rest INVISIBLE, then starts
     * that step's text animations. A title uses a null delay and its descriptions 500 or 1500, so
     * the lines come in one after another.
     */
    fun viewToVisible(type: RegistrationFormType) {
        when (type) {
            RegistrationFormType.NAME -> {
                findViewById<View>(R.id.layoutName).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitleName), null, getString(R.string.text_Hi))

                animatedText(findViewById(R.id.tvDescriptionName_1),
                    500L,
                    getString(R.string.form_name_description_1))
            }
            RegistrationFormType.EMAIL -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                // Greets the user with userData.firstName, which the name step fills before this
                // step opens.
                animatedText(findViewById(R.id.tvEmailTitle), null, getString(R.string.form_email_title, userData.firstName))

                animatedText(findViewById(R.id.tvEmailTitle_2),
                    500L,
                    getString(R.string.form_email_title_2))

                animatedText(findViewById(R.id.tvEmailTitle_1),
                    1500L,
                    getString(R.string.form_email_description_1))
            }
            RegistrationFormType.PHONE_NUMBER -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitlePhone), null, getString(R.string.form_mobile_title))

                animatedText(findViewById(R.id.tvDescriptionPhone_1),
                    500L,
                    getString(R.string.form_mobile_description_1))

                // A new adapter and listener are attached every time the phone step is shown, so
                // the spinner starts over at the prompt entry.
                val dataAdapter =
                    ArrayAdapter(
                        this,
                        R.layout.layout_spinner_networks,
                        networkArray
                    )
                dataAdapter.setDropDownViewResource(R.layout.layout_spinner_networks)
                findViewById<Spinner>(R.id.spinnerNetworks).adapter = dataAdapter

                findViewById<Spinner>(R.id.spinnerNetworks).onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // When no view is given, the selection is ignored and networkSelected
                        // keeps its previous value.
                        view?.let {
                            // Choosing the prompt at index 0 neither clears nor sets the network,
                            // so an earlier pick stays in place.
                            if (position != 0) {
                                (parent.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(it.context, R.color.white))
                                networkSelected = dataAdapter.getItem(position)
                                userData.phoneNetwork = networkSelected
                            }
                        }
                    }

                    // Only this callback resets networkSelected to null; userData.phoneNetwork
                    // keeps whatever it last held.
                    override fun onNothingSelected(parent: AdapterView<*>) {
                        networkSelected = null
                    }
                }
            }
            RegistrationFormType.PASSWORD -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitlePassword), null, getString(R.string.text_password))

                animatedText(findViewById(R.id.tvDescription_password_1),
                    500L,
                    getString(R.string.form_password_description_1))
            }
            RegistrationFormType.VERIFICATIONS -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitleVerification), null, getString(R.string.text_verifications))

                animatedText(findViewById(R.id.tvDescriptionVerification_1),
                    500L,
                    getString(R.string.form_verifications_description_1, userData.phoneNumber))
            }
            // Reached through otpVerified. This layout only gets its title animated; userTypeClick
            // handles its choices.
            RegistrationFormType.ABOUT -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitleAbout), null, getString(R.string.form_about_description_1))

            }
            RegistrationFormType.GENDER -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.INVISIBLE

                animatedText(findViewById(R.id.tvTitleGender), null, getString(R.string.gender))

                animatedText(findViewById(R.id.tvDescriptionGender_1),
                    500L,
                    getString(R.string.form_gender_description_1))



            }
            RegistrationFormType.AGENCY_NAME -> {
                findViewById<View>(R.id.layoutName).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutEmail).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPhone).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutPassword).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutGender).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutVerifications).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAbout).visibility = View.INVISIBLE
                findViewById<View>(R.id.layoutAgency).visibility = View.VISIBLE

                animatedText(findViewById(R.id.tvTitleAgencyName), null, getString(R.string.form_agency_name_title_1))
                animatedText(findViewById(R.id.tvDescriptionAgencyName),
                    500L,
                    getString(R.string.form_agency_name_description_1))

            }

        }
    }

    /**
     * For a null delay, mDelay keeps whatever it already holds. The text animation starts before
     * the 30 ms character delay is applied.
     */
    fun animatedText(view: AnimatedTextView, delay: Long?, text: String) {
        delay?.let {
            view.mDelay = it
        }
        view.animateText(text)
        view.setCharacterDelay(30L)
    }


    /**
     * Does not call super, so back never simply closes this screen; it always launches the manual
     * login screen with no extras.
     */
    override fun onBackPressed() {
        launchActivity(ManualLoginActivity::class.java, true, null)
    }

    /**
     * Every listed button stores the same INDIVIDUAL type, and the chosen gender itself is not
     * written to userData. Any view id, listed or not, moves on to the phone step.
     */
    fun genderClick(view: View) {
        val userTypeId = UserTypeID.INDIVIDUAL
        when (view.id) {
            R.id.btnMale -> {
                userData.userTypeID = userTypeId.type
            }
            R.id.btnFemale -> {
                userData.userTypeID = userTypeId.type
            }
            R.id.btnChooseGender -> {
                userData.userTypeID = userTypeId.type
            }
        }

        viewToVisible(RegistrationFormType.PHONE_NUMBER)
    }

    /**
     * An agent goes to the agency-name step and registers from there. A non-agent registers right
     * away. An id not listed changes nothing.
     */
    fun userTypeClick(view: View) {

        when (view.id) {
            R.id.btnYesAgent -> {
                userData.userTypeID = UserTypeID.AGENT.type
                viewToVisible(RegistrationFormType.AGENCY_NAME)
            }
            R.id.btnNoAgent -> {
                userData.userTypeID = UserTypeID.INDIVIDUAL.type
                presenter?.requestRegistration(this, userData)
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // not implemented Method
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // not implemented Method
    }

    /**
     * Moves focus between the code boxes. Exactly one character moves forward; any other length,
     * such as zero after a deletion, moves back one box. Example: typing "7" into box 2 focuses
     * box 3 and marks it active, while clearing box 3 refocuses box 2 and marks box 3 inactive.
     */
    override fun afterTextChanged(s: Editable) {

        val text = s.toString()

        when {

            // The branches are checked in box order, and focus is read before it moves. Only the
            // box being edited can match, even though requestFocus on the next box changes focus
            // during the same call.
            findViewById<AEditText>(R.id.etVerification_code_1).isFocused -> {
                if (text.length == 1) {
                    findViewById<AEditText>(R.id.etVerification_code_1).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_2).requestFocus()

                    findViewById<AEditText>(R.id.etVerification_code_2)
                        .setBackgroundResource(R.drawable.button_round_white_bg)
                }
            }

            // Box 2 goes back to box 1 when emptied. Box 1 has no backward branch, since it is the
            // first box.
            findViewById<AEditText>(R.id.etVerification_code_2).isFocused -> {
                if (text.length == 1) {
                    findViewById<AEditText>(R.id.etVerification_code_2).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_3).requestFocus()
                    findViewById<AEditText>(R.id.etVerification_code_3)
                        .setBackgroundResource(R.drawable.button_round_white_bg)
                } else {
                    findViewById<AEditText>(R.id.etVerification_code_2).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_1).requestFocus()
                    findViewById<AEditText>(R.id.etVerification_code_2)
                        .setBackgroundResource(R.drawable.in_active_otp_bg)
                }
            }

            findViewById<AEditText>(R.id.etVerification_code_3).isFocused -> {
                if (text.length == 1) {
                    findViewById<AEditText>(R.id.etVerification_code_3).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_4).requestFocus()
                    findViewById<AEditText>(R.id.etVerification_code_4)
                        .setBackgroundResource(R.drawable.button_round_white_bg)
                } else {
                    findViewById<AEditText>(R.id.etVerification_code_3).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_2).requestFocus()
                    findViewById<AEditText>(R.id.etVerification_code_3)
                        .setBackgroundResource(R.drawable.in_active_otp_bg)
                }
            }

            // Box 4 is the last box, so a single character leaves focus in place; only emptying it
            // moves back to box 3.
            findViewById<AEditText>(R.id.etVerification_code_4).isFocused -> {
                if (text.length == 1) {
                } else {
                    findViewById<AEditText>(R.id.etVerification_code_4).clearFocus()
                    findViewById<AEditText>(R.id.etVerification_code_3).requestFocus()
                    findViewById<AEditText>(R.id.etVerification_code_4)
                        .setBackgroundResource(R.drawable.in_active_otp_bg)
                }
            }
        }
    }

    /**
     * Callback after verifyOtp succeeds; it opens the about step, where the agent question is
     * asked.
     */
    override fun otpVerified() {
        viewToVisible(RegistrationFormType.ABOUT)
    }

    /**
     * When the email is not free, nothing happens here and the email step stays on screen.
     */
    override fun emailExist(free: Boolean) {
        if (free) {
            viewToVisible(RegistrationFormType.PASSWORD)
        }
    }

    /**
     * Logs the completed-registration event, then leaves the wizard. The destination depends on
     * isCallFromHome.
     */
    override fun registerSuccessfully() {
        // Report the completed registration to Facebook app events
        var loggerReady = false
        try {
            // The logger is shared through EventLogger and created only once. Later registrations
            // reuse the same instance.
            if (EventLogger.logger == null) {
                EventLogger.logger = AppEventsLogger.newLogger(this)
            }
            // Set only after the logger is known to be non-null. If creating it throws, this flag
            // stays false and only the event is skipped; navigation below still happens.
            loggerReady = true
        } catch (e: Exception) {
        }
        if (loggerReady) {
            EventLogger.logger!!.logEvent("fb_mobile_complete_registration", null)
        }
        // When opened from home, the user is sent to manual login with a flag marking the return
        // after registration. Otherwise they go straight to HomeActivity.
        if (isCallFromHome) {
            val extras = Bundle()
            extras.putBoolean("com.brilenix.arzepak.callForHomeAfterRegister", true)
            launchActivity(ManualLoginActivity::class.java, true, extras)
        } else {
            launchActivity(HomeActivity::class.java, true)
        }
    }

}
