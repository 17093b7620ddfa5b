package com.alvarix.ui.online_basket

import com.alvarix.model.Menu

/**
 * Reading items[index] still throws for an index out of range.
 */
fun onlineOrderBasketSuggestionTypeUpdate(
    items: List<Menu>,
) = { index: Int ->
    items[index]
    // All suggestions share the same (null) content type
    null
}
