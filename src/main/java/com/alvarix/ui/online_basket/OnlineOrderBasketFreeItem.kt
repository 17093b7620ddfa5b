/*
 * Adds each free cart item to a lazy list as a full-width cream row whose content is drawn by
 * CartFreeItems.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alvarix.model.CartItem
import com.alvarix.ui.dinein_basket.CartFreeItems
import com.alvarix.ui.theme.creamFFF6EB

/**
 * Rows are keyed by the item's hashCode and the index is ignored, so items with equal hashes would
 * clash.
 */
fun LazyListScope.onlineOrderBasketFreeItemUpdate(
    items: List<CartItem>,
    modifier: Modifier,
    scale: Float,
) = itemsIndexed(
    items = items,
    key = { index, item -> item.hashCode() },
    itemContent = { index, item ->
        Row(
            modifier = modifier
                .background(creamFFF6EB)
                .fillMaxWidth(), verticalAlignment = Alignment.Top
        ) {
            // The same modifier styles the Row and is passed on to CartFreeItems, so anything in
            // it applies at both levels.
            CartFreeItems(scale, item, modifier)
        }
    },
)
