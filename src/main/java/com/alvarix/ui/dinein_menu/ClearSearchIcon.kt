/*
 * Shows a close icon only while the shared search text is non-empty; clicking it writes an empty
 * string back to that state, which hides the icon on the next recomposition.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alvarix.R

class ClearSearchIcon(private val search: MutableState<String>) {

    @Composable
    operator fun invoke() {
        if (search.value.isNotEmpty()) {
            Image(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable { clearSearchText(search) },
            )
        }
    }

    companion object {
        private fun clearSearchText(search: MutableState<String>) {
            // Any other code reading the same MutableState sees the cleared text as well.
            search.value = ""
        }
    }

}
