/*
 * Builds an index lookup that applies key to the suggestion at that position.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.Menu

fun onlineOrderBasketSuggestionKeyUpdate(
    key: (Int, Menu) -> Any,
    items: List<Menu>,
) = { index: Int -> key(index, items[index]) }
