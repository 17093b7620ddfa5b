/*
 * Draws one row of a lazy list of saved addresses by handing the item at the requested index to
 * SavedAddressRow, along with the current default address and a remembered click handler. The
 * handler is a SelectAddressesDialogClickHandler that gets the same firstTime, defaultAddress and
 * selectedAddress state holders this class was built with.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.model.AddressModel
import com.alvarix.utils.MyPreferences
import f1.p_2

/**
 * Implements the composable item-block function type, so an instance can be passed where an
 * index-based LazyItemScope item block is expected.
 */
class SavedAddressItemContent(
    private val items: List<AddressModel>,
    private val scale: Float,
    private val restaurantId: String?,
    private val preferences: MyPreferences,
    private val firstTime: MutableState<Boolean>,
    private val fromHome: Boolean,
    private val onDialogResult: (result: AddressModel, dialogDismissRequired: Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val defaultAddress: MutableState<AddressModel?>,
    private val list: p_2,
    private val selectedAddress: MutableState<AddressModel?>,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items, so the list's item count
        // must match items.size.
        val model = items[index]
        // Reading defaultAddress.value during composition subscribes this row to it, so the row
        // recomposes when the default changes.
        val selected = defaultAddress.value
        // the click handler is rebuilt only when one of these inputs changes
        val onClick = remember(preferences, firstTime, fromHome, onDialogResult, onDismiss) {
            SelectAddressesDialogClickHandler(
                list = list,
                preferences = preferences,
                fromHome = fromHome,
                onDialogResult = onDialogResult,
                onDismiss = onDismiss,
                firstTime = firstTime,
                defaultAddress = defaultAddress,
                selectedAddress = selectedAddress,
            )
        }
        SavedAddressRow(
            scale = scale,
            model = model,
            restaurantId = restaurantId,
            defaultAddress = selected,
            onClick = onClick
        )
    }
}
