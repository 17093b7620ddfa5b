/*
 * Draws a red, scaled "Edit" text only for a user whose login_type is "password", ignoring case.
 * Tapping it clears the caller-owned readPhone flag, focuses the element tied to
 * mobilefocusRequester and hides the soft keyboard. userModel is read on each composition, so a
 * change of user shows or hides the button. mobilefocusRequester must be attached to a focusable
 * element before a tap, since requesting focus on an unattached requester throws.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.theme.gilroyMediumBoldFont

object PasswordEditButtonContent {
    @Composable
    fun Content(
        scale:Float,
        modifier: Modifier,
        keyboardController:SoftwareKeyboardController?,
        userModel: MutableState<User?>,
        mobilefocusRequester: FocusRequester,
        readPhone: MutableState<Boolean>
    ){
        val user =  userModel.value
        // A null user yields a null login_type, which never equals "password", so nothing is
        // drawn. "Password" still matches because the comparison ignores case.
        if (user?.login_type.equals("password", true)){
            val color = colorResource(id = R.color.red_FC353A)
            val fontWeight = FontWeight.W400
            val fontSize = 12.sp * scale
            val fontFamily = gilroyMediumBoldFont
            val updatedModifier = modifier.padding(end = (20 * scale).dp)
            // The lambda is rebuilt only when keyboardController changes.
            val onClickphno = remember(keyboardController) {
                {
                    onDone(mobilefocusRequester, keyboardController, readPhone)
                }
            }
            Text(
                text = "Edit",
                modifier = updatedModifier.clickable(onClick = onClickphno),  // Add click behavior
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily
            )
        }
    }

    private fun onDone(mobilefocusRequester:FocusRequester, keyboardController:SoftwareKeyboardController?, readPhone: MutableState<Boolean>) {
        // The flag is cleared before focus is requested, in the same order as in the name button.
        readPhone.value = false
        mobilefocusRequester.requestFocus()
        keyboardController?.hide()
    }
}
