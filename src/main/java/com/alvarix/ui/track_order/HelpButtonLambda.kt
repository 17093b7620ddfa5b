package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor

/** Content of the Help button: a headphone icon and the word Help, both in the primary colour. */
internal class HelpButtonLambda(
    private val modifier: Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke(textButton: RowScope) {
        // Icon Widget
        Icon(
            painter = painterResource(R.drawable.ic_headphone), contentDescription = "help image",
            modifier = modifier.size(24.dp * scale), tint = primaryColor
        )

        // Text Widget
        // Font size of 20 sp scaled by the screen factor
        // Text uses the same primary colour as the icon, so the two always match.
        CommonTextViewSize16(
            modifier = modifier.padding(start = 11.dp * scale), text = "Help", fontSize = 20.sp * scale,
            fontWeight = FontWeight(500), color = primaryColor, fontFamily = gilroySemiFont
        )
    }
}
