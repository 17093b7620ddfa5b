/*
 * Shows a bottom sheet where the user picks free products for a qualifying offer and returns the
 * selection on the offer object. FreeProductDialog owns the selection state: a snapshot list of
 * chosen products and a running total, selectedQty. It draws one FreeItemList row per offered
 * product. The rows only send plus and minus events back, and onClickItem and onRemoveItem change
 * each product's quantity in place. After every event the total is recomputed from the list. The
 * confirm button turns on only when that total equals offerQuantity, and it then writes the chosen
 * products into the offer before handing the offer back through onDialogResult.
 */
package com.alvarix.ui.free_products

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.alvarix.R
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.util.ArrayList

/**
 * One product row with a status checkbox, the name, and minus and plus controls around the current
 * quantity. It changes nothing itself: tapping the row or plus calls onItemClick, and tapping
 * minus calls onRemoveItemClick. The quantity is read straight from the product each time the row
 * recomposes. Passing selectedQty in makes the row recompose whenever the total changes, so the
 * mutated quantity is read again. offerQuantity and context are accepted but not read here.
 */
@Composable
fun FreeItemList(
    scale: Float,
    product: OfferProduct,
    offerQuantity: Int,
    context: Context,
    modifier: Modifier,
    selectedQty: Int,
    onItemClick: (OfferProduct) -> Unit,
    onRemoveItemClick: (OfferProduct) -> Unit
) {
    // Logs the product's quantity each time the selected total changes, keyed on selectedQty.
    LaunchedEffect(selectedQty) {
        Log.e("TAG", "FreeItemList: " + product.quantity)
    }
    Row(
        modifier = modifier
            .background(white)
            .fillMaxWidth()
            .padding(vertical = (8 * scale).dp)
            .clickable {
                onItemClick(product)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is disabled and its checked state comes only from quantity > 0, so it works
        // as an indicator. The same quantity checks that control checking also drive the plus and
        // minus paths.
        Checkbox(
            checked = product.quantity > 0,
            onCheckedChange = {
                if (it) {
                    onItemClick(product)
                } else {
                    onRemoveItemClick(product)
                }
            },
            modifier = modifier.scale(0.7f, 0.7f),
            enabled = false,
            colors = CheckboxDefaults.colors(
                checkedColor = primaryColor,
                uncheckedColor = primaryColor
            )
        )
        MarginHorizontal(10, scale)
        CommonTextViewSize16(
            modifier = modifier.weight(1f),
            text = product.name,
            fontSize = 16.sp * scale,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        MarginHorizontal(6, scale)

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minus control. Its alpha drops to 0.8 when the quantity is zero, and the lower bound
            // is enforced by onRemoveItem, not here.
            Image(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = "Close Button",
                modifier = modifier
                    .alpha(if (product.quantity == 0) 0.8f else 1f)
                    .size((20 * scale).dp)
                    .clickable {
                        onRemoveItemClick(product)
                    }
                    .background(offWhite, RoundedCornerShape((20 * scale).dp))
                    .paint(
                        painterResource(R.drawable.ic_off_white_round_background),
                        contentScale = ContentScale.FillHeight
                    )
                    .padding((16 * scale).dp)
            )
            // Pads single digits with a leading zero, so 3 shows as "03", while 12 shows unchanged
            // as "12".
            CommonTextViewSize16(
                modifier = modifier.padding(horizontal = (16 * scale).dp),
                text = if (product.quantity < 10) "0${product.quantity}"
                else product.quantity.toString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.Bold,
                color = primaryColor
            )
            // Plus control. It goes through the same onItemClick path as tapping the row, so the
            // offer limit is checked in one place.
            Image(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = "Plus Button",
                modifier = modifier
                    .alpha(if (product.quantity == 0) 0.8f else 1f)
                    .size((20 * scale).dp)
                    .clickable {
                        onItemClick(product)
                    }
                    .background(offWhite, RoundedCornerShape((20 * scale).dp))
                    .paint(
                        painterResource(R.drawable.ic_off_white_round_background),
                        contentScale = ContentScale.FillHeight
                    )
                    .padding((16 * scale).dp)
            )
        }
    }
}

/**
 * Sheet for choosing exactly offerQuantity free units from offerProducts. The products are mutated
 * in place, and the chosen ones are stored in multiplePriceOffer when the user confirms.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeProductDialog(
    scale: Float,
    multiplePriceOffer: OfferCheckOrder,
    offerProducts: ArrayList<OfferProduct>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onDialogResult: (OfferCheckOrder) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Holds the chosen products themselves, the same instances as in offerProducts, so a quantity
    // change on one is visible in both.
    val freeItems = remember { mutableStateListOf<OfferProduct>() }
    // Total units selected across freeItems. It is recomputed after every add or remove, and it
    // gates both further additions and the confirm button.
    var selectedQty by remember { mutableIntStateOf(0) }
    val context = LocalContext.current


    // Adds one unit of the product if the total is below the limit, and otherwise shows a toast. A
    // product is added to freeItems only on its first unit. Example with offerQuantity 2: tapping
    // A twice gives A.quantity 2, freeItems [A] and a total of 2, and a third tap on A or B shows
    // the toast and changes nothing.
    fun onClickItem(product: OfferProduct) {
        // Membership is decided by a case-insensitive name match, not by object identity.
        val itemAlreadyExist = freeItems.firstOrNull { it.name.equals(product.name, ignoreCase = true) }
        if (itemAlreadyExist != null) {
            // Compares against the total before this click, so the total can reach the limit but
            // never pass it.
            if (selectedQty < multiplePriceOffer.offerQuantity) {
                product.quantity += 1
                product.isChecked = true
            } else {
                context.showCustomToast("You can select only ${multiplePriceOffer.offerQuantity} products")
            }
        } else {
            if (selectedQty < multiplePriceOffer.offerQuantity) {
                product.quantity += 1
                product.isChecked = true
                freeItems.add(product)
            } else {
                context.showCustomToast("You can select only ${multiplePriceOffer.offerQuantity} products")
            }
        }
        // Sums all quantities instead of adding 1, so the total stays consistent whichever branch
        // ran, including the toast branch where nothing changed.
        var totalQty = 0
        freeItems.forEach {
            totalQty = totalQty.plus(it.quantity)
        }
        selectedQty = totalQty
        Log.e("freeItems:::", Gson().toJson(freeItems))
        Log.e("totalQuantity:::", "" + selectedQty)
    }


    // Takes one unit away from a selected product. At zero it clears isChecked and drops the
    // product from freeItems, so the list holds only products with a positive quantity.
    fun onRemoveItem(product: OfferProduct) {
        val itemAlreadyExist = freeItems.firstOrNull { it.name.equals(product.name, ignoreCase = true) }
        if (itemAlreadyExist != null) {
            // Guards the decrement, so pressing minus on an unselected or zero product leaves its
            // quantity at zero.
            if (product.quantity > 0) {
                product.quantity -= 1
                if (product.quantity == 0) {
                    product.isChecked = false
                    freeItems.remove(product)
                }
            }
        }
        // Recomputes the total the same way onClickItem does. This re-enables additions and
        // disables the confirm button once the total falls below the limit.
        var totalQty = 0
        freeItems.forEach {
            totalQty = totalQty.plus(it.quantity)
        }

        selectedQty = totalQty
        Log.e("freeItems:::", Gson().toJson(freeItems))
        Log.e("totalQuantity:::", "" + selectedQty)
    }

    CustomModalBottomSheet(
        scale,
        onDismiss,
        sheetState,
        containerColor = tranparent,
        modifier = modifier.fillMaxSize(),
        dragHandle = null
    ) {
        // Sheet content
        Box(
            modifier = modifier
                .background(tranparent)
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // White panel with rounded top corners, pinned to the bottom of the transparent
            // full-screen box.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(
                        white,
                        RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)
                    )
                    .padding(horizontal = (20 * scale).dp)
            ) {
                // Header
                HeaderViewWithEndBackButton(
                    scale = scale,
                    title = stringResource(R.string.free_products),
                    isBackVisible = true,
                    onBackClick = onDismiss,
                    textAlign = TextAlign.Start
                )
                MarginVertical(10, scale)

                // States the required count taken from the offer, which is the same limit the
                // click handlers and the button enforce.
                CommonTextViewSize14(
                    text = "You have qualified for free products, please select any ${multiplePriceOffer.offerQuantity}",
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale
                )

                // Each row's callbacks ignore the lambda argument and pass the captured
                // offeredProduct to the handlers.
                MarginVertical(10, scale)
                // List of free products
                offerProducts.forEach { offeredProduct ->
                    FreeItemList(
                        scale = scale,
                        product = offeredProduct,
                        offerQuantity = multiplePriceOffer.offerQuantity,
                        context = context,
                        modifier = modifier,
                        onItemClick = {
                            onClickItem(offeredProduct)
                        },
                        onRemoveItemClick = {
                            onRemoveItem(offeredProduct)
                        },
                        selectedQty = selectedQty
                    )
                }

                // The button below is enabled only when exactly offerQuantity units are chosen. A
                // partial or empty selection therefore cannot be confirmed from this button.
                MarginVertical(10, scale)

                // Confirms the selection once the offer quantity is reached
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        onDismiss()
                        if (freeItems.size > 0) {
                            // Copies the snapshot list into a plain ArrayList, so later changes to
                            // freeItems do not change the list stored on the offer.
                            val list = freeItems.toList()
                            // Overwrites the offer's product list with only the chosen products,
                            // each carrying its selected quantity. The same offer object is then
                            // passed to onDialogResult, after onDismiss has already been called.
                            multiplePriceOffer.offerProducts = ArrayList(list)
                        }
                        onDialogResult(multiplePriceOffer)
                    },
                    text = "Add Product",
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        start = (24 * scale).dp,
                        top = (15 * scale).dp,
                        end = (24 * scale).dp,
                        bottom = (15 * scale).dp
                    ),
                    fontSize = 14.sp * scale,
                    enabled = selectedQty == multiplePriceOffer.offerQuantity
                )


                // Bottom spacing below the button inside the white panel.
                MarginVertical(20, scale)
            }
        }
    }


}
