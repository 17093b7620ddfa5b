/*
 * Draws a sign-up form in Jetpack Compose, checks its fields, hands them to the view model and
 * turns the sign-up response into navigation. Every field value and flag is a MutableState passed
 * in by the caller, so the form only reads and writes shared state. A tap on the arrow button runs
 * invokeSignUp, which sets isError from the field rules and, when they pass, starts the API call
 * and raises doSignUp. Later recompositions read signUpResponse while doSignUp is up. On success
 * they save the user and raise nextScreen, and the next pass consumes nextScreen to navigate to
 * verification or onboarding.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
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
import androidx.navigation.NavController
import resource.Resource
import resource.ResourceStatus
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.interItalicFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import java.util.HashMap

/**
 * Keeps no state of its own: each text field, visibility toggle and flag is a MutableState owned
 * by the caller, so values last only as long as the caller keeps those states. signUpResponse is
 * the one input it never writes, and it is read only while doSignUp is true. isError drives every
 * red border and error message, and it keeps its last value until the next button tap.
 */
internal class CreateAccountForm(
    private val modifier: Modifier,
    private val navController: NavController,
    private val myPreferences: MyPreferences,
    private val keyboardController: SoftwareKeyboardController?,
    private val baseViewModel: BaseViewModel,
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
    private val apiCalled: MutableState<Boolean>,
    private val nextScreen: MutableState<Boolean>,
    private val signUpResponse: State<Resource<User?>?>,
) {
    /**
     * `scale` is a factor applied to every dp and sp size in this screen. For example, with scale
     * = 1.2 the side padding is 24 * 1.2 = 28.8dp and the header font is 18 * 1.2 = 21.6sp.
     */
    @Composable
    operator fun invoke(scale: Float) {
        // The outer Box stacks the animated background under the form column, and both fill the
        // screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // With clipping turned off, children can draw past the Box bounds instead of
                    // being cut at its edge.
                    clip = false
                }
        ) {
            AnimatedScreenBackground(0.25f)
            // The outer column holds the fixed header; imePadding adds bottom padding equal to the
            // on-screen keyboard height so the content is pushed above it.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .imePadding()
                    .padding(horizontal = (24 * scale).dp)
            ) {
                // The back arrow pops the current entry off the navigation stack; textAlign Start
                // places the title at the start, and no end icon is drawn.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = "Create an account",
                    textAlign = TextAlign.Start,
                    showEndIcon = false,
                    showBackIcon = true,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    fontSize = 18.sp * scale
                )
                Spacer(modifier = Modifier.height((18 * scale).dp))
                // Only this inner column scrolls, so the header stays in place while the fields,
                // button and footer scroll; the scroll position is remembered across
                // recompositions.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                ) {
                    // The name fields sit side by side, and weights 0.5 and 0.45 split the width
                    // left after the 30*scale gap in that ratio. On a 320dp row at scale 1, 290dp
                    // remain, giving about 152.6dp to first name and 137.4dp to last name.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy((30 * scale).dp)
                    ) {
                        Column(modifier = Modifier.weight(0.5f)) {
                            CommonTextViewSize16(
                                modifier = Modifier.padding(bottom = (20 * scale).dp),
                                text = "First Name",
                                fontSize = 16.sp * scale,
                                fontFamily = interMediumFont
                            )
                            // Each keystroke writes straight into the caller's firstName state,
                            // which recomposes the field with the new text. The border turns red
                            // only while isError is set and the value is empty, so it clears as
                            // soon as one character is typed, without another tap.
                            BasicTextField(
                                value = firstName.value,
                                onValueChange = { firstName.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp * scale,
                                    fontFamily = interMediumFont
                                ),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                singleLine = true,
                                decorationBox = { innerTextField ->
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .border(
                                                width = 1.dp,
                                                color = if (isError.value && firstName.value.isEmpty()) Color.Red else Color.LightGray,
                                                shape = RoundedCornerShape((8 * scale).dp)
                                            )
                                            .padding((12 * scale).dp)
                                    ) {
                                        innerTextField()
                                    }
                                }
                            )
                            // This uses the same condition as the border, so the message and the
                            // red outline appear and disappear together.
                            if (isError.value && firstName.value.isEmpty()) {
                                ErrorTextView(scale, "Please enter first name")
                            }
                        }
                        Column(modifier = Modifier.weight(0.45f)) {
                            CommonTextViewSize16(
                                modifier = Modifier.padding(bottom = (20 * scale).dp),
                                text = "Last Name",
                                fontSize = 16.sp * scale,
                                fontFamily = interMediumFont
                            )
                            // Mirrors the first-name field for lastName, with the same empty-only
                            // error rule for border and message.
                            BasicTextField(
                                value = lastName.value,
                                onValueChange = { lastName.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp * scale,
                                    fontFamily = interMediumFont
                                ),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                singleLine = true,
                                decorationBox = { innerTextField ->
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .border(
                                                width = 1.dp,
                                                color = if (isError.value && lastName.value.isEmpty()) Color.Red else Color.LightGray,
                                                shape = RoundedCornerShape((8 * scale).dp)
                                            )
                                            .padding((12 * scale).dp)
                                    ) {
                                        innerTextField()
                                    }
                                }
                            )
                            if (isError.value && lastName.value.isEmpty()) {
                                ErrorTextView(scale, "Please enter last name")
                            }
                        }
                    }
                    CommonTextViewSize16(
                        modifier = Modifier.padding(vertical = (20 * scale).dp),
                        text = "Email",
                        fontSize = 16.sp * scale,
                        fontFamily = interMediumFont
                    )
                    // The email border is red for an empty value or one that fails isEmail, while
                    // the two messages below split those cases so that at most one shows.
                    BasicTextField(
                        value = emailAddress.value,
                        onValueChange = { emailAddress.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp * scale,
                            fontFamily = interMediumFont
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = if (isError.value && (emailAddress.value.isEmpty() || !isEmail(emailAddress.value))) Color.Red else Color.LightGray,
                                        shape = RoundedCornerShape((8 * scale).dp)
                                    )
                                    .padding((12 * scale).dp)
                            ) {
                                innerTextField()
                            }
                        }
                    )
                    // An empty email gets only this message, because the next check requires a
                    // non-empty value.
                    if (isError.value && emailAddress.value.isEmpty()) {
                        ErrorTextView(scale, stringResource(R.string.please_email_address))
                    }
                    if (isError.value && emailAddress.value.isNotEmpty() && !isEmail(emailAddress.value)) {
                        ErrorTextView(scale, stringResource(R.string.please_enter_valid_email_address))
                    }
                    CommonTextViewSize16(
                        modifier = Modifier.padding(vertical = (20 * scale).dp),
                        text = "Phone Number",
                        fontSize = 16.sp * scale,
                        fontFamily = interMediumFont
                    )
                    // The phone keyboard is requested, but onValueChange stores any text
                    // unfiltered, and validation counts raw characters, so spaces or a leading
                    // plus count toward the length. The border turns red only when the value is
                    // empty.
                    BasicTextField(
                        value = mobileNumber.value,
                        onValueChange = { mobileNumber.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp * scale,
                            fontFamily = interMediumFont
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = if (isError.value && mobileNumber.value.isEmpty()) Color.Red else Color.LightGray,
                                        shape = RoundedCornerShape((8 * scale).dp)
                                    )
                                    .padding((12 * scale).dp)
                            ) {
                                innerTextField()
                            }
                        }
                    )
                    if (isError.value && mobileNumber.value.isEmpty()) {
                        ErrorTextView(scale, stringResource(R.string.please_mobile_number))
                    }
                    // This uses the same 8..13 range as invokeSignUp. "1234567" (7 characters)
                    // shows this message, and so does a 14-character value, while an empty value
                    // shows only the message above. For a wrong length the border stays grey,
                    // since the border checks only emptiness.
                    if (isError.value && mobileNumber.value.isNotEmpty() && (mobileNumber.value.length < 8 || mobileNumber.value.length > 13)) {
                        ErrorTextView(scale, stringResource(R.string.please_enter_valid_mobile_number))
                    }
                    CommonTextViewSize16(
                        modifier = Modifier.padding(vertical = (20 * scale).dp),
                        text = "Password",
                        fontSize = 16.sp * scale,
                        fontFamily = interMediumFont
                    )
                    // The password is drawn through asteriskVisualTransformation unless
                    // passwordVisible is true; a visual transformation changes only what is
                    // displayed, and password.value keeps the typed text. The border is red
                    // whenever the length is under 6, which includes empty.
                    BasicTextField(
                        value = password.value,
                        onValueChange = { password.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp * scale,
                            fontFamily = interMediumFont
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true,
                        visualTransformation = if (!passwordVisible.value) asteriskVisualTransformation() else VisualTransformation.None,
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = if (isError.value && password.value.length < 6) Color.Red else Color.LightGray,
                                        shape = RoundedCornerShape((8 * scale).dp)
                                    )
                                    .padding((12 * scale).dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Weight 1 gives the text all the width the icon does not take,
                                // keeping the icon at the end of the row.
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // The open eye shows while the text is visible and the crossed eye
                                // while it is hidden. Tapping flips passwordVisible, which
                                // recomposes the field with the other transformation.
                                Icon(
                                    imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        passwordVisible.value = !passwordVisible.value
                                    }
                                )
                            }
                        }
                    )
                    if (isError.value && password.value.isEmpty()) {
                        ErrorTextView(scale, stringResource(R.string.please_password))
                    }
                    // The non-empty check keeps this from doubling the empty-password message;
                    // "abc" (3 characters) shows only this one.
                    if (isError.value && password.value.isNotEmpty() && password.value.length < 6) {
                        ErrorTextView(scale, "The password must be at least 6 characters long")
                    }
                    CommonTextViewSize16(
                        modifier = Modifier.padding(vertical = (20 * scale).dp),
                        text = "Confirm Password",
                        fontSize = 16.sp * scale,
                        fontFamily = interMediumFont
                    )
                    // The confirmation has its own visibility flag, independent of the password
                    // field's, and uses ImeAction.Done. Its border is red when it is empty or not
                    // exactly equal to the password, so letter case and trailing spaces matter.
                    BasicTextField(
                        value = confirmPassword.value,
                        onValueChange = { confirmPassword.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp * scale,
                            fontFamily = interMediumFont
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true,
                        visualTransformation = if (!confirmPasswordVisible.value) asteriskVisualTransformation() else VisualTransformation.None,
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = if (isError.value && (confirmPassword.value.isEmpty() || confirmPassword.value != password.value)) Color.Red else Color.LightGray,
                                        shape = RoundedCornerShape((8 * scale).dp)
                                    )
                                    .padding((12 * scale).dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                Icon(
                                    imageVector = if (confirmPasswordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        confirmPasswordVisible.value = !confirmPasswordVisible.value
                                    }
                                )
                            }
                        }
                    )
                    if (isError.value && confirmPassword.value.isEmpty()) {
                        ErrorTextView(scale, "Please confirm your password")
                    }
                    // The comparison runs against the current password on every recomposition, so
                    // while isError is true, editing either field updates this message at once.
                    if (isError.value && confirmPassword.value.isNotEmpty() && confirmPassword.value != password.value) {
                        ErrorTextView(scale, "Passwords do not match")
                    }
                    Spacer(modifier = Modifier.height((20 * scale).dp))
                    // The referral section appears only when a saved referral exists and its
                    // referral_option equals "yes" in any letter case, such as "Yes" or "YES"; any
                    // other value, or no saved referral, hides it.
                    if (myPreferences.savedReferral != null && myPreferences.savedReferral!!.referral_option.equals(
                            "yes", ignoreCase = true
                        )
                    ) {
                        CommonTextViewSize16(
                            modifier = Modifier.padding(bottom = (20 * scale).dp),
                            text = "Referral code (Optional)",
                            fontSize = 16.sp * scale,
                            fontFamily = interMediumFont
                        )
                        // The referral field never shows an error state; invokeSignUp does not
                        // validate it and sends it only when non-empty.
                        BasicTextField(
                            value = referralCode.value,
                            onValueChange = { referralCode.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp * scale,
                                fontFamily = interMediumFont
                            ),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .border(
                                            width = 1.dp,
                                            color = Color.LightGray,
                                            shape = RoundedCornerShape((8 * scale).dp)
                                        )
                                        .padding((12 * scale).dp)
                                ) {
                                    innerTextField()
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height((20 * scale).dp))
                    }
                    // The button receives the current loader flag and runs invokeSignUp on tap, so
                    // a single tap both validates and, if the fields pass, submits.
                    ArrowButtonSignup(
                        scale,
                        modifier.align(Alignment.CenterHorizontally),
                        showSignUpLoader.value
                    ) {
                        invokeSignUp(keyboardController, myPreferences, baseViewModel)
                    }
                    CommonTextViewSize14(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = (32 * scale).dp),
                        text = "By proceeding, you are accepting all our\nterms and conditions.",
                        fontSize = 14.sp * scale,
                        color = black,
                        lineHeight = 21.sp * scale,
                        fontFamily = interItalicFont,
                        textAlign = TextAlign.Center
                    )
                    // After sign-up, route to verification when the site requires it, otherwise to onboarding
                    if (nextScreen.value) {
                        // Clearing the flag before navigating means each raised nextScreen leads
                        // to one navigation, not a new one on every recomposition.
                        nextScreen.value = false
                        // String?.equals returns false when the receiver is null, so a missing
                        // user or a null flag counts as verified here and falls through to the
                        // later branches. Only the text "false", in any case, marks a step as
                        // pending.
                        if (myPreferences.siteSetting?.signup_verify_type == "phone" && myPreferences.loggedInUser?.phone_verify.equals("false", ignoreCase = true)) {
                            // The three verification branches build the same route: the verify
                            // route, a fixed "/2/" segment, the user's phone_number and
                            // "/create_account".
                            navController.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.loggedInUser?.phone_number + "/create_account")
                        } else if (myPreferences.siteSetting?.signup_verify_type == "mail" && myPreferences.loggedInUser?.email_verify.equals("false", ignoreCase = true)) {
                            navController.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.loggedInUser?.phone_number + "/create_account")
                        } else if (myPreferences.siteSetting?.signup_verify_type == "both" && (myPreferences.loggedInUser?.email_verify.equals("false", ignoreCase = true) || myPreferences.loggedInUser?.phone_verify.equals("false", ignoreCase = true))) {
                            // For "both", either flag being "false" is enough to route to
                            // verification.
                            navController.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.loggedInUser?.phone_number + "/create_account")
                        } else {
                            // popUpTo the sign-up route with inclusive true removes that entry and
                            // every entry above it from the back stack before onboarding is shown.
                            navController?.navigate(NavigationItem.ONBOARD_SCREEN.route) {
                                popUpTo(NavigationItem.SIGNUP.route) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                    // The response is handled only after a tap that passed validation, because
                    // invokeSignUp raises doSignUp only then. Clearing doSignUp on success or
                    // error stops the same stored response from being handled again on later
                    // recompositions.
                    if (!isError.value && doSignUp.value) {
                        val response = signUpResponse.value
                        // A null response or any status other than the three listed changes
                        // nothing, so the loader stays as invokeSignUp set it.
                        when (response?.status) {
                            // The loader is already on from invokeSignUp; this keeps it on while
                            // the call is pending.
                            ResourceStatus.LOADING -> {
                                showSignUpLoader.value = true
                            }

                            ResourceStatus.SUCCESS -> {
                                showSignUpLoader.value = false
                                // The returned user, which may be null, is saved before nextScreen
                                // is raised, because the navigation block reads loggedInUser from
                                // preferences.
                                myPreferences.saveLoggedInUser(response?.data)
                                nextScreen.value = true
                                doSignUp.value = false
                            }

                            ResourceStatus.ERROR -> {
                                // LocalContext is read during composition to show the server
                                // message; the loader is then hidden and doSignUp lowered, so the
                                // user can tap again with the field values kept.
                                LocalContext.current.showCustomToast(
                                    response?.message.toNonNullString()
                                )
                                showSignUpLoader.value = false
                                doSignUp.value = false
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each button tap. isError is set from every rule in one expression, so any one
     * failing field blocks submission and reveals all current errors at once. When all rules pass,
     * it hides the keyboard, shows the loader, builds the request map and calls the view model.
     * The parameters shadow the class properties of the same names and receive the same objects
     * from invoke.
     */
    private fun invokeSignUp(
        keyboardController: SoftwareKeyboardController?,
        myPreferences: MyPreferences,
        baseViewModel: BaseViewModel
    ) {
        // The rules are: first and last name non-empty, email non-empty and passing isEmail,
        // password at least 6 characters, confirmation equal to the password, and phone 8 to 13
        // characters.
        isError.value =
            (firstName.value.isEmpty() || lastName.value.isEmpty() || emailAddress.value.isEmpty() || !isEmail(emailAddress.value) || password.value.isEmpty() || password.value.length < 6 || confirmPassword.value.isEmpty() || confirmPassword.value != password.value || mobileNumber.value.length !in 8..13)
        // Example: "Ana" and "Lee", an email that passes isEmail, password "secret1", the same
        // confirmation and phone "12345678" (8 characters) give isError false and proceed.
        // Changing only the phone to "1234567" sets isError true, and nothing is sent.
        if (!isError.value) {
            // The safe call skips hiding when no keyboard controller is available.
            keyboardController?.hide()
            showSignUpLoader.value = true
            // The names are joined with one space and not trimmed: "Ana" and "Lee" give "Ana Lee",
            // which is sent under the first_name key.
            val userFullName = "${firstName.value} ${lastName.value}"
            val email = emailAddress.value
            val paramObject = HashMap<String, String>()
            paramObject["first_name"] = userFullName
            paramObject["password"] = password.value
            // The email address is sent under the username key.
            paramObject["username"] = email
            paramObject["phone_number"] = mobileNumber.value
            // device_id carries the stored FCM token passed through toNonNullString.
            paramObject["device_id"] = myPreferences.userFCMToken.toNonNullString()
            // An empty referral field leaves the referred_by key out of the map entirely.
            if (referralCode.value.isNotEmpty()) paramObject["referred_by"] = referralCode.value
            baseViewModel.userSignUpApiCall(
                paramObject
            )
            // doSignUp is raised after the call starts, so the composition begins reading
            // signUpResponse for this attempt.
            doSignUp.value = true
        }
        // apiCalled is set on every tap, whether or not validation passed.
        apiCalled.value = true
    }
}
