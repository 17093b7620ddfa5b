/*
 * Shows the addon and ingredient choices for a dine-in product that is being edited in an order,
 * and turns those choices into order lines. AddonIngredientBottomSheet starts two view-model
 * requests on first composition. It copies each result into a snapshot list once that request
 * reports success or error, and passes the lists and several shared state holders to
 * AddonIngredientBottomSheetContent. SpecialInstructionsDialog edits a free-text instruction.
 * validateAddonIngredients checks each addon's selected quantity against its limits and builds
 * OrderItemAddon and OrderItemIngredient lists, which it reports through a callback.
 */
package com.alvarix.ui.edit_dinein_product

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Addon
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.model.OrderItemAddon
import com.alvarix.model.OrderItemIngredient
import com.alvarix.model.ProductAddon
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.google.gson.Gson
import resource.Status

/**
 * Loads the addons and ingredients for product.id under businessId and hands them to the sheet
 * content, along with mutable holders that the content both reads and writes. onResult is passed
 * on as onDismiss, and onDismiss is passed on as onDismissResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddonIngredientBottomSheet(
    baseViewModel: BaseViewModel = hiltViewModel(),
    product: DineInMenus,
    orderItem: OrderItem,
    businessId: String,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onResult: (OrderItem?) -> Unit = {},
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val specialInstructions = remember { mutableStateOf("") }
    // This runs on every recomposition, so the holder is reset to the order item's instruction
    // each time this function recomposes.
    specialInstructions.value = orderItem.special_instruction.toNonNullString()
    val openDialog = remember { mutableStateOf(false) }
    val validateSelection = remember { mutableStateOf(false) }
    val showAddons = remember { mutableStateOf(true) }
    // Starts as true so the loader shows until the ingredient request ends.
    val isLoading = remember { mutableStateOf(true) }
    val callAddonsApi = remember { mutableStateOf(false) }
    val isAddonError = remember { mutableStateOf(false) }
    val addonErrormessage = remember { mutableStateOf("") }
    // These flags gate the copy blocks below and are set only after the matching request has been
    // started.
    var loadAddonApi by remember { mutableStateOf(false) }
    var loadIngredientApi by remember { mutableStateOf(false) }
    // observeAsState(null) yields null until the LiveData first emits, and that null falls into
    // the empty else branches below.
    val dineInAddons by baseViewModel.getDineInAddons.observeAsState(null)
    val dineInIngredients by baseViewModel.getDineInIngredients.observeAsState(null)
    val addonList = remember { mutableStateListOf<ProductAddon>() }
    val ingredientList = remember { mutableStateListOf<ProductIngredient>() }
    val context = MyApp.ourInstance

    // LaunchedEffect(Unit) runs once each time this composable enters composition. The flag is set
    // after the request call so the copy block starts watching for its result.
    LaunchedEffect(Unit) {
        baseViewModel.getDineInAddons(businessId, product.id.toString())
        loadAddonApi = true
    }

    // Copy the loaded addons once the request has finished
    if (loadAddonApi) {
        // While the status is null or neither SUCCESS nor ERROR, the flag stays set and this check
        // repeats on the next recomposition. Clearing the flag stops later emissions from
        // replacing the list.
        when (dineInAddons?.status) {
            Status.SUCCESS -> {
                addonList.clear()
                // Null data gives an empty list.
                addonList.addAll(dineInAddons!!.data ?: arrayListOf())
                loadAddonApi = false
            }
            // On error the addon list is left as it was, which is empty on first load.
            Status.ERROR -> loadAddonApi = false
            else -> {}
        }
    }

    LaunchedEffect(Unit) {
        baseViewModel.getDineInIngredients(businessId, product.id.toString())
        loadIngredientApi = true
    }

    // Copy the loaded ingredients once the request has finished
    if (loadIngredientApi) {
        when (dineInIngredients?.status) {
            Status.SUCCESS -> {
                ingredientList.clear()
                ingredientList.addAll(dineInIngredients!!.data ?: arrayListOf())
                loadIngredientApi = false
                // Only the ingredient result clears isLoading.
                isLoading.value = false
            }
            // An error also clears the loader, so the sheet does not keep spinning. The ingredient
            // list is left unchanged.
            Status.ERROR -> {
                isLoading.value = false
                loadIngredientApi = false
            }
            else -> {}
        }
    }

    // WithDesignScale supplies the scale factor that the content uses for sizing.
    WithDesignScale { scale ->
        // The sheet hands back the edited item, or null when it is closed without a choice.
        AddonIngredientBottomSheetContent(
            scale = scale,
            listOfAddons = addonList,
            listOfIngredients = ingredientList,
            myapp = context,
            orderItem = orderItem,
            onDismiss = onResult,
            onDismissResult = onDismiss,
            isConfirmClicked = validateSelection,
            callAddonsApi = callAddonsApi,
            isAddonError = isAddonError,
            addonErrormessage = addonErrormessage,
            showSpecialInstDialog = openDialog,
            specialInstruction = specialInstructions,
            modifier = modifier,
            showLoader = isLoading,
            product = product,
            baseViewModel = baseViewModel,
            isAddonSelected = showAddons
        )
    }
}

/**
 * Shows a dialog with a title, a message and a text field, with every size multiplied by padding.
 * OK passes non-blank text to onRemove, while blank text or Cancel calls onDismiss.
 */
@Composable
fun SpecialInstructionsDialog(
    padding: Float,
    modifier: Modifier = Modifier,
    message: String,
    title: String,
    instructions: String,
    onDismiss: () -> Unit,
    onRemove: (String) -> Unit
) {
    var specInst by remember { mutableStateOf("") }
    // This assignment runs whenever this function recomposes, for example when instructions
    // changes, and it replaces whatever text is in the field at that moment.
    specInst = instructions
    // expanded is never changed, so singleLine is always false and the field accepts several
    // lines.
    val expanded by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = modifier.padding((16 * padding).dp)) {
            Column(modifier = Modifier.padding((16 * padding).dp)) {
                Text(text = title, fontSize = (16 * padding).sp)
                Text(text = message, fontSize = (14 * padding).sp)
                TextField(
                    value = specInst,
                    onValueChange = { specInst = it },
                    singleLine = expanded,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = (10 * padding).dp, bottom = (2 * padding).dp)
                )
                Row {
                    Text(
                        text = "Cancel",
                        modifier = Modifier
                            .padding(all = 8.dp)
                            .clickable(onClick = {
                                onDismiss()
                            })
                    )
                    // Text counts as blank if it contains only whitespace, so "  " is treated like
                    // an empty entry.
                    Text(
                        text = "OK",
                        modifier = Modifier
                            .padding(all = 8.dp)
                            .clickable(onClick = {
                                if (specInst.isBlank()) {
                                    onDismiss()
                                } else
                                    onRemove(specInst)
                            })
                    )
                }
            }
        }
    }
}

/**
 * Because this function is composable, it must be called from composition. On the first addon that
 * is out of range, it shows an ErrorDialog and returns false, and onResult(null, null) runs only
 * when that dialog's callback fires. Otherwise it calls onResult with the built lists during the
 * same call and returns true.
 */
@Composable
internal fun validateAddonIngredients(
    padding: Float,
    addons: List<ProductAddon>,
    ingredients: List<ProductIngredient>,
    context: MyApp,
    onResult: (List<OrderItemAddon>?, List<OrderItemIngredient>?) -> Unit
): Boolean {
    val newAddonsList = arrayListOf<OrderItemAddon>()
    val childList = ArrayList<Addon>()

    // An addon is skipped when both selectedQuantity and min_quantity are 0. For example, with min
    // 1 and max 3, a selection of 0 fails and a selection of 2 is accepted.
    addons.forEach { addon ->
        if (addon.selectedQuantity != 0 || addon.min_quantity != 0) {
            if (addon.selectedQuantity < addon.min_quantity || addon.selectedQuantity > addon.max_quantity) {
                ErrorDialog(
                    scale = padding,
                    message = "Addon required" + "\n" + (if (addon.addon != null) "Please select " + addon.addon!!.name else "Please select addon"),
                    isCancelable = false,
                ) { onResult(null, null) }
                // The function stops at the first failing addon, so later addons and all
                // ingredients are not checked.
                return false
            }
            // addon.addon must be non-null for every addon that reaches this point, because each
            // !! below throws otherwise.
            val addonItem = OrderItemAddon(addon = Addon(children = ArrayList()))
            addonItem.apply {
                addon_id = addon.addon!!.id
                addon_name = addon.addon!!.name
                price = addon.addon!!.selected_price
                updater_id = context.eposCustomer?.id.toString()
                // quantity is always 1 whatever selectedQuantity is, so total equals
                // selected_price. For example, a selected_price of 2.5 gives a total of 2.5.
                quantity = 1
                // Copy the selected children into the new addon
                this.addon?.children?.addAll(addon.addon!!.children?.filter { it.quantity > 0 } ?: emptyList())
            }
            childList.addAll(addon.addon!!.children?.filter { it.quantity > 0 } ?: emptyList())
            Log.e(
                "TAG",
                "validateAddonIngredients:$$ ${Gson().toJson(addonItem.addon?.children)} "
            )
            // Computed after apply, so it uses the price just copied from selected_price.
            addonItem.total = addonItem.price * addonItem.quantity
            newAddonsList.add(addonItem)
        }
    }
    val newIngredientList = arrayListOf<OrderItemIngredient>()
    ingredients.forEach { ingredient ->
        if (ingredient.quantity > 0) {
            // The fields set in apply below replace these constructor values.
            val ingredientItem = OrderItemIngredient(0, 0, null, null, null, null, null, null, null, 0.0f, 0.0f, 0, false, false)
            ingredientItem.apply {
                id = ingredient.id
                updater_id = context.eposCustomer?.id.toString()
                ingredient_id = ingredient.ingredient_id
                ingredient_name = ingredient.ingredient_name
                quantity = ingredient.quantity
                // A removed ingredient is charged at its "without" price
                if (ingredient.isAlreadyRemoved) {
                    is_without = true
                    is_with = false
                    price = ingredient.price_without
                } else {
                    is_without = false
                    is_with = true
                    price = ingredient.price
                }
                // For example, a quantity of 2 at a price of 0.5 gives a total of 1.0. The price
                // here is price_without when the ingredient is removed.
                total = price * quantity
            }
            newIngredientList.add(ingredientItem)
        }
    }
    Log.e("TAG", "validateAddonIngredients: ${newAddonsList.map { it.addon?.children }}")
    // Either list may be empty here, for instance when nothing was selected. The callback still
    // runs, and the function returns true.
    onResult(newAddonsList, newIngredientList)
    return true
}
