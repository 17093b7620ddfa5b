/*
 * Runs the code-verification step. The typed code is kept in state, Verify sends it with userId to
 * verifyForgotPasswordCode, and Re-send calls callForgotPassword with emailAddress again. Both
 * results come back as view-model LiveData observed as state. Each request raises its own flag,
 * and the blocks at the end act on results only while that flag is up. They lower it on success or
 * error, so a toast or navigation is not repeated on later recompositions. isLoading follows only
 * the verify request and drives the button's spinner.
 */
package com.alvarix.ui.verify_code

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Second step of the forgotten-password flow (VERIFYPASSWORD): the code mailed to emailAddress is
 * checked for userId, then the reset screen opens with fromBasket passed on. Re-send asks
 * forgotPassword again for the same address.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.VerifyCode(
    navController: NavController,
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    emailAddress: String,
    userId: String,
    fromBasket: Boolean,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Updated on every change from OTPTextField, so it holds the latest entry, partial or not.
    val code = remember { mutableStateOf("") }
    // Raised just before the verify request and lowered on its SUCCESS or ERROR; while it is down,
    // verify results are ignored.
    val callVerifyCodeApi = remember { mutableStateOf(false) }
    // The same kind of gate for the resend request's result, which has no loading state of its
    // own.
    val resendCode = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Both observed values are null until the LiveData holds something, and a null status falls
    // through to the empty branches below.
    val forgotPasswordResult = baseViewModel.forgotPassword.observeAsState()
    val verifyCodeResult = baseViewModel.verifyForgotPasswordCode.observeAsState()
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .graphicsLayer { clip = false }
                .background(grey_FFF6EB)
        ) {
            AnimatedScreenBackground(0.25f)
            // The caller's modifier is applied again here, so anything it carries affects both the
            // Box and this Column.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = (31 * scale).dp)
            ) {
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = stringResource(R.string.verify_password),
                    textAlign = TextAlign.Start,
                    showEndIcon = false,
                    showBackIcon = true,
                    onBackClick = { navController.popBackStack() },
                    fontSize = 17.sp * scale,
                )
                CommonTextViewSize14(
                    modifier = Modifier
                        .padding(top = (150 * scale).dp)
                        .alpha(0.5f),
                    text = stringResource(R.string.verification_instructions),
                    fontSize = 14.sp * scale,
                    color = mateBlack,
                    lineHeight = 21.sp * scale
                )
                // The current entry is kept; Verify requires a complete six-digit code
                OTPTextField(scale = scale, onValueChange = { code.value = it })
                // The button's bounds animate over 1000 ms with any element sharing the key
                // "image" in this shared transition.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        if (code.value.length < 6) {
                            // "12345" has length 5, so it only shows this warning and sends
                            // nothing, while a six-character entry goes on to the API call.
                            context.showCustomToast(context.getString(R.string.please_enter_verification_code))
                        } else {
                            // Set before the call so the handler below is already listening when
                            // the LiveData changes.
                            callVerifyCodeApi.value = true
                            baseViewModel.verifyForgotPasswordCode(userId, "email", "", code.value)
                        }
                    },
                    text = "Verify",
                    modifier = Modifier
                        .widthIn(min = (138 * scale).dp)
                        .padding(top = (30 * scale).dp)
                        .sharedBounds(
                            sharedContentState = rememberSharedContentState(key = "image"),
                            animatedVisibilityScope = animatedVisibilityScope,
                            boundsTransform = { _, _ -> tween(durationMillis = 1000) },
                        )
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((8 * scale).dp),
                    contentPadding = PaddingValues(horizontal = (16 * scale).dp, vertical = (8 * scale).dp),
                    fontSize = 14.sp * scale,
                    isLoading = isLoading.value,
                    fontFamily = interSemiFont
                )
                CommonTextViewSize14(
                    modifier = Modifier
                        .padding(top = (32 * scale).dp)
                        .fillMaxWidth()
                        .clickable {
                            resendCode.value = true
                            baseViewModel.callForgotPassword(emailAddress)
                        },
                    text = stringResource(R.string.re_send_code),
                    fontSize = 14.sp * scale,
                    color = primaryColor,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroyMediumBoldFont
                )
            }
        }
    }
    if (resendCode.value) {
        when (forgotPasswordResult.value?.status) {
            ResourceStatus.SUCCESS -> {
                resendCode.value = false
                // stringResource can be called here because this block runs in the composable
                // body, not in a callback.
                context.showCustomToast(stringResource(R.string.otp_is_sent_to_your_email))
            }
            ResourceStatus.ERROR -> {
                resendCode.value = false
                context.showCustomToast(forgotPasswordResult.value?.message.toNonNullString())
            }
            else -> {}
        }
    }
    if (callVerifyCodeApi.value) {
        when (verifyCodeResult.value?.status) {
            // The flag stays up so the later SUCCESS or ERROR is still handled.
            ResourceStatus.LOADING -> isLoading.value = true
            ResourceStatus.SUCCESS -> {
                isLoading.value = false
                callVerifyCodeApi.value = false
                // With userId "7" and fromBasket true the route is RESETPASSWORD.route +
                // "/7/true".
                navController.navigate("${NavigationItem.RESETPASSWORD.route}/$userId/$fromBasket") {
                    // Entries above the verify screen are popped but the verify entry stays, so
                    // back from the reset screen returns here; saveState false keeps no state for
                    // the popped entries.
                    popUpTo(NavigationItem.VERIFYPASSWORD.route) {
                        inclusive = false
                        saveState = false
                    }
                }
            }
            ResourceStatus.ERROR -> {
                isLoading.value = false
                callVerifyCodeApi.value = false
                context.showCustomToast(verifyCodeResult.value?.message.toNonNullString())
            }
            else -> {}
        }
    }
}
