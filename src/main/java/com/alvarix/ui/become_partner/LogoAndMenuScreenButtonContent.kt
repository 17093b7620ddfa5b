/*
 * Renders the inner content of a file-browse button in a row: a centered "Browse File" label, then
 * an attachment icon, with all sizes multiplied by one scale factor.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.MateBlack

/**
 * At scale 1.5 the label is 18sp on 31.5sp lines.
 */
class LogoAndMenuScreenButtonContent(
    private val scale: Float,
) {
    @Composable
    fun RowScope.invoke() {
        CommonTextViewSize14(
            text = "Browse File",
            fontSize = 12.sp * scale,
            lineHeight = 21.sp * scale,
            textAlign = TextAlign.Center
        )
        // The icon follows the label, offset by 6*scale dp, and has no content description.
        Icon(
            painter = painterResource(R.drawable.ic_attachment),
            contentDescription = null,
            modifier = Modifier.padding(start = (6 * scale).dp),
            tint = MateBlack
        )
    }
}
