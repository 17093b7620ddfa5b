/*
 * Renders a reset-password screen that collects an email address, rejects a blank one, and passes
 * the trimmed address to baseViewModel.callForgotPassword. The reply comes back through the view
 * model's forgotPassword LiveData, which this screen observes as Compose state. Four remembered
 * flags tie the steps together: an error flag set on submit, a request flag that gates reply
 * handling, the typed text, and a spinner flag. A LOADING reply shows the spinner. A SUCCESS reply
 * with data navigates to the verify route, and an ERROR reply shows its message in a toast; both
 * of these clear the request flag so the same reply is handled only once.
 */
package com.alvarix.ui.forget_password

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import resource.Status
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.grey_FBFBF0
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.interRegularFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.white
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast

/**
 * Declared on SharedTransitionScope because the button's sharedBounds and
 * rememberSharedContentState need that receiver. fromBasket is not used on this screen; it is only
 * appended to the verify route.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SharedTransitionScope.ForgetPassword(
    navController: NavController,
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    fromBasket: Boolean,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // Written only in the button's onClick, so after a rejected submit it stays true until the
    // next submit.
    val isError = remember { mutableStateOf(value = false) }
    // LiveData hands its latest value to each new observer, so a reply left over from an earlier
    // request could be present at first composition. Replies are only handled while this flag is
    // true: it is set on submit and cleared by SUCCESS or ERROR.
    val callForgotPasswordAPi = remember { mutableStateOf(value = false) }
    // Holds the text exactly as typed; trimming happens only in the argument passed to
    // callForgotPassword.
    val emailAddress = remember { mutableStateOf(value = "") }
    val showForgotLoader = remember { mutableStateOf(value = false) }
    // Stays null until the LiveData emits, which is why the status is read with ?. below.
    val forgotPasswordResponse by baseViewModel.forgotPassword.observeAsState()
    // Can be null, so hide() is called with a safe call.
    val keyboardController = keyboardController()
    val configuration = LocalConfiguration.current
    val targetValue = 0.25f
    // Every size below is a design value multiplied by scale. For example, at a scale of 1.2 the
    // 31 side padding becomes 37.2 dp and the 14 sp text becomes 16.8 sp.
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .background(color = grey_FFF6EB)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            AnimatedScreenBackground(targetValue)
            // Vertical scrolling keeps the button reachable when the 150-scaled top gap plus the
            // fields are taller than the screen.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = (31 * scale).dp, end = (31 * scale).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Back leaves the screen by popping the navigation stack, not by navigating to a
                // named route.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = "Reset Password",
                    textAlign = TextAlign.Start,
                    showEndIcon = false,
                    showBackIcon = true,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    fontSize = 17.sp * scale,
                )
                CommonTextViewForHeader(
                    modifier = modifier
                        .padding(top = (150 * scale).dp)
                        .align(Alignment.CenterHorizontally),
                    text = "Enter your registered Email",
                    fontSize = 16.64.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = interRegularFont,
                )
                Spacer(modifier = modifier.padding(top = (13 * scale).dp))
                // The red state uses the same two conditions as the message below it, so the field
                // and the text appear and disappear together.
                CommonTextField(
                    scale,
                    modifier = modifier
                        .padding(horizontal = (8 * scale).dp)
                        .fillMaxWidth()
                        .height((46 * scale).dp)
                        .background(white, RoundedCornerShape((8 * scale).dp)),
                    hint = "",
                    shape = RoundedCornerShape((8 * scale).dp),
                    value = emailAddress.value,
                    isError = isError.value && emailAddress.value.isBlank(),
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    onValueChange = { newValue ->
                        emailAddress.value = newValue
                    },
                )
                // The message shows only after a rejected attempt and only while the field is
                // still blank; typing hides it without resetting isError.
                if (isError.value && emailAddress.value.isBlank()) {
                    ErrorTextView(
                        scale,
                        text = stringResource(
                            R.string.please_email_address,
                        ),
                    )
                }
                Button(
                    onClick = {
                        isError.value = emailAddress.value.isBlank()
                        if (!(isError.value)) {
                            keyboardController?.hide()
                            // The flag is raised before the request starts, so the LOADING and
                            // later values the view model emits are seen by the block at the
                            // bottom.
                            callForgotPasswordAPi.value = true
                            baseViewModel.callForgotPassword(
                                emailAddress.value.trim(),
                            )
                        }
                    },
                    modifier = modifier
                        .padding(vertical = (50 * scale).dp)
                        .widthIn(min = (123 * scale).dp)
                        .height((37 * scale).dp)
                        .sharedBounds(
                            sharedContentState = rememberSharedContentState(key = "image"),
                            animatedVisibilityScope = animatedVisibilityScope,
                            boundsTransform = { _, _ -> tween(durationMillis = 1000) },
                        )
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((8 * scale).dp),
                ) {
                    // The spinner takes the place of the label inside the button, so the button
                    // keeps its size while the request runs.
                    Box(contentAlignment = Alignment.TopCenter) {
                        if (showForgotLoader.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(
                                    (18 * scale).dp,
                                ),
                                color = grey_FBFBF0,
                                strokeWidth = (4 * scale).dp,
                            )
                        } else {
                            CommonTextViewSize14(
                                text = "Confirm",
                                fontSize = 14.sp * scale,
                                color = grey_FBFBF0,
                                fontWeight = FontWeight(600),
                                lineHeight = 21.sp * scale,
                                fontFamily = interSemiFont,
                            )
                        }
                    }
                }
                // Only react to the response once the request was started from this screen
                if (callForgotPasswordAPi.value) {
                    // A null reply, or any status other than these three, falls through to the
                    // empty else branch and changes nothing.
                    when (forgotPasswordResponse?.status) {
                        Status.LOADING -> {
                            // Stays true until a SUCCESS or ERROR branch clears it.
                            showForgotLoader.value = true
                        }

                        Status.SUCCESS -> {
                            // The OTP toast and flag reset below run whether or not the data check
                            // lets navigation happen.
                            if (forgotPasswordResponse!!.data != null) {
                                val toRoute =
                                    "${NavigationItem.VERIFYPASSWORD.route}/${emailAddress.value}/${forgotPasswordResponse!!.data?.id}/$fromBasket"
                                navController.navigate(toRoute) {
                                    // Removes every destination above this screen but keeps this
                                    // screen itself (inclusive = false), so going back from the
                                    // verify screen returns here.
                                    popUpTo(NavigationItem.FORGETPASSWORD.route) {
                                        inclusive = false
                                        saveState = false
                                    }
                                }
                            }
                            // LocalContext.current can be read here because this branch runs
                            // during composition, not inside a callback.
                            LocalContext.current.showCustomToast(
                                stringResource(R.string.otp_is_sent_to_your_email),
                            )
                            showForgotLoader.value = false
                            // Clearing the flag stops later recompositions, which still see the
                            // same SUCCESS value, from navigating and showing the toast a second
                            // time.
                            callForgotPasswordAPi.value = false
                        }

                        // Reached when the view model reports a failed request. toNonNullString
                        // turns a null message into a non-null value before it goes to the toast.
                        Status.ERROR -> {
                            val context = LocalContext.current
                            context.showCustomToast(
                                forgotPasswordResponse?.message.toNonNullString(),
                            )
                            showForgotLoader.value = false
                            // Clearing the flag here, as on success, means the form can be
                            // submitted again and the same error is not toasted on every
                            // recomposition.
                            callForgotPasswordAPi.value = false
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
