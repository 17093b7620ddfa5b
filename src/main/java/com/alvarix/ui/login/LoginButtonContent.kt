/*
 * Draws the inner content of the sign-in button, swapping the label for a spinner while a login is
 * in progress.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.grey_FBFBF0
import com.alvarix.ui.theme.interSemiFont

@Composable
internal fun LoginButtonContent(scope: RowScope, scale: Float, showLoginLoader: MutableState<Boolean>) {
    Box(contentAlignment = Alignment.Center) {
        // Reading the state's value here makes this composable recompose when it changes, so
        // setting the flag switches between spinner and label.
        if (showLoginLoader.value) {
            // Every size is multiplied by scale; with scale 1.5 the spinner is 27 dp across with a
            // 6 dp stroke, and the label is 21 sp.
            CircularProgressIndicator(
                modifier = Modifier.size((18 * scale).dp),
                color = grey_FBFBF0,
                strokeWidth = (4 * scale).dp
            )
        } else
            CommonTextViewSize14(
                text = stringResource(id = R.string.sign_in),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                color = grey_FBFBF0,
                lineHeight = 14.sp * scale,
                fontFamily = interSemiFont
            )
    }
}
