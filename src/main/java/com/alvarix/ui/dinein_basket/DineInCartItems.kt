/*
 * Renders one dine-in basket entry as a card showing the product name, the line total, an optional
 * special instruction, an addon and ingredient summary, and an add/remove quantity control. The
 * total and the summary text are rebuilt from the OrderItem on every composition. The count on the
 * button lives in remembered state that an effect copies from item.quantity. Tapping the "more"
 * annotation in a shortened text sets a flag that shows a KnowMoreVoucherDialog, and add or remove
 * taps are passed to the caller with the item, so quantity is never changed here.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.common_widget.format

/**
 * The caller owns the item and its quantity; onAddItemClick and onRemoveItemClick receive the same
 * item instance this card was built from, and the same modifier is also applied to inner children.
 */
@Composable
fun DineInCartItems(item: OrderItem, modifier: Modifier = Modifier, onAddItemClick:(OrderItem)-> Unit,onRemoveItemClick:(OrderItem)-> Unit) {
    // showDialog drives the addon/ingredient dialog and itemShowDialog the instruction dialog;
    // each is cleared by its own onDismiss.
    var showDialog by remember { mutableStateOf(false) }
    val selectedQty = remember { mutableIntStateOf(0) }
    var itemShowDialog by remember { mutableStateOf(false) }
    // Overwritten with the freshly computed subtotal on every composition, so the price text
    // always reflects the current item.
    var cartSubtotal by remember { mutableFloatStateOf(0F) }
    // The count shown on the button comes from this state. It is copied from item.quantity only
    // when this effect runs, after composition, not during it, and again when the quantity changes.
    LaunchedEffect(item, item.quantity) {
        try {
            selectedQty.intValue = item.quantity
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var subaddonsName = ""
    // Per-unit addon cost: each addon's price times its own quantity, summed; a null addon list
    // gives 0f and an empty list also sums to 0f.
    val sum = item.order_item_addons?.map {
        it.price * it.quantity
    }?.sum() ?: 0f
    // Addon cost is added per unit and then scaled by item quantity, e.g. price 5.0 with addons
    // 1.5×2 and 0.5×1 gives sum 3.5, and quantity 2 gives (5.0 + 3.5) × 2 = 17.0.
    val subtotal = (item.price + sum) * item.quantity
    cartSubtotal = subtotal
    val stringBuilder = StringBuilder()
    // The "Addons: " prefix is written at index 0 even if every name is empty; each non-empty name
    // is followed by a space, and a newline closes the section after the last addon, e.g. "Addons:
    // Cheese Bacon \n".
    item.order_item_addons?.forEachIndexed { index, addon ->
        if (index == 0) {
            stringBuilder.append("Addons: ")
        }

        if (addon.addon_name.toNonNullString().isNotEmpty()) {
            stringBuilder.append(addon.addon_name)
            stringBuilder.append(" ")

        }
        // This runs only while iterating order_item_addons, so the list is non-null at this point.
        if (index == item.order_item_addons!!.size - 1) {
            stringBuilder.append("\n")
        }
    }

    // Ingredients get a ", " separator unless the builder is empty or just ended with ": ", so
    // after the addons above, Onion and Tomato give "Ingredients: Onion, Tomato"; a first
    // ingredient with an empty name leaves the next one without a comma.
    item.order_item_ingredients?.forEachIndexed { index, ingredient ->
        if (index == 0) {
            stringBuilder.append("Ingredients: ")
        }
        if (ingredient.ingredient_name.toNonNullString().isNotEmpty()) {
            if (stringBuilder.isNotEmpty() && !stringBuilder.endsWith(": ")) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(ingredient.ingredient_name)
        }

    }

    // When both lists are null or empty, subaddonsName stays empty, which hides the summary text
    // and shows a Spacer instead.
    if (stringBuilder.isNotEmpty()) {
        subaddonsName = stringBuilder.toString()
    }

    // The scale value `it` from WithDesignScale is multiplied into every dp and sp size below.
    WithDesignScale {
        // The addon "more" link opens a dialog with the addon and ingredient text plus the
        // product name; the instruction "more" link opens one with the full instruction.
        if (showDialog) {
            KnowMoreVoucherDialog(
                scale = it,
                modifier = modifier,
                message = subaddonsName.toNonNullString(),
                title = item.product_name.toNonNullString(),

                onDismiss = { showDialog = false }
            )
        }
        if (itemShowDialog) {
            KnowMoreVoucherDialog(
                scale = it,
                modifier = modifier,
                message = item.special_instruction.toNonNullString(),
                title = item.product_name.toNonNullString(),
                onDismiss = { itemShowDialog = false }
            )
        }

        // Zero elevation keeps the card flat on the basket background.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp * it),
            shape = RoundedCornerShape(16.dp * it),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp * it),
        )
        {
            Column(
                modifier = modifier.padding(
                    horizontal = 10.dp * it,
                    vertical = 12.dp * it
                )
            ) {

                Row {
                    MarginHorizontal(8, it)
                    Column() {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A weight with fill = false lets a long name shrink to the row width
                            // without stretching short names.
                            CommonTextViewSize16(
                                modifier = modifier.weight(1f, fill = false),
                                text = item.product_name.toNonNullString(),
                                fontSize = 16.sp * it,
                                color = black,
                                fontFamily = gilroySemiFont,
                                textAlign = TextAlign.Start
                            )
                        }
                        MarginVertical(4, it)
                        // "Free" appears only when the subtotal is exactly 0.0f, for example a
                        // zero price with no priced addons or a quantity of 0; otherwise the
                        // currency symbol precedes the formatted amount.
                        CommonTextViewSize14(
                            text =
                            if (cartSubtotal == 0.0f) {
                                "Free"
                            } else {
                                "${MyApp.currencySymbol}${
                                    format(
                                        cartSubtotal
                                    )
                                }"
                            },
                            fontSize = 14.sp * it,
                            color = black,
                            lineHeight = 21.sp * it,
                            fontFamily = gilroyMediumBoldFont,
                        )

                        MarginVertical(margin = 4, scale = it)

                        // The instruction line is rendered only when special_instruction is
                        // non-null and non-empty.
                        if (!item.special_instruction.isNullOrEmpty()) {
                            val instructionText = TruncateMoreText(
                                maxLength = 35,

                                text = "Instruction: ${
                                    item.special_instruction.toNonNullString()
                                }"
                            )
                            // Taps elsewhere in the text do nothing; only an offset carrying a
                            // "more" annotation opens the full instruction.
                            ClickableText(
                                text = instructionText,
                                modifier = modifier
                                    .weight(1f)
                                    .padding(end = 4.dp * it),
                                style = TextStyle(
                                    color = grey,
                                    fontSize = 12.sp * it,
                                    fontWeight = FontWeight(400),
                                    fontFamily = gilroyNormalFont,
                                    textAlign = TextAlign.Start
                                ),
                                maxLines = 3,
                                onClick = { offset ->
                                    if (instructionText.getStringAnnotations("more", offset, offset)
                                            .firstOrNull() != null
                                    ) {
                                        itemShowDialog = true
                                    }
                                }
                            )
                            MarginVertical(margin = 4, scale = it)
                        }

                        Row(modifier = modifier.fillMaxWidth()) {
                            // subaddonsName is never null, so this is just a check that it is
                            // non-empty.
                            if (subaddonsName.toNonNullString() != "") {
                                val subaddonsText = TruncateMoreText(
                                    maxLength = 35,
                                    text = subaddonsName.toNonNullString(),
                                )
                                // The same "more" annotation check applies here, but it opens the
                                // dialog showing the full addon and ingredient summary.
                                ClickableText(
                                    text = subaddonsText,
                                    modifier = modifier
                                        .weight(1f)
                                        .padding(end = 4.dp * it),
                                    style = TextStyle(
                                        color = grey,
                                        fontSize = 12.sp * it,
                                        fontWeight = FontWeight(400),
                                        fontFamily = gilroyNormalFont,
                                        textAlign = TextAlign.Start
                                    ),
                                    maxLines = 3,
                                    onClick = { offset ->
                                        if (subaddonsText.getStringAnnotations("more", offset, offset)
                                                .firstOrNull() != null
                                        ) {
                                            showDialog = true
                                        }
                                    }
                                )
                            } else {
                                // The weighted Spacer keeps the cart button on the right edge when
                                // there is no summary text.
                                Spacer(Modifier.weight(1f))
                            }

                            Row(
                                modifier = modifier
                                    .clip(RoundedCornerShape(8.dp * it))
                                    .background(primaryColor),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The button is always shown as available and displays
                                // selectedQty, so after a tap the count changes only when the
                                // caller recomposes with an item whose quantity has changed.
                                AnimatedCartButton(
                                    it,
                                    isAvailable = true,
                                    onRemoveClick = { onRemoveItemClick.invoke(item);  },
                                    onAddClick = { onAddItemClick.invoke(item) },
                                    quantity = selectedQty.intValue
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
