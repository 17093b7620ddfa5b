/*
 * Shows a bottom sheet where the user types and confirms a new password for the given userId,
 * checks both entries locally, and submits them through the injected BaseViewModel. Field text,
 * visibility toggles, the shared error flag and the request flags live in remembered Compose
 * state. A Confirm tap sets isError from length and equality; when the entries pass, it raises
 * callChangePasswordApi and starts the request. While that flag is up, every recomposition reads
 * the observed changePassword status. Loading drives the button's isLoading, success clears the
 * flags and closes the sheet through onDismiss, and error shows a toast and lets the user try
 * again.
 */
package com.alvarix.ui.reset_password

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * sheetState defaults to a state with skipPartiallyExpanded = true, so Material3 opens the sheet
 * fully rather than stopping half way. baseViewModel comes from Hilt unless the caller passes one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    userId: String,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // All state below uses remember rather than rememberSaveable, so it survives recomposition but
    // starts over if the dialog leaves the composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // One flag for both fields: it is set only by the Confirm tap and is not cleared while typing,
    // so both borders stay in error state until the next tap passes.
    var isError by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    // Gates the status handling at the bottom, so a value the LiveData already holds is ignored
    // until this dialog has sent its own request.
    var callChangePasswordApi by remember { mutableStateOf(false) }
    // Closing goes through this flag instead of calling onDismiss inside the status branch; the
    // block at the end clears it before calling onDismiss, so the callback runs once per success.
    var dismiss by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }

    // observeAsState yields null until the LiveData emits, which the when below treats like any
    // other unhandled status.
    val changePassword = baseViewModel.changePassword.observeAsState()

    // The scrim is black at half alpha, and dragHandle is null, so no handle is drawn above the
    // content.
    CustomModalBottomSheet(
        scale = scale,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // imePadding and navigationBarsPadding lift the content above the keyboard and the
        // navigation bar, and BottomCenter keeps it anchored to the bottom edge.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .imePadding()
                .navigationBarsPadding()
                .background(tranparent, RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's modifier is the base here and for most children below. verticalScroll
            // lets the fields and button stay reachable when the keyboard shrinks the space.
            Column(
                modifier = modifier
                    .background(creamFFF6EB, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, end = 20.dp),
            ) {
                // The back icon calls onDismiss directly, without touching the request flags.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    title = stringResource(id = R.string.reset_password),
                    showBackIcon = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 27.dp)
                        .padding(horizontal = 20.dp)
                        .alpha(0.5f),
                    text = stringResource(id = R.string.reset_password_instructions),
                    fontSize = 14.sp * scale,
                    color = mateBlack,
                    lineHeight = 21.sp * scale
                )

                CommonTextViewForHeader(
                    modifier = modifier.padding(top = 37.dp),
                    text = stringResource(id = R.string.new_password),
                    fontSize = 14.sp * scale
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                // Text sizes in this field are fixed in sp and are not multiplied by scale, unlike
                // the headers.
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(white, RoundedCornerShape(40.dp)),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont,
                        letterSpacing = 2.sp
                    ),
                    label = {
                        Text(
                            text = stringResource(id = R.string.new_password),
                            modifier = modifier.alpha(0.5f),
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroyNormalFont
                        )
                    },
                    trailingIcon = {
                        if (passwordVisible) {
                            // passwordVisible true shows the show icon and plain text; false shows
                            // the hide icon and asterisks from asteriskVisualTransformation. A tap
                            // on either icon flips the flag.
                            Image(
                                painter = painterResource(id = R.drawable.ic_show_password),
                                contentDescription = "",
                                modifier = modifier.clickable {
                                    passwordVisible = !passwordVisible
                                }
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_hide_password),
                                contentDescription = "",
                                modifier = modifier.clickable {
                                    passwordVisible = !passwordVisible
                                }
                            )
                        }
                    },
                    isError = isError,
                    visualTransformation =
                    if (!passwordVisible) asteriskVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    shape = RoundedCornerShape(40.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = white
                    )
                )
                // With both fields empty, isError is true because length 0 < 6, and the prompt
                // appears under the first field only.
                if (isError && password.isEmpty() && confirmPassword.isEmpty()) {
                    ErrorTextView(
                        scale,
                        stringResource(id = R.string.please_password)
                    )
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = 24.dp),
                    text = stringResource(id = R.string.confirm_password),
                    fontSize = 14.sp * scale
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = {
                        confirmPassword = it
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(white, RoundedCornerShape(40.dp)),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont,
                        letterSpacing = 2.sp
                    ),
                    label = {
                        Text(
                            text = stringResource(id = R.string.confirm_new_password),
                            modifier = modifier.alpha(0.5f),
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroyNormalFont
                        )
                    },
                    trailingIcon = {
                        if (confirmPasswordVisible) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_show_password),
                                contentDescription = "",
                                modifier = modifier.clickable {
                                    confirmPasswordVisible = !confirmPasswordVisible
                                }
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_hide_password),
                                contentDescription = "",
                                modifier = modifier.clickable {
                                    confirmPasswordVisible = !confirmPasswordVisible
                                }
                            )
                        }
                    },
                    isError = isError,
                    visualTransformation =
                    if (!confirmPasswordVisible) asteriskVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    shape = RoundedCornerShape(40.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = white
                    )
                )
                // The first branch shows for password "abc" with an empty confirmation. The second
                // shows for "abc" and "abc", where the entries match but are under 6 chars.
                if (isError && password.isNotEmpty() && confirmPassword.isEmpty()) {
                    ErrorTextView(
                        scale,
                        stringResource(id = R.string.please_password)
                    )
                } else if (isError && password.isNotEmpty() && password.length < 6) {
                    ErrorTextView(
                        scale,
                        "The password must be at least 6 characters long"
                    )
                }
                // isLoading comes from the status handling below, so the button reflects the
                // request that is in flight.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        // Both fields empty, a password shorter than 6 characters, or a confirmation
                        // that differs from the password counts as an error. length counts UTF-16
                        // chars, so a character outside the Basic Multilingual Plane counts as 2
                        // toward the minimum of 6.
                        isError = password.length < 6 || password != confirmPassword
                        if (!isError) {
                            // The flag is raised before the call, so the status seen on the next
                            // composition is handled even if the LiveData updates straight away.
                            callChangePasswordApi = true
                            // The third argument is always an empty string.
                            baseViewModel.changePassword(userId, password, "")
                        }
                    },
                    text = "Confirm",
                    modifier = modifier
                        .widthIn(min = 130.dp)
                        .padding(top = 32.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = 24.dp * scale, vertical = 8.dp * scale),
                    fontSize = 14.sp,
                    isLoading = isLoading
                )
            }
        }
    }

    // This runs during composition, so it is re-evaluated every time changePassword emits or any
    // remembered state here changes.
    if (callChangePasswordApi) {
        when (changePassword.value?.status) {
            // isLoading stays true until a SUCCESS or ERROR arrives. callChangePasswordApi stays
            // up meanwhile.
            ResourceStatus.LOADING -> {
                isLoading = true
            }

            // Clearing callChangePasswordApi stops this block from handling the same SUCCESS again
            // on later recompositions. dismiss then triggers onDismiss below.
            ResourceStatus.SUCCESS -> {
                callChangePasswordApi = false
                dismiss = true
                isLoading = false
            }

            // Clearing the flag here means the toast is shown once per failed request, not on
            // every recomposition while the LiveData still holds ERROR. The typed text stays, so
            // the user can retry.
            ResourceStatus.ERROR -> {
                // LocalContext is read inside this branch because it can only be read from a
                // composable scope, and the toast needs a Context.
                val context = LocalContext.current
                // toNonNullString is applied to a message that may be null, since value and
                // message are both reached through safe calls.
                context.showCustomToast(changePassword.value?.message.toNonNullString())
                callChangePasswordApi = false
                isLoading = false
            }

            else -> {

            }
        }
    }

    // The flag is reset before onDismiss so that a recomposition triggered by the callback does
    // not call it a second time.
    if (dismiss) {
        dismiss = false
        onDismiss()
    }
}
