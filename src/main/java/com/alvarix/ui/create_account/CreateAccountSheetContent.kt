/*
 * Passes the create-account form's inputs one level down. The sheet builds this object, and its
 * invoke renders CreateAccountFormContent inside WithDesignScale, passing all twenty stored values
 * through unchanged. Because the same MutableState holders are handed on, the form reads and
 * writes the caller's state directly. signUpResponse arrives as read-only State.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.utils.MyPreferences

// Body of the create-account bottom sheet: the sign-up form rendered at the design scale.
internal class CreateAccountSheetContent(

    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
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
     * Called by CreateAccountSheet from within the bottom sheet's content lambda, which passes its
     * own column scope here.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The form is the only child of WithDesignScale, so whatever that block applies covers the
        // whole sheet body.
        WithDesignScale {
             // Arguments match the constructor name for name. Adding a form input means adding it
             // here, to this class's constructor, and to CreateAccountSheet's constructor and its
             // content call.
             CreateAccountFormContent(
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
        }
        }
    }
