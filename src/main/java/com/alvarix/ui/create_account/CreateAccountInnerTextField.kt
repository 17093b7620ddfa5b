/*
 * Draws the frame around a confirm-password input, with a button that shows or hides the typed
 * text. The caller's inner text field sits in a shadowed, rounded box. Its border appears only
 * while the error flag is set and the confirmation is empty or differs from the password. All four
 * states belong to the caller: this code only reads them, except that the button flips the
 * visibility state, which the icon also receives.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.outline_grey
import helpers.ModifierExt

/**
 * Every size is multiplied by scale; with scale 2, the border is 2.08 dp and the corner radius
 * 14.56 dp.
 */
class CreateAccountInnerTextField(
    private val scale: Float,
    private val isErrorDelegate: MutableState<Boolean>,
    private val confirmPasswordDelegate: MutableState<String>,
    private val passwordDelegate: MutableState<String>,
    private val confirmPasswordVisibleDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        // The border is highlighted while the confirmation is empty or differs from the password.
        val borderWidth = (if (isErrorDelegate.value && (confirmPasswordDelegate.value.isEmpty() || confirmPasswordDelegate.value != passwordDelegate.value)) 1.04.dp else 0.dp) * scale
        // Uses the same test as the width, so colour and width change together; for example, with
        // the error flag set, password "abc" and confirmation "abd", the border is drawn.
        val borderColor = if (isErrorDelegate.value && (confirmPasswordDelegate.value.isEmpty() || confirmPasswordDelegate.value != passwordDelegate.value)) o1.t.g else outline_grey
        Box(
            modifier =
            ModifierExt.shadowModifier(Modifier.fillMaxWidth(), o1.t.f, 7.28f, scale)
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(7.28.dp * scale),
                )
                .padding(start = 16.dp * scale, end = 8.dp * scale),
            contentAlignment = h1.c.X,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                verticalAlignment = h1.c.o0,
            ) {
                // The weight lets the text field take all the width the icon button leaves, so the
                // button stays at the end of the row.
                Box(
                    modifier = Modifier.weight(1.0f),
                    contentAlignment = h1.c.X,
                ) {
                    innerTextField()
                }
                IconButton(
                    onClick = { toggleVisibility(confirmPasswordVisibleDelegate) },
                    content = createAccountVisibilityIcon(scale, confirmPasswordVisibleDelegate),
                )
            }
        }
    }

    companion object {
        /**
         * Writing the negated value back triggers recomposition of readers.
         */
        private fun toggleVisibility(confirmPasswordVisible: MutableState<Boolean>) {
            confirmPasswordVisible.value = !confirmPasswordVisible.value
        }
    }
}
