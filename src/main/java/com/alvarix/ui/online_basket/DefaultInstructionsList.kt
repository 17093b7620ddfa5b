/*
 * Draws one chip that holds no selection state of its own: the caller passes isSelected and
 * handles the tap. When unselected the chip has a white fill, a grey border and dark text.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.DefaultInstructions
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

/**
 * One default delivery instruction shown as a chip. A selected chip is filled with the primary
 * colour; a tap goes to onClick, which decides whether the instruction is added or removed.
 */
@Composable
fun DefaultInstructionsList(
    scale: Float,
    item: DefaultInstructions,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // One shape serves the clip and the border, so the fill, the ripple and the outline all share
    // the same 20 * scale corners.
    val shape = RoundedCornerShape(20.dp * scale)
    // Modifier order matters here. The outer padding sits outside the clip, so the gap between
    // chips is neither filled nor clickable. The clip comes before background and clickable, so
    // the fill and ripple stay rounded. The inner padding comes after clickable, so it lies inside
    // the tap area.
    CommonTextViewSize14(
        modifier = modifier
            .padding(end = 8.dp * scale, top = 8.dp * scale, bottom = 8.dp * scale)
            .clip(shape)
            .background(if (isSelected) primaryColor else white)
            .border(1.dp * scale, if (isSelected) primaryColor else grey, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp * scale, vertical = 6.dp * scale),
        text = item.message.toNonNullString(),
        fontSize = 13.sp * scale,
        color = if (isSelected) white else mateBlack,
        fontFamily = gilroySemiFont,
    )
}
