/*
 * Makes viewModel.cartSuggestions mirror suggestionArray: both branches clear it, and only a
 * non-empty source is copied in, so an empty source leaves it empty.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Menu

fun updateCartSuggestions(
    suggestionArray: SnapshotStateList<Menu>,
    viewModel: CartViewModel
) {
    if (suggestionArray.size>0) {
        viewModel.cartSuggestions.clear()
        viewModel.cartSuggestions.addAll(suggestionArray)
    } else {
        viewModel.cartSuggestions.clear()
    }
}
