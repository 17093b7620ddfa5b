/*
 * Jetpack Compose login section that signs a user in with a phone number and a one-time code,
 * using two phases on one screen. Tapping Send asks the view model for a code. The view model's
 * sendOTP result is then handled while getOtp is set, which records the phone number and starts
 * the resend countdown. Tapping Verify sends the number, code and FCM token, and the verifyOTP
 * result is handled while otpVisible is set. On success the user is saved to preferences and
 * routed to profile editing, a verification screen or the post-code check, depending on stored
 * fields.
 */
package com.alvarix.ui.login

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.splash.CheckPostCodeAndOpenMainActivity
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * scale multiplies every dp and sp size below. navController may be null, in which case each
 * navigate call is skipped. The model defaults to the Hilt-provided BaseViewModel, whose LiveData
 * and flows drive both phases.
 */
@Composable
fun LoginWithMobile(
    scale: Float,
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    model: BaseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val keyboardController = keyboardController()
    val phone = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    // Set only when a button or the resend row is tapped, and true only when the phone field was
    // empty at that moment.
    val phoneError = remember { mutableStateOf(false) }
    val loginLoader = remember { mutableStateOf(false) }
    val preferences = MyApp.getPreferences()
    val verifyLoader = remember { mutableStateOf(false) }
    // Gate for the sendOTP result: set after each send request and cleared on success or error, so
    // a result the LiveData still holds is not acted on again during later recompositions.
    val getOtp = remember { mutableStateOf(false) }
    // Gate for the verifyOTP result, working the same way as getOtp for the verify request.
    val otpVisible = remember { mutableStateOf(false) }
    val timerCount = model.timerCount.collectAsState()
    // loginResponse holds the sendOTP result, and sendOtpRes below holds the verifyOTP result.
    val loginResponse = model.sendOTP.observeAsState()
    val sendOtpRes = model.verifyOTP.observeAsState()
    // Phone number the last OTP was sent to
    val otpCode = remember { mutableStateOf("") }

    // Runs during composition, so it is re-evaluated on every recomposition. Clearing getOtp on
    // success or error makes the toast and timer start happen once per request.
    if (!phoneError.value && getOtp.value) {
        loginResponse.value?.let {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loginLoader.value = true
                }
                // otpCode, the timer and the toast are updated only when the response carries
                // data. A success with null data still clears the loader and the gate.
                ResourceStatus.SUCCESS -> {
                    loginLoader.value = false
                    getOtp.value = false
                    preferences.login_skipped(false)
                    it.data?.let { res ->
                        otpCode.value = phone.value
                        model.startTimerJob()
                        context.showCustomToast("Your OTP has been sent successfully!")
                    }
                }
                // Clears the gate so the error toast is not repeated, and restores the Send label.
                ResourceStatus.ERROR -> {
                    loginLoader.value = false
                    getOtp.value = false
                    context.showCustomToast(it.message.toNonNullString())
                }
                else -> {}
            }
        }
    }

    // While otpVisible is true, each recomposition re-reads the latest verifyOTP state. A success
    // clears the flag, so its navigation is triggered from one pass only.
    if (otpVisible.value) {
        sendOtpRes.value?.let { state ->
            when (state.status) {
                ResourceStatus.LOADING -> verifyLoader.value = true
                ResourceStatus.SUCCESS -> {
                    verifyLoader.value = false
                    otpVisible.value = false
                    preferences.login_skipped(false)
                    state.data?.let { user ->
                        if (user.deleted_status.equals("N", ignoreCase = true)) {
                            // Saved first because the checks below read the user back from
                            // preferences rather than from the response object.
                            preferences.saveLoggedInUser(user)
                            Log.e("TAG", "LoginWithMobile: ${user.toString()}")
                            // A user with no first name goes to profile editing with the flag
                            // true. Login is popped inclusively so that Back does not return to
                            // this screen.
                            if (preferences.getLoggedInUser()?.first_name.toNonNullString() == "") {
                                navController?.navigate("${NavigationItem.PROFILE_EDIT.route}/true") {
                                    popUpTo(NavigationItem.Login.route) {
                                        inclusive = true
                                    }
                                }
                            } else {
                                // signup_verify_type chooses which flags must not be "false":
                                // "phone" checks phone_verify, "mail" checks email_verify, and
                                // "both" checks either. For example, "both" with email_verify
                                // "true" and phone_verify "false" reaches the fourth branch. All
                                // four branches open the same verification route with 2, the
                                // stored phone number and true. Unlike the profile route, they do
                                // not pop Login.
                                if (((preferences.getSiteSetting()?.signup_verify_type == "phone") && (preferences.getLoggedInUser()?.phone_verify.equals("false", ignoreCase = true))) ||
                                    ((preferences.getSiteSetting()?.signup_verify_type == "mail") && (preferences.getLoggedInUser()?.email_verify.equals("false", ignoreCase = true)))
                                ) {
                                    navController?.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${
                                        preferences.getLoggedInUser()?.phone_number
                                    }/true")
                                } else if ((preferences.getSiteSetting()?.signup_verify_type == "both") && (preferences.getLoggedInUser()?.email_verify.equals("false", ignoreCase = true)) && (preferences.getLoggedInUser()?.phone_verify.equals("false", ignoreCase = true))) {
                                    navController?.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${
                                        preferences.getLoggedInUser()?.phone_number
                                    }/true")
                                } else if ((preferences.getSiteSetting()?.signup_verify_type == "both") && (preferences.getLoggedInUser()?.email_verify.equals("false", ignoreCase = true))) {
                                    navController?.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${
                                        preferences.getLoggedInUser()?.phone_number
                                    }/true")
                                } else if ((preferences.getSiteSetting()?.signup_verify_type == "both") && (preferences.getLoggedInUser()?.phone_verify.equals("false", ignoreCase = true))) {
                                    navController?.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${
                                        preferences.getLoggedInUser()?.phone_number
                                    }/true")
                                }
                                else {
                                    // Reached when no required flag is the string "false", for
                                    // example type "phone" with phone_verify "true". Login's route
                                    // is passed in for the post-code check.
                                    CheckPostCodeAndOpenMainActivity(
                                        myPreferences = preferences,
                                        navController = navController,
                                        route = NavigationItem.Login.route
                                    )
                                }
                            }
                        } else {
                            context.showCustomToast("Sorry, this account is blocked, Please login with another account")
                        }
                    }
                }
                // Clearing otpVisible restores the Verify label and stops further handling until
                // the next tap.
                ResourceStatus.ERROR -> {
                    context.showCustomToast(state.message.toNonNullString())
                    verifyLoader.value = false
                    otpVisible.value = false
                }
                else -> {}
            }
        }
    }

    CommonTextViewForHeader(
        text = "Phone Number",
        fontSize = 14.sp * scale,
        color = colorResource(R.color.black_1C1C1C),
        fontFamily = gilroyMediumBoldFont,
        fontWeight = FontWeight.Medium
    )
    Spacer(modifier = modifier.padding(top = (10 * scale).dp))
    CommonTextField(
        scale = scale,
        modifier = modifier
            .fillMaxWidth()
            .background(offWhite, RoundedCornerShape((40 * scale).dp)),
        hint = "Enter Phone Number",
        value = phone.value,
        isError = phoneError.value,
        singleLine = true,
        fontSize = 14.sp * scale,
        onValueChange = {
            phone.value = it
        },
        keyboardOptions = (KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)),
        shape = RoundedCornerShape((40 * scale).dp),
    )
    // phoneError is recomputed only on a tap, so typing hides this message at once while the flag
    // itself stays set.
    if (phoneError.value && phone.value.isEmpty()) {
        ErrorTextView(
            scale = scale,
            text = "Please enter a valid phone number"
        )
    }
    // Comparing with true treats a null value as false, which shows the resend row and code entry
    // instead of the Send button.
    if (model.isBtnVisible.value == true) {
        Button(
            onClick = {
                phoneError.value = phone.value.isEmpty()
                if (!phoneError.value) {
                    keyboardController?.hide()
                    // The request starts before the gate is set. Both happen in the same click, so
                    // the gate is already set when the result arrives.
                    model.sendOtpApiCall(phone.value)
                    getOtp.value = true
                }
            },
            modifier = modifier
                .padding(top = (20 * scale).dp)
                .fillMaxWidth()
                .height((50 * scale).dp)
                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
        ) {
            // The spinner replaces the label for as long as the send request is loading.
            if (loginLoader.value) {
                CircularProgressIndicator(
                    modifier = modifier
                        .size((20 * scale).dp)
                        .padding(top = (5 * scale).dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    strokeWidth = (4 * scale).dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            } else {
                CommonTextViewSize14(
                    text = "Send OTP",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Medium,
                    color = white,
                    lineHeight = 21.sp * scale,
                    fontFamily = fredokaNormalFont
                )
            }
        }

    } else {
        // Resend row: tapping it requests a new OTP once the resend button is enabled
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = (20 * scale).dp)
                .debounceClickable {
                    phoneError.value = phone.value.isEmpty()
                    // A tap while isEnableSendOtpBtn is not true (including null) only updates the
                    // phone error and sends nothing.
                    if (!phoneError.value && model.isEnableSendOtpBtn.value == true) {
                        keyboardController?.hide()
                        model.sendOtpApiCall(phone.value)
                        getOtp.value = true
                    }
                }
        ) {
            CommonTextViewSize14(
                text = "Didn't receive the code? ",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.Medium,
                color = mateBlack,
                lineHeight = 21.sp * scale,
                fontFamily = fredokaNormalFont
            )
            // Shows the countdown text collected from the view model's timerCount.
            CommonTextViewSize14(
                text = timerCount.value,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.Medium,
                color = primaryColor,
                lineHeight = 21.sp * scale,
                fontFamily = fredokaNormalFont
            )
        }
        Spacer(modifier = modifier.padding(top = (20 * scale).dp))
        CommonTextViewForHeader(
            text = "Verification Code",
            fontSize = 14.sp * scale,
            color = colorResource(R.color.black_1C1C1C),
            fontFamily = gilroyMediumBoldFont,
            fontWeight = FontWeight.Medium
        )
        // OTP verification code field
        OTPTextField(
            scale = scale, onValueChange = {
                // otp holds a code only when a full six-character code is entered. It stays
                // empty until then, and shorter edits clear it.
                otp.value = if (it.length == 6) it else ""
            })
        Button(
            onClick = {
                if (otp.value.length == 6) {
                    // The code is verified only for the number it was last sent to. For example,
                    // after a send to 12345, changing the field to 12346 shows a toast naming
                    // 12345 and returns without calling the API. Before any successful send,
                    // otpCode is still empty.
                    if (phone.value != otpCode.value) {
                        context.showCustomToast("Please verify OTP for the same phone number: ${otpCode.value}")
                        return@Button
                    } else {
                        keyboardController?.hide()
                        // The stored FCM token is sent along with the phone number and the
                        // six-character code.
                        model.verifyOtpApiCall(
                            phone.value,
                            otp.value,
                            preferences.getUserFCMToken().toNonNullString()
                        )
                        // Set after the request so the verifyOTP result is observed from the next
                        // composition.
                        otpVisible.value = true
                    }

                } else {
                    // Also reached after a shorter edit, because the field callback clears otp
                    // whenever the input is not exactly six characters long.
                    context.showCustomToast("Please enter verification code")
                }
            },
            modifier = modifier
                .padding(top = (20 * scale).dp)
                .fillMaxWidth()
                .height((50 * scale).dp)
                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
        ) {
            // The spinner replaces the Verify label while the verify request is loading.
            if (verifyLoader.value) {
                CircularProgressIndicator(
                    modifier = modifier
                        .size((20 * scale).dp)
                        .padding(top = (5 * scale).dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    strokeWidth = (4 * scale).dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            } else {
                CommonTextViewSize14(
                    text = "Verify OTP",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Medium,
                    color = white,
                    lineHeight = 21.sp * scale,
                    fontFamily = fredokaNormalFont
                )
            }
        }
    }
}
