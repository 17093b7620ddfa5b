/*
 * Adds each menu suggestion to a lazy list as a full-width cream row rendered by CartSuggestions.
 * Each row's click handler is a SelectSuggestionAction bound to three shared states: add-to-cart,
 * show-restaurant-sheet and the selected suggestion.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.ui.dinein_basket.CartSuggestions
import com.alvarix.ui.theme.creamFFF6EB

/**
 * Keys come from the menu item's hashCode, so equal hashes would give duplicate keys.
 */
fun LazyListScope.onlineOrderBasketSuggestionUpdate(
    items: List<Menu>,
    modifier: Modifier,
    scale: Float,
    addToCartDelegate: MutableState<Boolean>,
    showRestaurantSheetDelegate: MutableState<Boolean>,
    selectedSuggestionDelegate: MutableState<Menu?>,

    ) = itemsIndexed(
    items = items,
    key = { index, item -> item.hashCode() },
    itemContent = { index, item ->
        Row(
            modifier = modifier
                .background(creamFFF6EB)
                .fillMaxWidth(), verticalAlignment = Alignment.Top
        ) {
            // remember has no keys, so the action built on a row's first composition stays bound
            // to the delegates passed at that time.
            CartSuggestions(scale, item, modifier, onItemClick = remember { SelectSuggestionAction(addToCartDelegate, showRestaurantSheetDelegate, selectedSuggestionDelegate) })
        }
    },
)
