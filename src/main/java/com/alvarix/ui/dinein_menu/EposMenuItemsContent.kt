/*
 * Lays out the inside of one menu card. An optional rounded image sits on the left, then a column
 * holds the name, the price with its currency symbol, a truncated description and the add/remove
 * cart control. State comes from the caller: showDialog is raised when the description's "more"
 * link is tapped, and selectedQty feeds the count shown in the cart control. The add and remove
 * callbacks get this product unchanged. Every dimension and font size is multiplied by scale, so
 * at scale 1.5 the price text is 21 sp.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.DineInMenus
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor

@Composable
fun ColumnScope.EposMenuItemsContent(
    itemViewState: DineInMenus,
    scale: Float,
    modifier: Modifier,
    currencySymbol: String,
    isTakingOrders: Boolean,
    showDialog: MutableState<Boolean>,
    onItemClick: (DineInMenus) -> Unit,
    onRemoveItemClick: (DineInMenus) -> Unit,
    selectedQty: MutableIntState
) {
    Row {
        val imageUrl = itemViewState.image_url

        // Without an image URL the image card is skipped, and the text column starts at the card's
        // left edge.
        if (!imageUrl.isNullOrEmpty()) {
            Card(
                modifier = modifier.width((130 * scale).dp),
                shape = RoundedCornerShape(topStart = (12 * scale).dp, bottomStart = (12 * scale).dp),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
            ) {
                EposMenuItemCardContent(
                    modifier,
                    scale,
                    itemViewState
                )
            }
        }

        Column(
            modifier.padding(
                start = (8 * scale).dp,
                top = (10 * scale).dp,
                end = (10 * scale).dp,
                bottom = (10 * scale).dp
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a short name take only its own width. A long one
                // is capped at the remaining space and cut after two lines with an ellipsis.
                Text(
                    itemViewState.name.toNonNullString(),
                    modifier = modifier.weight(1f, fill = false),
                    color = mateBlack,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            MarginVertical(6, scale)
            // The currency symbol and the formatted price are joined by one space, and the line
            // height scales with the font.
            CommonTextViewSize14(
                text = currencySymbol + " " + itemViewState.price.format(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
            MarginVertical(6, scale)
            Row {
                // A description fills the remaining width. Without one, a weighted Spacer takes
                // that space, so the cart control stays at the row's end in both cases.
                if (itemViewState.description.toNonNullString().isNotEmpty()) {
                    // 35 is the limit passed to TruncateMoreText. The click handler below looks in
                    // its annotated result for a "more" tag at the tapped offset.
                    val truncatedText = TruncateMoreText(itemViewState.description.toNonNullString(), 35)
                    ClickableText(
                        truncatedText,
                        modifier.weight(1f, fill = true).padding(end = (4 * scale).dp),
                        TextStyle(color = grey, fontSize = 12.sp * scale, textAlign = TextAlign.Start),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        onClick = { offset ->
                            // Only the "more" annotation opens the description dialog
                            if (truncatedText.getStringAnnotations("more", offset, offset).firstOrNull() != null) {
                                showDialog.value = true
                            }
                        }
                    )

                    Spacer(modifier.height((4 * scale).dp))
                } else {
                    Spacer(Modifier.weight(1f))
                }

                // The control's background is primaryColor while orders are taken and grey
                // otherwise. The same flag goes to AnimatedCartButton as isAvailable.
                Row(
                    modifier = modifier
                        .clip(RoundedCornerShape((8 * scale).dp))
                        .background(if (isTakingOrders) primaryColor else grey)
                        .padding((3 * scale).dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading selectedQty.intValue here makes this control recompose whenever
                    // EposMenuItems updates the count.
                    AnimatedCartButton(
                        scale,
                        isAvailable = isTakingOrders,
                        onAddClick = { itemClickAction(onItemClick, itemViewState) },
                        onRemoveClick = { removeItemAction(onRemoveItemClick, itemViewState) },
                        quantity = selectedQty.intValue
                    )
                }
            }
        }
    }
}

/**
 * Forwards the product to the caller's add callback unchanged.
 */
private fun itemClickAction(onItemClick: (DineInMenus) -> Unit, itemViewState: DineInMenus) {
    onItemClick(itemViewState)
}

/**
 * Forwards the product to the caller's remove callback unchanged.
 */
private fun removeItemAction(onRemoveItemClick: (DineInMenus) -> Unit, itemViewState: DineInMenus) {
    onRemoveItemClick(itemViewState)
}
