/*
 * Renders a sign-up form anchored to the bottom of the screen. Its field values, visibility
 * toggles, error flag, loader flag and sign-up flag are all MutableState objects passed in by the
 * caller, so the caller owns the whole form state and can observe it. Validation waits for the
 * sign-up button: nothing turns red until the button sets isError, and after that each required
 * field re-checks its own rule against its current text on every recomposition. A valid tap builds
 * a string map, hands it to baseViewModel.userSignUpApiCall and raises the loader and doSignUp
 * flags. While doSignUp is set and isError is false, each recomposition reads signUpResponse. On
 * success it stores the user and then either opens the verification dialog or closes the form, and
 * on error it shows a toast; in both cases it clears doSignUp so that one result is handled once.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.interItalicFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import java.util.HashMap
import resource.Resource
import resource.ResourceStatus

/**
 * An instance can be passed wherever a composable function of one Float is expected. Apart from
 * the scroll state it remembers nothing itself. Every value that must survive recomposition comes
 * in through the constructor as MutableState or State, so two instances built from the same states
 * show and edit the same form.
 */
class CreateAccountDialogLambda(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val myPreferences: MyPreferences,
    private val keyboardController: SoftwareKeyboardController?,
    private val baseViewModel: BaseViewModel,
    private val onDialogResult: () -> Unit,
    private val firstName: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val lastName: MutableState<String>,
    private val emailAddress: MutableState<String>,
    private val mobileNumber: MutableState<String>,
    private val password: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val confirmPassword: MutableState<String>,
    private val confirmPasswordVisible: MutableState<Boolean>,
    private val referralCode: MutableState<String>,
    private val showSignUpLoader: MutableState<Boolean>,
    private val doSignUp: MutableState<Boolean>,
    private val signUpResponse: State<Resource<User>?>,
    private val showVerifyDialog: MutableState<Boolean>
) : @Composable (Float) -> Unit {
    /**
     * Builds the whole form on each call. Every dp and sp size in the layout is multiplied by f1,
     * so an f1 of 1.5 turns the 24.dp corner radius into 36.dp and the 16.sp labels into 24.sp.
     */
    @Composable
    override fun invoke(f1: Float) {
        // Fills the screen and aligns its child to the bottom centre, so the form sits like a
        // sheet at the bottom. imePadding and navigationBarsPadding shrink the available area so
        // the sheet is pushed above the soft keyboard and the navigation bar instead of being
        // covered by them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .navigationBarsPadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top two corners are rounded, which fits the sheet's bottom alignment.
            // background comes before padding in the chain, so the cream colour spans the full
            // width including the 24.dp side margins. verticalScroll comes before padding, so the
            // margins belong to the scrolled content and the form can still scroll to the button
            // when the keyboard takes half the screen.
            Column(
                modifier = modifier
                    .background(
                        creamFFF6EB,
                        RoundedCornerShape(topStart = 24.dp * f1, topEnd = 24.dp * f1)
                    )
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp * f1),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Header View with Center Title and Back Button
                HeaderViewWithCenterTitleAndBack(
                    f1,
                    title = "Create Account",
                    showDivider = false,
                    showBack = true,
                    onBackClick = { onDismiss() },
                    titleSize = 24.sp * f1
                )

                Spacer(modifier = Modifier.height(24.dp * f1))

                // The first and last name columns each get weight 1f, so they split the row width
                // equally after the 12.dp gap. On a 300.dp row each column is 144.dp wide.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp * f1)
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Holds the text handed to ErrorTextView. It is a plain local, so it
                        // starts empty again on each recomposition and keeps nothing between
                        // frames.
                        var errorMessage = ""
                        // Text Field First Name
                        CommonTextViewSize16(
                            modifier = Modifier.padding(bottom = 8.dp * f1),
                            text = "First Name",
                            fontSize = 16.sp * f1,
                            fontFamily = interMediumFont
                        )
                        // Both border colours are transparent, so the white field shows no outline
                        // until its isError condition holds and the red error border appears. That
                        // condition is false before the first sign-up tap, because isError starts
                        // that way until the button writes it, whatever the field contains.
                        OutlinedTextField(
                            value = firstName.value,
                            onValueChange = { firstName.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp * f1,
                                fontFamily = interMediumFont
                            ),
                            isError = isError.value && firstName.value.isEmpty(),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp * f1),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                disabledContainerColor = Color.White,
                                errorContainerColor = Color.White,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent,
                                errorBorderColor = Color.Red
                            )
                        )
                        // The message appears only after a sign-up tap has set isError. Because it
                        // reads firstName on every recomposition, typing a single letter removes
                        // the message at once, even though isError itself stays true until the
                        // next tap.
                        if (isError.value) {
                            if (firstName.value.isEmpty()) {
                                errorMessage = "Please enter first name"
                                ErrorTextView(f1, errorMessage)
                            }
                        }
                    }

                    // Mirrors the first-name column: the red border and the message follow the
                    // same deferred, live-updating rule, applied to lastName.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        var errorMessage = ""
                        // Text Field Last Name
                        CommonTextViewSize16(
                            modifier = Modifier.padding(bottom = 8.dp * f1),
                            text = "Last Name",
                            fontSize = 16.sp * f1,
                            fontFamily = interMediumFont
                        )
                        OutlinedTextField(
                            value = lastName.value,
                            onValueChange = { lastName.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp * f1,
                                fontFamily = interMediumFont
                            ),
                            isError = isError.value && lastName.value.isEmpty(),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp * f1),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                disabledContainerColor = Color.White,
                                errorContainerColor = Color.White,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent,
                                errorBorderColor = Color.Red
                            )
                        )

                        // The last-name message appears only when isError is set and the field is
                        // empty. It disappears as soon as any character is typed.
                        if (isError.value) {
                            if (lastName.value.isEmpty()) {
                                errorMessage = "Please enter last name"
                                ErrorTextView(f1, errorMessage)
                            }
                        }
                    }
                }

                // Shared by every field below this row. Each error branch overwrites it just
                // before passing it to ErrorTextView, so a value left over from an earlier field
                // is never shown.
                var errorMessage = ""

                Spacer(modifier = Modifier.height(20.dp * f1))

                // Text Field Email Address
                CommonTextViewSize16(
                    modifier = Modifier.padding(bottom = 8.dp * f1),
                    text = "Email",
                    fontSize = 16.sp * f1,
                    fontFamily = interMediumFont
                )
                // The red border covers both an empty address and one rejected by isEmail.
                // KeyboardType.Email asks the soft keyboard for an email layout, and
                // ImeAction.Next moves focus onward instead of closing the keyboard.
                OutlinedTextField(
                    value = emailAddress.value,
                    onValueChange = { emailAddress.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp * f1,
                        fontFamily = interMediumFont
                    ),
                    isError = isError.value && (emailAddress.value.isEmpty() || !emailAddress.value.isEmail()),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp * f1),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        errorContainerColor = Color.White,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        errorBorderColor = Color.Red
                    )
                )

                // The empty check and the invalid-format check below exclude each other through
                // isNotEmpty, so at most one email message is shown at a time.
                if (isError.value) {
                    if (emailAddress.value.isEmpty()) {
                        errorMessage = stringResource(R.string.please_email_address)
                        ErrorTextView(f1, errorMessage)
                    }
                }

                // Only reached for a non-empty address that isEmail rejects. An empty field shows
                // only the message above.
                if (isError.value) {
                    if (emailAddress.value.isNotEmpty() && !emailAddress.value.isEmail()) {
                        errorMessage = stringResource(R.string.please_enter_valid_email_address)
                        ErrorTextView(f1, errorMessage)
                    }
                }

                Spacer(modifier = Modifier.height(20.dp * f1))

                // Text Field Mobile Number
                CommonTextViewSize16(
                    modifier = Modifier.padding(bottom = 8.dp * f1),
                    text = "Phone Number",
                    fontSize = 16.sp * f1,
                    fontFamily = interMediumFont
                )
                // The red border here follows only the empty check. A number whose length is out
                // of range shows the text message below but keeps the plain white outline-free
                // field. KeyboardType.Phone requests a dial-pad style keyboard.
                OutlinedTextField(
                    value = mobileNumber.value,
                    onValueChange = { mobileNumber.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp * f1,
                        fontFamily = interMediumFont
                    ),
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Phone,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp * f1)
                        )
                    },
                    isError = isError.value && mobileNumber.value.isEmpty(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp * f1),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        errorContainerColor = Color.White,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        errorBorderColor = Color.Red
                    )
                )

                // Shown when the number field is empty after a sign-up tap. In that case the
                // length check below is skipped.
                if (isError.value) {
                    if (mobileNumber.value.isEmpty()) {
                        errorMessage = stringResource(R.string.please_mobile_number)
                        ErrorTextView(f1, errorMessage)
                    }
                }

                if (isError.value) {
                    // The accepted length is 8 to 13 characters inclusive, counting every
                    // character typed, including spaces or a plus sign. For example, 7 characters
                    // shows this message, 8 and 13 pass, and 14 shows it again. The same bounds
                    // are repeated in the button's validation, so both places must change
                    // together.
                    if (mobileNumber.value.isNotEmpty() && (mobileNumber.value.length < 8 || mobileNumber.value.length > 13)) {
                        errorMessage =
                            stringResource(R.string.please_enter_valid_mobile_number)
                        ErrorTextView(f1, errorMessage)
                    }
                }

                Spacer(modifier = Modifier.height(20.dp * f1))

                // Text Field Password
                CommonTextViewSize16(
                    modifier = Modifier.padding(bottom = 8.dp * f1),
                    text = "Password",
                    fontSize = 16.sp * f1,
                    fontFamily = interMediumFont
                )
                // The trailing IconButton flips passwordVisible. While the flag is false the text
                // goes through asteriskVisualTransformation, and while it is true the text is
                // shown as typed. The icon shows Visibility when the text is readable and
                // VisibilityOff when it is masked. The transformation changes only what is drawn;
                // password.value always holds the real text.
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp * f1,
                        fontFamily = interMediumFont
                    ),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                            Icon(
                                imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    isError = isError.value && password.value.isEmpty(),
                    visualTransformation = if (!passwordVisible.value) asteriskVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp * f1),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        errorContainerColor = Color.White,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        errorBorderColor = Color.Red
                    )
                )

                // Empty and too-short passwords produce different messages, and only one of them
                // appears at a time.
                if (isError.value) {
                    if (password.value.isEmpty()) {
                        errorMessage = stringResource(R.string.please_password)
                        ErrorTextView(f1, errorMessage)
                    }
                }

                if (isError.value) {
                    // The range 1..5 already excludes empty text, so this fires for 1 to 5
                    // characters. For example, "abc12" has 5 characters and shows the message,
                    // while "abc123" has 6 and passes. The button uses length < 6 for the same
                    // limit.
                    if (password.value.isNotEmpty() && password.value.length in 1..5) {
                        errorMessage =
                            "The password must be at least 6 characters long"
                        ErrorTextView(f1, errorMessage)
                    }
                }

                Spacer(modifier = Modifier.height(20.dp * f1))

                // Text Field Confirm Password
                CommonTextViewSize16(
                    modifier = Modifier.padding(bottom = 8.dp * f1),
                    text = "Confirm Password",
                    fontSize = 16.sp * f1,
                    fontFamily = interMediumFont
                )
                // The confirm field has its own visibility flag, so each of the two password
                // fields can be revealed separately. It uses ImeAction.Done even when the referral
                // field appears below it.
                OutlinedTextField(
                    value = confirmPassword.value,
                    onValueChange = { confirmPassword.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp * f1,
                        fontFamily = interMediumFont
                    ),
                    trailingIcon = {
                        IconButton(onClick = { confirmPasswordVisible.value = !confirmPasswordVisible.value }) {
                            Icon(
                                imageVector = if (confirmPasswordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    isError = isError.value && (confirmPassword.value.isEmpty() || confirmPassword.value != password.value),
                    visualTransformation = if (!confirmPasswordVisible.value) asteriskVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp * f1),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        errorContainerColor = Color.White,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        errorBorderColor = Color.Red
                    )
                )

                // The empty message and the mismatch message below exclude each other, so a blank
                // confirm field shows only this one.
                if (isError.value) {
                    if (confirmPassword.value.isEmpty()) {
                        errorMessage = "Please confirm your password"
                        ErrorTextView(f1, errorMessage)
                    }
                }

                if (isError.value) {
                    // Compares the exact strings. For example, "Secret1" against "secret1" counts
                    // as not matching.
                    if (confirmPassword.value.isNotEmpty() && confirmPassword.value != password.value) {
                        errorMessage = "Passwords do not match"
                        ErrorTextView(f1, errorMessage)
                    }
                }

                Spacer(modifier = Modifier.height(32.dp * f1))

                // Text Field Referral Code
                val siteSettings = myPreferences.savedReferral
                // The referral field is drawn only when myPreferences.savedReferral is non-null
                // and its referral_option equals "yes" ignoring case. "YES" shows the field, while
                // "no" or a missing setting hides it together with its trailing spacer.
                if (siteSettings != null) {
                    if (siteSettings.referral_option.equals("yes", ignoreCase = true)) {
                        // Text Field Referral Code
                        CommonTextViewSize16(
                            modifier = Modifier.padding(bottom = 8.dp * f1),
                            text = "Referral code (Optional)",
                            fontSize = 16.sp * f1,
                            fontFamily = interMediumFont
                        )
                        // Has no isError or supporting text and is not part of the button's
                        // validation, so an empty or any other value never blocks sign-up. The
                        // placeholder appears only while the field is empty.
                        OutlinedTextField(
                            value = referralCode.value,
                            onValueChange = { referralCode.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp * f1,
                                fontFamily = interMediumFont
                            ),
                            placeholder = {
                                Text(
                                    text = "Enter referral code",
                                    fontSize = 14.sp * f1,
                                    fontFamily = interMediumFont
                                )
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp * f1),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                disabledContainerColor = Color.White,
                                errorContainerColor = Color.White,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent
                            )
                        )
                        Spacer(modifier = Modifier.height(32.dp * f1))
                    }
                }

                // Arrow Button to Sign Up
                ArrowButtonSignup(
                    f1,
                    modifier.align(Alignment.CenterHorizontally),
                    showSignUpLoader.value,
                ) {
                    // Recomputed from scratch on every tap, so fixing all fields and tapping again
                    // clears the flag. Any single failed rule sets it. For example, a 7-character
                    // phone number fails the length rule even when every other field is valid. The
                    // referral code plays no part in this check.
                    isError.value = firstName.value.isEmpty()
                            || lastName.value.isEmpty()
                            || emailAddress.value.isEmpty()
                            || !emailAddress.value.isEmail()
                            || password.value.isEmpty()
                            || password.value.length < 6
                            || confirmPassword.value.isEmpty()
                            || confirmPassword.value != password.value
                            || mobileNumber.value.isEmpty()
                            || mobileNumber.value.length < 8
                            || mobileNumber.value.length > 13
                    // Hiding the keyboard and raising the loader happen before the request is
                    // sent, so the spinner is showing by the time a response can arrive.
                    if (!isError.value) {
                        keyboardController?.hide()
                        showSignUpLoader.value = true;
                        // The request key first_name carries both names joined by one space. For
                        // example, "Jo" and "Park" are sent as "Jo Park", and no separate
                        // last-name key is sent.
                        val fullName = "${firstName.value} ${lastName.value}"
                        val hashMap = HashMap<String, String>()
                        hashMap["first_name"] = fullName
                        hashMap["password"] = password.value
                        // The email address is sent under the username key. The phone number is
                        // sent as typed, without any reformatting.
                        hashMap["username"] = emailAddress.value
                        hashMap["phone_number"] = mobileNumber.value
                        // device_id is filled from the stored FCM token, converted with
                        // toNonNullString so the map holds only String values.
                        hashMap["device_id"] = myPreferences.userFCMToken.toNonNullString()
                        // The referral code is added whenever it is non-empty, even if the
                        // referral field is currently hidden. An empty code leaves the referred_by
                        // key out of the request entirely.
                        if (referralCode.value.isNotEmpty()) {
                            hashMap["referred_by"] = referralCode.value
                        }
                        // Nothing comes back from this call. The block further down reacts to
                        // whatever signUpResponse holds once doSignUp is set.
                        baseViewModel.userSignUpApiCall(hashMap)
                        doSignUp.value = true;
                    }
                    doSignUp.value = true
                }

                // A fixed, centred italic notice. The 32.dp vertical padding also gives the bottom
                // of the scrolled content space below the button.
                CommonTextViewSize14(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp * f1),
                    text = "By proceeding, you are accepting all our terms and conditions.",
                    fontSize = 14.sp * f1,
                    lineHeight = 21.sp * f1,
                    fontFamily = interItalicFont,
                    textAlign = TextAlign.Center,
                )

                // Runs as part of composition, so it is evaluated again on every recomposition
                // while both conditions hold. Clearing doSignUp in the SUCCESS and ERROR branches
                // is what stops the same response from saving the user or showing the toast a
                // second time. A tap that fails validation sets isError, which keeps this block
                // from acting on an old response.
                if (!isError.value && doSignUp.value) {
                    val loginResponse = signUpResponse.value;
                    if (loginResponse != null) {

                        // The three statuses map to: keep the loader up, finish the sign-up, or
                        // report the failure.
                        when (loginResponse.status) {
                            // Re-asserts the loader while the request is in flight. doSignUp is
                            // left set so the block keeps checking on later recompositions.
                            ResourceStatus.LOADING -> showSignUpLoader.value = true
                            ResourceStatus.SUCCESS -> {
                                showSignUpLoader.value = false

                                // The cast requires data to be a non-null User whenever the status
                                // is SUCCESS. The user is saved before the verify flags are read
                                // back through myPreferences.loggedInUser, so those checks see the
                                // account that was just created.
                                myPreferences.saveLoggedInUser(loginResponse.data as User)
                                val siteSettings = myPreferences.siteSetting
                                val loggedInUser = myPreferences.loggedInUser

                                // signup_verify_type selects which verify flag must be the string
                                // "false" to open the verification dialog. If loggedInUser is
                                // null, the safe call yields null, and Kotlin's String?.equals
                                // with ignoreCase returns false for a null receiver, so the form
                                // closes instead.
                                if (siteSettings?.signup_verify_type == "phone") {
                                    if (loggedInUser?.phone_verify.equals(
                                            "false", ignoreCase = true
                                        )
                                    ) {
                                        showVerifyDialog.value = true
                                    } else {
                                        onDismiss()
                                        onDialogResult()
                                    }
                                } else if (siteSettings?.signup_verify_type == "mail") {
                                    // For "mail", only email_verify is checked. For example, an
                                    // email_verify of "FALSE" matches because case is ignored, and
                                    // the verification dialog opens.
                                    if (loggedInUser?.email_verify.equals(
                                            "false", ignoreCase = true
                                        )
                                    ) {
                                        showVerifyDialog.value = true
                                    } else {
                                        onDismiss()
                                        onDialogResult()
                                    }
                                } else if (siteSettings?.signup_verify_type == "both") {
                                    // For "both", the email flag is tested first and then the
                                    // phone flag; either one being "false" opens the same
                                    // verification dialog. Only when neither matches does the form
                                    // close.
                                    if (loggedInUser?.email_verify.equals(
                                            "false", ignoreCase = true
                                        )
                                    ) {
                                        showVerifyDialog.value = true
                                    } else if (loggedInUser?.phone_verify.equals(
                                            "false", ignoreCase = true
                                        )
                                    ) {
                                        showVerifyDialog.value = true
                                    } else {
                                        onDismiss()
                                        onDialogResult()
                                    }
                                } else {
                                    // Reached when siteSetting is null or signup_verify_type is
                                    // any other value. onDismiss runs before onDialogResult in
                                    // every closing branch.
                                    onDismiss()
                                    onDialogResult()
                                }
                                // Cleared after every success path, whether the verification
                                // dialog opened or the form closed.
                                doSignUp.value = false
                            }

                            // Stops the loader and leaves every field as it was, so the user can
                            // correct the data and tap again.
                            ResourceStatus.ERROR -> {
                                showSignUpLoader.value = false
                                // LocalContext.current is read here inside composition to show the
                                // server message. toNonNullString turns the message into a
                                // non-null String for the toast.
                                LocalContext.current.showCustomToast(
                                    loginResponse.message.toNonNullString()
                                )
                                // Clearing the flag keeps the toast from appearing again on every
                                // later recomposition while signUpResponse still holds this ERROR.
                                doSignUp.value = false

                            }
                        }
                    }
                }
            }
        }
    }

}
