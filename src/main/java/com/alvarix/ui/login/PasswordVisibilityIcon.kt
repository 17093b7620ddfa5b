/*
 * Shows one of two icons depending on the shared visibility flag, and a click on either flips that
 * flag, which recomposes this icon and anything else reading the state.
 */
package com.alvarix.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

@Composable
internal fun PasswordVisibilityIcon(modifier: Modifier, passwordVisible: MutableState<Boolean>) {
    // A set flag shows the show-password drawable and an unset one the hide-password drawable,
    // each using the caller's modifier plus a click handler.
    if (passwordVisible.value) {
        Image(
            painter = painterResource(id = R.drawable.ic_show_password),
            contentDescription = "",
            modifier = modifier.clickable(
                onClick = {
                    togglePasswordVisibility(passwordVisible)
                }
            )
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.ic_hide_password),
            contentDescription = "",
            modifier = modifier.clickable(
                onClick = {
                    togglePasswordVisibilityFromIcon(passwordVisible)
                }
            )
        )
    }
}

/**
 * Both helpers invert the flag the same way, so each click toggles visibility whichever icon was
 * shown.
 */
private fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
    passwordVisible.value = !passwordVisible.value
}

private fun togglePasswordVisibilityFromIcon(passwordVisible: MutableState<Boolean>) {
    passwordVisible.value = !passwordVisible.value
}
