/*
 * Draws the eye icon for the password field, picking the drawable and the description from
 * passwordVisible, at 18.72 dp times scale.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

internal class CreateAccountPasswordVisibilityIcon(
    private val scale: Float,
    private val passwordVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Unlike the confirm-password icon, no tint is passed here, so Icon uses its default
        // content-colour tint instead of fixed black.
        Icon(
            painter = painterResource(
                id = if (passwordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password
            ),
            contentDescription = if (passwordVisible.value) "Hide password" else "Show password",
            modifier = Modifier.size((18.72f * scale).dp)
        )
    }

}
