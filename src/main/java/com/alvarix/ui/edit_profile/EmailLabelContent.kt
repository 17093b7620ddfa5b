/*
 * Shows the email input hint as a single faded text line sized by the caller's scale factor. It
 * holds no state, and its layout comes entirely from the modifier passed in.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack

object EmailLabelContent {
    @Composable
    fun Content(scale:Float,modifier: Modifier){
        val emailHint = stringResource(id = R.string.enter_email_address)
        // Font size grows linearly with scale, so a scale of 1.5 gives 21sp.
        val sizeFontEmailAdres = 14.sp * scale
        val sizeFontEmailAdresw = FontWeight.W400
        val fontemailaddress =
            gilroyMediumBoldFont
        Text(
            text = emailHint,
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = sizeFontEmailAdres,
            fontWeight = sizeFontEmailAdresw,
            fontFamily = fontemailaddress
        )
    }
}
