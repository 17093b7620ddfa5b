/*
 * Shows a close icon only while the shared search text is non-empty, and tapping it writes an
 * empty string back into that state, which hides the icon on the next recomposition.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

class ClearSearchIcon(
    private val searchState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Reading searchState.value here ties this composable to that state, so each text change
        // rechecks whether to show the icon.
        if (searchState.value.isNotEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable {
                    clearSearch()
                },
            )
        }
    }

    private fun clearSearch() {
        searchState.value = ""
    }
}
