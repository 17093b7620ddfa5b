/*
 * Draws a one-time-code verification screen for a phone number, an email address, or both, using
 * Compose state holders that the caller owns and passes in. The class is invoked as a composable
 * with a size multiplier. Each recomposition reads the states and shows either the entry form or
 * the success view. Typing a code, tapping a resend line or tapping a verify button goes through
 * the private companion helpers, which write back into those same holders. The helpers set flags
 * such as sendOtp, sendEmailOtp, updatePhoneNumber and callVerifyOtp, or call executeVerifyOtp.
 * Both sections share callVerifyOtp, verificationType and one focus requester.
 */
package com.alvarix.ui.verify_email

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import android.content.Context
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.cyan428BC1
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.interItalicFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import com.alvarix.compose_collapsing_app_bar.maskEmail

/**
 * Keeps every state holder the screen reads or writes as a constructor field, so invoke takes only
 * the multiplier while the caller keeps ownership of all state. pageType is compared only with 2.
 * That value adds a check that the entered phone matches the logged-in user's stored phone number
 * before verifying or resending. The phone and email fields come in parallel sets: code text,
 * resend enabled flag, error flag, send flag, seconds left and verified flag.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class VerifyEmailScreenLambda10(
    private val showSuccesScreen: MutableState<Boolean>,
    private val modifier: Modifier,
    private val navController: NavController?,
    private val focusRequester: FocusRequester,
    private val pageType: Int,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val context: Context,
    private val phoneText: MutableState<String>,
    private val verificationCode: MutableState<String>,
    private val showError: MutableState<Boolean>,
    private val clickEnabled: MutableState<Boolean>,
    private val callVerifyOtp: MutableState<Boolean>,
    private val verificationType: MutableIntState,
    private val isError: MutableState<Boolean>,
    private val updatePhoneNumber: MutableState<Boolean>,
    private val sendOtp: MutableState<Boolean>,
    private val timeLeft: MutableIntState,
    private val isVerifiedPhone: MutableState<Boolean>,
    private val changePhoneDialog: MutableState<Boolean>,
    private val emailText: MutableState<String>,
    private val verificationCodeEmail: MutableState<String>,
    private val clickEnabledEmail: MutableState<Boolean>,
    private val isEmailError: MutableState<Boolean>,
    private val sendEmailOtp: MutableState<Boolean>,
    private val timeLeftEmail: MutableIntState,
    private val isVerifiedEmail: MutableState<Boolean>
) {
    /**
     * Every dp and sp size below is scaled by multiplier, so 1f gives the base sizes and 1.5f
     * makes them half again as large. Because the body reads MutableState values, changing any of
     * them from a helper or from outside recomposes the screen with the new values.
     */
    @Composable
    operator fun invoke(multiplier: Float) {

        // showSuccesScreen chooses between the whole form and the success view; the two are never
        // drawn together.
        if (!showSuccesScreen.value) {
            // A full-size box with a flat background colour; clip = false in the graphics layer
            // lets children draw past the box's bounds.
            Box(Modifier
                .fillMaxSize()
                .graphicsLayer { clip = false }
                .background(color = grey_FFF6EB, shape = RectangleShape),
                Alignment.Center) {
                // Box stacks children in call order, so this animated background is drawn first
                // and the scrolling column sits on top of it.
                AnimatedScreenBackground(0.25f)
                // The caller's modifier is the base for this column and also for each child below,
                // so whatever it carries is applied to all of them. With reverseScrolling set to
                // true, a scroll value of zero means the bottom of the content.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp.times(multiplier))
                        .verticalScroll(
                            rememberScrollState(),
                            reverseScrolling = true
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The back arrow calls onBackPressed, which pops the navigation back stack, or
                    // does nothing when navController is null.
                    HeaderViewWithCenterTitleAndBack(
                        multiplier = multiplier,
                        title = "OTP Verification",
                        textAlign = TextAlign.Start,
                        showDivider = false,
                        showBack = true,
                        onBackClick = {
                            onBackPressed(navController)
                        },
                        fontSize = 17.sp * multiplier
                    )

                    // The shield icon is decorative; a null contentDescription leaves it out of
                    // accessibility services.
                    Icon(
                        painterResource(id = R.drawable.ic_shield_lock),
                        contentDescription = null,
                        modifier = modifier
                            .padding(top = (46.dp * multiplier))
                            .height(80.dp * multiplier)
                            .align(Alignment.CenterHorizontally),
                        tint = primaryColor
                    )

                    // The phone block and the email block are separate ifs, not an if/else. When
                    // both checks return true, both sections are drawn one after the other in the
                    // same column.
                    if (isMobileNumberNotVerified()) {
                        // Masks the middle digits of longer numbers
                        val pn = remember(phoneText.value) {
                            // The fixed +44 prefix is added before masking, so it counts toward
                            // the length check and stays visible in the first six characters.
                            val number = "+44" + phoneText.value
                            if (number.length > 8) {
                                // Keeps the first six and last two characters and stars out the
                                // rest. For example, "+44" + "7700900123" is 13 characters, which
                                // gives "+44770" + five stars + "23". An empty phoneText yields
                                // "+44", which is 3 characters and is shown unmasked.
                                number.take(6) + "*".repeat(number.length - 8) + number.takeLast(2)
                            } else number
                        }

                        // Shows the masked number. remember keys the mask on phoneText, so it is
                        // computed again only when the number changes.
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(top = (23.dp * multiplier))
                                .padding(horizontal = (4.dp * multiplier))
                                .align(Alignment.CenterHorizontally),
                            text = "Enter the 6 digit code sent to \n $pn",
                            fontSize = 16.sp * multiplier,
                            fontWeight = FontWeight(400),
                            color = mateBlack,
                            fontFamily = interMediumFont,
                            textAlign = TextAlign.Center
                        )

                        // Every edit to the code field is handed to onPhoneCodeChanged. That
                        // helper stores the text and starts verification as soon as it reaches six
                        // characters, so the button is not the only way to verify.
                        OTPTextField(multiplier, focusRequester = focusRequester) {
                            onPhoneCodeChanged(
                                pageType,
                                myPreferences,
                                phoneText,
                                verificationCode,
                                showError,
                                clickEnabled,
                                callVerifyOtp,
                                baseViewModel,
                                verificationType,
                                it
                            )
                        }

                        // Builds one annotated string from three spans; only the colour marks
                        // "Click here".
                        val annotatedString = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = black,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // First span, black text, ahead of the highlighted part.
                                append("Didn't receive the OTP.")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = cyan428BC1,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // The leading newline puts the highlighted "Click here" on a
                                // second line.
                                append("\nClick here")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = black,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // Closing span, black again, after the highlighted part.
                                append(" to resend")
                            }
                        }
                        // The clickable modifier covers the whole text, not only the highlighted
                        // span. While clickEnabled is false, taps are ignored here, and
                        // onPhoneVerifyClick checks the same flag again.
                        Text(
                            text = annotatedString,
                            fontSize = 14.sp,
                            fontFamily = interItalicFont,
                            textAlign = TextAlign.Center,
                            modifier = modifier
                                .padding(top = (30.dp * multiplier))
                                .align(Alignment.CenterHorizontally)
                                .clickable(
                                    enabled = clickEnabled.value,
                                    onClick = {
                                        onPhoneVerifyClick(
                                            pageType,
                                            myPreferences,
                                            clickEnabled,
                                            phoneText,
                                            isError,
                                            showError,
                                            updatePhoneNumber,
                                            sendOtp,
                                            verificationCode
                                        )
                                    }
                                ))

                        // The countdown line appears only while resend is disabled. This class
                        // reads timeLeft but never changes it, so both the countdown and
                        // re-enabling resend depend on code outside it.
                        if (!clickEnabled.value) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .padding(top = (8.dp * multiplier))
                                    .align(Alignment.CenterHorizontally),
                                text = "Resend in ${timeLeft.value} seconds",
                                fontSize = 14.sp * multiplier,
                                color = mateBlack.copy(alpha = 0.5f),
                                lineHeight = 21.sp * multiplier,
                                fontFamily = interMediumFont,
                                textAlign = TextAlign.Center
                            )
                        }

                        Spacer(modifier = modifier.weight(1f))
                        // The button repeats the checks that onPhoneCodeChanged runs on the sixth
                        // character. It is enabled only at exactly six characters. Its spinner
                        // shows while a verify call, an OTP send or a phone-number update flag is
                        // set. Once isVerifiedPhone is true, its title changes and clicks do
                        // nothing.
                        AppThemeButton(
                            multiplier = multiplier,
                            onClick = {
                                if (!isVerifiedPhone.value) {
                                    // Only a code of exactly six characters is verified; any other
                                    // length shows a toast instead.
                                    if (verificationCode.value.length == 6) {
                                        // For pageType 2, the entered number must match the
                                        // logged-in user's number before verification runs.
                                        if (pageType == 2) {
                                            // The comparison ignores case. If loggedInUser is
                                            // null, phone_number is null, equals returns false and
                                            // the mismatch branch runs.
                                            if (phoneText.value.equals(myPreferences.loggedInUser?.phone_number, true)
                                                    .not()
                                            ) {
                                                // On a mismatch, the error is shown, resend is
                                                // enabled again and callVerifyOtp is cleared, so
                                                // both buttons stop showing a spinner.
                                                showError.value = true
                                                clickEnabled.value = true
                                                callVerifyOtp.value = false
                                            } else {
                                                // The matching branch and the non-2 branch make the
                                                // same call, tagged "phone" and passed the shared
                                                // callVerifyOtp and verificationType.
                                                executeVerifyOtp(
                                                    baseViewModel,
                                                    myPreferences,
                                                    callVerifyOtp,
                                                    verificationType,
                                                    verificationCode.value,
                                                    "phone"
                                                )
                                            }
                                        } else {
                                            // Any pageType other than 2 verifies without comparing
                                            // against the stored number.
                                            executeVerifyOtp(
                                                baseViewModel,
                                                myPreferences,
                                                callVerifyOtp,
                                                verificationType,
                                                verificationCode.value,
                                                "phone"
                                            )
                                        }
                                    } else {
                                        // Shown when the code is not exactly six characters long.
                                        showCustomToast(context, "Please enter verification code")
                                    }
                                }
                            },
                            title = if (isVerifiedPhone.value) {
                                "Verified Phone"
                            } else "Verify Phone",
                            modifier = modifier
                                .widthIn(min = (138.dp * multiplier))
                                .padding(top = (50.dp * multiplier))
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(8.dp * multiplier),
                            contentPadding = PaddingValues(
                                16.dp * multiplier,
                                8.dp * multiplier,
                                16.dp * multiplier,
                                8.dp * multiplier
                            ),
                            fontSize = 14.sp,
                            isLoading = callVerifyOtp.value ||
                                    sendOtp.value ||
                                    updatePhoneNumber.value,
                            fontFamily = interSemiFont,
                            enabled = verificationCode.value.length == 6
                        )


                        // Second annotated string: a highlighted lead-in followed by plain text.
                        val annotatedString2 = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = cyan428BC1,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // Highlighted span in the link colour.
                                append("Click here")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = black,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // Plain span after the highlighted span; the text is appended
                                // exactly as written, including both leading spaces.
                                append("  to change your phone number.")
                            }
                        }
                        // Tapping anywhere on this text only sets changePhoneDialog to true. This
                        // class never reads that flag, so showing the dialog is left to whoever
                        // observes it.
                        Text(
                            text = annotatedString2,
                            fontSize = 14.sp,
                            fontFamily = interItalicFont,
                            textAlign = TextAlign.Center,
                            modifier = modifier
                                .padding(top = (20.dp * multiplier))
                                .align(Alignment.CenterHorizontally)
                                .clickable { showChangePhoneDialog(changePhoneDialog) },
                        )
                    }
                    // Email section. Unlike the phone flow, nothing here compares the entered
                    // address with the stored user's address.
                    if (isEmailNotVerified()) {
                        // maskEmail runs again only when emailText changes, because remember keys
                        // the result on that value.
                        val pe = remember(emailText.value) { maskEmail(emailText.value) }
                        // Shows the masked address in the same style as the phone prompt.
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(top = (23.dp * multiplier))
                                .padding(horizontal = (4.dp * multiplier))
                                .align(Alignment.CenterHorizontally),
                            text = "Enter the 6 digit code sent to \n $pe",
                            fontSize = 16.sp * multiplier,
                            fontWeight = FontWeight(400),
                            color = mateBlack,
                            fontFamily = interMediumFont,
                            textAlign = TextAlign.Center
                        )
                        // This field gets the same focusRequester as the phone field. Each edit
                        // goes to onEmailCodeChanged, which verifies automatically at six
                        // characters.
                        OTPTextField(multiplier, focusRequester = focusRequester) {
                            onEmailCodeChanged(
                                verificationCodeEmail,
                                baseViewModel,
                                myPreferences,
                                callVerifyOtp,
                                verificationType,
                                it
                            )
                        }

                        // Same three-span resend text as the phone section, with the same styles.
                        val annotatedString = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = black,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // First span, black, as in the phone section.
                                append("Didn't receive the OTP.")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = cyan428BC1,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // The newline moves the highlighted part to its own line.
                                append("\nClick here")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Medium,
                                    color = black,
                                    fontFamily = interItalicFont
                                )
                            ) {
                                // Closing black span.
                                append(" to resend")
                            }
                        }

                        // Resend for email is gated by clickEnabledEmail here and again inside
                        // checkEmailField. When the address is not empty, the helper raises
                        // sendEmailOtp and clears the typed code.
                        Text(
                            text = annotatedString,
                            fontSize = 14.sp,
                            fontFamily = interItalicFont,
                            textAlign = TextAlign.Center,
                            modifier = modifier
                                .padding(top = (30.dp * multiplier))
                                .align(Alignment.CenterHorizontally)
                                .clickable(
                                    enabled = clickEnabledEmail.value,
                                    onClick = {
                                        checkEmailField(
                                            clickEnabledEmail, emailText,
                                            isEmailError, sendEmailOtp,
                                            verificationCodeEmail
                                        )
                                    },
                                )
                        )



                        // While email resend is disabled, timeLeftEmail is shown. This class reads
                        // that value but never decrements it.
                        if (!clickEnabledEmail.value) {
                            CommonTextViewSize14(
                                modifier = modifier
                                    .padding(top = (8.dp * multiplier))
                                    .align(Alignment.CenterHorizontally),
                                text = "Resend in ${timeLeftEmail.value} seconds",
                                fontSize = 14.sp * multiplier,
                                color = mateBlack.copy(alpha = 0.5f),
                                lineHeight = 21.sp * multiplier,
                                fontFamily = interMediumFont,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = modifier.weight(1f))
                        // Email verify button. Its spinner reflects callVerifyOtp, which it shares
                        // with the phone button, or sendEmailOtp. Once isVerifiedEmail is true,
                        // clicks do nothing.
                        AppThemeButton(
                            multiplier = multiplier,
                            onClick = {
                                if (!isVerifiedEmail.value) {
                                    // A code that is not exactly six characters shows a toast; a
                                    // six-character code is verified with the "email" tag.
                                    if (verificationCodeEmail.value.length != 6) {
                                        showCustomToast(context, "Please enter verification code")
                                    } else {
                                        executeVerifyOtp(
                                            baseViewModel,
                                            myPreferences,
                                            callVerifyOtp,
                                            verificationType,
                                            verificationCodeEmail.value,
                                            "email",
                                        )
                                    }
                                }
                            },
                            title = if (isVerifiedEmail.value) {
                                "Verified Email"
                            } else "Verify Email",
                            modifier = modifier
                                .widthIn(min = (138.dp * multiplier))
                                .padding(top = (50.dp * multiplier))
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(8.dp * multiplier),
                            contentPadding = PaddingValues(
                                16.dp * multiplier,
                                8.dp * multiplier,
                                16.dp * multiplier,
                                8.dp * multiplier
                            ),
                            fontSize = 14.sp * multiplier,
                            isLoading = (callVerifyOtp.value) ||
                                    (sendEmailOtp.value),
                            fontFamily = interSemiFont,
                            enabled = verificationCodeEmail.value.length == 6
                        )
                    }

                    // Trailing vertical margin, called with 100 and the multiplier. It sits after
                    // both sections, so it follows whichever ones are shown.
                    MarginVertical(100, multiplier)
                }
            }
        } else {
            // The success view replaces the whole form, including the background box, and receives
            // the same multiplier.
            VerificationSuccess(multiplier = multiplier)
        }
    }

    /**
     * The helpers keep no state of their own. Each one acts only on the holders passed in, so the
     * class and any test can supply the holders directly.
     */
    private companion object {
        /**
         * Uses a safe call, so a screen built without a NavController ignores back presses.
         */
        fun onBackPressed(navController: NavController?) {
            navController?.popBackStack()
        }

        /**
         * Starts an email OTP resend, but only when resend is enabled and the address is
         * non-empty.
         */
        fun checkEmailField(
            clickEnabledEmail: MutableState<Boolean>,
            emailText: MutableState<String>,
            isEmailError: MutableState<Boolean>,
            sendEmailOtp: MutableState<Boolean>,
            verificationCodeEmail: MutableState<String>
        ) {
            // When clickEnabledEmail is false, the helper returns without touching any state.
            if (clickEnabledEmail.value) {
                // The error flag is recomputed on every enabled tap, so a non-empty address clears
                // an earlier error.
                isEmailError.value = emailText.value.isEmpty()
                if (isEmailError.value.not()) {
                    // This class only raises sendEmailOtp and reads it for the spinner. Sending
                    // the email and clearing the flag depend on code outside this class.
                    sendEmailOtp.value = true
                    // Clearing the stored code means the next six digits typed belong to the new
                    // OTP.
                    verificationCodeEmail.value = ""
                }
            }
        }


        /**
         * Handles the phone resend tap and chooses between two outcomes. For example, with
         * pageType 2, a typed "7700900123" and a stored "7700900999", the numbers differ, so
         * updatePhoneNumber is raised instead of sendOtp. When the numbers match, or pageType is
         * anything else, sendOtp is raised and the code is cleared.
         */
        fun onPhoneVerifyClick(
            pageType: Int,
            myPreferences: MyPreferences,
            clickEnabled: MutableState<Boolean>,
            phoneText: MutableState<String>,
            isError: MutableState<Boolean>,
            showError: MutableState<Boolean>,
            updatePhoneNumber: MutableState<Boolean>,
            sendOtp: MutableState<Boolean>,
            verificationCode: MutableState<String>,

            ) {

            // A disabled resend leaves every state unchanged.
            if (clickEnabled.value) {
                // Only emptiness is checked; the number's format is not validated here.
                isError.value = phoneText.value.isEmpty()
                if (isError.value.not()) {
                    // The stored number comes from myPreferences.loggedInUser. A null user counts
                    // as a mismatch, because equals against null is false.
                    if (pageType == 2) {
                        if (phoneText.value.equals(myPreferences.loggedInUser?.phone_number, true)
                            .not()
                        ) {
                            // On a mismatch, the error is hidden and the number update is
                            // requested; sendOtp stays unset, and the typed code is left as it is.
                            showError.value = false
                            updatePhoneNumber.value = true
                        } else {
                            // The number matches, so a new OTP is requested and the old code is
                            // cleared.
                            sendOtp.value = true
                            verificationCode.value = ""
                        }
                    } else {
                        // Pages other than 2 always request a new OTP when the number is
                        // non-empty.
                        sendOtp.value = true
                        verificationCode.value = ""
                    }
                }
            }

        }

        /**
         * Only sets the flag; nothing in this class reads changePhoneDialog.
         */
        private fun showChangePhoneDialog(showChangePhone: MutableState<Boolean>) {

            showChangePhone.value = true
        }

        /**
         * Called on each edit of the phone OTP field. It stores the text and, at exactly six
         * characters, runs the same pageType 2 number check as the verify button.
         */
        fun onPhoneCodeChanged(
            pageType: Int,
            myPreferences: MyPreferences,
            phoneText: MutableState<String>,
            verificationCode: MutableState<String>,
            showError: MutableState<Boolean>,
            clickEnabled: MutableState<Boolean>,
            callVerifyOtp: MutableState<Boolean>,
            baseViewModel: BaseViewModel,
            verificationType: MutableIntState,
            it: String
        ) {
            // The text is stored before the length test, so the field state follows every
            // keystroke, including partial and shortened codes.
            verificationCode.value = it
            // Exactly six triggers the check. Five characters just store, and if the field allows
            // a seventh, that text is stored without verifying.
            if (verificationCode.value.length == 6) {
                // Same rule as the button: pageType 2 requires the typed number to match the
                // logged-in user's number, ignoring case.
                if (pageType == 2) {
                    if (phoneText.value.equals(myPreferences.loggedInUser?.phone_number, true)
                            .not()
                    ) {
                        // On a mismatch, the error appears, resend is enabled again and
                        // callVerifyOtp is cleared, so any spinner stops.
                        showError.value = true
                        clickEnabled.value = true
                        callVerifyOtp.value = false
                    } else {
                        // On a match, verification runs with the "phone" tag and the shared
                        // verificationType holder.
                        executeVerifyOtp(
                            baseViewModel,
                            myPreferences,
                            callVerifyOtp,
                            verificationType,
                            verificationCode.value,
                            "phone"
                        )
                    }
                } else {
                    // Other page types verify without comparing numbers.
                    executeVerifyOtp(
                        baseViewModel,
                        myPreferences,
                        callVerifyOtp,
                        verificationType,
                        verificationCode.value,
                        "phone"
                    )

                }
            }

        }


        /**
         * Email counterpart of onPhoneCodeChanged. It has no page type or stored-address check, so
         * any six-character code is sent for verification.
         */
        fun onEmailCodeChanged(
            verificationCodeEmail: MutableState<String>,

            baseViewModel: BaseViewModel,
            myPreferences: MyPreferences,
            callVerifyOtp: MutableState<Boolean>,
            verificationType: MutableIntState,
            it: String
        ) {
            // Stores each edit before the length test, so a shortened code is still recorded.
            verificationCodeEmail.value = it
            // At exactly six characters, verification runs tagged "email" and shares callVerifyOtp
            // with the phone flow, so both buttons show loading while it is set.
            if (verificationCodeEmail.value.length == 6) {
                executeVerifyOtp(
                    baseViewModel,
                    myPreferences,
                    callVerifyOtp,
                    verificationType,
                    verificationCodeEmail.value,
                    "email"
                )
            }
        }

    }
}
