package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetWithoutSpaceDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.model.OrderItemAddon
import com.alvarix.model.ProductAddon
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black

@Composable
fun AddonIngredientBottomSheetContent(
    scale: Float,
    listOfAddons: SnapshotStateList<Any>,
    listOfIngredients: SnapshotStateList<Any>,
    myapp: MyApp,
    orderItem: OrderItem,
    onDismiss: (OrderItem?) -> Unit,
    onDismissResult: () -> Unit,
    isConfirmClicked: MutableState<Boolean>,
    callAddonsApi: MutableState<Boolean>,
    isAddonError: MutableState<Boolean>,
    addonErrormessage: MutableState<String>,
    showSpecialInstDialog: MutableState<Boolean>,
    specialInstruction: MutableState<String>,
    modifier: Modifier,
    showLoader: MutableState<Boolean>,
    product: DineInMenus?,
    baseViewModel: BaseViewModel,
    isAddonSelected: MutableState<Boolean>
) {
    // Validation runs on each recomposition while this flag is set, so the success path clears it
    // first to keep it from running again.
    if (isConfirmClicked.value) {
        validateAddonIngredients(
            scale = scale,
            listOfAddons = listOfAddons,
            listOfIngredients = listOfIngredients,
            myapp = myapp,
            onConfirmClick = { addon, ingredients ->
                isConfirmClicked.value = false
                if (addon != null && ingredients != null) {
                    orderItem.order_item_ingredients = ingredients
                    // The addon list is rebuilt from scratch, so an earlier selection never
                    // survives; each selected addon is followed by its own children.
                    orderItem.order_item_addons = ArrayList()
                    for (index in 0 until addon.size) {
                        orderItem.order_item_addons!!.add(addon[index])
                        // Every child of the selected addon becomes its own order item addon
                        for (childIndex in 0 until addon[index].addon!!.children!!.size) {
                            var orderItemAddon = OrderItemAddon()
                            orderItemAddon.addon_name =
                                addon[index].addon!!.children!![childIndex].name
                            orderItemAddon.price = addon[index].addon!!.children!![childIndex].price
                            orderItemAddon.quantity =
                                addon[index].addon!!.children!![childIndex].quantity
                            orderItemAddon.addon_id = addon[index].addon!!.children!![childIndex].id
                            // Child entries take the order item's updater_id, not a value from the
                            // addon.
                            orderItemAddon.updater_id = orderItem.updater_id
                            orderItem.order_item_addons!!.add(orderItemAddon)
                        }
                    }
                    // Same cleanup as both sheet dismiss paths, so every way out leaves the lists
                    // empty and callAddonsApi raised.
                    listOfAddons.clear()
                    listOfIngredients.clear()
                    callAddonsApi.value = true
                    onDismiss(orderItem)
                }
            }
        )
    }
    if (isAddonError.value) {
        var addonerror = addonErrormessage.value
        // The dialog stays up while isAddonError is true; dismissing it is the only place here
        // that clears it.
        ErrorDialog(scale, Modifier, addonerror, false, onDismiss = {
            isAddonError.value = false
        })
    }

    if (showSpecialInstDialog.value) {
        SpecialInstructionsDialog(
            scale = scale,
            title = stringResource(
                R.string.enter_special_instructions
            ),
            label = stringResource(
                R.string.special_instructions
            ),
            instructions = orderItem.special_instruction.toNonNullString(),
            onDismiss = {
                showSpecialInstDialog.value = false
            },
            onSave = {
                showSpecialInstDialog.value = false
                orderItem.special_instruction = it
                specialInstruction.value = it
            })
    }
    BaseBottomSheetWithoutSpaceDialog(
        scale = scale,
        onDismiss = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi.value = true
            onDismiss(null)
        },
        onDismissResult = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi.value = true
            onDismissResult()
        }) {
        AddonSelectionContent(
            scale, modifier, showLoader, product, orderItem,
            listOfIngredients, listOfAddons, baseViewModel, onDismiss, callAddonsApi,
            isAddonSelected, specialInstruction, showSpecialInstDialog, addonErrormessage,
            isAddonError, isConfirmClicked
        )
    }
}

@Composable
fun LazyItemScope.AddonIngredientOptionsContent(
    index: Int,
    listOfAddons: SnapshotStateList<Any>,
    modifier: Modifier,
    scale: Float,
    addonErrormessage: MutableState<String>,
    isAddonError: MutableState<Boolean>
) {
    // The list is typed Any, so the entry at index must be a ProductAddon or the cast throws
    // ClassCastException.
    var addon = listOfAddons[index] as ProductAddon
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = (5 * scale).dp)
        ) {
            Text(
                text = addon.addon?.name.toNonNullString(),
                color = black,
                fontWeight = FontWeight.i0,
                fontSize = 16.sp * scale,
                maxLines = 1
            )
            Text(
                "Max :- ${addon.max_quantity}", color = black,
                fontSize = 13.sp * scale,
                maxLines = 1
            )
        }

        if (addon.addon?.children != null) {
            // The max height is needed because a vertical lazy grid nested in a LazyColumn item
            // cannot measure with unbounded height.
            LazyVerticalGrid(
                columns = GridCells.Fixed(count = 2),
                modifier = modifier
                    .padding(
                        start = (16 * scale).dp,
                        top = (0 * scale).dp,
                        end = (16 * scale).dp,
                        bottom = (0 * scale).dp
                    )
                    .heightIn(max = (500 * scale).dp)
            ) {
                // The !! relies on the null check above.
                items(addon.addon?.children!!.size) { childIndex ->
                    AddonIngredientOptionsContent2(
                        addon, childIndex, scale, modifier, listOfAddons,
                        addonErrormessage, isAddonError
                    )
                }
            }
        }
    }
}
