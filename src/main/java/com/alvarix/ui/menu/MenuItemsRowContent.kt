/*
 * Renders one menu item as a row: an optional image card on the left, then a column with the name
 * and veg/non-veg marker, the price line, a shortened description and a cart button. Every size is
 * multiplied by scale, so one value resizes the whole row. While composing, it writes the computed
 * prices into the caller's price and originalPrice holders and then reads them back to choose the
 * price layout. Quantity comes in through selectedQty, and a tap on the "more" part of the
 * description sets showDialog so the caller can open the item dialog.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.format
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import kotlin.jvm.internal.Ref

/**
 * price and originalPrice are shared holders that this function overwrites during composition.
 * When variants is null or empty, they keep whatever values the caller put in them. originalPrice
 * is written only on the discount branch, so in every other case it keeps its previous value.
 */
@Composable
fun menuItemsRowContent(
    itemViewState: Menu,
    scale: Float,
    modifier: Modifier,
    price: Ref.ObjectRef<String>,
    originalPrice: Ref.ObjectRef<String>,
    currencySymbol: String,
    isTakingOrders: Boolean,
    selectedQty: MutableState<Int>,
    showDialog: MutableState<Boolean>,
    onItemClick: (item: Menu) -> Unit,
    onRemoveItemClick: (item: Menu) -> Unit
) {
    Row {

        // The image appears only when image_url is neither null nor empty. Otherwise a horizontal
        // margin of 6, scaled, takes its place so the text column does not start at the edge.
        if (!itemViewState.image_url.isNullOrEmpty()) {
            // Only the left corners are rounded, so the image sits flush against the rest of the
            // row. With scale 1.5 the card is 180 dp wide with 15 dp corners.
            Card(
                modifier = modifier.width((120 * scale).dp),
                shape = RoundedCornerShape(
                    topStart = (10 * scale).dp,
                    bottomStart = (10 * scale).dp
                ),
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
            ) {
                // Crop fills the square of 120 times scale and cuts off whatever does not fit, so
                // images of any aspect ratio keep the same footprint.
                AsyncImage(
                    model = itemViewState.image_url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = modifier.size((120 * scale).dp)
                )
            }
        } else {
            MarginHorizontal(
                margin = 6,
                scale = scale
            )
        }

        Column(
            modifier = modifier.padding(
                start = (10 * scale).dp,
                top = (12 * scale).dp,
                end = (16 * scale).dp,
                bottom = (12 * scale).dp
            )
        ) {

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets the name shrink to free width without stretching
                // beyond its text. This keeps the veg icon beside it visible, and long names end
                // in an ellipsis after two lines.
                Text(
                    text = itemViewState.menu_name.toNonNullString(),
                    color = black,
                    fontSize = (15 * scale).sp,
                    fontWeight = FontWeight(600),
                    fontFamily = montserratSemiBoldFont,
                    textAlign = TextAlign.Start,
                    lineHeight = (18 * scale).sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = modifier.weight(1f, fill = false)
                )
                // The match is exact and case-sensitive. Any other value, null included, shows no
                // icon.
                if (itemViewState.menu_type == "nonveg") {
                    Image(
                        painter = painterResource(id = R.drawable.ic_non_veg),
                        contentDescription = null
                    )
                } else if (itemViewState.menu_type == "veg") {
                    Image(
                        painter = painterResource(id = R.drawable.ic_veg),
                        contentDescription = null
                    )
                }
            }
            MarginVertical(
                margin = 3,
                scale = scale
            )

            // Only the first variant sets the price. With a discount, price = orginal_price minus
            // orginal_price × productPercentage / 100; for example, 200 and 10 give 200 − 20 =
            // 180, and originalPrice then holds the formatted 200.
            if (itemViewState.variants != null) {
                if (itemViewState.variants!!.size > 0) {
                    val variant = itemViewState.variants!!.get(0)
                    if (itemViewState.productPercentage > 0) {
                        val p =
                            variant.orginal_price - (variant.orginal_price * (itemViewState.productPercentage) / 100)
                        price.element = p.format()
                        originalPrice.element = variant.orginal_price.format()
                    } else {
                        price.element = variant.orginal_price.format()
                    }
                }
            }

            // The struck-through original price appears next to the current price whenever
            // originalPrice's text is not empty. Otherwise only the current price is shown.
            if (originalPrice.element.toNonNullString() != "") {
                Row {
                    // Original price shown struck through next to the discounted price
                    CommonTextViewSize14(
                        text = currencySymbol + originalPrice.element,
                        fontSize = (14 * scale).sp,
                        fontWeight = FontWeight(500),
                        color = grey8f8f8a,
                        lineHeight = (21 * scale).sp,
                        fontFamily = montserratMediumFont,
                        textDecoration = TextDecoration.LineThrough
                    )
                    MarginHorizontal(
                        margin = 6,
                        scale = scale
                    )
                    CommonTextViewSize14(
                        text = currencySymbol + price.element,
                        fontSize = (14 * scale).sp,
                        fontWeight = FontWeight(500),
                        lineHeight = (21 * scale).sp,
                        fontFamily = montserratMediumFont
                    )
                }
            } else {
                CommonTextViewSize14(
                    text = currencySymbol + price.element,
                    fontSize = (14 * scale).sp,
                    fontWeight = FontWeight(500),
                    lineHeight = (21 * scale).sp,
                    fontFamily = montserratMediumFont
                )
            }

            MarginVertical(
                margin = 3,
                scale = scale
            )

            // The description column takes all leftover width through weight(1f). The cart box
            // keeps its natural size at the right end.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f).padding(end = (8 * scale).dp)) {
                    if (itemViewState.menu_description.toNonNullString() != "") {
                        // The limit passed to TruncateMoreText depends on layout: 60 with no
                        // image, 30 with an image and nothing selected, and 20 with an image once
                        // selectedQty is above zero. The lower limit leaves room for the wider
                        // cart control.
                        val description = TruncateMoreText(
                            itemViewState.menu_description.toNonNullString(),
                            if (!itemViewState.image_url.isNullOrEmpty()) {
                                if (selectedQty.value > 0) 20 else 30
                            } else 60
                        )
                        // onClick receives the character offset that was tapped. Only an offset
                        // inside a range annotated with the "more" tag sets showDialog; a tap
                        // anywhere else in the text does nothing.
                        ClickableText(
                            text = description,
                            modifier = modifier.weight(1f).padding(end = (4 * scale).dp),
                            style = TextStyle(
                                color = grey8f8f8a.copy(alpha = 0.7f),
                                fontSize = (11 * scale).sp,
                                fontFamily = montserratMediumFont,
                                textAlign = TextAlign.Start,
                                lineHeight = (15 * scale).sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            onClick = { offset ->
                                // Tapping the "more" annotation opens the item dialog
                                if (description.getStringAnnotations("more", offset, offset)
                                        .firstOrNull() != null
                                ) {
                                    showDialog.value = true
                                }
                            }
                        )
                    }
                }

                // The background turns grey when orders are not being taken. The same flag is
                // passed to the button as isAvailable.
                var cartBtnColor = if (isTakingOrders) primaryColor else grey
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape((6 * scale).dp))
                        .background(cartBtnColor),
                    contentAlignment = Alignment.Center
                ) {
                    // Both callbacks pass the whole Menu item back to the caller. The button only
                    // displays selectedQty.value, so the count changes only when the caller
                    // updates that state.
                    AnimatedCartButton(scale = scale, isAvailable = isTakingOrders, onAddClick = {
                        onItemClick.invoke(itemViewState)
                    }, onRemoveClick = {
                        onRemoveItemClick.invoke(itemViewState)
                    }, quantity = selectedQty.value)
                }
            }
        }
    }

}
