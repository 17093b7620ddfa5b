/*
 * Builds the password field frame: a white rounded box holding the editable text and a trailing
 * button that flips the shared visibility flag. The box has a red outline while an error is
 * flagged and the password is empty. The button draws CreateAccountPasswordVisibilityIcon from the
 * same flag, so a press changes the shown icon on the next recomposition.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.outline_grey

internal class CreateAccountPasswordDecorationBox(
    private val scale: Float,
    private val isError: MutableState<Boolean>,
    private val password: MutableState<String>, 
    private val passwordVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .background(color = Color.White, shape = RoundedCornerShape(7.28.dp.times(scale)))
                .border(
                    (if (isError.value && password.value.isEmpty()) 1.04.dp else 0.dp).times(scale),
                    if (isError.value && password.value.isEmpty()) Color.Red else outline_grey,
                    RoundedCornerShape(7.28.dp.times(scale))
                )
                .padding(start = 16.dp.times(scale), end = 8.dp.times(scale)),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(modifier = Modifier.fillMaxWidth(1F), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f, true), contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
                // remember keeps one click lambda across recompositions instead of building a new
                // one each time.
                IconButton(onClick = remember { {
                    togglePasswordVisible(passwordVisible)
                } }) {
                    CreateAccountPasswordVisibilityIcon(scale, passwordVisible).invoke()
                }
            }
        }
    }

    /**
     * The toggle helpers take the flag as a parameter and touch no instance state.
     * togglePasswordVisible is the public entry and delegates to the private toggleVisibleState.
     */
    companion object {

        private fun toggleVisibleState(passwordVisible: MutableState<Boolean>){
            passwordVisible.value = !passwordVisible.value
        }

        fun togglePasswordVisible(passwordVisible: MutableState<Boolean>){
            toggleVisibleState(passwordVisible)
        }
    }
}
