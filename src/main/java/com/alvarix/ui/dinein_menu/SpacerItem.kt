/*
 * Adds a spacer whose height is the screen height minus 250, in dp, times scale; e.g. 800 at scale
 * 0.5 gives 275dp.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItem(
    private val modifier: Modifier,
    private val screenHeight: Int,
    private val scale: Float,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = modifier.height((screenHeight - 250).dp * scale))
    }
}
