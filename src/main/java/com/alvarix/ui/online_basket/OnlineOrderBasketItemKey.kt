/*
 * Builds an index lookup that applies key to the item at that position.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.CartItem

fun onlineOrderBasketItemKeyUpdate(
    key: (Int, CartItem) -> Any,
    items: List<CartItem>,
) = { index: Int -> key(index, items[index]) }
