/*
 * Draws a masked numeric input for an expiry date from InputFieldState, with an indicator line,
 * error text and keyboard actions. The state supplies the value, the enabled flag and the error
 * status and message. Raw edits go to the caller's onValueChange. When another field follows, the
 * IME action is Next, which moves focus forward through moveFocusSafely; otherwise it is Done,
 * which hides the software keyboard.
 */
package app.payment.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import textfield.InputFieldState

@Composable
internal fun PasswordTextField(
    modifier: Modifier,
    state: InputFieldState,
    hasNextField: Boolean,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val isEnabled = state.enabled
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The error flag depends on the status and on whether the field has focus, and it drives the
    // colors, the indicator line and the error text.
    val isError = state.status.shouldShowError(true, state.isFocused)
    val colors = TextFieldImpl.textFieldColors(isError, isEnabled)

    val mergedModifier =
        with(TextFieldDefaults) {
            modifier.indicatorLine(
                enabled = isEnabled,
                isError = isError && isEnabled,
                interactionSource = interactionSource,
                colors = colors,
            )
        }
    // The message may be null; withError receives it together with isError.
    val errorString = state.errorMessage()?.resolve()
    TextFieldImpl.drawTextFieldInput(
        value = state.value,
        label = stringResource(R.string.payment_ui_checkout_etc_enter_expiry_date),
        modifier = mergedModifier.withError(errorString, isError),
        onValueChange = onValueChange,
        isError = isError,
        enabled = state.enabled,
        visualTransformation = ExpiryDateVisualTransformation("\u2022\u2022 / \u2022\u2022"),
        keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = if (hasNextField) ImeAction.Next else ImeAction.Done,
            ),
        keyboardActions =
            KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) { { keyboardController?.hide() } },
                onNext = remember<KeyboardActionScope.() -> Unit>(focusManager) { { focusManager.moveFocusSafely(FocusDirection.Next) } },
            ),
        shape =
            MaterialTheme.shapes.small.copy(
                topStart = ZeroCornerSize,
                topEnd = ZeroCornerSize,
                bottomEnd = ZeroCornerSize,
            ),
        colors = colors,
    )
}
