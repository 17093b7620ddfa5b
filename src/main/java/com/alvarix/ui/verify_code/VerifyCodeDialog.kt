/*
 * Shows a bottom sheet where the user types the email code for a password reset, then checks it or
 * asks for a new one. Two button handlers start view-model calls and raise a local flag; the
 * observed LiveData results drive a loading spinner, a toast or navigation. Each result block runs
 * only while its flag is up and lowers the flag on success or error, so a stored result is handled
 * once. Input that is too short sets an error flag, which the end of the composable turns into a
 * single toast.
 */
package com.alvarix.ui.verify_code

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.reset_password.ResetPasswordDialog
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * The sheet state defaults to one that skips the half-open state, so the sheet opens fully.
 * Dismissal from the back arrow or the sheet itself goes to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyCodeDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    emailAddress: String,
    userId: String,
    sheetState: androidx.compose.material3.SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Gates the verify-result block below, so results are acted on only after the Verify button
    // has started a call.
    val callVerificationCodeApi = remember {
        mutableStateOf(false)
    }
    val showResetPassword = remember {
        mutableStateOf(false)
    }
    // Gates the resend-result block in the same way for the forgot-password call started by the
    // resend text.
    val resendOtp = remember {
        mutableStateOf(false)
    }
    // Holds the latest OTP field text and is read only when Verify is pressed.
    val emailOTP = remember {
        mutableStateOf("")
    }
    val isError = remember {
        mutableStateOf(false)
    }
    // Drives the spinner on the Verify button and is set only by the verify-result block.
    val isLoading = remember {
        mutableStateOf(false)
    }
    // Both results are null until their LiveData emits, so a null status falls through to the else
    // branches below.
    val forgotPasswordResult = baseViewModel.forgotPassword.observeAsState()
    val verifyForgotPasswordResult = baseViewModel.verifyForgotPasswordCode.observeAsState()
    if (showResetPassword.value) {
        ResetPasswordDialog(
            scale = scale,
            userId = userId,
            onDismiss = { onDismiss() })
    }
    if (resendOtp.value) {
        // LOADING is ignored here, so resending shows no spinner. Only the final SUCCESS or ERROR
        // gives a toast.
        when (forgotPasswordResult.value?.status) {
            ResourceStatus.LOADING -> {

            }

            ResourceStatus.SUCCESS -> {
                context.showCustomToast(stringResource(id = R.string.otp_is_sent_to_your_email))
                // Lowering the flag stops this block on later recompositions, so the toast appears
                // once per resend.
                resendOtp.value = false
            }

            ResourceStatus.ERROR -> {
                context.showCustomToast(forgotPasswordResult.value?.message.toNonNullString())
                resendOtp.value = false
            }

            else -> {}
        }
    }
    if (callVerificationCodeApi.value) {
        // While the call runs, LOADING keeps isLoading true, and the button shows progress until a
        // final status arrives.
        when (verifyForgotPasswordResult.value?.status) {
            ResourceStatus.LOADING -> {
                isLoading.value = true
            }

            ResourceStatus.SUCCESS -> {
                isLoading.value = false
                // With userId "42" the route is the reset-password route followed by "/42/true".
                // If navController is null, nothing is navigated, but the flag is still cleared.
                navController?.navigate("${NavigationItem.RESETPASSWORD.route}/$userId/${true}") {
                    // With inclusive false, the stack is popped back to the verify-password
                    // destination, and that destination itself stays on the stack.
                    popUpTo(NavigationItem.VERIFYPASSWORD.route) {
                        inclusive = false
                        saveState = false
                    }
                }
                callVerificationCodeApi.value = false
            }

            // On failure the spinner stops, the server message is shown (toNonNullString on a null
            // message), and the flag drops so a new press can retry.
            ResourceStatus.ERROR -> {
                isLoading.value = false
                context.showCustomToast(verifyForgotPasswordResult.value?.message.toNonNullString())
                callVerificationCodeApi.value = false
            }

            else -> {}
        }
    }

    // The full-size transparent box aligns the sheet body to the bottom. imePadding lifts it above
    // the on-screen keyboard.
    CustomModalBottomSheet(
        scale = scale,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(color = tranparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Top corners scale with the screen: at scale 1.5 they are 36dp. verticalScroll
                // keeps the content reachable when the keyboard shrinks the space.
                Column(
                    modifier = modifier
                        .background(
                            color = creamFFF6EB,
                            shape = RoundedCornerShape(
                                topStart = 24.dp.times(scale),
                                topEnd = 24.dp.times(scale)
                            )
                        )
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 20.dp.times(scale),
                            end = 20.dp.times(scale)
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        title = stringResource(id = R.string.verify_password),
                        showEndIcon = false,
                        showBackIcon = true,
                        onBackClick = { onDismiss() },
                        fontSize = 24.sp.times(scale)
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = 100.dp.times(scale))
                            .padding(horizontal = 4.dp.times(scale))
                            .alpha(0.5f),
                        text = stringResource(id = R.string.verification_instructions),
                        fontSize = 14.sp.times(scale),
                        color = mateBlack,
                        lineHeight = 21.sp.times(scale)
                    )
                    // The current input is always stored
                    OTPTextField(scale = scale, onValueChange = {
                        emailOTP.value = it
                    })
                    // The error check is true while no complete six-digit code has been entered.
                    AppThemeButton(
                        scale = scale,
                        onClick = {
                            isError.value = emailOTP.value.length < 6
                            if (!isError.value) {
                                // The flag is raised before the call, so the result block is
                                // already active when the LiveData moves to LOADING.
                                callVerificationCodeApi.value = true
                                // Sends the user id, the literal "email", an empty string and the
                                // typed code, in that order.
                                baseViewModel.verifyForgotPasswordCode(
                                    userId,
                                    "email",
                                    "",
                                    emailOTP.value
                                )
                            }
                        },
                        text = "Verify",
                        modifier = modifier
                            .widthIn(min = 138.dp.times(scale))
                            .padding(top = 30.dp.times(scale))
                            .align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(8.dp.times(scale)),
                        contentPadding = PaddingValues(
                            horizontal = 16.dp.times(scale),
                            vertical = 8.dp.times(scale)
                        ),
                        fontSize = 14.sp.times(scale),
                        isLoading = isLoading.value,
                        fontFamily = interSemiFont
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = 32.dp.times(scale))
                            .fillMaxWidth(1f)
                            .clickable {
                                // Set before the request, like the verify flag, so the resend
                                // result block catches the reply.
                                resendOtp.value = true
                                // Asks for a new code for the same email address the dialog was
                                // opened with.
                                baseViewModel.callForgotPassword(emailAddress)
                            }
                            .fillMaxWidth(1f),
                        text = stringResource(id = R.string.re_send_code),
                        fontSize = 14.sp.times(scale),
                        color = primaryColor,
                        lineHeight = 21.sp.times(scale),
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }
        }
    )

    // A short entry such as "1234" (length 4) sets isError, so this toast shows. Clearing the flag
    // right away stops a repeat on the next recomposition.
    if (isError.value) {
        context.showCustomToast(stringResource(id = R.string.please_enter_verification_code))
        isError.value = false
    }
}
