/*
 * Renders the quantity stepper and the "Add" button of a menu item detail card, reading and
 * writing Compose state holders that the caller owns. The minus and plus icons run lambdas from
 * the companion factories, which change the quantity and recompute either the running total (base
 * price plus add-on total, times quantity) or the bare item price. The Add button checks that a
 * size and a quantity are set. It then passes the final variant and an add-on callback to
 * filterList; that callback stores the chosen variant and add-ons, then calls ValidateButton with
 * insertItemToDBState. Whenever insertItemToDBState is true during composition,
 * insertUpdateDataBase gets the stored selection, and its completion callback clears the view
 * model's menu model, resets the flag and runs both dismiss callbacks.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Menu
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast

/**
 * Holds no state of its own: every value shown or changed lives in the passed-in state holders, so
 * the caller and this card share one source of truth. The class is called as a function from
 * inside a Column.
 */
internal class MenuDetailCardContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val baseViewModel: BaseViewModel,
    private val onDismiss: () -> Unit,
    private val onDismissResult: () -> Unit,
    private val context: android.content.Context,
    private val selectedQtyState: MutableIntState,
    private val itemTotalState: MutableFloatState,
    private val originalPriceState: MutableFloatState,
    private val addOnTotalState: MutableFloatState,
    private val itemPriceState: MutableFloatState,
    private val finalVariantState: MutableState<Variant?>,
    private val selectedVariantState: MutableState<Variant>,
    private val addonNameState: MutableState<String>,
    private val mainAddonStringState: MutableState<String>,
    private val insertItemToDBState: MutableState<Boolean>,
    private val menuItemState: MutableState<Menu?>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Calculate responsive dimensions based on scale
        val horizontalPadding = 20.dp * scale
        // The same scaled value sets the bottom padding of the row and the gap between the stepper
        // and the button; at scale 1.5 it becomes 45.dp.
        val verticalPadding = 30.dp * scale
        val iconPadding = 19.dp * scale
        val smallIconPadding = 20.dp * scale

        // align(CenterHorizontally) exists only on ColumnScope, which is why the receiver is
        // borrowed here before fillMaxWidth and the scaled padding are chained on.
        val itemsQtyModifier = with(columnScope) { modifier.align(Alignment.CenterHorizontally) }
            .then(Modifier.fillMaxWidth()).then(
                Modifier.padding(
                    start = horizontalPadding,
                    top = 14.dp * scale,
                    end = horizontalPadding,
                    bottom = verticalPadding
                )
            )

        //dialog quantity UI

        Row(
            modifier = itemsQtyModifier,
            horizontalArrangement = Arrangement.spacedBy(verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The pill-shaped stepper takes a quarter of the row's weight and sits beside the Add
            // button, which gets the larger share.
            Row(
                modifier = modifier
                    .weight(0.25f)
                    .border(BorderStroke(1.dp * scale, mateBlack), RoundedCornerShape(40.dp * scale))
                    .height(42.75.dp * scale)
                    .padding(horizontal = 10.dp * scale)
                    // Swallows taps on the quantity area without a ripple
                    .clickable(interactionSource = null, indication = null, onClick = remember { emptyAction() }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // remember builds the click lambda once and reuses it across recompositions. The
                // lambda reads the state holders when it is clicked, so it always sees the current
                // quantity and prices.
                Icon(
                    painterResource(R.drawable.ic_minus_menu),
                    null,
                    modifier = Modifier
                        .size(iconPadding)
                        .clickable(
                            onClick = remember {
                                // At a quantity of 1 this handler does nothing, so the minus
                                // button cannot take the quantity below 1.
                                decrementQuantity(
                                    selectedQtyState,
                                    itemTotalState,
                                    originalPriceState,
                                    addOnTotalState,
                                    itemPriceState
                                )
                            }
                        ),
                    tint = mateBlack
                )

                // Reading intValue here subscribes this text to the quantity state, so each
                // stepper click recomposes the number.
                CommonTextViewSize14(
                    modifier = Modifier.weight(1f).padding(horizontal = 4.dp * scale),
                    text = selectedQtyState.intValue.toString(),
                    fontSize = 19.sp * scale, fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratSemiBoldFont,
                    textAlign = TextAlign.Center
                )

                Icon(
                    painterResource(R.drawable.ic_plus_menu),
                    null,
                    Modifier
                        .size(smallIconPadding)
                        .clickable(
                            onClick = remember {
                                // Unlike decrement, this handler has no upper bound on the
                                // quantity.
                                incrementQuantity(
                                    selectedQtyState,
                                    itemTotalState,
                                    originalPriceState,
                                    addOnTotalState,
                                    itemPriceState
                                )
                            }
                        ), tint = mateBlack
                )
            }

            // Checks run in order: missing size first, then zero quantity. Only when both pass
            // does it hand off to filterList with the add-on callback.
            Box(
                modifier = modifier
                    .weight(0.55f)
                    .clip(RoundedCornerShape(40.dp * scale))
                    .clickable {
                        // The sub_name of the final variant stands for a chosen size; when it
                        // reads as an empty string, a toast is shown and nothing is added.
                        if (finalVariantState.value?.sub_name.toNonNullString() == "") {
                            context.showCustomToast("Please select size first")
                        } else if (selectedQtyState.intValue == 0) {
                            context.showCustomToast("Please enter quantity")
                        } else {
                            // Any exception thrown by filterList or by the non-null assertion is
                            // printed and swallowed, so the card stays open instead of crashing.
                            try {
                                filterList(
                                    finalVariantState.value!!,
                                    addonSelectionHandler(
                                        selectedVariantState,
                                        addonNameState,
                                        mainAddonStringState,
                                        context,
                                        insertItemToDBState
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    .weight(1f)
                    .height(50.dp * scale)
                    .background(primaryColor, RoundedCornerShape(40.dp * scale))
                    .padding(horizontal = smallIconPadding),
                contentAlignment = Alignment.Center
            ) {
                CommonTextViewSize14(
                    modifier = modifier.align(Alignment.CenterStart),
                    text = "Add",
                    fontSize = 17.sp * scale, fontWeight = FontWeight.SemiBold,
                    color = white,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratSemiBoldFont
                )
                // The total is shown once it is positive; otherwise the item price is shown. For
                // example, with itemTotal 0 and itemPrice 12.5, the label is the currency symbol
                // followed by 12.5 formatted.
                CommonTextViewSize14(
                    modifier = modifier.align(Alignment.CenterEnd),
                    text = MyApp.currencySymbol + (if (itemTotalState.floatValue > 0f) itemTotalState.floatValue.format() else itemPriceState.floatValue.format()),
                    fontSize = 17.sp * scale, fontWeight = FontWeight.SemiBold,
                    color = white,
                    lineHeight = 19.sp * scale,
                    fontFamily = montserratSemiBoldFont
                )
            }
        }

        // Perform insert/update database operation
        if (insertItemToDBState.value) {
            val coroutineScope = rememberCoroutineScope()
            coroutineScope.launch(Dispatchers.IO) {
            }
            // Resetting insertItemToDBState to false stops the next recomposition from calling
            // insertUpdateDataBase again. The view model is cleared before the dialog is
            // dismissed.
            val insertItemDB: (Boolean) -> Unit = { success ->
                baseViewModel.clearMenuModel()
                insertItemToDBState.value = false
                onDismiss()
                onDismissResult()
            }
            // This runs as part of composition on each recomposition while the flag is true.
            // menuItemState must already hold a menu, or the assertion throws.
            insertUpdateDataBase(
                selectedVariantState.value,
                menuItemState.value!!,
                addonNameState.value,
                selectedQtyState.intValue,
                mainAddonStringState.value,
                addOnTotalState.floatValue,
                MyApp.appdataBase(), insertItemDB
            )
        }
    }

    /**
     * The factories return lambdas instead of doing the work directly, so the composable can wrap
     * them in remember and pass them as onClick.
     */
    companion object {
        fun emptyAction(): Function0<Unit> = {}

        /**
         * Example: original price 10, add-on total 2, quantity 2 becoming 3. If itemTotal is
         * positive, it becomes (10 + 2) × 3 = 36. Otherwise, if itemPrice is positive, it becomes
         * 10 × 3 = 30 and add-ons are ignored. If both are zero, only the quantity changes.
         */
        fun incrementQuantity(
            selectedQtyState: MutableIntState,
            itemTotalState: MutableFloatState,
            originalPriceState: MutableFloatState,
            addOnTotalState: MutableFloatState,
            itemPriceState: MutableFloatState,
        ): Function0<Unit> = {
            selectedQtyState.intValue = selectedQtyState.intValue + 1
            if (itemTotalState.floatValue > 0f) {
                itemTotalState.floatValue =
                    (originalPriceState.floatValue.plus(
                        addOnTotalState.floatValue
                    )).times(selectedQtyState.intValue)
            } else if (itemPriceState.floatValue > 0f) {
                itemPriceState.floatValue =
                    originalPriceState.floatValue.times(selectedQtyState.intValue)
            }
        }

        /**
         * Uses the same two branches as incrementQuantity, but only when the quantity is above 1.
         * Example: going from 3 to 2 with price 10 and add-ons 2 gives an itemTotal of (10 + 2) ×
         * 2 = 24.
         */
        fun decrementQuantity(
            selectedQtyState: MutableIntState,
            itemTotalState: MutableFloatState,
            originalPriceState: MutableFloatState,
            addOnTotalState: MutableFloatState,
            itemPriceState: MutableFloatState,
        ): Function0<Unit> = {
            if (selectedQtyState.intValue > 1) {
                selectedQtyState.intValue = selectedQtyState.intValue - 1
                if (itemTotalState.floatValue > 0f) {
                    itemTotalState.floatValue =
                        (originalPriceState.floatValue.plus(
                            addOnTotalState.floatValue
                        )).times(selectedQtyState.intValue)
                } else if (itemPriceState.floatValue > 0f) {
                    itemPriceState.floatValue =
                        originalPriceState.floatValue.times(selectedQtyState.intValue)
                }
            }
        }

        /**
         * The returned callback stores the variant, the add-on name and the main add-on string
         * before calling ValidateButton. insertUpdateDataBase later reads these same three states,
         * so they must be set first.
         */
        fun addonSelectionHandler(
            selectedVariantState: MutableState<Variant>,
            addonNameState: MutableState<String>,
            mainAddonStringState: MutableState<String>,
            context: android.content.Context,
            insertItemToDBState: MutableState<Boolean>,
        ): Function3<Variant, String, String, Unit> = { v, addonName, mainAddonString ->
            selectedVariantState.value = v
            addonNameState.value = addonName
            mainAddonStringState.value = mainAddonString
            ValidateButton(context, insertItemToDBState, v)
        }
    }
}
