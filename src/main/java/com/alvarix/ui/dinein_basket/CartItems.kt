/*
 * Renders three kinds of row for a dine-in basket with Jetpack Compose: a paid cart item with a
 * quantity stepper, a read-only free item, and a suggested menu item with its price. BasketItems
 * reads the item's stored quantity from the local database on the IO dispatcher and shows it in
 * AnimatedCartButton. It never writes to the database; add and remove taps go to the caller's
 * callbacks. It also joins size and add-on names into a detail line, truncates it, and opens a
 * dialog when the "more" part is tapped. CartSuggestions works out a discounted price from the
 * first variant, and every dimension in the file is multiplied by scale.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.utils.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws one paid basket row. The stepper shows selectedQty, not item.quantity, so it reads 0 until
 * the first database read finishes. The callbacks only pass the item upward, so the shown quantity
 * changes only after the caller passes in a new item or quantity, which restarts the read.
 */
@Composable
fun BasketItems(
    scale: Float,
    item: CartItem,
    modifier: Modifier = Modifier,
    onAddItemClick: (CartItem) -> Unit,
    onRemoveItemClick: (CartItem) -> Unit,
){
    // Shows KnowMoreVoucherDialog while true; only a tap on the "more" span sets it, and onDismiss
    // clears it.
    var showDialog by remember {
        mutableStateOf(false)
    }

    // Holds the quantity from the last database read. It is remembered without keys, so it keeps
    // its value across recompositions until the effect writes again.
    var selectedQty by remember {
        mutableIntStateOf(0)
    }
    // Read again from the database whenever the row's item or its quantity changes, so the stepper
    // shows the stored quantity. (A state flipped on every composition would recompose the row
    // without end.)
    LaunchedEffect(item, item.quantity) {
        try {
            withContext(Dispatchers.IO){
                val appDatabase = MyApp.appdataBase()
                // If appdataBase() returns null or no row matches cartItemId, the safe calls yield
                // null and the quantity falls back to 0.
                val cartItem = appDatabase?.cartDao()?.getCartItem(item.cartItemId)
                selectedQty = cartItem?.quantity ?: 0
            }
        } catch (e: Exception) {
            // Any exception is only printed, and selectedQty keeps whatever value it had before.
            e.printStackTrace()
        }
    }
    // Builds the detail line with the size first. Both present gives "Large,Extra cheese", with a
    // comma and no space. Only one present gives that one alone, and neither gives an empty
    // string.
    var subaddonsName = ""
    if (item.addon_name.toNonNullString()!=""){
        if (item.menu_size.toNonNullString()!=""){
          subaddonsName = item.menu_size.toString()+","+ item.addon_name
        }else{
            subaddonsName = item.addon_name.toString()
        }
    }else{
        if (item.menu_size.toNonNullString()!=""){
            subaddonsName = item.menu_size.toNonNullString()
        }else{
            // Both values are empty on this branch, so the result is always the empty string.
            subaddonsName =  item.addon_name.toNonNullString()
        }
    }
    if (showDialog) {
        // The dialog receives the full, untruncated detail line together with the menu name.
        KnowMoreVoucherDialog(scale, modifier,  subaddonsName.toNonNullString(),  item.menu_name.toNonNullString(), onDismiss = {
            showDialog = false
        })
    }
    CommonBox(
        shape = RoundedCornerShape(10.dp * scale),
        showBorder = false,
        padding = PaddingValues(
            horizontal = 15.dp * scale,
            vertical = 18.dp * scale
        ),
        margin = PaddingValues(vertical = 6.dp * scale),
        elevation = 5.dp * scale
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp * scale, vertical = 12.dp * scale)
        ) {
            Row {
                // The image card and its 8-unit gap appear only when image_url is non-empty;
                // otherwise the text column starts at the row's inner edge. The same drawable
                // serves as both placeholder and error image.
                if (!item.image_url.isNullOrEmpty()) {
                    Card(
                        modifier = modifier.width(90.dp * scale),
                        shape = RoundedCornerShape(8.dp * scale),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp * scale)
                    ) {
                        Box(modifier = modifier.height(90.dp * scale)) {
                            AsyncImage(
                                model = item.image_url,
                                contentDescription = "",
                                modifier = modifier
                                    .width(90.dp * scale)
                                    .height(90.dp * scale),
                                placeholder = painterResource(R.drawable.img_restaurant_menu),
                                error = painterResource(R.drawable.img_restaurant_menu),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    MarginHorizontal(8, scale)
                }
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With fill = false, a short name takes only its own width, while a long
                        // one wraps inside the available space.
                        Text(
                            text = item.menu_name.toNonNullString(),
                            modifier = modifier.weight(1f, fill = false),
                            fontSize = 15.sp * scale,
                            fontFamily = montserratSemiBoldFont,
                            color = black,
                            textAlign = TextAlign.Start,
                            lineHeight = 18.sp * scale
                        )
                    }
                    MarginVertical(3, scale)
                    // A total of exactly 0f is shown as "Free". Any other value gets the currency
                    // symbol placed before the formatted total.
                    CommonTextViewSize14(
                        text = if (item.total == 0f) "Free" else MyApp.currencySymbol + item.total.format(),
                        fontSize = 14.sp * scale,
                        fontFamily = montserratMediumFont,
                        color = black,
                        lineHeight = 21.sp * scale
                    )
                    MarginVertical(3, scale)

                    Row(modifier = modifier.fillMaxWidth()) {
                        if (subaddonsName.toNonNullString()!=""){
                            // The 35 is passed to TruncateMoreText as a limit on the detail line.
                            // The click handler opens the dialog only when the tapped offset falls
                            // inside a span annotated with the tag "more"; taps elsewhere on the
                            // text do nothing.
                            val subaddonsText = TruncateMoreText(subaddonsName.toNonNullString(), 35)
                            ClickableText(
                                text = subaddonsText,
                                modifier = modifier
                                    .weight(1f)
                                    .padding(end = 4.dp * scale),
                                style = TextStyle(
                                    color = grey8f8f8a.copy(alpha = 0.7f),
                                    fontSize = 12.sp * scale,
                                    fontWeight = FontWeight(400),
                                    fontFamily = gilroyNormalFont,
                                    textAlign = TextAlign.Start
                                ),
                                maxLines = 3,
                                onClick = { offset ->
                                    if (subaddonsText.getStringAnnotations("more", offset, offset).firstOrNull() != null) {
                                        showDialog = true
                                    }
                                }
                            )
                        } else {
                            // Takes the weighted slot so that the stepper stays pushed to the
                            // right edge when there is no detail line.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        Row(
                            modifier = modifier
                                .clip(RoundedCornerShape(6.dp * scale))
                                .background(primaryColor),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The stepper shows selectedQty from the database read; both taps
                            // forward the unchanged item to the caller.
                            AnimatedCartButton(
                                scale,
                                true,
                                quantity = selectedQty,
                                onAddClick = {
                                    onAddItemClick(item)
                                },
                                onRemoveClick = {
                                    onRemoveItemClick(item)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
/**
 * Draws a read-only row for a free item: a quantity badge, then the menu name, then the add-on
 * name. It has no callbacks.
 */
@Composable
fun CartFreeItems(
    scale: Float,
    item: CartItem,
    modifier: Modifier = Modifier
){
    CommonBox(
        shape = RoundedCornerShape(10.dp * scale),
        showBorder = false,
        padding = PaddingValues(
            horizontal = 15.dp * scale,
            vertical = 18.dp * scale
        ),
        margin = PaddingValues(horizontal = 24.dp * scale, vertical = 6.dp * scale),
        elevation = 5.dp * scale
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp * scale, vertical = 12.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Pads the quantity to two digits: 3 becomes "03", 0 becomes "00", and 12 stays "12".
            CommonTextViewSize14(
                text = if (item.quantity < 10) "0"+item.quantity else item.quantity.toString(),
                color = primaryColor,
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = gilroyNormalFont,
                textAlign = TextAlign.Center,
                modifier = modifier
                    .clip(RoundedCornerShape(6.dp * scale))
                    .background(transparent_primary)
                    .border(
                        BorderStroke(1.dp * scale, primaryColor), RoundedCornerShape(
                            6.dp * scale
                        )
                    )
                    .padding(6.dp * scale)
            )
            MarginHorizontal(10, scale)
            // The name takes the remaining width but, with fill = false, a short name lets the
            // add-on text sit right after it.
            CommonTextViewSize16(
                text = item.menu_name.toNonNullString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(700),
                fontFamily = gilroyNormalFont,
                textAlign = TextAlign.Start,
                modifier = modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
            )
            // Shows the add-on name as it is; an empty value leaves nothing after the name.
            CommonTextViewSize14(
                text = item.addon_name.toNonNullString(),
                color = primaryColor,
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                fontWeight = FontWeight(400),
                fontFamily = gilroyNormalFont,
                modifier = modifier
            )
        }
    }
}
/**
 * Draws a suggested menu item. A tap on the card and a tap on the plus icon both call onItemClick
 * with the same item. Because indication is null on both, taps show no ripple.
 */
@Composable
fun CartSuggestions(
    scale: Float,
    item: Menu,
    modifier: Modifier = Modifier,
    onItemClick: (Menu) -> Unit
){
    // Remembered so the card's clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    CommonBox(
        shape = RoundedCornerShape(10.dp * scale),
        showBorder = false,
        padding = PaddingValues(
            horizontal = 15.dp * scale,
            vertical = 18.dp * scale
        ),
        margin = PaddingValues(horizontal = 24.dp * scale, vertical = 6.dp * scale),
        elevation = 5.dp * scale,
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) {
            onItemClick(item)
        }
    ) {
        // Both strings start empty on each run of this content block and are filled from the first
        // variant below. originalFormattedPrice becomes non-empty only when a discount applies.
        var originalFormattedPrice = ""
        var discountedFormattedPrice = ""

        Column(
            modifier = modifier
                .height(60.dp * scale),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.menu_name.toNonNullString(),
                    fontSize = 16.sp * scale,
                    fontFamily = montserratSemiBoldFont,
                    color = black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = modifier
                        .padding(start = 16.dp * scale)
                        .weight(1f)
                )

                // When variants is null or empty, both strings stay empty and the price slot
                // renders as blank text.
                item.variants?.let {
                    if (it.size > 0) {
                        val variant = it[0]
                        if (item.productPercentage > 0) {
                            // Takes productPercentage percent off the first variant's original
                            // price. For example, orginal_price 200 and productPercentage 15 give
                            // 200 − (15 × 200) / 100 = 170.
                            var discountPersent = (variant.orginal_price - ((item.productPercentage * variant.orginal_price) / 100))
                            discountedFormattedPrice = MyApp.currencySymbol + discountPersent.format()
                            originalFormattedPrice = MyApp.currencySymbol + variant.orginal_price.format()
                        } else {
                            // With no discount, only one price is shown, and the struck-through
                            // original is left empty so that branch below is skipped.
                            discountedFormattedPrice = MyApp.currencySymbol + variant.orginal_price.format()
                        }
                    }
                }
                // For a discount, the crossed-out original price and "From" sit above the
                // discounted price, all aligned to the right.
                if (!originalFormattedPrice.toNonNullString().equals("")){
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        Row {
                            CommonTextViewSize14(
                                text = originalFormattedPrice,
                                fontSize = 12.sp * scale,
                                lineHeight = 21.sp * scale,
                                fontFamily = montserratMediumFont,
                                color = grey8f8f8a.copy(alpha = 0.7f),
                                textDecoration = TextDecoration.LineThrough
                            )
                            MarginHorizontal(4, scale)
                            CommonTextViewSize14(
                                text = "From",
                                fontSize = 12.sp * scale,
                                lineHeight = 21.sp * scale,
                                fontFamily = montserratMediumFont,
                                color = grey8f8f8a.copy(alpha = 0.7f)
                            )
                        }
                        CommonTextViewSize14(
                            modifier = modifier,
                            text = discountedFormattedPrice,
                            fontSize = 16.sp * scale,
                            lineHeight = 21.sp * scale,
                            fontFamily = montserratMediumFont,
                            color = black
                        )
                    }
                }else{
                    // The no-discount layout shows the single price alone in the same style as the
                    // discounted price.
                    CommonTextViewSize14(
                        modifier = modifier,
                        text = discountedFormattedPrice,
                        fontSize = 16.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                        color = black
                    )
                }

                // Keeps a small gap between the price and the plus icon.
                MarginHorizontal(4, scale)

                // The icon's own clickable also calls onItemClick. Color.Unspecified keeps the
                // drawable's own colors instead of tinting it.
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = "",
                    modifier = modifier
                        .padding(start = 6.dp * scale, end = 16.dp * scale)
                        .size(16.dp * scale)
                        .clickable(interactionSource = null, indication = null) {
                            onItemClick(item)
                        },
                    tint = Color.Unspecified
                )
            }
        }
    }
}
