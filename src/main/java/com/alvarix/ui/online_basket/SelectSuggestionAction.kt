/*
 * Handles a tapped menu suggestion by storing it, clearing both flags, then setting
 * showRestaurantSheet for configurable items with variants and addToCart otherwise.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

internal class SelectSuggestionAction(
    private val addToCart: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val selectedSuggestion: MutableState<Menu?>,
) : Function1<Menu, Unit> {

    override fun invoke(suggestion: Menu) {
        addToCart.value = false
        showRestaurantSheet.value = false
        selectedSuggestion.value = suggestion

        // Items with price options or add-ons open the sheet when they have variants
        if (selectedSuggestion.value?.price_option.equals(
                other = "multiple",
                ignoreCase = true,
            ) || selectedSuggestion.value?.menu_addon.equals(
                other = "yes",
                ignoreCase = true,
            )
        ) {
            // A null price_option or menu_addon compares unequal, so such items add directly;
            // "Multiple" with two variants opens the sheet, while zero variants adds directly.
            if (selectedSuggestion.value?.variants!!.size > 0) showRestaurantSheet.value = true
            else addToCart.value = true
        } else addToCart.value = true
    }
}
