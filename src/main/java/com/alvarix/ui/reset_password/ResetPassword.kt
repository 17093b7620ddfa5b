/*
 * Shows a screen for entering a new password twice, checks both entries on the device when Confirm
 * is tapped, and only then asks BaseViewModel.changePassword to change it for the given userId.
 * Field text, visibility toggles, the error flag and the request-tracking flags all live in
 * remembered Compose state inside the single ResetPassword composable. Because the view model's
 * changePassword LiveData is observed as state, each emission recomposes the screen. The block
 * after the layout then turns the result into a loading spinner, a saved user and a navigation
 * flag, or into an error toast. The order matters: the click sets callChangePasswordApi before
 * calling the view model, the result block acts only while that flag is true, and a success sets
 * isPasswordChanged, which the last block uses to navigate exactly once.
 */
package com.alvarix.ui.reset_password

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.interItalicFont
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.interRegularFont
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Declared on SharedTransitionScope so the Confirm button can use sharedElement with the
 * AnimatedContentScope it is given. isPreview picks where to go after success, and userId is
 * passed unchanged to the change-password request.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ResetPassword(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier = Modifier,
    userId: String,
    isPreview: Boolean,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    var passwordVisible by remember { mutableStateOf(false) }
    // Set only when Confirm is tapped, and never reset by typing. Once the user has failed
    // validation, the red borders and messages below are re-checked against the current text on
    // every keystroke.
    var isError by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var confirmPasswordVisible by remember { mutableStateOf(false) }

    // Marks that this screen has started a request. Without it, the result block would also act on
    // a value the shared LiveData already held from an earlier call.
    var callChangePasswordApi by remember { mutableStateOf(false) }
    var isPasswordChanged by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }

    // observeAsState starts out holding the LiveData's current value, which may be null. It then
    // recomposes this function on every later emission.
    val changePasswordState = baseViewModel.changePassword.observeAsState()

    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    val targetValue = 0.25f
    // Top offset for the content, derived from screen height. For an 800 dp tall screen this gives
    // 800 * 0.25 - 40 = 160 dp.
    val contentStartPadding = screenHeightDp * targetValue - 40
    // For an 800 dp screen this is 64 dp. It is added to 20 * scale for the bottom padding, giving
    // 84 dp when scale is 1.
    val bottomImageHeight = screenHeightDp * 0.08f
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(creamFFEEDD, RectangleShape)
        ) {
            // Receives the same 0.25 fraction that sets contentStartPadding.
            AnimatedScreenBackground(targetValue)
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = (20 * scale).dp, top = contentStartPadding.dp, end = (20 * scale).dp)
                    .padding(bottom = (bottomImageHeight + 20 * scale).dp)
            ) {
                CommonTextViewForHeader(
                    text = "Create New Password",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = interRegularFont
                )
                Spacer(modifier = modifier.padding(top = (10 * scale).dp))

                // New-password input. It is masked with asteriskVisualTransformation unless
                // passwordVisible is true, and its Next action moves to the confirm field.
                BasicTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .height((50 * scale).dp)
                        .background(white, RoundedCornerShape((10 * scale).dp)),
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
                    visualTransformation = if (passwordVisible) VisualTransformation.None else asteriskVisualTransformation(),
                    decorationBox = { innerTextField ->
                        // Red border only while the error is caused by an empty field
                        val showEmptyError = isError && password.isEmpty()
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White, RoundedCornerShape(7.28.dp * scale))
                                .border(
                                    (if (showEmptyError) 1.04.dp else 0.dp) * scale,
                                    if (showEmptyError) Color.Red else outline_grey,
                                    RoundedCornerShape(7.28.dp * scale)
                                )
                                .padding(start = (16 * scale).dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // Flips passwordVisible. That changes both the icon and the
                                // field's visual transformation on the next composition.
                                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                                    Icon(
                                        painter = painterResource(
                                            if (passwordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password
                                        ),
                                        contentDescription = if (passwordVisible) "Hide password" else "Show password",
                                        modifier = Modifier.size(18.72.dp * scale)
                                    )
                                }
                            }
                        }
                    }
                )

                // This message under the first field appears only when both fields are empty. If
                // the first field is empty and the confirm field has text, only the red border
                // marks the problem.
                if (isError && password.isEmpty() && confirmPassword.isEmpty()) {
                    ErrorTextView(scale, stringResource(R.string.please_password))
                }

                CommonTextViewForHeader(
                    modifier = modifier.padding(top = (24 * scale).dp),
                    text = stringResource(R.string.confirm_password),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = interRegularFont
                )
                Spacer(modifier = modifier.padding(top = (10 * scale).dp))

                // Confirm input. It is laid out the same way as the first field but uses
                // ImeAction.Done, and it gets a red border from its own emptiness check.
                BasicTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .height((50 * scale).dp)
                        .background(white, RoundedCornerShape((10 * scale).dp)),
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
                    visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else asteriskVisualTransformation(),
                    decorationBox = { innerTextField ->
                        val showEmptyError = isError && confirmPassword.isEmpty()
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White, RoundedCornerShape(7.28.dp * scale))
                                .border(
                                    (if (showEmptyError) 1.04.dp else 0.dp) * scale,
                                    if (showEmptyError) Color.Red else outline_grey,
                                    RoundedCornerShape(7.28.dp * scale)
                                )
                                .padding(start = (16 * scale).dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                IconButton(onClick = {}) {
                                    Icon(
                                        painter = painterResource(
                                            if (confirmPasswordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password
                                        ),
                                        contentDescription = if (confirmPasswordVisible) "Hide password" else "Show password",
                                        modifier = Modifier.size(18.72.dp * scale),
                                        tint = tranparent
                                    )
                                }
                            }
                        }
                    }
                )

                // Only the first matching branch shows, so the checks run in this order: confirm
                // missing, then length, then mismatch. For example, "abc" in both fields shows the
                // length message, while "abcdef" against "abcdeg" passes the length check and
                // shows the mismatch message.
                if (isError && password.isNotEmpty() && confirmPassword.isEmpty()) {
                    ErrorTextView(scale, stringResource(R.string.please_password))
                } else if (isError && password.isNotEmpty() && password.length < 6) {
                    ErrorTextView(scale, "The password must be at least 6 characters long")
                } else if (isError && password.isNotEmpty() && password != confirmPassword) {
                    ErrorTextView(scale, "The passwords do not match")
                }

                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height((40 * scale).dp))

                // isLoading is driven by the LOADING status below. The sharedElement key "image"
                // pairs this button with any element using the same key on the screen it animates
                // from, moving its bounds over a 1000 ms tween.
                AppThemeButton(
                    scale = scale,
                    text = "Confirm",
                    contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (8 * scale).dp),
                    isLoading = isLoading,
                    fontSize = 14.sp * scale,
                    shape = RoundedCornerShape((8 * scale).dp),
                    modifier = modifier
                        .defaultMinSize(minWidth = (130 * scale).dp)
                        .sharedElement(
                            rememberSharedContentState(key = "image"),
                            animatedVisibilityScope = animatedContentScope,
                            boundsTransform = { _, _ -> tween(durationMillis = 1000) }
                        )
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        // An empty password fails the length check, with or without a filled
                        // confirm field, because its length is 0.
                        isError = password.length < 6 || password != confirmPassword
                        if (!isError) {
                            // Set before the request so that the result block below is already
                            // armed when the view model's first emission arrives.
                            callChangePasswordApi = true
                            baseViewModel.changePassword(userId, password, "")
                        }
                    }
                )

                MarginVertical(50, scale)

                Text(
                    text = "By proceeding you are accepting all our\nTerms & Conditions.",
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = (20 * scale).dp, end = (20 * scale).dp, bottom = (30 * scale).dp),
                    color = mateBlack,
                    fontFamily = interItalicFont,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 13.sp * scale,
                        lineHeight = 21.sp * scale
                    )
                )
            }
        }
    }

    // Runs during composition on every recomposition while a request is pending. Each status
    // writes state that triggers another recomposition, and SUCCESS and ERROR clear the gate so
    // their effects are not repeated.
    if (callChangePasswordApi) {
        when (changePasswordState.value?.status) {
            // LOADING only turns on the button's loading state. The gate stays set so the final
            // status is still handled.
            ResourceStatus.LOADING -> {
                isLoading = true
            }

            // The returned data is saved through the app-wide preferences as the logged-in user.
            // isPasswordChanged then hands control to the navigation block, and clearing the gate
            // stops the user from being saved again on later recompositions.
            ResourceStatus.SUCCESS -> {
                val user = changePasswordState.value?.data
                MyApp.ourInstance.myPreferences.saveLoggedInUser(user)
                isPasswordChanged = true
                callChangePasswordApi = false
                isLoading = false
            }

            // LocalContext is read here, inside the composition. The message is passed through
            // toNonNullString before the toast is shown, and clearing the gate keeps the toast
            // from repeating.
            ResourceStatus.ERROR -> {
                val context = LocalContext.current
                context.showCustomToast(changePasswordState.value?.message.toNonNullString())
                callChangePasswordApi = false
                isLoading = false
            }

            else -> {

            }
        }
    }

    // Navigate once after a successful password change
    if (isPasswordChanged) {
        // Cleared before navigating so that a recomposition during the transition does not call
        // navigate a second time.
        isPasswordChanged = false
        // When isPreview is true, the target is the ONLINE_ORDER_BASKET route with two path
        // segments, "not_selected" and "not_selected", appended after slashes.
        if (isPreview) {
            navController.navigate(NavigationItem.ONLINE_ORDER_BASKET.route + "/" + "not_selected" + "/" + "not_selected") {
                // NavOptionsBuilder holds a single pop-up target, so each popUpTo call replaces
                // the one before it. The one that takes effect is the last, LoginFullScreen, with
                // inclusive set.
                popUpTo(NavigationItem.RESETPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.VERIFYPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.FORGETPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.LoginFullScreen.route) {
                    inclusive = true
                }
            }
        } else {
            // Otherwise, go to the success screen with the argument "false" and pop the back stack
            // up to and including the Login route.
            navController.navigate(NavigationItem.CHANGE_PASSWORD_SUCCESS.route + "/false") {
                popUpTo(NavigationItem.Login.route) {
                    inclusive = true
                }
            }
        }
    }
}
