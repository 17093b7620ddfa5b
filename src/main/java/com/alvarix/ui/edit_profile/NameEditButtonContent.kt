/*
 * Draws a red, scaled "Edit" text; tapping it clears the caller-owned readName flag, moves focus
 * through namefocusRequester and hides the soft keyboard. Content builds the styling and a
 * remembered click handler, and onDone does the work on each click. The caller must attach
 * namefocusRequester to a focusable element before any tap, because requesting focus on an
 * unattached requester throws.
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
import com.alvarix.ui.theme.gilroyMediumBoldFont

object NameEditButtonContent {
    @Composable
    fun Content(scale:Float, modifier: Modifier,keyboardController: SoftwareKeyboardController?,namefocusRequester:FocusRequester,readName: MutableState<Boolean>){
        val color = colorResource(id = R.color.red_FC353A)
        val fontWeight = FontWeight.W400
        val fontSize = 12.sp * scale
        val fontFamily = gilroyMediumBoldFont
        // The right padding scales with the UI, so a scale of 0.8 gives 16dp.
        val updatedModifier = modifier.padding(end = (20 * scale).dp)
        // The click lambda survives recompositions and is rebuilt only when keyboardController
        // changes.
        val onClickphno = remember(keyboardController) {
            {
                onDone(namefocusRequester, keyboardController, readName)
            }
        }
        Text(
            text = "Edit",
            modifier = updatedModifier.clickable(onClick = onClickphno),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }

    private fun onDone(namefocusRequester:FocusRequester, keyboardController:SoftwareKeyboardController?,readName: MutableState<Boolean>) {
        // The flag is cleared first, so the state change is already in place when the field takes
        // focus.
        readName.value = false
        namefocusRequester.requestFocus()
        keyboardController?.hide()
    }
}
