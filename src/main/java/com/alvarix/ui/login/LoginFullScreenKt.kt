/*
 * Shows a bottom-sheet sign-in form that logs a user in with either an email and password or a
 * Google account, then closes itself through the caller's callbacks. Local Compose state holds the
 * typed fields, which dialogs are open, and flags such as doLogin and doGoogleLogin that mark
 * which request is in flight. Taps on the button and the Google icon call BaseViewModel methods.
 * The LiveData results userLogin and socialLogin are read back on each recomposition and turned
 * into state changes, toasts or callbacks. A successful result saves the user to preferences and
 * then either opens the verification dialog or invokes onDismiss and onDialogResult.
 */
package com.alvarix.ui.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import resource.Status
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.ImageViewCommon
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.create_account.CreateAccountDialog
import com.alvarix.ui.forget_password.ForgetPasswordDialog
import com.alvarix.ui.splash.CheckPostCodeAndOpenMainActivity
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red98061C
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.showCustomToast
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

/**
 * Every size is multiplied by scale before conversion, so with scale 1.5 the 24-unit corner radius
 * becomes 36.dp and 14.sp text becomes 21.sp. onDismiss closes the sheet and onDialogResult
 * reports a finished sign-in or sign-up. navController is only handed on to the forgot-password
 * dialog and the main-screen check.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginFullScreen(scale: Float,modifier: Modifier = Modifier,navController: NavController? = null,onDialogResult: () -> Unit,onDismiss: () -> Unit,sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),model:BaseViewModel = hiltViewModel()) {
    // Preferences supply the push token sent with each login, the site settings that turn on
    // Google login and verification, and storage for the logged-in user.
    val preferences = MyApp.getPreferences()
    var emailAddress by remember { mutableStateOf("") }
    // Kept apart from emailAddress so a Google sign-in does not overwrite what the user typed into
    // the email field.
    var socialEmailAddress by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    //ErrorView
    var isError by remember { mutableStateOf(false) }
    // Set only after the sign-in button has sent a request, and cleared again on SUCCESS or ERROR.
    // The result block below stays inactive while it is false, so a response already held in
    // userLogin is not handled again on later recompositions.
    var doLogin by remember { mutableStateOf(false) }
    //Login params
    var name by remember { mutableStateOf("") }
    var socialId by remember { mutableStateOf("") }
    // True while a Google login request awaits its result; it gates the social result block the
    // same way doLogin gates the email one.
    var doGoogleLogin by remember { mutableStateOf(false) }
    var doFacebookLogin by remember { mutableStateOf(false) }
    // Replaces the sign-in label with a spinner; only the LOADING status of the email login sets
    // it.
    var showLoginLoader by remember { mutableStateOf(false) }

    //Dialogs
    var showForgotPassword by remember { mutableStateOf(false) }
    var showVerifyDialog by remember { mutableStateOf(false) }
    var showSignUpDialog by remember { mutableStateOf(false) }

    // False masks the password with asterisks; the trailing icon flips it.
    var passwordVisible by remember { mutableStateOf(false) }

    var isLoginFlowActive by remember { mutableStateOf(false) }
    var isSocialFlowActive by remember { mutableStateOf(false) }
    // Cleared in the same composition that reads it, so the main-screen check runs once each time
    // the flag is set.
    var shouldOpenMain by remember { mutableStateOf(false) }

    rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both observe LiveData held by the view model, so each new response triggers a recomposition
    // that reaches the when blocks further down.
    val loginResponse by model.userLogin.observeAsState()
    val socialLoginResponse by model.socialLogin.observeAsState()

    // Receives the result of the sign-in activity started by the Google icon; the input 11 given
    // at launch is passed to AuthResultContract unchanged.
    val authResultLauncher=rememberLauncherForActivityResult(contract = AuthResultContract(),{
        try {
            // A null result leaves account null and nothing happens. A failed sign-in makes
            // getResult throw ApiException, which the catch below prints without changing any
            // state.
            val account = it?.getResult(ApiException::class.java)
        scope.launch {
            // All three of name, email and id must be non-empty after toNonNullString. If any one
            // is missing, the result is dropped silently and no request is sent.
            if (account != null && account.displayName.toNonNullString() != "" && account.email.toNonNullString() != "" && account.id.toNonNullString() != "") {

                name = account.displayName.toNonNullString()
                socialEmailAddress = account.email.toNonNullString()
                socialId = account.id.toNonNullString()
                // Set before the request so the social result block starts watching
                // socialLoginResponse as soon as it changes.
                doGoogleLogin = true

                model.performSocialLogin(
                    name,
                    socialEmailAddress,
                    preferences.getUserFCMToken().toNonNullString(),
                    socialId,
                )

            }
        }
        } catch (e: ApiException) {
           e.printStackTrace()
        }
    })

    // Each dialog is composed only while its flag is true, and each closes by clearing that flag
    // through its own callback.
    if (showForgotPassword) {
        ForgetPasswordDialog(scale = scale,onDismiss = {showForgotPassword=false}, navController = navController)
    }
    if(showVerifyDialog){
        // Shown when a login succeeds but the site requires verification and the stored user is
        // not yet verified. Its onSuccess closes this dialog and then the whole sheet. pageType 2
        // and the stored user's phone_number, read after saveLoggedInUser has run, are passed in
        // as they are.
        VerifyEmailDialog(
            onSuccess = {
                showVerifyDialog = false
                onDismiss.invoke()
                onDialogResult.invoke()
            },
            pageType = 2,
            initialEmail = preferences.getLoggedInUser()?.phone_number.toNonNullString()
        )
    }
    if(showSignUpDialog){

        // A finished sign-up reports the result first and then closes the sheet, the reverse of
        // the order used by the login paths.
        CreateAccountDialog(
            onDialogResult = {
                onDialogResult.invoke()
                onDismiss.invoke()
            },
            onDismiss = { showSignUpDialog = false }
        )
    }

    if (shouldOpenMain){
        CheckPostCodeAndOpenMainActivity(preferences,navController, NavigationItem.Login.route)

        shouldOpenMain = false
    }

    CustomModalBottomSheet(
        scale = scale,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ){
        // Fills the sheet and pins the form to the bottom. The navigation-bar and keyboard insets
        // lift the form so the keyboard does not cover the fields.
        Box(
            modifier = Modifier.fillMaxSize().navigationBarsPadding().imePadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's modifier is applied to this column and is also the starting modifier of
            // most children below, so anything passed in affects each of them. verticalScroll lets
            // the form scroll once the keyboard leaves too little height.
            Column(
                modifier = modifier
                    .background(primaryColor, RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp))
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = (20 * scale).dp, end = (20 * scale).dp)
            ) {
                CommonTextViewSize14(
                    modifier = modifier.padding(top = (20 * scale).dp).clickable {
                        // Cancelling records that the user skipped login; either successful login
                        // path sets the flag back to false.
                        preferences.login_skipped(true)
                        onDismiss.invoke()
                    },
                    text = "Cancel", fontSize = 14.sp * scale,
                    fontWeight = FontWeight(600),color= white, lineHeight = 21.sp * scale, fontFamily = gilroyMediumBoldFont
                )
                CommonTextViewSize24(
                    modifier = modifier.padding(top = (20 * scale).dp)
                        .padding(horizontal = (16 * scale).dp, vertical = (10 * scale).dp),
                    text = "Please sign in or create an account",
                    fontSize = 24.sp * scale,
                    color= white,
                    fontFamily = gilroySemiFont
                )
                ImageViewCommon(
                    modifier = modifier.padding(top = (15 * scale).dp).height((110 * scale).dp),
                    resId = R.drawable.restaurant_main_logo,
                    contentScale = ContentScale.Fit
                )
                CommonTextViewForHeader(
                    text = "Email", fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.white),
                    fontFamily = gilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = (10 * scale).dp))
                // Positional arguments follow CommonTextField's parameter order, and the trailing
                // lambda writes each edit back into emailAddress.
                CommonTextField(
                    scale,
                    modifier.fillMaxWidth().background(offWhite, RoundedCornerShape((10 * scale).dp)),
                    "",
                    emailAddress,
                    isError,
                    true,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    shape = RoundedCornerShape((10 * scale).dp)
                ) { emailAddress = it }
                // isError only changes when the button is pressed, but this message also checks
                // the field itself, so it hides as soon as the user types an email.
                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(R.string.please_email_address),
                        scale = scale
                    )
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = (24 * scale).dp),
                    text = stringResource(R.string.password),
                    fontSize = 14.sp * scale,
                    fontFamily = gilroyMediumBoldFont,
                    color = colorResource(R.color.white)
                )
                Spacer(modifier = modifier.padding(top = (10 * scale).dp))
                // A plain TextField allows the trailing icon and the visual transformation to be
                // set here. The stored password is never altered, only the way it is displayed.
                TextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = modifier.fillMaxWidth().background(offWhite, RoundedCornerShape((10 * scale).dp)),
                    textStyle = TextStyle(
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont,
                        letterSpacing = 2.sp * scale
                    ),
                    placeholder = { Text(text = "") },
                    trailingIcon = {
                        // Tapping the icon toggles between the masked and the plain password
                        if (passwordVisible) {
                            Image(
                                painter = painterResource(R.drawable.ic_show_password),
                                contentDescription = "",
                                modifier = modifier.clickable { passwordVisible = !passwordVisible }
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_hide_password),
                                contentDescription = "",
                                modifier = modifier.clickable { passwordVisible = !passwordVisible }
                            )
                        }
                    },
                    isError = isError,
                    visualTransformation = if(!passwordVisible) asteriskVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape((10 * scale).dp),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = primaryColor,
                        unfocusedIndicatorColor = offWhite
                    )
                )

                if (isError && password.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(R.string.please_password),
                        scale = scale
                    )
                }

                Text(
                    text = stringResource(R.string.forget_password),
                    modifier = modifier.padding(top = (19 * scale).dp)
                        .align(Alignment.End)
                        .clickable(interactionSource = null, indication = null) {
                            showForgotPassword = true
                        },
                    color = white,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )

                // Validation runs on each press. If either field is empty, isError becomes true,
                // no request is sent and the empty field shows its message. If both are filled,
                // isError becomes false and the request goes out.
                Button(
                    onClick = {
                        isError = emailAddress.isEmpty() || password.isEmpty()

                        if (!isError) {
                        // The push token from preferences goes along with the credentials, as an
                        // empty string when none is stored.
                        model.loginApiCall(
                            emailAddress,
                            password,
                            preferences.getUserFCMToken().toNonNullString()
                        )
                        // Raised after the call so the result block below begins handling
                        // userLogin on the next recomposition.
                        doLogin = true
                    }
                    },
                    modifier = modifier.padding(top = (20 * scale).dp)
                        .widthIn(min = (130 * scale).dp)
                        .background(red98061C, RoundedCornerShape((10 * scale).dp))
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((8 * scale).dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = red98061C,
                        contentColor = white,
                        disabledContainerColor = red98061C,
                        disabledContentColor = white
                    ),
                    contentPadding = PaddingValues((16 * scale).dp, (6 * scale).dp, (16 * scale).dp, (6 * scale).dp)
                ){
                    // The spinner and the label share this box, so the button keeps its place
                    // while loading.
                    Box(contentAlignment = Alignment.Center) {
                        if(showLoginLoader){
                            CircularProgressIndicator(
                                modifier = Modifier.size((18 * scale).dp),
                                color = Color.White,
                                strokeWidth = (4 * scale).dp
                            )
                        }else{
                            CommonTextViewSize14(
                                text = stringResource(R.string.sign_in),
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                color = white,
                                lineHeight = 21.sp * scale,
                                fontFamily = interSemiFont
                            )
                        }
                    }
                }

                // Runs during composition on every recomposition, so the doLogin and isError
                // checks are what stop an old response from being acted on again. A press that
                // fails validation sets isError and hides this block even if a response is
                // waiting.
                if (!isError && doLogin && loginResponse != null) {
                    when (loginResponse?.status) {
                        Status.LOADING -> {
                            // Stays true until SUCCESS or ERROR arrives; any other status leaves
                            // the spinner as it is.
                            showLoginLoader = true
                        }
                        Status.SUCCESS -> {
                            showLoginLoader = false
                            doLogin = false
                            // Cleared as soon as the request succeeds, even if the account then
                            // turns out to be blocked.
                            preferences.login_skipped(false)
                            if (loginResponse?.data != null) {
                                // The comparison ignores case and is false for null. "N" or "n"
                                // lets the user in, while any other value, including a missing
                                // one, shows the blocked-account toast without saving the user.
                                if (loginResponse?.data?.deleted_status.equals("N", true)) {
                                    preferences.saveLoggedInUser(loginResponse?.data)
                                    // signup_verify is compared case-sensitively with "1". A
                                    // missing site setting or field gives false, and the sheet
                                    // closes at once. With "1" and a stored phone_verify of
                                    // "False", the case-insensitive check matches and the verify
                                    // dialog opens instead.
                                    if (preferences.getSiteSetting()?.signup_verify.equals("1", false)) {
                                        if (preferences.getLoggedInUser()?.phone_verify.equals("false", true)) {
                                            showVerifyDialog = true
                                        } else {
                                            onDismiss.invoke()
                                            onDialogResult.invoke()
                                        }
                                    } else {
                                        onDismiss.invoke()
                                        onDialogResult.invoke()
                                    }
                                } else {
                                    // LocalContext is read here because this code runs inside
                                    // composition rather than in a click handler.
                                    LocalContext.current.showCustomToast(
                                        "Sorry, this account is blocked, Please login with another account"
                                    )
                                }
                            }
                        }
                        // The server message is shown as a toast. Clearing doLogin keeps the same
                        // error from being toasted again on the next recomposition.
                        Status.ERROR -> {
                            LocalContext.current.showCustomToast(loginResponse?.message.toNonNullString())
                            showLoginLoader = false
                            doLogin = false
                        }
                        else -> {}
                    }
                }

                Row(
                    modifier = modifier.fillMaxWidth()
                        .padding(start = (27 * scale).dp, top = (25 * scale).dp, end = (27 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // getSiteSetting is read a second time to get the non-null value. The icon is
                    // shown only when google_login equals "y", in any case.
                    if (preferences.getSiteSetting() != null) {
                        val siteSetting = preferences.getSiteSetting()!!
                        if(siteSetting.google_login.equals("y",true)){
                            Image(
                                painter = painterResource(id = R.drawable.ic_google),
                                contentDescription = "",
                                modifier = modifier.clickable(interactionSource = null, indication = null) {
                                    // Starts the Google sign-in activity; its result returns
                                    // through authResultLauncher above.
                                    authResultLauncher.launch(11)
                                }
                            )
                        }
                    }
                }

                // Mirrors the email result block but is keyed on the social flags. LOADING leaves
                // doGoogleLogin set so the block keeps watching, while SUCCESS, ERROR and any
                // other status clear it so a response is handled once.
                if ((doGoogleLogin || doFacebookLogin) && socialLoginResponse != null) {
                    when (socialLoginResponse?.status) {
                        Status.LOADING -> {}
                        Status.SUCCESS -> {
                            doGoogleLogin = false
                            showLoginLoader = false
                            doLogin = false
                            if (socialLoginResponse?.data != null) {
                                // Here login_skipped is cleared only when data is present, unlike
                                // the email path, which clears it before that check.
                                preferences.login_skipped(false)
                                if (socialLoginResponse?.data?.deleted_status.equals("N", true)) {
                                    preferences.saveLoggedInUser(socialLoginResponse?.data)
                                    if (preferences.getSiteSetting()?.signup_verify.equals("1", false)) {
                                        if (preferences.getLoggedInUser()?.phone_verify.equals("false", true)) {
                                            showVerifyDialog = true
                                        } else {
                                            onDismiss.invoke()
                                            onDialogResult.invoke()
                                        }
                                    } else {
                                        onDismiss.invoke()
                                        onDialogResult.invoke()
                                    }
                                } else {
                                    LocalContext.current.showCustomToast(
                                        "Sorry, this account is blocked, Please login with another account"
                                    )
                                }
                            }
                        }
                        Status.ERROR -> {
                            // Unlike the email path, the social error leaves showLoginLoader and
                            // doLogin untouched.
                            LocalContext.current.showCustomToast(socialLoginResponse?.message.toNonNullString())
                            doGoogleLogin = false
                        }
                        else -> {
                            doGoogleLogin = false
                        }
                    }
                }

                // Three styled spans form one sentence, with only the middle part black and
                // underlined. The whole text, not just that part, opens the sign-up dialog.
                val sampleText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = white,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyMediumBoldFont
                        )
                    ){
                        append("Didn’t have any accounts? ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = black,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyMediumBoldFont,
                            textDecoration = TextDecoration.Underline
                        )
                    ){
                        append("Click here")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = white,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyMediumBoldFont
                        )
                    ){
                        append(" to create an account.")
                    }
                }
                Text(
                    text = sampleText,
                    modifier = modifier.clickable(interactionSource = null, indication = null) {
                        showSignUpDialog = true
                    },
                    fontSize = 14.sp * scale,
                    fontFamily = gilroyMediumBoldFont,
                    textAlign = TextAlign.Center
                )
                // Bottom gap below the sign-up text, scaled like the rest of the form.
                Spacer(modifier = Modifier.height((20 * scale).dp))
            }
        }
    }
}
