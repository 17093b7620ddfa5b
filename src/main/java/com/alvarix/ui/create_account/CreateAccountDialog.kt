/*
 * Builds an account sign-up form inside a Compose Dialog and hands its values to the shared
 * BaseViewModel. The form's text values, visibility toggles, checkbox and loading flag are all
 * remembered MutableState holders, so they survive recomposition but start over when the
 * composable leaves composition. Pressing submit checks the checkbox and the two password fields,
 * builds a request map and calls userSignUpApiCall, then raises isLoading. The reply comes back
 * through the userSignUp LiveData; a LaunchedEffect keyed on it either raises
 * showVerifyEmailDialog or shows a toast. Text sizes and one padding are multiplied by the scale
 * that WithDesignScale passes to its content.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Sign-up form shown in a Dialog. Submitting passes five field values to model.userSigUp and, once
 * that succeeds, opens VerifyEmailDialog on top. onDismiss closes this form; onDialogResult runs
 * only after the verify dialog closes. sheetState is accepted but not read here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateAccountDialog(modifier: Modifier = Modifier,
                        onDialogResult: () -> Unit, onDismiss: () -> Unit,
                        sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                        model: BaseViewModel = hiltViewModel()) {
    // Only read to fill the verify dialog's initial value from the logged-in user's phone_number;
    // it is fetched again on every recomposition.
    val preferences = MyApp.getPreferences()
    // Bound to the single checkbox below and checked first in the submit handler, so an unticked
    // box stops the request before any map is built.
    var isTermsAccepted = remember {
        mutableStateOf(false)
    }
    var isPrivacyPolicyAccepted = remember {
        mutableStateOf(false)
    }
    // Raised in the submit handler after userSignUpApiCall returns, and cleared only by the
    // SUCCESS or ERROR branch of the effect. While it is true the button shows a spinner instead
    // of its label.
    var isLoading = remember {
        mutableStateOf(false)
    }
    // Each password field has its own flag, so revealing one does not reveal the other.
    var passwordVisible = remember {
        mutableStateOf(false)
    }
    var confirmPasswordVisible = remember {
        mutableStateOf(false)
    }

    // All field values start empty and are sent exactly as typed, with no trimming. Apart from the
    // password match, no field is checked before sending, so empty names, email or phone still
    // reach the request map.
    var firstName = remember { mutableStateOf("") }
    var lastName = remember { mutableStateOf("") }
    var email = remember { mutableStateOf("") }
    var phone = remember { mutableStateOf("") }
    var password = remember { mutableStateOf("") }
    var confirmPassword = remember { mutableStateOf("") }
    var referralCode = remember { mutableStateOf("") }

    // Raised only by the SUCCESS branch of the effect and lowered only inside resetAndClose.
    var showVerifyEmailDialog = remember {
        mutableStateOf(false)
    }

    // observeAsState yields null until the LiveData holds a value; the delegated read means each
    // recomposition sees the latest Resource, and a change of that value restarts the
    // LaunchedEffect below.
    val userSignUp by model.userSignUp.observeAsState()
    val context = LocalContext.current
    // isLoading marks a sign-up sent from this form: its success opens the verify dialog, its
    // failure shows the server's message and leaves the form open.
    LaunchedEffect(userSignUp) {
        // userSignUp may already hold a result from an earlier sign-up when this form opens.
        // Because isLoading starts false, that stale SUCCESS cannot open the verify dialog before
        // the user has submitted anything.
        if (!isLoading.value) return@LaunchedEffect
        // A null value or any status other than SUCCESS and ERROR leaves isLoading set, so the
        // spinner keeps showing until a later emission arrives.
        when (userSignUp?.status) {
            ResourceStatus.SUCCESS -> {
                // Lowering isLoading first means that any later emission arriving without a new
                // submit is ignored by the check above.
                isLoading.value = false
                showVerifyEmailDialog.value = true
            }
            ResourceStatus.ERROR -> {
                isLoading.value = false
                // The safe call makes the message nullable, so toNonNullString is applied before
                // it reaches showCustomToast. The form stays open with all typed values kept, so
                // the user can edit them and submit again.
                context.showCustomToast(userSignUp?.message.toNonNullString())
            }
            else -> {}
        }
    }

    // The controller may be null, hence the safe call below. It is used only when the dialog is
    // dismissed by a back press or an outside tap.
    val keyboardController = keyboardController()
    // The verify dialog is composed next to the sign-up Dialog rather than in place of it, so both
    // stay in composition while it is showing.
    if (showVerifyEmailDialog.value) {

        // Lowering the flag removes the verify dialog on the next recomposition. onDismiss then
        // runs before onDialogResult, so the caller hides the form before it receives the result.
        fun resetAndClose() {
            showVerifyEmailDialog.value = false
            onDismiss()
            onDialogResult()
        }


        // initialEmail takes the stored user's phone_number when preferences hold a logged-in
        // user, and the phone typed here otherwise. The typed value never contains the "+44" that
        // the field only displays as a prefix.
        VerifyEmailDialog(
            onDismiss = {
                resetAndClose()
            }, pageType = 2, initialEmail = preferences.getLoggedInUser()?.phone_number ?: phone.value
        )
    }
    // Font sizes below are multiplied by scale; for example, a scale of 1.2 turns the 16.sp title
    // into 19.2.sp.
    WithDesignScale { scale ->
        Dialog(
            onDismissRequest = {
                keyboardController?.hide()
                onDismiss()
            },
        ) {
            // A white surface with 24dp rounded corners that fills the dialog's width, with
            // matching tonal and shadow elevation of 2dp.
            Surface(
                modifier = modifier
                    .fillMaxWidth(),
                tonalElevation = 2.dp,
                shadowElevation = 2.dp,
                shape = RoundedCornerShape(24.dp),
                color = Color.White
            ) {
                // SpaceBetween pushes the field section and the button section apart whenever the
                // column has spare height.
                Column(
                    modifier = modifier.padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Holds the header, all input fields and the terms row, inset a further 16dp
                    // on each side.
                    Column(
                        modifier = modifier.padding(horizontal = 16.dp)
                    ) {
                        // SpaceBetween places the title on the left and the close button on the
                        // right. That button calls onDismiss directly and does not hide the
                        // keyboard, unlike onDismissRequest.
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(Color.White, RoundedCornerShape(24.dp)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = modifier,
                                text = "Join our community of food creators",
                                fontWeight = FontWeight.W500,
                                fontFamily = interMediumFont,
                                fontSize = 16.sp * scale,
                                color = Color.Black,
                            )

                            // Written fully qualified, but this is the same Material3 Button
                            // imported above, drawn with white container colours around a close
                            // icon.
                            androidx.compose.material3.Button(
                                onClick = onDismiss,
                                modifier = modifier.wrapContentSize(),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.White, contentColor = Color.Black
                                ),
                                elevation = ButtonDefaults.elevatedButtonElevation()
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_x),
                                    contentDescription = null
                                )

                            }

                        }

                        // Built from a fresh Modifier rather than the parameter and shared by
                        // every text field. The padding comes before the shadow and the white 8dp
                        // rounded background, so those draw only inside the padded area, leaving a
                        // 10dp gap below each field and 10dp at its end.
                        val newModifier = Modifier
                            .background(Color.Transparent)
                            .padding(bottom = 10.dp)
                            .padding(0.dp, 0.dp, 10.dp, 0.dp)
                            .shadow(
                                elevation = 0.5.dp,
                                spotColor = Color(0xFFE0E0E0), ambientColor = Color(0xFFE0E0E0)
                            )
                            .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(size = 8.dp))
                        // First and last name share one row; the end padding from newModifier
                        // leaves 10dp between the two fields and 10dp after the second one.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            OutlinedTextField(
                                value = firstName.value,
                                onValueChange = { firstName.value = it },
                                modifier = newModifier, placeholder = { Text("First Name") }
                            )
                            OutlinedTextField(
                                value = lastName.value,
                                onValueChange = { lastName.value = it },
                                modifier = newModifier, placeholder = { Text("Last Name") }
                            )
                        }
                        // Whatever is typed here is sent under the "username" key in the request
                        // map.
                        OutlinedTextField(
                            value = email.value,
                            onValueChange = { email.value = it }, modifier = newModifier,
                            singleLine = true,
                            placeholder = { Text("Email") }
                        )

                        // The "+44" prefix is display decoration only and does not change
                        // phone.value, which is sent without it.
                        OutlinedTextField(
                            value = phone.value,
                            onValueChange = { phone.value = it }, modifier = newModifier,
                            singleLine = true,
                            prefix = {
                                Text(
                                    "+44",
                                    modifier = Modifier.padding(start = (16 * scale).dp),
                                    color = Color.Black,
                                    fontSize = 14.sp * scale,
                                    fontFamily = interMediumFont
                                )
                            },
                            placeholder = { Text("Phone") }
                        )

                        // KeyboardType.Password asks the soft keyboard for a password layout; the
                        // text is masked unless passwordVisible is set.
                        OutlinedTextField(
                            value = password.value,
                            onValueChange = {
                                password.value = it
                            },
                            modifier = newModifier, singleLine = true,
                            placeholder = { Text("Password") },
                            trailingIcon = {
                                IconButton(onClick = {
                                    passwordVisible.value = !passwordVisible.value
                                }) {
                                    // The icon and its description are read from the same flag,
                                    // and the description names the action that the next tap will
                                    // perform.
                                    Icon(
                                        painter = painterResource(id = if (passwordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                                        contentDescription = if (passwordVisible.value) "Hide password" else "Show password"
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
                        )
                        // Only compared to password at submit time; on a mismatch the handler
                        // returns without sending a request or showing any message.
                        OutlinedTextField(
                            value = confirmPassword.value,
                            onValueChange = {
                                confirmPassword.value = it
                            },
                            modifier = newModifier, singleLine = true,
                            placeholder = { Text("Confirm Password") },
                            trailingIcon = {
                                IconButton(onClick = {
                                    confirmPasswordVisible.value = !confirmPasswordVisible.value
                                }) {
                                    Icon(
                                        painter = painterResource(id = if (confirmPasswordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                                        contentDescription = if (confirmPasswordVisible.value) "Hide password" else "Show password"
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
                        )

                        // Has no label and is not read by the submit handler; its grey placeholder
                        // is drawn at half opacity.
                        OutlinedTextField(
                            value = referralCode.value,
                            onValueChange = {
                                referralCode.value = it
                            },
                            modifier = newModifier, singleLine = true,
                            placeholder = {
                                Text(
                                    "Enter referral code",
                                    color = Color.Gray.copy(alpha = 0.5f),
                                    fontSize = 14.sp * scale,
                                    fontFamily = interMediumFont
                                )
                            },
                        )

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = modifier.fillMaxWidth()
                        ) {
                            // Ticking this box is the only way to set isTermsAccepted, which the
                            // submit handler requires.
                            Checkbox(checked = isTermsAccepted.value, onCheckedChange = {
                                isTermsAccepted.value = it
                            })
                            Text(
                                text = "I’ve read and accepted the terms communications and privacy policy notice",
                                fontWeight = FontWeight.W500,
                                fontFamily = interMediumFont,
                                fontSize = 12.sp * scale,
                                color = Color.Black,
                            )
                        }
                    }
                    Column {
                        // The map keys are the request field names. The confirm-password and
                        // referral-code fields are not part of this map. The verify dialog is
                        // raised by the userSignUp result above.
                        Button(
                            onClick = {
                                if (!isTermsAccepted.value || password.value != confirmPassword.value) return@Button

                                val postData = mapOf(
                                    "username" to email.value,
                                    "password" to password.value,
                                    "phone_number" to phone.value,
                                    "first_name" to firstName.value,
                                    "last_name" to lastName.value,
                                )
                                model.userSignUpApiCall(
                                    HashMap(postData)
                                )
                                isLoading.value = true
                            },
                            modifier = modifier
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(15.dp),
                            colors = ButtonDefaults.buttonColors(Color.Red),
                            elevation = ButtonDefaults.elevatedButtonElevation()
                        ) {
                            // The spinner replaces the label only while isLoading is true, which
                            // lasts from the submit until the effect sees SUCCESS or ERROR.
                            if (isLoading.value)
                                CircularProgressIndicator(
                                    modifier = modifier, color = Color.White
                                )
                            else
                                Text(
                                    "Accept and sign up",
                                    fontFamily = interMediumFont, color = Color.White,
                                    fontSize = 18.sp * scale
                                )

                        }
                        // A prompt text followed by a red "Sign in" text button, laid out as the
                        // last row under the submit button.
                        Row(
                            modifier = modifier
                                .fillMaxWidth(),
                        ) {
                            Text(
                                text = "Allready have an account?",
                                fontWeight = FontWeight.W500,
                                fontFamily = interMediumFont,
                                fontSize = 14.sp * scale,
                                color = Color.Black,
                            )

                            TextButton(onClick = {

                            }) {
                                Text(
                                    text = "Sign in",
                                    fontWeight = FontWeight.W600,
                                    fontFamily = interMediumFont,
                                    fontSize = 14.sp * scale,
                                    color = Color.Red,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
