/*
 * Shows a bottom sheet that sends a one-time code to an email address or phone number and then
 * checks the code the user types. Each step runs off boolean state flags: click handlers and the
 * code field set a flag, and the next recomposition acts on it. `sendOtp` calls
 * `model.callSendOtp` and reads `sendOtpResponse`, `callVerifyOtp` calls
 * `model.verifyForgotPasswordCode`, and `checkAndCallApi` reads that result. `updatePhoneNumber`
 * saves a changed number through `callUpdateUserProfile` before a code is sent. The logged-in user
 * kept in preferences is both the stored phone number the entered one is compared with and what
 * each successful call overwrites.
 */
package com.alvarix.ui.verify_email

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.User
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.cyan428BC1
import com.alvarix.ui.theme.greyCDCDCD
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.interItalicFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import java.util.HashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.ResourceStatus

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyEmailDialog(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit = { },
    onSuccess: (verified: Boolean) -> Unit = { },
    pageType: Int = 0, // 2 verifies a phone number, otherwise an email address
    initialEmail: String = "",
    model: BaseViewModel = hiltViewModel(),
) {
    var animateContent by remember { mutableStateOf(false) }
    // Fetched again on each recomposition; the stored user here supplies the id and phone number
    // used by the verify and resend paths below.
    val myPreferences = MyApp.getPreferences()
    // Set only by the resend click when `emailText` is empty; while true it keeps the send block
    // below from running, until a later click with a non-empty value clears it.
    var isError by remember { mutableStateOf(false) }
    // True from the moment a verify request is issued until its response reaches SUCCESS or ERROR;
    // it also drives the button's loading state.
    var checkAndCallApi by remember { mutableStateOf(false) }
    // Seeded from `initialEmail` only on first composition, because `remember` has no key; when
    // `pageType` is 2 it holds a phone number rather than an address.
    var emailText by remember { mutableStateOf(initialEmail) }
    var verificationCode by remember { mutableStateOf("") }
    var otpSent by remember { mutableStateOf(false) }
    var sendOtp by remember { mutableStateOf(false) }
    var updatePhoneNumber by remember { mutableStateOf(false) }
    // One-shot trigger, set by the code field or the button and cleared within the same
    // composition pass that handles it.
    var callVerifyOtp by remember { mutableStateOf(false) }
    // False while a send is pending and for 30 seconds after a successful send; it gates the
    // resend link, its colour and the countdown text.
    var clickEnabled by remember { mutableStateOf(true) }
    var isSuccess by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    // Remembers which response object was already handled. The test below compares by reference
    // (`!==`), so the same LiveData value is not acted on twice when later recompositions still
    // see it.
    var handledSendOtpResponse by remember { mutableStateOf<Any?>(null) }
    val coroutineScope = rememberCoroutineScope()
    var errorMessage by remember { mutableStateOf("") }
    var timeLeft by remember {
        mutableIntStateOf(30)
    }
    // `observeAsState` yields null until the LiveData emits, and each emission triggers a
    // recomposition.
    val sendOtpResponse by model.sendOtpApi.observeAsState()
    val verifyForgotPasswordResponse by model.verifyForgotPasswordCode.observeAsState()
    val context = LocalContext.current
    val keyboardController = keyboardController()
    val isSheetHidden = sheetState.currentValue == SheetValue.Hidden

    // Saves the updated user so the stored phone number now matches `emailText`. It then asks for
    // a code for that number and clears the flag that keeps calling the profile update. A null
    // user leaves both flags unchanged.
    fun onUserSaved(user: User?) {
        if (user != null) {
            myPreferences.saveLoggedInUser(user)
            sendOtp = true
            updatePhoneNumber = false
        }
    }

    // Only `pageType` 2 picks the phone wording; any other value, including the default 0, picks
    // the email wording.
    val toolbarTitle =
        if (pageType == 2) stringResource(R.string.verify_phone_number) else stringResource(R.string.verify_email_address)

    val fieldLabel = stringResource(if (pageType == 2) R.string.mobile_number else R.string.email_address)

    val body = stringResource(
        if (pageType == 2) R.string.enter_phone_number
        else R.string.enter_email
    )

    val didntReceive = if (showError) {
        stringResource(R.string.it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify)
    } else {
        stringResource(
            if (pageType == 2) R.string.a_verification_code_has_been_sent_to_this_phone_number
            else R.string.a_verification_code_has_been_sent_to_this_email
        )
    }

    LaunchedEffect(key1 = Unit) {
        animateContent = true
    }

    // Keyed on `!clickEnabled`, so the loop restarts on the first composition and whenever
    // `clickEnabled` flips either way. Each restart sets 30 and counts down once a second to 0.
    // After a send disables the link, the text reads 30, 29, … and reaches 0 around when the
    // 30-second coroutine below enables it again.
    LaunchedEffect(key1 = !clickEnabled) {
        timeLeft = 30
        while (timeLeft > 0) {
            delay(1000L)
            timeLeft--
        }
    }

    // Runs in the composition body, so it calls again on every recomposition while the flag stays
    // true; `onUserSaved` is what clears it.
    if (updatePhoneNumber) {
        val paramUpdate = HashMap<String, String>().apply {
            put("phone_number", emailText)
        }
        callUpdateUserProfile(
            paramUpdate,
            model,
            { response: User? -> onUserSaved(response) },
            myPreferences
        )
    }

    // On first composition a code is requested at once if an address or number was passed in.
    LaunchedEffect(key1 = Unit) {
        sendOtp = emailText.toNonNullString() != ""
    }

    // For phone verification the entered number must equal the stored user's number, ignoring
    // case. If it differs, no request is made: `showError` is set and resend is enabled again so a
    // fresh code can be sent.
    if (callVerifyOtp) {
        if (pageType == 2 && !emailText.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)) {
            showError = true
            clickEnabled = true
            callVerifyOtp = false
        } else {
            // `Any?.toString()` turns a missing user or id into the string "null", which is what
            // gets sent as the id.
            val id = myPreferences.getLoggedInUser()?.id
            // The code goes in the third argument when pageType is 2, and in the fourth otherwise.
            model.verifyForgotPasswordCode(
                id.toString(),
                if (pageType == 2) "phone" else "email",
                if (pageType == 2) verificationCode else "",
                if (pageType != 2) verificationCode else ""
            )
            // Arms the response check below; the flag is cleared in the same pass so the request
            // is issued only once.
            checkAndCallApi = true
            callVerifyOtp = false
        }
    }

    // Runs each recomposition while armed. LOADING waits for the next emission. SUCCESS with data
    // saves the returned user, reports `onSuccess(true)` and then dismisses. SUCCESS without data
    // only disarms. ERROR disarms and shows the server message as a toast.
    if (checkAndCallApi && verifyForgotPasswordResponse != null) {
        val status = verifyForgotPasswordResponse?.status
        if (status != ResourceStatus.LOADING) {
            if (status == ResourceStatus.SUCCESS) {
                if (verifyForgotPasswordResponse?.data != null) {
                    myPreferences.saveLoggedInUser(verifyForgotPasswordResponse!!.data)
                    isSuccess = true
                    onSuccess(true)
                    onDismiss()
                }
                checkAndCallApi = false
            } else if (status == ResourceStatus.ERROR) {
                checkAndCallApi = false
                LocalContext.current.showCustomToast(verifyForgotPasswordResponse?.message.toNonNullString())
            }
        }
    }

    // This block is in composition only while `sendOtp` is true. The effect therefore starts when
    // the flag turns true and is disposed when it turns false, so each later true value calls
    // `callSendOtp` again.
    if (!isError && sendOtp) {
        LaunchedEffect(key1 = sendOtp) {
            val pageTypeN = if (pageType == 2) "phone" else "email"
            model.callSendOtp(pageTypeN)
        }
        // Written during composition, which disables the resend link and restarts the countdown
        // for as long as a send is in flight.
        clickEnabled = false
        // Skips the null state before the first emission and any response already handled, so
        // LOADING frames fall through until a final status arrives.
        if (sendOtpResponse != null && sendOtpResponse !== handledSendOtpResponse) {
            when (sendOtpResponse?.status) {
                ResourceStatus.LOADING -> {}

                // Marks the response handled and clears `sendOtp`, which removes this block from
                // composition. It then starts a 30-second coroutine in the remembered scope that
                // enables resend again.
                ResourceStatus.SUCCESS -> {
                    handledSendOtpResponse = sendOtpResponse
                    otpSent = true
                    sendOtp = false
                    coroutineScope.launch {
                        delay(30.seconds)
                        clickEnabled = true
                    }
                    LocalContext.current.showCustomToast(stringResource(R.string.otp_send_successfully))
                }

                // Marks the response handled and clears the trigger so the error toast is shown
                // only once for this response.
                ResourceStatus.ERROR -> {
                    handledSendOtpResponse = sendOtpResponse
                    sendOtp = false
                    LocalContext.current.showCustomToast(sendOtpResponse?.message.toNonNullString())
                }

                else -> sendOtp = false
            }
        }
    }

    // Every dp and sp size inside is multiplied by `scale`, so the layout grows or shrinks as one
    // unit.
    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            scale,
            title = toolbarTitle,
            fontSize = 20.sp * scale,
            onDismiss = onDismiss
        ) {
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_shield_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = (24 * scale).dp, bottom = (24 * scale).dp)
                        .size((80 * scale).dp),
                    tint = primaryColor
                )
                // The "+44" prefix is always added before masking. The first 6 and last 2
                // characters stay and the rest become stars. For example, "7700900123" becomes
                // "+447700900123" (13 characters), shown as "+44770" + 5 stars + "23". Values of 5
                // characters or fewer stay unmasked, since with the prefix they are at most 8
                // long.
                val codeSentText = if (pageType == 2) {
                    // Mask the middle digits of the number
                    var phoneNumber = if (emailText.length > 0) {
                        var fullNumber = "+44$emailText"
                        if (fullNumber.length > 8) {
                            fullNumber = fullNumber.take(6) + "*".repeat(fullNumber.length - 8) + fullNumber.takeLast(2)
                        }
                        fullNumber
                    } else {
                        emailText
                    }
                    "Enter the 4 digit code sent to\n$phoneNumber"
                } else {
                    // Mask the local part and the domain of the address
                    var maskedEmail = emailText
                    // Masking applies only when there is exactly one "@". The local part "abcdef"
                    // with the domain "samplemail.org" is shown as "ab***@sa****org". Text with no
                    // "@" or with several is shown as it is.
                    val parts = maskedEmail.split("@")
                    if (parts.size == 2) {
                        val name = parts[0]
                        val domain = parts[1]
                        maskedEmail = name.take(2) + "***@" + domain.take(2) + "****" + domain.takeLast(3)
                    }
                    "Enter the 4 digit code sent to\n$maskedEmail"
                }
                CommonTextViewSize14(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = (16 * scale).dp),
                    text = codeSentText,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(400),
                    lineHeight = 21.sp * scale,
                    fontFamily = interMediumFont,
                    textAlign = TextAlign.Center
                )
                MarginVertical(30, scale)
                // Stores every change. When the value reaches 6 characters it hides the keyboard
                // and triggers verification straight away, without waiting for the button.
                OTPTextField(scale, onValueChange = {
                    verificationCode = it
                    if (verificationCode.length == 6) {
                        keyboardController?.hide()
                        callVerifyOtp = true
                    }
                })
                // The countdown shows only while resend is disabled. 8 + 22 here matches the 30 in
                // the other branch, so the content below does not shift.
                if (!clickEnabled) {
                    MarginVertical(8, scale)
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = "Resend in $timeLeft seconds",
                            color = Color.Gray,
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(400)
                        )
                    }
                    MarginVertical(22, scale)
                } else {
                    MarginVertical(30, scale)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = black,
                                fontWeight = FontWeight(500),
                                fontFamily = interItalicFont
                            )
                        ) {
                            append("Didn\u2019t receive the OTP.")
                        }
                        withStyle(
                            SpanStyle(
                                color = if (clickEnabled) cyan428BC1 else greyCDCDCD,
                                fontWeight = FontWeight(500),
                                fontFamily = interItalicFont
                            )
                        ) {
                            append("\nClick here")
                        }
                        withStyle(
                            SpanStyle(
                                color = black,
                                fontWeight = FontWeight(500),
                                fontFamily = interItalicFont
                            )
                        ) {
                            append(" to resend")
                        }
                    }
                    Text(
                        text = annotatedString,
                        modifier = Modifier.clickable(enabled = clickEnabled) {
                            if (clickEnabled) {
                                // An empty value sets `isError` and sends nothing.
                                isError = emailText.length == 0
                                if (!isError) {
                                    // A phone number that differs from the stored one is saved to
                                    // the profile first; `onUserSaved` then starts the send.
                                    // `showError` is cleared because the mismatch is being
                                    // resolved.
                                    if (pageType == 2 &&
                                        !emailText.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)
                                    ) {
                                        showError = false
                                        updatePhoneNumber = true
                                    } else {
                                        sendOtp = true
                                        // Resending clears the typed code, which also disables the
                                        // verify button until 6 characters are entered again.
                                        verificationCode = ""
                                    }
                                }
                            }
                        },
                        fontSize = 14.sp * scale,
                        fontFamily = interItalicFont,
                        textAlign = TextAlign.Center
                    )
                }
                MarginVertical(40, scale)
                // The button is enabled only when the code has 6 characters. It shows loading
                // while a verify response is awaited, and on click it starts the same verify path
                // as the code field.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        if (verificationCode.length == 6) {
                            keyboardController?.hide()
                            callVerifyOtp = true
                        } else {
                            context.showCustomToast("Please enter verification code")
                        }
                    },
                    text = if (pageType == 2) "Verify Phone Number" else "Verify Email Address",
                    modifier = Modifier.padding(horizontal = (16 * scale).dp),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(horizontal = (20 * scale).dp, vertical = (15 * scale).dp),
                    fontSize = 14.sp * scale,
                    isLoading = checkAndCallApi,
                    enabled = verificationCode.length == 6
                )
                MarginVertical(20, scale)
            }
        }
    }
}
