/*
 * Builds the account sign-up screen. CreateAccount keeps every form field and flag in remembered
 * state and observes the view model's sign-up result. It hands all of that to CreateAccountForm,
 * whose returned function is invoked with the scale from WithDesignScale. ArrowButtonSignup draws
 * the scaled submit button, and navigateToLogin leaves the sign-up flow for login.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences

/**
 * The form's state lives here and is passed down as MutableState objects, so the form can both
 * read and write each value.
 */
@Composable
fun CreateAccount(
    navController: NavController,
    modifier: Modifier = Modifier,
    fromBasket: Boolean,
    model: BaseViewModel = hiltViewModel()
) {
    // This is not wrapped in remember, so a new MyPreferences is built on every recomposition,
    // using the application context.
    val preference = MyPreferences(MyApp.getAppContext())
    // remember keeps these values across recompositions but not across configuration changes such
    // as rotation, because remember is not rememberSaveable.
    val isError = remember { mutableStateOf(false) }
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val emailAddress = remember { mutableStateOf("") }
    val mobileNumber = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPassword = remember { mutableStateOf("") }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val referralCode = remember { mutableStateOf("") }
    // None of these four flags is read in this function; they exist so CreateAccountForm can share
    // and flip them.
    val showSignUpLoader = remember { mutableStateOf(false) }
    val doSignUp = remember { mutableStateOf(false) }
    val apiCalled = remember { mutableStateOf(false) }
    val nextScreen = remember { mutableStateOf(false) }

    // Reading through observeAsState makes this screen recompose whenever userSignUp emits.
    val resSignup = model.userSignUp.observeAsState()
    val keyboardController = com.alvarix.utils.keyboardController()
    // Every dp size in the form is multiplied by scale, e.g. at scale 1.2 the 24dp side padding
    // becomes 28.8dp.
    WithDesignScale { scale ->
        CreateAccountForm(
            modifier, navController, preference, keyboardController, model, firstName, isError, lastName,
            emailAddress, mobileNumber, password, passwordVisible, confirmPassword, confirmPasswordVisible,
            referralCode, showSignUpLoader, doSignUp, apiCalled, nextScreen, resSignup
        )(scale)
    }
}

/**
 * Sizes scale linearly: at scale 1 the box is 52 by 52.42 dp with 21 dp corners, and at scale 2 it
 * is 104 by 104.84 dp with 42 dp corners.
 */
@Composable
fun ArrowButtonSignup(
    scale: Float,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The clip is applied before the background, so the fill and the click ripple both follow the
    // rounded shape.
    Box(
        modifier = modifier
            .size((52 * scale).dp, (52.42f * scale).dp)
            .clip(RoundedCornerShape((21 * scale).dp))
            .background(primaryColor)
            .clickable(enabled = !enabled) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // While loading, a spinner replaces the arrow and clicks are disabled
        if (enabled) {
            CircularProgressIndicator(
                modifier = Modifier.size((18 * scale).dp),
                color = Color.White,
                strokeWidth = (4 * scale).dp
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_next),
                contentDescription = "Next",
                modifier = Modifier.size((24.47f * scale).dp),
                tint = white
            )
        }
    }
}

/**
 * Must be called while sign-up is on the back stack for the pop to have an effect.
 */
fun NavController.navigateToLogin() {
    navigate(NavigationItem.Login.route) {
        // popUpTo with inclusive set to true removes the SIGNUP destination and everything above
        // it, so pressing back on Login does not reopen sign-up.
        popUpTo(NavigationItem.SIGNUP.route) {
            inclusive = true
        }
    }
}
