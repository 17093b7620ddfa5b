/*
 * Draws the eye icon for the confirm-password field, choosing both the drawable and the spoken
 * description from the shared visibility flag, so the icon switches after the flag flips and the
 * screen recomposes.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

internal class CreateAccountConfirmPasswordVisibilityIcon(
    private val scale: Float,
    private val confirmPasswordVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Icon edge is 18.72 dp times scale, so scale 1.5 gives 28.08 dp. The tint is fixed to
        // black.
        Icon(
            painter = painterResource(
                id = if (confirmPasswordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password
            ),
            contentDescription = if (confirmPasswordVisible.value) "Hide password" else "Show password",
            modifier = Modifier.size((18.72f * scale).dp),
            tint = Color.Black
        )
    }

}
