/*
 * Email-and-password sign-in. Field values, tab choice and flags live in MutableStates remembered
 * here, and the login result arrives from model.userLogin observed as state. The sign-in button
 * checks for empty fields, calls model.loginApiCall and arms the doLogin flag. The when block at
 * the end then reacts to LOADING, SUCCESS or ERROR only while that flag is set. The Mobile tab
 * swaps the form for LoginWithMobile with the same view model, and Skip, forgot password and sign
 * up navigate away directly.
 */
package com.alvarix.ui.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.splash.CheckPostCodeAndOpenMainActivity
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.redC50723
import com.alvarix.ui.theme.redE41332
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.launch
import resource.ResourceStatus

/**
 * Full-screen sign-in, reached from the landing and auth selection screens. The email tab posts
 * the typed address and password; the mobile tab is LoginWithMobile. A signed-in user leads on as
 * LoginWithMobile does: profile completion, verification, then branch choice or the menu.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.LoginScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    animatedContentScope: AnimatedVisibilityScope,
    model: BaseViewModel = hiltViewModel()
) = WithDesignScale { scale ->
    val context = LocalContext.current
    // Preferences come from the app object rather than the view model. The same instance holds the
    // skip flag, the FCM token, the saved user and the site settings read below.
    val preferences = MyApp.getPreferences()
    // May be null, hence the ?. on every hide call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Remembered so one requester survives recomposition. It is attached to the password field and
    // asked to reveal it when the field gains focus.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val emailAddress = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    // isError is set only when the button is pressed and stays as it is until the next press. A
    // field's message therefore disappears once text is typed, while both fields keep the error
    // outline.
    val isError = remember { mutableStateOf(false) }
    // doLogin is true from a sent request until SUCCESS or ERROR. While it is false, changes to
    // loginResponse are ignored.
    val doLogin = remember { mutableStateOf(false) }
    // LOADING sets showLoginLoader. LoginButtonContent reads it to show a loader inside the
    // button.
    val showLoginLoader = remember { mutableStateOf(false) }
    // 0 is Email and 1 is Mobile, matching the order of the tab titles.
    val selectedTab = remember { mutableStateOf(0) }
    // Observing the LiveData recomposes this function on each new login result. The value is null
    // until the first result arrives.
    val loginResponse by model.userLogin.observeAsState()

    // The pointerInput key is Unit, so the handler built with the first keyboard controller and
    // focus manager stays installed and is not restarted on recomposition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(redE41332)
            .graphicsLayer { clip = false }
            .pointerInput(Unit, KeyboardDismissPointerHandler(keyboardController, focusManager))
    ) {
        // Same shared key as the landing screen's oval, so the shape carries over between them
        Image(
            painter = painterResource(id = R.drawable.img_rounded_oval_shape),
            contentDescription = null,
            modifier = Modifier
                .size((700 * scale).dp)
                .align(Alignment.TopCenter)
                .offset(y = (-450 * scale).dp)
                .sharedElement(
                    rememberSharedContentState(key = "bg"),
                    animatedVisibilityScope = animatedContentScope,
                    boundsTransform = remember { BoundsTransform { _, _ -> tween(durationMillis = 900) } },
                ),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(redC50723),
        )
        // The caller's modifier applies to this column, not to the root Box. imePadding shrinks
        // the column by the keyboard height, and verticalScroll lets the form move above the
        // keyboard.
        Column(
            modifier = modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
        ) {
            // Skip remembers the choice, so the next start goes past sign-in
            CommonTextViewSize14(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding((20 * scale).dp)
                    .clickable {
                        // Hides the keyboard before leaving the screen.
                        keyboardController?.hide()
                        preferences.login_skipped(true)
                        // Hands off the same way a fully checked login does below, passing this
                        // screen's route.
                        CheckPostCodeAndOpenMainActivity(preferences, navController, NavigationItem.Login.route)
                    },
                text = "Skip",
                fontSize = 14.sp * scale,
                color = creamFFF6EB,
                fontFamily = gilroyMediumBoldFont
            )
            Image(
                painter = painterResource(id = R.drawable.restaurant_main_logo),
                contentDescription = null,
                modifier = Modifier
                    .height((110 * scale).dp)
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height((24 * scale).dp))
            // A cream sheet with only its top corners rounded. It holds the tabs, the active form
            // and the sign-up link.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(creamFFF6EB, RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp))
                    .padding((20 * scale).dp)
            ) {
                // A tab tap only writes selectedTab. The indicator and the form below follow on
                // the next composition.
                TabRow(selectedTabIndex = selectedTab.value, containerColor = creamFFF6EB, contentColor = primaryColor) {
                    listOf("Email", "Mobile").forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTab.value == index,
                            onClick = { selectedTab.value = index },
                            text = { Text(title, color = mateBlack, fontFamily = gilroyMediumBoldFont) }
                        )
                    }
                }
                Spacer(Modifier.height((20 * scale).dp))
                // Any index other than 1 shows the email form.
                if (selectedTab.value == 1) {
                    // Receives this screen's view model instance, so any state it holds there is
                    // shared with the email form.
                    LoginWithMobile(scale = scale, navController = navController, model = model)
                } else {
                    CommonTextViewForHeader(
                        text = "Email",
                        fontSize = 14.sp * scale,
                        color = mateBlack,
                        fontFamily = gilroyMediumBoldFont
                    )
                    Spacer(Modifier.padding(top = (10 * scale).dp))
                    // Keyboard type Email with a Next action. The text is stored as typed, without
                    // trimming, and sent that way.
                    CommonTextField(
                        scale = scale,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                        hint = "Enter Email",
                        value = emailAddress.value,
                        isError = isError.value,
                        singleLine = true,
                        fontSize = 14.sp * scale,
                        onValueChange = { emailAddress.value = it },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        shape = RoundedCornerShape((40 * scale).dp),
                    )
                    // The message shows only under the field that is empty. With both fields
                    // empty, both messages appear.
                    if (isError.value && emailAddress.value.isEmpty()) {
                        ErrorTextView(scale, stringResource(R.string.please_email_address))
                    }
                    CommonTextViewForHeader(
                        modifier = Modifier.padding(top = (20 * scale).dp),
                        text = stringResource(R.string.password),
                        fontSize = 14.sp * scale,
                        color = mateBlack,
                        fontFamily = gilroyMediumBoldFont
                    )
                    Spacer(Modifier.padding(top = (10 * scale).dp))
                    // CenterEnd places the visibility icon over the right end of the field.
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // While passwordVisible is false, asteriskVisualTransformation masks what
                        // is displayed, but password.value still holds the typed text.
                        CommonTextField(
                            scale = scale,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(offWhite, RoundedCornerShape((40 * scale).dp))
                                .bringIntoViewRequester(bringIntoViewRequester)
                                .onFocusChanged {
                                    // Only gaining focus launches the reveal request; losing focus
                                    // launches nothing.
                                    if (it.isFocused) scope.launch(block = BringIntoViewSuspend(bringIntoViewRequester))
                                },
                            hint = "Enter Password",
                            value = password.value,
                            isError = isError.value,
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            onValueChange = { password.value = it },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                            shape = RoundedCornerShape((40 * scale).dp),
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else asteriskVisualTransformation(),
                        )
                        // The icon receives the MutableState itself, so toggling it recomposes the
                        // field with or without the mask.
                        PasswordVisibilityIcon(Modifier.padding(end = (16 * scale).dp), passwordVisible)
                    }
                    if (isError.value && password.value.isEmpty()) {
                        ErrorTextView(scale, stringResource(R.string.please_password))
                    }
                    // The forgot-password route carries a trailing false argument, and the sign-up
                    // link below uses the same suffix.
                    CommonTextViewSize14(
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = (16 * scale).dp)
                            .clickable { navController.navigate(NavigationItem.FORGETPASSWORD.route + "/false") },
                        text = stringResource(R.string.forget_password),
                        fontSize = 14.sp * scale,
                        color = primaryColor,
                        fontFamily = gilroyMediumBoldFont
                    )
                    // The only check is for empty fields. Email "a" with password "b" passes and
                    // goes to the server, while an empty field sets isError and sends nothing.
                    Button(
                        onClick = {
                            isError.value = emailAddress.value.isEmpty() || password.value.isEmpty()
                            if (!isError.value) {
                                keyboardController?.hide()
                                // The stored FCM token passes through toNonNullString, so a
                                // missing token is still sent as a String.
                                model.loginApiCall(emailAddress.value, password.value, preferences.getUserFCMToken().toNonNullString())
                                // Arms the result block at the end of the function. Until this
                                // point, changes to loginResponse had no effect.
                                doLogin.value = true
                            }
                        },
                        modifier = Modifier
                            .padding(top = (20 * scale).dp)
                            .fillMaxWidth()
                            .height((50 * scale).dp),
                        shape = RoundedCornerShape((40 * scale).dp)
                    ) {
                        // this is the button's RowScope, passed on so the content can lay itself
                        // out inside the button's row.
                        LoginButtonContent(this, scale, showLoginLoader)
                    }
                }
                // This link sits outside the tab branch, so it shows under both the email and the
                // mobile forms.
                CommonTextViewSize14(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = (24 * scale).dp)
                        .clickable { navController.navigate(NavigationItem.SIGNUP.route + "/false") },
                    text = "Not registered? Sign up",
                    fontSize = 14.sp * scale,
                    color = mateBlack,
                    fontFamily = gilroyMediumBoldFont
                )
            }
        }
    }

    // Each result is handled once, after a request from this screen
    if (doLogin.value) {
        // A null response or status falls through to else and does nothing. doLogin stays set
        // until a real status arrives.
        when (loginResponse?.status) {
            // LOADING leaves doLogin true, so the block runs again when the final status arrives.
            ResourceStatus.LOADING -> showLoginLoader.value = true
            ResourceStatus.SUCCESS -> {
                showLoginLoader.value = false
                // Cleared before anything else happens, so a later recomposition does not handle
                // this success a second time.
                doLogin.value = false
                // Clears a skip recorded by an earlier press of Skip.
                preferences.login_skipped(false)
                val user = loginResponse?.data
                // Any deleted_status other than N, in any case, blocks the account: the user is
                // not saved and the screen stays. If data is null, only the loader and the flags
                // change.
                if (user != null && !user.deleted_status.equals("N", true)) {
                    context.showCustomToast("Sorry, this account is blocked, Please login with another account")
                } else if (user != null) {
                    preferences.saveLoggedInUser(user)
                    // With no saved site setting, verifyType is null. Neither verification
                    // condition can then hold, so only the name check can stop the hand-off.
                    val verifyType = preferences.getSiteSetting()?.signup_verify_type
                    // A value counts as unverified only when it equals false, ignoring case.
                    val phoneUnverified = user.phone_verify.equals("false", true)
                    val emailUnverified = user.email_verify.equals("false", true)
                    // A first name that toNonNullString turns into an empty string sends the user
                    // to profile editing first, even when verification is also due.
                    if (user.first_name.toNonNullString() == "") {
                        navController.navigate("${NavigationItem.PROFILE_EDIT.route}/true") {
                            // inclusive also pops Login, so Back from profile editing does not
                            // return to this screen.
                            popUpTo(NavigationItem.Login.route) { inclusive = true }
                        }
                    } else if ((verifyType == "phone" || verifyType == "both") && phoneUnverified ||
                        (verifyType == "mail" || verifyType == "both") && emailUnverified
                    ) {
                        // && binds tighter than ||. With verifyType both, a verified phone and an
                        // email of false, the user still comes here. With verifyType phone and
                        // only the email unverified, the user goes on. Login stays on the back
                        // stack for this route.
                        navController.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${user.phone_number}/true")
                    } else {
                        // All checks passed, so the hand-off is the same one Skip makes, with the
                        // Login route.
                        CheckPostCodeAndOpenMainActivity(preferences, navController, NavigationItem.Login.route)
                    }
                }
            }
            // Clears the loader and the flag so the form works again, then shows the server's
            // message in a toast.
            ResourceStatus.ERROR -> {
                showLoginLoader.value = false
                doLogin.value = false
                context.showCustomToast(loginResponse?.message.toNonNullString())
            }
            else -> {}
        }
    }
}
