/*
 * Draws the inside of an add-card button: a white plus icon, then the white label "Add new card",
 * with every size multiplied by scale. The caller places it inside a row and passes the RowScope,
 * which the body doesn't read. The icon is emitted first, then the text.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.montserratMediumFont

// Class for add new card button content
class AddNewCardButtonContent(
    val scale: Float
) {
    @Composable

    operator fun invoke(rowScope: RowScope) {
        Icon(
            painter = painterResource(
                R.drawable.ic_plus_btn
            ),
            contentDescription = "add",
            modifier = Modifier.size(
                (16 * scale).dp
            ),
            tint = white
        )
        // With scale 1.25 the text is 17.5sp on a 26.25sp line height, and the icon above it is
        // 20dp.
        CommonTextViewSize14(
            text = "Add new card",
            fontSize = (14 * scale).sp,
            lineHeight = (21 * scale).sp,
            color = colorResource(R.color.white),
            fontFamily = montserratMediumFont,
            fontWeight = FontWeight(500)
        )
    }
}
