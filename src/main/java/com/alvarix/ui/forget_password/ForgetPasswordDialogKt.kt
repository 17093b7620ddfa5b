/*
 * Shows a modal bottom sheet where the user types an email address and asks for a password reset
 * through `BaseViewModel.callForgotPassword`. Remembered local flags track validation, whether a
 * request is pending, the button spinner and whether `VerifyCodeDialog` is open. The view model's
 * `forgotPassword` LiveData is observed as state. Once the Confirm tap sets the pending flag, each
 * recomposition reads the response status: LOADING shows the spinner, SUCCESS shows a toast and
 * may open the code dialog, and ERROR shows the server message. SUCCESS and ERROR both clear the
 * flag, so later recompositions ignore the stored response until the next tap.
 */
package com.alvarix.ui.forget_password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_code.VerifyCodeDialog
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * `scale` multiplies every dp and sp size in the sheet, so at scale 1.5 the 24dp corners become
 * 36dp. The default sheet state skips the partially expanded state, so the sheet opens fully. The
 * caller's `modifier` styles the inner column and is also the starting modifier for several
 * children, so anything passed in affects each of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgetPasswordDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // Only the Confirm tap sets this flag. The error styling and message also need the field to be
    // empty, so typing hides the message without resetting the flag.
    var isError by remember { mutableStateOf(false) }
    // This gate stops a response already held in the LiveData from producing toasts or opening the
    // code dialog before the user taps Confirm.
    var callForgotPasswordAPi by remember { mutableStateOf(false) }
    var emailAddress by remember { mutableStateOf("") }
    var showForgotLoader by remember { mutableStateOf(false) }
    var showVerifyCode by remember { mutableStateOf(false) }
    // This value is null until the LiveData holds a value, which is why the status is read with a
    // safe call further down.
    val forgotPasswordResponse by baseViewModel.forgotPassword.observeAsState()
    // `showVerifyCode` becomes true only in the SUCCESS branch, and only when the response data is
    // non-null, so the `!!` on the response holds whenever this dialog is composed.
    if (showVerifyCode) {
        // The dialog is composed next to the sheet rather than inside it. Its trailing lambda
        // resets the flag so the dialog can close.
        VerifyCodeDialog(
            scale,
            navController = navController,
            emailAddress = emailAddress,
            userId = forgotPasswordResponse!!.data?.id.toString()
        ) { showVerifyCode = false }
    }
    // Tapping the half-opaque black scrim or using system back calls `onDismiss`. The sheet has no
    // drag handle and a transparent container, so the rounded column below provides the visible
    // background.
    CustomModalBottomSheet(
        scale = scale,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
        // The navigation-bar and IME padding keep the bottom-aligned form above the system bar and
        // the on-screen keyboard.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent, RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Vertical scrolling keeps the Confirm button reachable when the keyboard takes up
            // screen space.
            Column(
                modifier = modifier
                    .background(
                        creamFFF6EB,
                        RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)
                    )
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = (20 * scale).dp, end = (20 * scale).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back arrow dismisses the sheet the same way as tapping outside it.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    title = stringResource(R.string.forget_password_title),
                    fontSize = (24 * scale).sp,
                    onBackClick = {
                        onDismiss()
                    },
                )
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = (100 * scale).dp),
                    text = stringResource(R.string.email_address),
                    fontSize = (14 * scale).sp,
                )
                Spacer(modifier = modifier.padding(top = (10 * scale).dp))
                // The field keeps the raw text as typed. Trimming happens only when the request is
                // sent.
                CommonTextField(
                    value = emailAddress,
                    scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .height((50 * scale).dp)
                        .background(white, RoundedCornerShape((40 * scale).dp)),
                    hint = stringResource(R.string.enter_email_address),
                    isError = isError && emailAddress.isEmpty(),
                    fontSize = (14 * scale).sp,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    shape = RoundedCornerShape((40 * scale).dp)
                ) {
                    emailAddress = it
                }
                // This uses the same condition as the field's `isError` argument, so the message
                // and the field's error styling appear and disappear together.
                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = stringResource(R.string.please_email_address)
                    )
                }
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = (27 * scale).dp)
                        .padding(horizontal = (10 * scale).dp)
                        .alpha(0.5f),
                    text = stringResource(R.string.forget_password_instructions),
                    fontSize = (14 * scale).sp,
                    color = mateBlack,
                    lineHeight = (21 * scale).sp
                )
                // The empty check uses the untrimmed text, while the trimmed text is what gets
                // sent. The pending flag is set in the same click handler as the call, so the
                // status branches below are active when the response arrives.
                Button(
                    onClick = {
                        isError = emailAddress.isEmpty()
                        if (!isError) {
                            callForgotPasswordAPi = true
                            baseViewModel.callForgotPassword(emailAddress.trim())
                        }
                    },
                    modifier = modifier
                        .padding(vertical = (50 * scale).dp)
                        .defaultMinSize(minWidth = (130 * scale).dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((8 * scale).dp),
                    contentPadding = PaddingValues(
                        (16 * scale).dp,
                        (6 * scale).dp,
                        (16 * scale).dp,
                        (6 * scale).dp
                    )
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // The spinner replaces the label while a request is loading. The button
                        // itself stays enabled.
                        if (showForgotLoader) {
                            CircularProgressIndicator(
                                modifier = Modifier.size((18 * scale).dp),
                                color = Color.White,
                                strokeWidth = (4 * scale).dp
                            )
                        } else {
                            CommonTextViewSize14(
                                text = "Confirm",
                                fontSize = (14 * scale).sp,
                                fontWeight = FontWeight(600),
                                color = white,
                                lineHeight = (21 * scale).sp,
                                fontFamily = interSemiFont
                            )
                        }
                    }
                }
                // React to the forgot-password request only after it has been triggered
                if (callForgotPasswordAPi) {
                    // These branches run during composition, so the toasts are triggered as a side
                    // effect of recomposing. A null response, or any status other than these
                    // three, falls to the empty branch.
                    when (forgotPasswordResponse?.status) {
                        ResourceStatus.LOADING -> {
                            // This turns the spinner on. Only the SUCCESS and ERROR branches turn
                            // it off.
                            showForgotLoader = true
                        }

                        // The success toast is shown even when the response carries no data.
                        ResourceStatus.SUCCESS -> {
                            // The code dialog opens only when the response holds a user, but the
                            // toast below is shown for every SUCCESS.
                            if (forgotPasswordResponse!!.data != null) {
                                showVerifyCode = true
                            }
                            LocalContext.current.showCustomToast(
                                stringResource(R.string.otp_is_sent_to_your_email)
                            )
                            showForgotLoader = false
                            // Clearing the flag stops the same SUCCESS response from showing the
                            // toast again, or reopening the dialog, on later recompositions.
                            callForgotPasswordAPi = false
                        }

                        // The toast shows the response message after it passes through
                        // `toNonNullString`. Clearing the flag afterwards lets the user retry with
                        // a fresh tap.
                        ResourceStatus.ERROR -> {
                            LocalContext.current.showCustomToast(
                                forgotPasswordResponse?.message.toNonNullString()
                            )
                            showForgotLoader = false
                            callForgotPasswordAPi = false
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
