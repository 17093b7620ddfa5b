/*
 * Lets a signed-in user confirm a phone number, an email address or both with one-time codes, then
 * shows a success view and pops the back stack. Apart from Verify, the buttons only set remembered
 * flags, and blocks at the end of VerifyEmailScreen turn those flags into BaseViewModel calls.
 * Those blocks then react to each LiveData result by its status. isEmailNotVerified and
 * isMobileNumberNotVerified decide which channels still need a code from the site setting and the
 * stored user in the app-wide MyPreferences, so saving a user from a response changes the form on
 * the next recomposition. callUpdateUserProfile sends an edited number only while its caller keeps
 * it composed.
 */
package com.alvarix.ui.verify_email

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.User
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.interRegularFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.ResourceStatus
import kotlin.time.Duration.Companion.seconds

@Composable
fun VerifyEmailScreen(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    pageType: Int = 0,
    phoneNumber: String,
    isFromScreen: String,
    baseViewModel: BaseViewModel = hiltViewModel()
){
    // A new MyPreferences wrapper is built on every recomposition, but the remembered flags below
    // take their starting values from it only once.
    val myPreferences = MyPreferences(LocalContext.current)

    // Only when the screen is reached from account creation is back navigation intercepted: it
    // calls logout on the preferences before popping.
    val isFromCreateAccount =
        isFromScreen.toNonNullString() == "create_account"
    if (isFromCreateAccount) {
        BackHandler {
            Log.e("VerifyEmailScreen", "BackHandler ")
            myPreferences.logout()
            navController?.popBackStack()
        }
    }

    // While an editing flag is true its field is writable, and the matching send-OTP block at the
    // bottom stays inactive even if its send flag is set.
    var isEditingPhone by remember { mutableStateOf(false) }
    var isEditingEmail by remember { mutableStateOf(false) }
    var isOtpSent by remember { mutableStateOf(false) }
    var emailText by remember { mutableStateOf(myPreferences.loggedInUser?.username.toNonNullString()) }
    var phoneText by remember { mutableStateOf(phoneNumber) }
    var otpPhone by remember { mutableStateOf("") }
    var otpEmail by remember { mutableStateOf("") }
    var isEnableEmailButton by remember { mutableStateOf(false) }
    var isEnablePhoneButton by remember { mutableStateOf(false) }
    // sendOtp and sendEmailOtp are requests: setting one true makes the matching block at the end
    // start a send call, and that block sets it back to false once a result arrives.
    var sendOtp by remember { mutableStateOf(false) }
    var sendEmailOtp by remember { mutableStateOf(false) }
    var updatePhoneNumber by remember { mutableStateOf(false) }
    var showUpdatePhoneDialog by remember { mutableStateOf(false) }
    // isVerifyingOtp disables both Verify buttons and gates the block that reads verifyOtpApi, so
    // that result is only handled after executeVerifyOtp has run.
    var isVerifyingOtp by remember { mutableStateOf(false) }
    var isOtpExpired by remember { mutableStateOf(false) }
    var clickEnabled by remember { mutableStateOf(true) }
    var clickEnabledEmail by remember { mutableStateOf(true) }
    // verificationDone is a one-shot trigger turned into showVerificationSuccess during
    // composition; the latter swaps the form for VerificationSuccess and drives the timed pop
    // below.
    var verificationDone by remember { mutableStateOf(false) }
    var showVerificationSuccess by remember { mutableStateOf(false) }
    var isPhoneNumberChanged by remember { mutableStateOf(false) }
    // These hide a section as soon as its code is accepted on this screen, without waiting for the
    // stored user to report the channel as verified.
    var isPhoneVerified by remember { mutableStateOf(false) }
    var isEmailVerified by remember { mutableStateOf(false) }

    // Each observed value holds the latest Resource from the view model, or null before the
    // LiveData has emitted.
    val sendOtpApi = baseViewModel.sendOtpApi.observeAsState()
    val sendOtpApiEmail = baseViewModel.sendOtpApiEmail.observeAsState()
    val focusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val verifyOtpApi = baseViewModel.verifyForgotPasswordCode.observeAsState()
    val keyboardController = keyboardController()
    // Seconds shown on the resend buttons; 30 matches the delay after which the send blocks
    // re-enable them.
    var timeLeft by remember { mutableIntStateOf(30) }
    var timeLeftEmail by remember { mutableIntStateOf(30) }

    val signupVerifyType=myPreferences.siteSetting?.signup_verify_type
    // A missing signup_verify_type counts as "both", and the comparison ignores case, so "BOTH"
    // matches too.
    val isVerifyBoth= signupVerifyType?.equals("both",true) ?: true
    var isFirstTime by remember { mutableStateOf(true) }
    // True when the stored phone_verify is the text "false" in any case; with no stored user it is
    // false, because a null receiver never equals "false".
    val phoneVerify=myPreferences.loggedInUser?.phone_verify.equals("false",true)
    val isNothingVerified = phoneVerify && myPreferences.loggedInUser?.email_verify.equals("false",true)
    // Number of verified channels; starts at 1 when only one channel needs verifying
    var verifiedCount by remember { mutableIntStateOf(if (isVerifyBoth && isNothingVerified) 0 else 1) }
    // 1 = phone, 2 = email
    var verifyType by remember { mutableIntStateOf(0) }

    // Runs once on entry: a channel gets an automatic code request only if its value is non-empty
    // and the site still requires it, so a prefilled number with phone_verify "true" triggers
    // nothing.
    LaunchedEffect(Unit) {
        sendOtp = phoneText.toNonNullString() != "" && isMobileNumberNotVerified()
        sendEmailOtp = emailText.toNonNullString() != "" && isEmailNotVerified()
        isFirstTime = false
    }

    // isEnablePhoneButton only becomes true after a successful phone send and is never reset here,
    // so focus moves to the code field after the first success.
    LaunchedEffect(isEnablePhoneButton) {
        if (!isEnablePhoneButton) return@LaunchedEffect
        // The short pause lets the code field lay out with its focusRequester attached before
        // focus is requested.
        delay(100)
        try {
            focusRequester.requestFocus()
            keyboardController?.show()
        } catch (e: IllegalStateException) {
            // the focus target may not be attached yet
        }
    }

    LaunchedEffect(isEnableEmailButton) {
        if (!isEnableEmailButton) return@LaunchedEffect
        delay(100)
        try {
            emailFocusRequester.requestFocus()
            keyboardController?.show()
        } catch (e: IllegalStateException) {
            // the focus target may not be attached yet
        }
    }

    // Keyed on !clickEnabled, this restarts whenever clickEnabled flips, including the first
    // composition, resetting to 30 and counting down once per second. Reaching 0 only ends the
    // loop; re-enabling the phone resend button is left to the send-OTP block.
    LaunchedEffect(!clickEnabled) {
        timeLeft = 30
        while (timeLeft > 0) {
            delay(1000)
            timeLeft -= 1
        }
    }

    // Same countdown for the email resend button, restarted each time clickEnabledEmail flips.
    LaunchedEffect(!clickEnabledEmail) {
        timeLeftEmail = 30
        while (timeLeftEmail > 0) {
            delay(1000)
            timeLeftEmail -= 1
        }
        // Unlike the phone timer, the email countdown re-enables its own button at zero, alongside
        // the 30-second coroutine in the email send block.
        if (timeLeftEmail == 0) {
            clickEnabledEmail = true
        }
    }

    // Scope tied to this composable; the delayed re-enable jobs launched in it end if the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // On a successful dialog update the number is reloaded from the stored user rather than taken
    // from phoneText, and a fresh code is requested for it.
    if (showUpdatePhoneDialog) {
        UpdatePhoneNumberDialog(
            onDismiss = { showUpdatePhoneDialog = false },
            onSuccess = {
                phoneText = myPreferences.loggedInUser?.phone_number.toNonNullString()
                sendOtp = true
                showUpdatePhoneDialog = false
            }
        )
    }

    val verificationMessage = if (isPhoneNumberChanged) {
        stringResource(R.string.it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify)
    } else {
        stringResource(
            if (pageType == 2) R.string.a_verification_code_has_been_sent_to_this_phone_number
            else R.string.a_verification_code_has_been_sent_to_this_email
        )
    }

    // The trigger is consumed in composition: it is cleared here and turned into
    // showVerificationSuccess, so each trigger shows the success view once.
    if (verificationDone) {
        verificationDone = false
        showVerificationSuccess = true
    }

    // Shows the success view for two seconds, then clears both flags and pops back; with a null
    // navController nothing is popped.
    LaunchedEffect(showVerificationSuccess) {
        if (showVerificationSuccess) {
            delay(2000)
            showVerificationSuccess = false
            verificationDone = false
            navController?.popBackStack()
        }
    }

    val context = LocalContext.current
    // When neither channel is pending and the phone is non-empty, verificationDone is set true once,
    // from an effect: a write here during composition would undo the reset above on every pass.
    val allVerified = !isEmailNotVerified() && !isMobileNumberNotVerified() && phoneText.toNonNullString().isNotEmpty()
    LaunchedEffect(allVerified) {
        if (allVerified) verificationDone = true
    }

    // Shared by both Verify buttons: marks a verify as outstanding, records which channel it is
    // for so the result handler knows which flag to set, and passes the same code in both code
    // arguments.
    fun executeVerifyOtp(otp: String, type: String) {
        isVerifyingOtp = true
        // Example: "phone" gives 1, "email" gives 2, and anything else gives 0, which the result
        // handler treats as neither channel.
        verifyType = if (type == "phone") 1 else if (type == "email") 2 else 0
        // A missing user id reaches the view model as the text "null", since toString is applied
        // to the nullable id.
        baseViewModel.verifyForgotPasswordCode(myPreferences.loggedInUser?.id.toString(), type, otp, otp)
    }

    // WithDesignScale supplies the factor that multiplies every dp size in the layout; while
    // showVerificationSuccess is true the whole form is replaced.
    WithDesignScale { scale ->
        if (showVerificationSuccess) {
            VerificationSuccess(scale)
        } else {
            Box(modifier = modifier.fillMaxSize()) {
                AnimatedScreenBackground(0.25f, false)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.times(scale).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The phone section stays until the stored user reports the phone verified or
                    // a code has been accepted on this screen.
                    if (isMobileNumberNotVerified() && !isPhoneVerified) {
                        Text(
                            text = stringResource(
                                if (isPhoneNumberChanged) R.string.it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify
                                else R.string.a_verification_code_has_been_sent_to_this_phone_number
                            ),
                            color = mateBlack,
                            fontSize = 16.sp,
                            fontFamily = interRegularFont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(12.times(scale).dp))
                        // Typing into the number marks it changed, which switches the prompt and
                        // disables Verify until a new code is sent, because only the send success
                        // branch clears isPhoneNumberChanged.
                        OutlinedTextField(
                            value = phoneText,
                            onValueChange = {
                                phoneText = it
                                isPhoneNumberChanged = true
                            },
                            readOnly = !isEditingPhone,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = {
                                TextButton(onClick = {
                                    if (isEditingPhone) {
                                        // Save leaves edit mode and raises updatePhoneNumber,
                                        // which sends the edited number to the profile update and,
                                        // on success, requests a new code.
                                        isEditingPhone = false
                                        updatePhoneNumber = true
                                    } else {
                                        isEditingPhone = true
                                    }
                                }) {
                                    Text(text = if (isEditingPhone) "Save" else "Edit")
                                }
                            }
                        )
                        // Opens UpdatePhoneNumberDialog as an alternative to editing the number
                        // inline.
                        TextButton(onClick = { showUpdatePhoneDialog = true }) {
                            Text(text = "Update mobile number")
                        }
                        OutlinedTextField(
                            value = otpPhone,
                            onValueChange = { otpPhone = it },
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                        )
                        // Disabled while a phone send is pending and until the 30-second
                        // re-enable; meanwhile the label shows timeLeft.
                        TextButton(
                            enabled = clickEnabled,
                            onClick = { sendOtp = true }
                        ) {
                            Text(text = if (clickEnabled) "Resend OTP" else "Resend OTP in ${timeLeft}s")
                        }
                        // Verify needs a non-empty code, no verify in flight, and a number
                        // unchanged since the last code was sent.
                        Button(
                            enabled = !isVerifyingOtp && otpPhone.isNotEmpty() && !isPhoneNumberChanged,
                            onClick = { executeVerifyOtp(otpPhone, "phone") }
                        ) {
                            Text(text = "Verify")
                        }
                        Spacer(modifier = Modifier.height(24.times(scale).dp))
                    }
                    // The email section stays until the stored user reports the email verified or
                    // a code has been accepted here.
                    if (isEmailNotVerified() && !isEmailVerified) {
                        Text(
                            text = stringResource(R.string.a_verification_code_has_been_sent_to_this_email),
                            color = mateBlack,
                            fontSize = 16.sp,
                            fontFamily = interRegularFont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(12.times(scale).dp))
                        OutlinedTextField(
                            value = if (isEditingEmail) emailText else maskEmail(emailText),
                            onValueChange = { emailText = it },
                            readOnly = !isEditingEmail,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = {
                                TextButton(onClick = {
                                    if (isEditingEmail) {
                                        isEditingEmail = false
                                        // Saving leaves edit mode and requests a new email code;
                                        // the send call takes only the channel name.
                                        sendEmailOtp = true
                                    } else {
                                        isEditingEmail = true
                                    }
                                }) {
                                    Text(text = if (isEditingEmail) "Save" else "Edit")
                                }
                            }
                        )
                        OutlinedTextField(
                            value = otpEmail,
                            onValueChange = { otpEmail = it },
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(emailFocusRequester)
                        )
                        TextButton(
                            enabled = clickEnabledEmail,
                            onClick = { sendEmailOtp = true }
                        ) {
                            Text(text = if (clickEnabledEmail) "Resend OTP" else "Resend OTP in ${timeLeftEmail}s")
                        }
                        Button(
                            enabled = !isVerifyingOtp && otpEmail.isNotEmpty(),
                            onClick = { executeVerifyOtp(otpEmail, "email") }
                        ) {
                            Text(text = "Verify")
                        }
                    }
                }
            }
        }
    }

    // While the flag is set and the email is not being edited, the effect starts one send; keying
    // it on sendEmailOtp keeps recompositions from repeating it.
    if (!isEditingEmail && sendEmailOtp) {
        LaunchedEffect(sendEmailOtp) {
            baseViewModel.callSendOtpEmail("email")
        }
        // Written on every pass while a send is pending, which disables resend and, through the
        // keyed effect above, restarts the email countdown.
        clickEnabledEmail = false
        // Null means the view model has not emitted yet; LOADING changes nothing, so the block
        // runs again on the next emission.
        if (sendOtpApiEmail.value != null) {
            when (sendOtpApiEmail.value?.status) {
                ResourceStatus.LOADING -> {
                }

                // Success ends the request, clears any typed code, triggers the focus effect and
                // re-enables resend after 30 seconds.
                ResourceStatus.SUCCESS -> {
                    isEnableEmailButton = true
                    sendEmailOtp = false
                    otpEmail = ""
                    coroutineScope.launch {
                        delay(30.seconds)
                        clickEnabledEmail = true
                    }
                    LocalContext.current.showCustomToast(stringResource(R.string.otp_send_successfully))
                }

                // On error the request is dropped and resend is re-enabled at once so the user can
                // retry.
                ResourceStatus.ERROR -> {
                    sendEmailOtp = false
                    clickEnabledEmail = true
                    LocalContext.current.showCustomToast(sendOtpApiEmail.value?.message.toNonNullString())
                }

                else -> {
                    // Any other status also ends the request, but leaves resend for the timers to
                    // re-enable.
                    sendEmailOtp = false
                }
            }
        }
    }

    // Same request pattern as the email block, applied to the phone code.
    if (!isEditingPhone && sendOtp) {
        LaunchedEffect(sendOtp) {
            // The channel name sent depends on pageType: 2 sends "phone", and any other value
            // sends "email".
            baseViewModel.callSendOtp(if (pageType == 2) "phone" else "email")
        }
        clickEnabled = false
        if (sendOtpApi.value != null) {
            when (sendOtpApi.value?.status) {
                ResourceStatus.LOADING -> {
                }

                ResourceStatus.SUCCESS -> {
                    isEnablePhoneButton = true
                    sendOtp = false
                    // Clearing isPhoneNumberChanged here re-enables Verify for the number the code
                    // was just sent to.
                    isPhoneNumberChanged = false
                    otpPhone = ""
                    coroutineScope.launch {
                        delay(30.seconds)
                        clickEnabled = true
                    }
                    LocalContext.current.showCustomToast(stringResource(R.string.otp_send_successfully))
                }

                ResourceStatus.ERROR -> {
                    sendOtp = false
                    clickEnabled = true
                    LocalContext.current.showCustomToast(sendOtpApi.value?.message.toNonNullString())
                }

                else -> {
                    sendOtp = false
                }
            }
        }
    }

    // callUpdateUserProfile stays in composition while this flag is true; its effect fires one
    // update with the typed number, and the callback clears the flag, removing it again.
    if (updatePhoneNumber) {
        val params = HashMap<String, String>()
        params["phone_number"] = phoneText
        // On success the returned user is saved and a code is sent to the new number; on failure
        // only the flag is reset, leaving the edited text in the field.
        callUpdateUserProfile(params, baseViewModel, { user ->
            if (user != null) {
                myPreferences.saveLoggedInUser(user)
                sendOtp = true
            }
            updatePhoneNumber = false
        }, myPreferences)
    }

    // Verify results are read only while a verify is outstanding.
    if (isVerifyingOtp && verifyOtpApi.value != null) {
        when (verifyOtpApi.value?.status) {
            ResourceStatus.LOADING -> {
            }

            ResourceStatus.SUCCESS -> {
                if (verifyOtpApi.value?.data != null) {
                    // verifyType, set by executeVerifyOtp, picks which section to hide.
                    if (verifyType == 1) {
                        isPhoneVerified = true
                        isVerifyingOtp = false
                    } else if (verifyType == 2) {
                        isEmailVerified = true
                        isVerifyingOtp = false
                    }
                    // Worked example: with both channels required and neither verified, the count
                    // starts at 0, the phone code makes it 1, and the email code makes it 2, which
                    // ends the flow. With one channel required it starts at 1, so the first
                    // accepted code reaches 2.
                    verifiedCount += 1
                    myPreferences.saveLoggedInUser(verifyOtpApi.value?.data)
                    // && binds tighter than ||, so the flow ends when the count reaches 2 or when
                    // the just-saved user makes both helpers report nothing pending.
                    if (verifiedCount == 2 || !isMobileNumberNotVerified() && !isEmailNotVerified()) {
                        verificationDone = true
                        isVerifyingOtp = false
                    }
                }
            }

            // Errors end the outstanding verify and show the server message; the typed code stays
            // in its field.
            ResourceStatus.ERROR -> {
                isVerifyingOtp = false
                LocalContext.current.showCustomToast(verifyOtpApi.value?.message.toNonNullString())
            }

            else -> {
                isVerifyingOtp = false
            }
        }
    }
}

/**
 * True only when signup_verify_type is "mail" or "both", ignoring case, and the stored
 * email_verify is "false" in any case. Example: "Both" with "FALSE" gives true; "phone" gives
 * false whatever the flag; a missing setting or user gives false.
 */
fun isEmailNotVerified(): Boolean {
    val myPreferences = MyApp.ourInstance.myPreferences
    val signupVerifyType = myPreferences.siteSetting?.signup_verify_type?.let { it.toNonNullString() }
    if(signupVerifyType.equals("mail",true))
        if(myPreferences.loggedInUser?.email_verify.equals("false",true))
            return true
    if(myPreferences.siteSetting?.signup_verify_type?.let { it.toNonNullString() }.equals("both",true))
        if(myPreferences.loggedInUser?.email_verify.equals("false",true))
            return true
    return false
}

/**
 * Mirror of isEmailNotVerified for the phone: true only when the setting is "phone" or "both" and
 * the stored phone_verify is "false", ignoring case; otherwise, including a missing setting or
 * user, false.
 */
fun isMobileNumberNotVerified(): Boolean {
    val myPreferences = MyApp.ourInstance.myPreferences
    val signupVerifyType = myPreferences.siteSetting?.signup_verify_type?.let { it.toNonNullString() }
    if(signupVerifyType.equals("phone",true))
        if(myPreferences.loggedInUser?.phone_verify.equals("false",true))
            return true
    if(myPreferences.siteSetting?.signup_verify_type?.let { it.toNonNullString() }.equals("both",true))
        if(myPreferences.loggedInUser?.phone_verify.equals("false",true))
            return true
    return false
}

fun maskEmail(email: String): String {
    val parts = email.split("@")
    if (parts.size != 2) return email

    val username = parts[0]
    val domain = parts[1]

    val maskedUsername = if (username.length > 2) {
        username.take(2) + "*".repeat(username.length - 2)
    } else {
        username
    }

    return "$maskedUsername@$domain"
}

/**
 * density receives the design scale from WithDesignScale and multiplies every size here; with the
 * 0 default every scaled size is zero.
 */
@Composable
fun VerificationSuccess(
    density: Float = 0f
) {
    // Screen height in dp times the scale; the top spacer takes a quarter of it minus 150 scaled
    // units. Example: 800 dp at scale 1 gives 200 − 150 = 50 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp * density
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AnimatedScreenBackground(0.25f, false)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier.height((screenHeight * 0.25F - 150.times(density)).dp)
            )
            // A 110-unit circle centred on a 150-unit one, inside a 250-unit box, frames the check
            // icon.
            Box(
                modifier = Modifier.size(250.times(density).dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(150.times(density).dp)
                        .background(Color(0xFFFBD4D4), CircleShape)
                )
                Box(
                    modifier = Modifier
                        .size(110.times(density).dp)
                        .background(Color(0xFFE63946), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = "Success",
                        modifier = Modifier.size(80.times(density).dp),
                        tint = Color.White
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(48.times(density).dp)
            )
            CommonTextViewSize16(
                text = "OTP Verification\nSuccessful",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = primaryColor,
                fontFamily = interSemiFont
            )
            Spacer(
                modifier = Modifier.height(80.times(density).dp)
            )
            Text(
                text = "Redirecting you to the log in page...",
                modifier = Modifier.padding(bottom = 80.times(density).dp),
                color = mateBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = interRegularFont,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A composable, not a plain function: it must stay in composition for its result to arrive, and
 * the callback runs during composition whenever the observed status is final.
 */
@Composable
fun callUpdateUserProfile(
    params: HashMap<String, String>,
    baseViewModel: BaseViewModel,
    onApiResult: (User?) -> Unit,
    myPreferences: MyPreferences
) {
    // Observed here, so each new emission recomposes this function and re-runs the status handling
    // below.
    val apiCallUpdateProfile = baseViewModel.updateProfile.observeAsState()

    // Keyed on Unit, so the update is sent once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        baseViewModel.callUpdateProfile(params)
    })

    if (apiCallUpdateProfile.value != null) {
        when (apiCallUpdateProfile.value?.status) {
            ResourceStatus.LOADING -> {
            }

            // The returned user is saved before the callback runs, so the caller finds it stored
            // already.
            ResourceStatus.SUCCESS -> {
                myPreferences.saveLoggedInUser(apiCallUpdateProfile.value?.data)
                onApiResult.invoke(apiCallUpdateProfile.value?.data)
            }

            // On error the caller gets null first, then the server message is shown.
            ResourceStatus.ERROR -> {
                onApiResult.invoke(null)
                val context = LocalContext.current
                context.showCustomToast(apiCallUpdateProfile.value?.message.toNonNullString())
            }

            else -> {
                // Any other non-null status is reported to the caller as null.
                onApiResult.invoke(null)
            }
        }
    }
}
