/*
 * Shows a modal bottom sheet where the user edits a name and phone number and saves them as a
 * profile update. The field values live in remembered state, seeded once from the parameters. The
 * save button validates that state and sets an error flag, which drives the inline error messages.
 * When no error remains, the button sets updateProfile, and the next composition then calls
 * callUpdateUserProfile. Its callback stores the returned user in local state and in preferences,
 * closes the sheet and reports the saved values through onSave.
 */
package com.alvarix.ui.edit_user_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.verify_email.callUpdateUserProfile

/**
 * Every size and font size is multiplied by scale, so with scale 1.5 a 20-unit corner becomes
 * 30.dp. The caller's modifier is reused as the base for the column and for each child inside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditDetailsDialog(
    scale: Float,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    ),
    baseViewModel: BaseViewModel,
    firstName: String?,
    email: String?,
    phoneNumber: String?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSave: (
        name: String,
        username: String,
        phoneNumber: String,
    ) -> Unit,
) {
    val preferences = MyApp.getPreferences()
    // Holds the stored user so the save button can tell whether anything changed; the update
    // callback replaces it with the user returned by the server.
    var loggedInUser by remember { mutableStateOf(preferences.getLoggedInUser()) }
    // remember keys on nothing, so these fields take the parameter values only on first
    // composition and ignore later changes to firstName, email or phoneNumber.
    var name by remember { mutableStateOf(firstName) }
    var email by remember { mutableStateOf(email) }
    var mobileNo by remember { mutableStateOf(phoneNumber) }
    // isError becomes true only after a save attempt fails validation; the empty-field messages
    // appear only while it is set.
    var isError by remember { mutableStateOf(false) }
    // Setting this flag is how the save button requests the network update, which is then made
    // from the composable body.
    var updateProfile by remember { mutableStateOf(false) }
    if (updateProfile) {
        callUpdateUserProfile(hashMapOf<String, String>().apply {
            put("first_name", name.toNonNullString())
            // The email has no text field on this sheet, so it is sent back unchanged under the
            // username key.
            put("username", email.toNonNullString())
            put("phone_number", mobileNo.toNonNullString())
        }, baseViewModel, {
            // The callback first resets updateProfile, so the body's if branch is skipped on later
            // compositions. It then closes the sheet and passes the returned first_name, username
            // and phone_number to onSave.
            loggedInUser = it
            updateProfile = false
            onDismiss.invoke()
            onSave.invoke(
                it?.first_name.toNonNullString(),
                it?.username.toNonNullString(),
                it?.phone_number.toNonNullString()
            )
            // The returned user is persisted last, after the caller has been notified.
            preferences.saveLoggedInUser(
                it
            )
        }, preferences)
    }
    // The container is transparent, so the white rounded top seen by the user is drawn by the
    // inner Column's background. skipPartiallyExpanded in the default sheetState makes the sheet
    // open fully.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
        // Padding for the navigation bar and the on-screen keyboard keeps the fields and button
        // visible while typing.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = modifier.background(
                    Color.White,
                    RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                )
            ) {
                // The header's back button dismisses the sheet without saving.
                HeaderViewWithEndBackButton(
                    scale,
                    modifier.padding(horizontal = (10 * scale).dp),
                    title = stringResource(R.string.personal_details),
                    fontFamily = null,
                    isBackVisible = true,
                    showDivider = false,
                    onBackClick = {
                        onDismiss.invoke()
                    },
                    textAlign = TextAlign.Start
                )
                CommonTextViewSize16(
                    modifier.padding(
                        start = (20 * scale).dp,
                        top = (24 * scale).dp,
                        end = (20 * scale).dp,
                        bottom = (10 * scale).dp
                    ),
                    stringResource(R.string.name),
                    16.sp * scale,
                    FontWeight(600)
                )
                // The name message appears only after a failed save, and only while the name is
                // still empty.
                if (isError && name.toNonNullString() == "") {
                    ErrorTextView(
                        scale = scale, text = "Please enter name"
                    )
                }
                // Each keystroke writes to name, and this recomposes the sheet and rechecks the
                // error condition above.
                CommonTextField(scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = (20 * scale).dp, end = (20 * scale).dp)
                        .background(
                            colorResource(R.color.grey_F8F8F8),
                            RoundedCornerShape((40 * scale).dp)
                        ),
                    hint = stringResource(R.string.enter_your_name),
                    value = name.toNonNullString(),
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    shape = RoundedCornerShape((40 * scale).dp),
                    onValueChange = { name = it })
                CommonTextViewSize16(
                    modifier.padding(
                        start = (20 * scale).dp,
                        top = (24 * scale).dp,
                        end = (20 * scale).dp,
                        bottom = (10 * scale).dp
                    ),
                    stringResource(R.string.phone_number),
                    16.sp * scale,
                    FontWeight(600)
                )
                // Uses a phone keypad, and Done as the keyboard action.
                CommonTextField(scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = (20 * scale).dp, end = (20 * scale).dp)
                        .background(
                            colorResource(R.color.grey_F8F8F8),
                            RoundedCornerShape((40 * scale).dp)
                        ),
                    hint = stringResource(R.string.enter_your_phone_number),
                    value = mobileNo.toNonNullString(),
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    shape = RoundedCornerShape((40 * scale).dp),
                    onValueChange = { mobileNo = it })
                // A phone number must have 8 to 13 characters
                if (isError && mobileNo.toNonNullString() == "") {
                    MarginHorizontal(20, scale)
                    ErrorTextView(
                        scale = scale, text = "Please enter mobile number"
                    )
                } else if (mobileNo.toNonNullString() != "" && mobileNo?.length !in 8..13) {
                    // This branch ignores isError, so a non-empty number of the wrong length shows
                    // the message while typing. For example, "1234567" (7 characters) shows it,
                    // while "123456789" (9 characters) does not.
                    MarginHorizontal(20, scale)
                    ErrorTextView(
                        scale = scale, text = "Please enter mobile number"
                    )
                }
                // Vertical space between the phone field and the save button.
                MarginVertical(30, scale)
                CommonButton(
                    scale = scale,
                    modifier = modifier
                        .width(IntrinsicSize.Min)
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        if (loggedInUser?.first_name?.equals(
                                name, ignoreCase = true
                            ) == true && loggedInUser?.username?.equals(
                                email, true
                            ) == true && loggedInUser?.phone?.equals(
                                mobileNo, true
                            ) == true
                        ) {
                            // This branch runs when first name, username and phone all match the
                            // stored user, ignoring case; it clears any earlier error and closes
                            // the sheet.
                            isError = false
                            onDismiss.invoke()
                        } else {
                            // Validation uses a local flag so isError is assigned only once, after
                            // all checks.
                            var hasError = false
                            // Email is included in the empty check even though no field on this
                            // sheet can change it.
                            if (name.toNonNullString() == "" || email.toNonNullString() == "" || mobileNo.toNonNullString() == "") {
                                hasError = true
                            } else if (mobileNo.toNonNullString() != "") {
                                // A non-empty number must have 8 to 13 characters, the same rule
                                // the inline message uses. A 14-character number sets the error
                                // here.
                                if (mobileNo?.length !in 8..13) {
                                    hasError = true
                                }
                            }
                            // The assignment is visible at once to the check that follows, because
                            // snapshot state writes are seen right away within this click handler.
                            isError = hasError
                        }
                        if (!isError) {
                            // The check runs after either branch, so updateProfile is set whenever
                            // isError ended up false.
                            updateProfile = true
                        }
                    },
                    text = stringResource(R.string.save_continue),
                )
                // Bottom spacing below the save button.
                MarginVertical(30, scale)
            }
        }
    }
}
