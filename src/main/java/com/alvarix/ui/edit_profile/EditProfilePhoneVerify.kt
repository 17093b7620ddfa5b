/*
 * Shows a red, clickable "Not Verified" label next to the phone field when the screen was not
 * opened from login and the loaded user's phone_verify flag reads false. Tapping it writes 2 into
 * the shared type state and raises showVerifyPhone. The caller owns both of these states, and the
 * dialog picks phone mode from type.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.theme.gilroyNormalFont

class EditProfilePhoneVerify(private val fromLogin: Boolean, private val scale: Float, private val modifier: Modifier, private val userModel: MutableState<User?>, private val type: MutableIntState, private val showVerifyPhone: MutableState<Boolean>) {
    companion object {
        // Type 2 selects phone verification in the verify dialog.
        fun onVerifyClicked(type: MutableIntState, showVerifyPhone: MutableState<Boolean>) {
            type.intValue = 2
            showVerifyPhone.value = true
        }
    }

    @Composable
    operator fun invoke() {
        // When the screen comes from the login path, the label is never drawn, so phone
        // verification cannot be started from here.
        if (!fromLogin) {
            // With no user loaded, the safe call yields null and String?.equals returns false, so
            // nothing shows. The match ignores case, so "False" also shows the label.
            if (userModel.value?.phone_verify.equals("false",true)) {
                Text(
                    text = "Not Verified",
                    modifier = modifier.padding(end = (20 * scale).dp).clickable{
                        // The click handler delegates to the companion function so that other
                        // callers can open the same phone verify flow.
                        onVerifyClicked(type, showVerifyPhone)
                    },
                    color = colorResource(R.color.red_FC353A),
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroyNormalFont
                )
            }
        }
    }
}
