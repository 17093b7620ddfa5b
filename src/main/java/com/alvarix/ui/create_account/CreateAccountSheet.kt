/*
 * Shows the create-account form inside a modal bottom sheet. The constructor takes the form's
 * state holders and callbacks, and invoke passes all of them except sheetState into a
 * CreateAccountSheetContent, which becomes the body of CustomModalBottomSheet. The sheet itself
 * gets the sheet state, the height and the colours. The MutableState holders are the same objects
 * all the way down, so edits the form makes, such as to doSignUp or showVerifyDialog, are seen by
 * whoever created them.
 */
package com.alvarix.ui.create_account

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences

/**
 * Holds references only and creates no state of its own, so the caller owns and remembers every
 * holder it passes in.
 */
internal class CreateAccountSheet(
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
    private val modifier: Modifier,
    private val myPreferences: MyPreferences,
    private val keyboardController: SoftwareKeyboardController?,
    private val baseViewModel: BaseViewModel,
    private val onDialogResult: () -> Unit,
    private val firstName: MutableState<TextFieldValue>,
    private val isError: MutableState<Boolean>,
    private val lastName: MutableState<TextFieldValue>,
    private val emailAddress: MutableState<TextFieldValue>,
    private val mobileNumber: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val passwordVisible: MutableState<Boolean>,
    private val confirmPassword: MutableState<TextFieldValue>,
    private val confirmPasswordVisible: MutableState<Boolean>,
    private val referralCode: MutableState<TextFieldValue>,
    private val showSignUpLoader: MutableState<Boolean>,
    private val doSignUp: MutableState<Boolean>,
    private val signUpResponse: State<Any?>,
    private val showVerifyDialog: MutableState<Boolean>
) {

    /**
     * contentHeight goes straight to the sheet and never reaches the form.
     */
    @Composable
    operator fun invoke(
        contentHeight: Float
    ) {
        // Black with alpha 0.5, passed as the sheet's scrim colour.
        val scrimColor = Color.Black.copy(alpha = 0.5f)
        var backgroundColor = tranparent

        // Because remember is keyed on onDismiss, the same wrapper lambda is kept across
        // recompositions and is rebuilt only when a different onDismiss reference arrives.
        val dismiss = remember(onDismiss) { { onDismiss() } }
        // A new instance is built on each run of invoke, but the form's values survive because
        // they live in the shared holders.
        val content = CreateAccountSheetContent(
            modifier = modifier,
            onDismiss = onDismiss,
            myPreferences = myPreferences,
            keyboardController = keyboardController,
            baseViewModel = baseViewModel,
            onDialogResult = onDialogResult,
            firstName = firstName,
            isError = isError,
            lastName = lastName,
            emailAddress = emailAddress,
            mobileNumber = mobileNumber,
            password = password,
            passwordVisible = passwordVisible,
            confirmPassword = confirmPassword,
            confirmPasswordVisible = confirmPasswordVisible,
            referralCode = referralCode,
            showSignUpLoader = showSignUpLoader,
            doSignUp = doSignUp,
            signUpResponse = signUpResponse,
            showVerifyDialog = showVerifyDialog
        )

        // The sheet gets a plain Modifier, while the caller's modifier goes to the form. Inside
        // the content lambda, this is the ColumnScope that content's invoke requires.
        CustomModalBottomSheet(
            contentHeight = contentHeight,
            onDismiss = dismiss,
            sheetState = sheetState,
            backgroundColor = backgroundColor,
            modifier = Modifier,
            contentDescription = null,
            sheetScrimColor = scrimColor,
            content = { content(this) }
        )
    }
}
