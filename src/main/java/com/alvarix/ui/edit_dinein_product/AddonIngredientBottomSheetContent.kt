/*
 * Lets the user pick addons and ingredients for a dine-in order item in a bottom sheet, then
 * writes the choice back into that item. The top-level composable hosts the error dialog, the
 * special-instructions dialog and the sheet, and the class of the same name draws the sheet body
 * when invoked. The two share state only through the MutableState flags and snapshot lists passed
 * in by the caller. The Confirm button sets isConfirmClicked, and the host's next composition
 * validates the choice and, on success, copies it into orderItem. Every exit from the sheet clears
 * both lists and sets callAddonsApi to true before calling back, and AddonIngredientOptionsContent
 * draws one addon with a two-column grid of its children inside the options list.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu_detail.MenuDetailShimmer
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.format
import com.alvarix.utils.shimmerBackground

/**
 * Keeps no state of its own, since each flag and list belongs to the caller, who must keep them
 * alive across recompositions. onDismiss gets the updated item after a successful confirm and null
 * when the sheet or its close icon dismisses it. onDismissResult is the sheet's separate
 * dismissAction path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddonIngredientBottomSheetContent(
    scale: Float,
    listOfAddons: SnapshotStateList<ProductAddon>,
    listOfIngredients: SnapshotStateList<ProductIngredient>,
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
    product: DineInMenus,
    baseViewModel: BaseViewModel,
    isAddonSelected: MutableState<Boolean>
) {
    // The check runs during composition, so validation stays active for as long as the flag is
    // true. onResult clears the flag as its first step, on success and on failure alike.
    if (isConfirmClicked.value) {
        validateAddonIngredients(
            padding = scale,
            addons = listOfAddons,
            ingredients = listOfIngredients,
            context = myapp,
            onResult = { addon, ingredients ->
                isConfirmClicked.value = false
                if (addon != null && ingredients != null) {
                    // The ingredients are copied into a fresh ArrayList, so the order item does
                    // not share the list object handed to onResult.
                    orderItem.order_item_ingredients = ArrayList(ingredients)
                    // The addon list is rebuilt from scratch, replacing whatever addons the item
                    // held before rather than merging with them.
                    orderItem.order_item_addons = ArrayList()
                    for (index in 0 until addon.size) {
                        // Each selected addon is appended and then followed by its children, so
                        // the result is flat. For example, addons A with three children and B with
                        // none give A, A1, A2, A3, B, five entries in all. Every selected addon
                        // must have a non-null addon and children, or the !! operators throw.
                        orderItem.order_item_addons!!.add(addon[index])
                        // Every child of the selected addon becomes its own order item addon
                        for (childIndex in 0 until addon[index].addon!!.children!!.size) {
                            // Name, price, quantity and id are copied field by field from the
                            // child into a new entry.
                            var orderItemAddon = OrderItemAddon()
                            orderItemAddon.addon_name =
                                addon[index].addon!!.children!![childIndex].name
                            orderItemAddon.price = addon[index].addon!!.children!![childIndex].price
                            orderItemAddon.quantity =
                                addon[index].addon!!.children!![childIndex].quantity
                            orderItemAddon.addon_id = addon[index].addon!!.children!![childIndex].id
                            // The updater_id comes from the order item, not from the child, so
                            // every child entry carries the item's updater.
                            orderItemAddon.updater_id = orderItem.updater_id
                            orderItem.order_item_addons!!.add(orderItemAddon)
                        }
                    }
                    // The lists are cleared and callAddonsApi is raised before onDismiss, the same
                    // sequence the other exits use. As a result, the receiver of the updated item
                    // already sees empty lists.
                    listOfAddons.clear()
                    listOfIngredients.clear()
                    callAddonsApi.value = true
                    onDismiss(orderItem)
                }
            }
        )
    }
    if (isAddonError.value) {
        // The dialog shows addonErrormessage as it stands at this composition. Dismissing it only
        // clears the flag and leaves the message text in place.
        var addonerror = addonErrormessage.value
        ErrorDialog(scale, Modifier, addonerror, false, onDismiss = {
            isAddonError.value = false
        })
    }

    if (showSpecialInstDialog.value) {
        // The dialog opens prefilled with the item's current instruction, and toNonNullString
        // turns a null into a plain string. Its onRemove callback receives the entered text and
        // writes it both to orderItem and to specialInstruction. That keeps the sheet's visible
        // instruction text and its add/update label in step.
        SpecialInstructionsDialog(
            padding = scale,
            title = stringResource(
                R.string.enter_special_instructions
            ),
            message = stringResource(
                R.string.special_instructions
            ),
            instructions = orderItem.special_instruction.toNonNullString(),
            onDismiss = {
                showSpecialInstDialog.value = false
            },
            onRemove = {
                showSpecialInstDialog.value = false
                orderItem.special_instruction = it
                specialInstruction.value = it
            })
    }
    // The sheet has two dismissal callbacks: onDismiss forwards null to the caller's onDismiss,
    // and dismissAction calls onDismissResult instead. Both first clear the lists and set
    // callAddonsApi.
    BaseBottomSheetWithoutSpaceDialog(
        height = scale,
        onDismiss = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi.value = true
            onDismiss(null)
        },
        dismissAction = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi.value = true
            onDismissResult()
        }) {
        // A new instance of the class is built on each composition and invoked at once, and it
        // keeps only its constructor arguments. The arguments are positional and come in a
        // different order from this function's parameters, so they must follow the constructor's
        // order. Several of them share the type MutableState<Boolean>, so a swap would still
        // compile.
        AddonIngredientBottomSheetContent(
            scale, modifier, showLoader, product, orderItem,
            listOfIngredients, listOfAddons, baseViewModel, onDismiss, callAddonsApi,
            isAddonSelected, specialInstruction, showSpecialInstDialog, addonErrormessage,
            isAddonError, isConfirmClicked
        )()
    }
}

/**
 * As an extension on LazyItemScope it can only be called from inside a lazy list item. index must
 * be a valid position in listOfAddons, because the plain index read throws when it is out of
 * range.
 */
@Composable
fun LazyItemScope.AddonIngredientOptionsContent(
    index: Int,
    listOfAddons: SnapshotStateList<ProductAddon>,
    modifier: Modifier,
    scale: Float,
    addonErrormessage: MutableState<String>,
    isAddonError: MutableState<Boolean>
) {
    var addon = listOfAddons[index]
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // The header row puts the addon name on the left and its max_quantity on the right, each
        // cut to one line.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = (5 * scale).dp)
        ) {
            Text(
                text = addon.addon?.name.toNonNullString(),
                color = black,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp * scale,
                maxLines = 1
            )
            Text(
                "Max :- ${addon.max_quantity}", color = black,
                fontSize = 13.sp * scale,
                maxLines = 1
            )
        }

        // Without children no grid is drawn, and only the header row remains.
        if (addon.addon?.children != null) {
            // The heightIn cap gives this vertical grid a bounded height inside the parent
            // LazyColumn. Compose does not allow a vertically scrolling lazy layout to be measured
            // with unbounded height inside another one.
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
                // Each cell receives the whole addon and list, with childIndex choosing the child.
                // The returned content is invoked with the grid's item scope.
                items(addon.addon?.children!!.size) { childIndex ->
                    AddonChildItemContent(
                        addon, scale, modifier, listOfAddons,
                        addonErrormessage, isAddonError
                    )(this, childIndex)
                }
            }
        }
    }
}

/**
 * Draws the sheet body from its constructor arguments when invoked. Taps here only write to the
 * shared MutableState flags and lists. Confirming, validating and the dialogs are handled by the
 * host function, which reads those flags.
 */
internal class AddonIngredientBottomSheetContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val showLoader: MutableState<Boolean>,
    private val product: DineInMenus,
    private val orderItem: OrderItem,
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val listOfAddons: SnapshotStateList<ProductAddon>,
    private val baseViewModel: BaseViewModel,
    private val onDismiss: (OrderItem?) -> Unit,
    private val callAddonsApi: MutableState<Boolean>,
    private val isAddonSelected: MutableState<Boolean>,
    private val specialInstruction: MutableState<String>,
    private val showSpecialInstDialog: MutableState<Boolean>,
    private val addonErrormessage: MutableState<String>,
    private val isAddonError: MutableState<Boolean>,
    private val isConfirmClicked: MutableState<Boolean>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // While showLoader is true the shimmer replaces the whole body. No tab, list or Confirm
        // button can be used until loading ends.
        if (showLoader.value) {
            MenuDetailShimmer(scale)
        } else {
            Column(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .background(
                        white,
                        RoundedCornerShape(
                            topStart = (24 * scale).dp,
                            topEnd = (24 * scale).dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header: title placeholder and close button
                Row(
                    modifier = modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = (16 * scale).dp, vertical = (3 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, fill = false) lets this label take at most the space left beside
                    // the close icon, without stretching to fill it.
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(1f, fill = false)
                            .basicMarquee()
                            .shimmerBackground(showShimmer = showLoader.value)
                            .background(tranparent, RoundedCornerShape((18 * scale).dp))
                            .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                        color = white,
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MarginHorizontal(5, scale)
                    // The close, minus and plus icons pick their backdrop from product.image_url.
                    // A non-empty URL gives transparent_white and a null or empty one gives grey.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {
                                // Besides the steps the sheet's own dismissal takes, the close
                                // icon also clears the view model's menu model. It then calls
                                // onDismiss with null.
                                baseViewModel.clearMenuModel()
                                listOfAddons.clear()
                                listOfIngredients.clear()
                                callAddonsApi.value = true
                                onDismiss(null)
                            }
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .size((25 * scale).dp, (25 * scale).dp)
                            .padding((6 * scale).dp),
                        tint = white
                    )
                }

                // Tabs: options / ingredients
                Row {
                    // IntrinsicSize.Min makes the column, and so the divider under the label, as
                    // wide as the label text.
                    Column(modifier = modifier.width(IntrinsicSize.Min)) {
                        Text(
                            text = "Options",
                            modifier = modifier
                                .padding(horizontal = (4 * scale).dp, vertical = (2 * scale).dp)
                                .clickable {
                                    // Each label sets a fixed value, so tapping a label always
                                    // shows its own tab.
                                    isAddonSelected.value = true
                                },
                            color = if (isAddonSelected.value) mateBlack else grey,
                            fontSize = 18.sp * scale,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                        HorizontalDivider(
                            modifier = modifier
                                .padding(top = (5 * scale).dp)
                                .height((10 * scale).dp),
                            thickness = (5 * scale).dp,
                            color = if (isAddonSelected.value) mateBlack else grey
                        )
                    }
                    Column(modifier = modifier.width(IntrinsicSize.Min)) {
                        Text(
                            text = "Ingredients",
                            modifier = modifier
                                .padding(horizontal = (4 * scale).dp, vertical = (2 * scale).dp)
                                .clickable {
                                    isAddonSelected.value = false
                                },
                            color = if (!isAddonSelected.value) mateBlack else grey,
                            fontSize = 18.sp * scale,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                        HorizontalDivider(
                            modifier = modifier
                                .padding(top = (5 * scale).dp)
                                .height((10 * scale).dp),
                            thickness = (5 * scale).dp,
                            color = if (!isAddonSelected.value) mateBlack else grey
                        )
                    }
                }

                Text(
                    text = product.name.toNonNullString(),
                    modifier = modifier.padding(vertical = (8 * scale).dp),
                    color = mateBlack,
                    fontSize = 15.sp * scale,
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Start
                )

                // Quantity selector
                Row(
                    modifier = modifier.padding(
                        start = (16 * scale).dp,
                        top = (0 * scale).dp,
                        end = (16 * scale).dp,
                        bottom = (0 * scale).dp
                    )
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_minus),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {}
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .size((25 * scale).dp, (25 * scale).dp)
                            .padding((6 * scale).dp),
                        tint = white
                    )
                    Spacer(modifier.width((5 * scale).dp))
                    Text(
                        text = "1",
                        modifier = modifier
                            .background(grey, RoundedCornerShape((2 * scale).dp))
                            .size((25 * scale).dp, (25 * scale).dp),
                        color = black,
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier.width((5 * scale).dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {}
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .size((25 * scale).dp, (25 * scale).dp)
                            .padding((6 * scale).dp),
                        tint = white
                    )
                }

                // The price is MyApp.currencySymbol followed by the formatted product price. It is drawn
                // in mateBlack on the white sheet.
                Text(
                    text = MyApp.currencySymbol + product.price.format(),
                    modifier = modifier.padding(vertical = (8 * scale).dp),
                    color = mateBlack,
                    fontSize = 15.sp * scale,
                    fontFamily = gilroySemiFont
                )

                // The instruction text shows, with animation, only while specialInstruction holds
                // a non-empty value.
                AnimatedVisibility(visible = specialInstruction.value.toNonNullString() != "") {
                    Text(
                        text = specialInstruction.value.toNonNullString(),
                        modifier = modifier.padding(horizontal = (16 * scale).dp),
                        color = mateBlack,
                        fontSize = 14.sp * scale
                    )
                }

                // The label depends on orderItem.special_instruction, not on the
                // specialInstruction state, and the dialog's callback sets both together. An empty
                // or null instruction gives the add text, and anything else gives the update text.
                val specialInstructionLabel = if (orderItem.special_instruction.toNonNullString() == "") {
                    stringResource(R.string.add_special_instructions)
                } else {
                    stringResource(R.string.update_special_instructions)
                }
                Text(
                    text = specialInstructionLabel,
                    modifier = modifier
                        .padding(horizontal = (20 * scale).dp, vertical = (8 * scale).dp)
                        .background(black, RoundedCornerShape((0 * scale).dp))
                        .padding(horizontal = (10 * scale).dp)
                        .clickable {
                            // This only raises the flag. The host function shows the dialog on its
                            // next composition.
                            showSpecialInstDialog.value = true
                        },
                    color = white,
                    fontSize = 15.sp * scale,
                    textAlign = TextAlign.Center
                )

                // The two lists are exclusive by tab: ingredients show only on the Ingredients tab
                // and only when there are some, so an empty list leaves the area blank. weight(1f)
                // makes the grid take the column's remaining height, which keeps the Confirm
                // button below it.
                if (listOfIngredients.isNotEmpty() && !isAddonSelected.value) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = modifier
                            .weight(1f)
                            .padding(
                                start = (16 * scale).dp,
                                top = (0 * scale).dp,
                                end = (16 * scale).dp,
                                bottom = (0 * scale).dp
                            )
                    ) {
                        // Each cell builds an IngredientItemContent for its index and invokes it
                        // with the grid item scope.
                        items(listOfIngredients.size) { index ->
                            IngredientItemContent(listOfIngredients, modifier, scale)(this, index)
                        }
                    }
                }

                // The options list follows the same rule for the Options tab, with one
                // AddonIngredientOptionsContent per addon.
                if (listOfAddons.isNotEmpty() && isAddonSelected.value) {
                    LazyColumn(
                        modifier = modifier
                            .weight(1f)
                            .padding(
                                start = (16 * scale).dp,
                                top = (0 * scale).dp,
                                end = (16 * scale).dp,
                                bottom = (0 * scale).dp
                            )
                    ) {
                        items(listOfAddons.size) { index ->
                            AddonIngredientOptionsContent(
                                index,
                                listOfAddons,
                                modifier,
                                scale,
                                addonErrormessage,
                                isAddonError
                            )
                        }
                    }
                }

                // Confirm only sets isConfirmClicked, and the host function validates and saves on
                // its next composition. Repeated taps before that just set the same flag again.
                AppThemeButton(
                    scale,
                    { isConfirmClicked.value = true },
                    "Confirm",
                    modifier.padding((20 * scale).dp),
                    RoundedCornerShape((40 * scale).dp),
                    PaddingValues(
                        start = (24 * scale).dp,
                        top = (15 * scale).dp,
                        end = (24 * scale).dp,
                        bottom = (15 * scale).dp
                    ),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )
            }
        }
    }
}
