/*
 * Shows a close icon beside the search field only while the query is non-empty. Tapping it empties
 * the shared query state, and on recomposition that also hides the icon.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

class SearchClearIcon(
    private val search: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        if (search.value.isNotEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable {
                    clearSearch(search)
                }
            )
        }
    }

    companion object {
        /**
         * Kept in the companion object because it needs nothing but the state passed in.
         */
        private fun clearSearch(search: MutableState<String>) {
            search.value = ""
        }
    }
}
