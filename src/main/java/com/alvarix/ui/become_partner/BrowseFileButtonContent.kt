/*
 * Lays out the inside of a browse-file button as a text label followed by an attachment icon, with
 * the font size, line height and icon gap all multiplied by the same scale factor.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.mateBlack

class BrowseFileButtonContent(
    private val scale: Float,
    private val modifier: Modifier
) {
    @Composable
    operator fun RowScope.invoke() {
        CommonTextViewSize14(
            title = "Browse File",
            fontSize = 12.sp * scale,
            lineHeight = 21.sp * scale
        )
        // The icon gets the caller's modifier plus a start gap of 6 dp times scale, for example 9
        // dp at scale 1.5.
        Icon(
            modifier = modifier.padding(start = (6 * scale).dp),
            painter = painterResource(id = R.drawable.ic_attachment),
            tint = mateBlack,
            contentDescription = null
        )
    }
}
