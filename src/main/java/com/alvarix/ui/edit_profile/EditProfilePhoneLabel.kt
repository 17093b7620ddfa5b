/*
 * Shows the "enter mobile number" hint at half opacity, with a 14 sp font scaled by scale.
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

class EditProfilePhoneLabel(
    private val scale: Float,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // The alpha is chained after the caller's modifier, so the hint stays faded whatever
        // modifier is passed in.
        Text(
            text = stringResource(id = R.string.enter_mobile_number), modifier = modifier
                .alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(400)
        )
    }
}
