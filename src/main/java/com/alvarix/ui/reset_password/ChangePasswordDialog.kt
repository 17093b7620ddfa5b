/*
 * Renders a bottom-sheet form that collects the current, new and confirmed password for a given
 * userId and sends them through BaseViewModel.changePassword. Field text, visibility toggles, the
 * error flag and the loading flag live in remembered Compose state inside ChangePasswordDialog,
 * which passes them to TextFieldPassWord as plain values plus change callbacks. Pressing the
 * button checks the fields locally, then sets a flag and fires the request. The observed
 * changePassword LiveData is acted on only while that flag is set, and a SUCCESS or ERROR clears
 * it. Every dp and sp size is multiplied by the scale that WithDesignScale supplies.
 */
package com.alvarix.ui.reset_password

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Dialog composable that owns all form state. userId is passed unchanged to the view model, and
 * onDismiss is invoked both by the sheet's own dismiss and after a successful change.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordDialog(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onForgotPassword: () -> Unit = {},
    userId: String
) {
    // Each password has its own text and visibility flag, so toggling one field's eye icon never
    // unmasks the other two.
    var currentPass by remember { mutableStateOf("") }
    var currentPassVisible by remember { mutableStateOf(false) }
    var newPass by remember { mutableStateOf("") }
    var newPassVisible by remember { mutableStateOf(false) }
    var confirmPass by remember { mutableStateOf("") }
    var confirmPassVisible by remember { mutableStateOf(false) }
    // Stays false until the first button press, so no inline errors show on a fresh dialog. After
    // that it keeps the result of the last press.
    var isError by remember { mutableStateOf(false) }
    // Driven only by LOADING, SUCCESS and ERROR below, and forwarded to AppThemeButton.
    var isLoading by remember { mutableStateOf(false) }

    // Gate that marks a request as in flight from this dialog. It is set just before calling the
    // view model and cleared on SUCCESS or ERROR.
    var callChangePasswordApi by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // observeAsState keeps returning the last value the LiveData held. Because of that, the flag
    // check below is what decides whether a status is handled.
    val changePasswordState by baseViewModel.changePassword.observeAsState()

    // Only react to the request state once the change-password call has been triggered
    if (callChangePasswordApi) {
        // A null state or any other status falls to the empty else branch, so nothing changes
        // until one of the three known statuses arrives.
        when (changePasswordState?.status) {
            // Clearing callChangePasswordApi here, and in ERROR, stops later recompositions from
            // showing the toast or calling onDismiss again while the LiveData still holds the same
            // result.
            ResourceStatus.SUCCESS -> {
                onDismiss()
                context.showCustomToast(stringResource(R.string.password_changed_successfully))
                isLoading = false
                callChangePasswordApi = false
            }

            ResourceStatus.ERROR -> {
                // The server message is passed through toNonNullString, so a missing message never
                // reaches the toast as null.
                context.showCustomToast(changePasswordState?.message.toNonNullString())
                isLoading = false
                callChangePasswordApi = false
            }

            ResourceStatus.LOADING -> {
                isLoading = true
            }

            else -> {}
        }
    }

    // scale is the factor every text size, padding and corner radius below is multiplied by. For
    // example, with scale 1.5 the 10.dp spacers become 15.dp.
    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            scale,
            title = "Change Password",
            fontSize = 20.sp * scale,
            onDismiss = onDismiss
        ) {
            Column(modifier = modifier.fillMaxWidth()) {
                CommonTextViewForHeader(
                    text = stringResource(R.string.current_password),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(500)
                )
                Spacer(modifier.padding(top = scale * 10.dp))
                TextFieldPassWord(
                    scale = scale,
                    hintText = stringResource(R.string.enter_current_password),
                    passwordVisible = currentPassVisible,
                    text = currentPass,
                    onTextChange = { currentPass = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    trailingIcon = if (currentPassVisible.not()) R.drawable.ic_password_hide_2 else R.drawable.ic_show_password,
                    onTrialingIconClick = { currentPassVisible = currentPassVisible.not() }
                )
                // This is re-evaluated on each recomposition, so the message appears only after a
                // press found an empty field. It disappears as soon as the user types into that
                // field, even though isError itself stays true.
                if (isError && currentPass.isEmpty()) {
                    ErrorTextView(scale = scale, text = "Please enter current password")
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = scale * 24.dp),
                    text = stringResource(R.string.new_password),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(500)
                )
                Spacer(modifier.padding(top = scale * 10.dp))
                TextFieldPassWord(
                    scale = scale,
                    hintText = stringResource(R.string.enter_new_password),
                    passwordVisible = newPassVisible,
                    text = newPass,
                    onTextChange = { newPass = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    trailingIcon = if (newPassVisible.not()) R.drawable.ic_password_hide_2 else R.drawable.ic_show_password,
                    onTrialingIconClick = { newPassVisible = newPassVisible.not() }
                )
                if (isError && newPass.isEmpty()) {
                    ErrorTextView(scale = scale, text = "Please enter new password")
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = scale * 24.dp),
                    text = stringResource(R.string.confirm_new_password),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(500)
                )
                Spacer(modifier.padding(top = scale * 10.dp))
                TextFieldPassWord(
                    scale = scale,
                    hintText = stringResource(R.string.confirm_new_password),
                    passwordVisible = confirmPassVisible,
                    text = confirmPass,
                    onTextChange = { confirmPass = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    trailingIcon = if (confirmPassVisible.not()) R.drawable.ic_password_hide_2 else R.drawable.ic_show_password,
                    onTrialingIconClick = { confirmPassVisible = confirmPassVisible.not() }
                )
                if (isError && confirmPass.isEmpty()) {
                    ErrorTextView(scale = scale, text = "Please enter confirm password")
                }
                // Fixed gap before the submit button, scaled the same way as the dp values
                // elsewhere.
                MarginVertical(30, scale)
                // The branches are tested in order and only the first match runs. With new "abc"
                // and confirm "abd", the mismatch toast wins over the length toast.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        isError = currentPass.isEmpty() || newPass.isEmpty() || confirmPass.isEmpty()
                        when {
                            // The mismatch check runs only when all three fields are filled, so an
                            // empty confirm field does not also trigger this toast.
                            isError.not() && newPass != confirmPass -> {
                                context.showCustomToast("New Passwords and Confirm Password do not match")
                            }

                            // This branch does not test isError. With current "", new "abc" and
                            // confirm "abc", the inline current-password error and this length
                            // toast both appear. An empty new password (length 0) also lands here.
                            newPass.length < 6 -> {
                                context.showCustomToast("The password must be at least 6 characters long")
                            }

                            // Reached only when all fields are filled, new equals confirm, and new
                            // has 6 or more characters.
                            isError.not() -> {
                                callChangePasswordApi = true
                                // The view model takes the new password before the current one.
                                baseViewModel.changePassword(userId, newPass, currentPass)
                            }
                        }
                    },
                    text = stringResource(R.string.change_password),
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        horizontal = (20 * scale).dp,
                        vertical = (15 * scale).dp
                    ),
                    fontSize = 14.sp * scale,
                    isLoading = isLoading
                )
                MarginVertical(30, scale)
                // Only calls onForgotPassword. The dialog does not dismiss itself here, so closing
                // it is left to the caller.
                CommonTextViewSize14(
                    text = "Forgot your password?",
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable { onForgotPassword.invoke() },
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = primaryColor,
                    lineHeight = 21.sp * scale,
                    fontFamily = interMediumFont,
                    textDecoration = TextDecoration.Underline
                )
                MarginVertical(20, scale)
            }
        }
    }
}

/**
 * Stateless password field. The caller owns the text and the visibility flag and gets changes back
 * through onTextChange and onTrialingIconClick. scale defaults to 0f, and textStyle is computed
 * from it, so a caller that omits scale gets zero font size and square corners. With scale 1.5,
 * the font is 21.sp and the corner radius is 60.dp.
 */
@Composable
fun TextFieldPassWord(
    modifier: Modifier = Modifier,
    scale: Float = 0f,
    singleLine: Boolean = true,
    hintText: String,
    textStyle: TextStyle = TextStyle(
        color = mateBlack,
        fontSize = 14.sp * scale,
        fontWeight = FontWeight(500),
        fontFamily = gilroyMediumBoldFont
    ),
    passwordVisible: Boolean = true,
    text: String,
    isError: Boolean = false,
    onTextChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    trailingIcon: Int = R.drawable.ic_hide_password,
    onTrialingIconClick: () -> Unit
) {
    // isError only affects the outline colours here. ChangePasswordDialog never passes it, so its
    // errors appear solely as the ErrorTextView lines.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = white,
                shape = RoundedCornerShape((40 * scale).dp)
            ),
        shape = RoundedCornerShape((40 * scale).dp),
        isError = isError,
        visualTransformation = if (!passwordVisible) asteriskVisualTransformation() else VisualTransformation.None,
        textStyle = textStyle,
        placeholder = { Text(hintText, color = mateBlack.copy(0.5f), style = textStyle) },
        trailingIcon = {
            Image(
                modifier = modifier.clickable {
                    // The field does not flip visibility itself. The parent toggles its flag and
                    // recomposes with a new passwordVisible value and a different trailingIcon
                    // drawable.
                    onTrialingIconClick.invoke()
                },
                painter = painterResource(id = trailingIcon),
                contentDescription = "",
            )
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = primaryColor,
            unfocusedIndicatorColor = offWhite
        )
    )
}
