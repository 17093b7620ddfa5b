/*
 * Shows a bottom sheet where the user types a new phone number and submits it as a profile update.
 * The button is enabled only once the input has at least 10 characters. Tapping it hides the
 * keyboard, flags an error if the input is empty, and sets the updatePhoneNumber flag only when
 * the number differs from the stored user's number. Composition reacts to that flag by sending the
 * update. A non-null response is saved to preferences, a toast is shown, and onSuccess then
 * onDismiss are called.
 */
package com.alvarix.ui.verify_email

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.outline_grey
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun UpdatePhoneNumberDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSuccess: () -> Unit = {},
    model: BaseViewModel = hiltViewModel(),
) {
    // Preferences supply the logged-in user for the duplicate check on click, and receive the
    // updated user after a successful response.
    val myPreferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    // Used only in the button's onClick, to hide the soft keyboard before validation runs.
    val keyboardController = keyboardController()
    // These states are remembered, so they persist across recompositions but start again from
    // false and "" whenever the dialog re-enters composition.
    val isError = remember { mutableStateOf(false) }
    val phoneNumber = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // Acts as the trigger between the click handler and the request block below. onClick only
    // flips it, and the body of this function performs the call.
    val updatePhoneNumber = remember { mutableStateOf(false) }

    // Send the new phone number once the update has been requested
    if (updatePhoneNumber.value) {
        // This is set during composition, before the call, so the button shows its loading state
        // until the callback clears it.
        isLoading.value = true
        // Only the typed digits are sent. The "+44 " shown in the field is drawn by the decoration
        // box and is never part of phoneNumber.value.
        val hashMap = hashMapOf<String, String>(
            "phone_number" to phoneNumber.value
        )
        callUpdateUserProfile(hashMap, model, { data ->
            isLoading.value = false
            // If data is null, loading is still cleared, but nothing is saved and the sheet stays
            // open.
            data?.let {
                myPreferences.saveLoggedInUser(it)
                context.showCustomToast("Phone number updated successfully")
                onSuccess()
                // onSuccess runs before onDismiss, so the caller sees the success before the sheet
                // is closed.
                onDismiss()
            }
        }, myPreferences)
    }

    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            scale,
            title = "Update Phone Number",
            showHeader = true,
            fontSize = 20.sp * scale,
            onDismiss = onDismiss,
        ) {
            
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_shield_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = (24 * scale).dp, bottom = (24 * scale).dp)
                        .size((80 * scale).dp),
                    tint = primaryColor
                )

                // Text
                CommonTextViewSize14(
                    modifier = Modifier.padding(horizontal = (16 * scale).dp),
                    text = "Enter your new mobile number",
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    textAlign = TextAlign.Center
                )

                MarginVertical(30, scale)

                // Text Field - Phone Number
                BasicTextField(
                    value = phoneNumber.value,
                    onValueChange = { phoneNumber.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp * scale,
                        fontFamily = interMediumFont
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        // Highlight the field when it was submitted empty
                        val borderColor = if (isError.value && phoneNumber.value.isEmpty()) {
                            Color.Red
                        } else {
                            outline_grey
                        }
                        val borderWidth = if (isError.value && phoneNumber.value.isEmpty()) {
                            // The width is multiplied by scale below. For example, a scale of 1.5
                            // gives a 1.56dp red border, while the non-error case uses 0dp, which
                            // draws no visible outline.
                            1.04f
                        } else {
                            0f
                        }
                        
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape((7.28f * scale).dp)
                                )
                                .border(
                                    width = (borderWidth * scale).dp,
                                    color = borderColor,
                                    shape = RoundedCornerShape((7.28f * scale).dp)
                                )
                                .padding(horizontal = (16 * scale).dp, vertical = (12 * scale).dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A fixed prefix rendered beside the input. It is not editable and
                                // is not stored in phoneNumber.
                                Text(
                                    text = "+44 ",
                                    color = Color.Black,
                                    fontFamily = interMediumFont,
                                    fontSize = 14.sp * scale
                                )
                                // The weight(1f) setting gives the text field all the row width
                                // left after the prefix.
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    innerTextField()
                                }
                            }
                        }
                    }
                )

                MarginVertical(40, scale)

                // Button
                AppThemeButton(
                    scale,
                    text = "Update Phone Number",
                    modifier = Modifier.padding(horizontal = (16 * scale).dp),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(horizontal = (20 * scale).dp, vertical = (15 * scale).dp),
                    enabled = phoneNumber.value.length >= 10,
                    fontSize = 14.sp * scale,
                    isLoading = isLoading.value,
                    onClick = {
                        keyboardController?.hide()
                        isError.value = phoneNumber.value.isEmpty()
                        if (!isError.value) {
                            // The comparison is against the stored user's phone_number. If there
                            // is no stored user, the right side is null, the comparison is false,
                            // and the update is sent. An identical number does nothing, with no
                            // toast and no dismiss.
                            if (!phoneNumber.value.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)) {
                                updatePhoneNumber.value = true
                            }
                        }
                    }
                )

                MarginVertical(20, scale)
            }

        }
    }
}
