/*
 * Draws one pill-shaped chip that shows a Category's title, with colors set by the selection and
 * disabled flags. Every padding, radius, border, width and font size is multiplied by the size
 * factor, so the whole chip scales together. Tapping the chip sends its category to onItemClick,
 * and this composable keeps no selection state of its own.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.alvarix.model.Category
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.transparent_primary

/**
 * size multiplies every measure: with size 1.5 the corner radius is 60dp, the font is 18sp, the
 * line height is 31.5sp and the minimum width is 75dp.
 */
@Composable
fun MaxDistance(
    size: Float,
    itemViewState: Category,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isDisabled: Boolean = false,
    onItemClick: (Category) -> Unit
) {
    // Selection wins over disabled, so a chip that is both uses the selected colors; disabled
    // alone gives e1e1e1 fill, e1e1e1 border and grey text.
    val bgColor = if (isSelected) transparent_primary else if (isDisabled) e1e1e1 else white
    val borderColor = if (isSelected) primaryColor else if (isDisabled) e1e1e1 else grey
    val textColor = if (isSelected) primaryColor else if (isDisabled) grey else black
    // The source is remembered so it lives across recompositions; with a null indication, taps
    // show no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier goes on the inner text, not on this Box; the Box only adds 4*size dp
    // of spacing on each side.
    Box(
        modifier = Modifier.padding(horizontal = (4 * size.dp)),
        contentAlignment = Alignment.Center,
        content = {
            CommonTextViewSize14(
                modifier = modifier
                    .clip(RoundedCornerShape((40 * size.dp)))
                    .background(bgColor)
                    .border(
                        BorderStroke(1 * size.dp, borderColor),
                        RoundedCornerShape((40 * size.dp))
                    )
                    .padding(horizontal = 10 * size.dp, vertical = (4 * size.dp))
                    .widthIn(min = 50 * size.dp)
                    // No ripple on selection
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // The same Category instance is handed back, so the caller can update
                        // which chip is selected.
                        onItemClick(itemViewState)
                    },
                text = itemViewState.title,
                fontSize = 12.sp * size,
                fontWeight = FontWeight(500),
                color = textColor,
                lineHeight = 21.sp * size,
                fontFamily = gilroyNormalFont,
                textAlign = TextAlign.Center,
            )
        }
    )
}
