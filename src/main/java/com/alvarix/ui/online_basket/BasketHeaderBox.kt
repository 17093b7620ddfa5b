/*
 * Draws a clickable row with the offer product title and a right arrow icon, and tapping anywhere
 * in it sets the caller's showFreeProductDialog state to true. The view model supplies the title
 * text. This class only ever writes true to the flag and never resets it.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.gilroyNormalFont

internal class BasketHeaderBox(
    private val modifier: Modifier,
    private val showFreeProductDialog: MutableState<Boolean>,
    private val viewModel: CartViewModel,
    private val scale: Float,
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // Remembered so the same click lambda is reused across recompositions; it captures the
        // state object passed on first composition.
        val onClick = remember {
            fun() {
                openFreeProductDialog(showFreeProductDialog)
            }
        }
        val rowModifier = modifier.clickable(
            onClick = onClick
        )
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title all the row width left after the arrow, wrapping to at most
            // five lines.
            CommonTextViewSize14(
                modifier = modifier.weight(1f),
                text = viewModel.OfferProductTitle.value,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.Bold,
                fontFamily = gilroyNormalFont,
                maxLines = 5
            )

            // The 12dp padding is applied inside the 35dp size, so at scale 1 the drawn arrow gets
            // 35 - 24 = 11dp.
            Image(
                painterResource(
                    R.drawable.ic_arrow_right
                ),
                "",
                modifier = modifier.size(
                    35.dp * scale
                ).padding(
                    12.dp * scale
                )
            )
        }
    }
}

/**
 * Only sets the flag to true, leaving it to other code to set it back to false.
 */
private fun openFreeProductDialog(showFreeProductDialog: MutableState<Boolean>) {
    showFreeProductDialog.value = true
}
