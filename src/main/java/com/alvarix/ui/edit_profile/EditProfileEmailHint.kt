/*
 * Renders the placeholder hint for the email field as half-transparent text whose font size is
 * multiplied by the caller's scale, so it grows or shrinks with the rest of the layout.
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
import com.alvarix.ui.theme.mateBlack

class EditProfileEmailHint(private val scale: Float, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        // Alpha is added after the caller's modifier in the chain, and the size is a worked
        // product: scale 1.0 gives 14sp, scale 1.5 gives 21sp.
        Text(
            text = stringResource(R.string.enter_email_address),
            modifier = modifier.alpha(.5f),
            color = mateBlack,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(400),
        )
    }
}
