/*
 * Lazy-list item content that draws an empty vertical gap whose height scales with the factor, on
 * top of the given modifier.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MenuScaledSpacerContent(
    private val modifier: Modifier,
    private val scale: Float
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A scale of 0.5 gives 100 dp, and a scale of 1.5 gives 300 dp.
        Spacer(modifier = modifier.height((200 * scale).dp))
    }

}
