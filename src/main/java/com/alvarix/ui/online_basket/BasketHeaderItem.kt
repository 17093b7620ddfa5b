/*
 * Wraps BasketHeaderBox in a CommonBox card as a lazy list item, passing on the modifier, dialog
 * flag, view model and scale unchanged.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.CommonBox

internal class BasketHeaderItem(
    private val scale: Float,
    private val modifier: Modifier,
    private val showFreeProductDialog: MutableState<Boolean>,
    private val viewModel: CartViewModel,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) = CommonBox(
        margin = PaddingValues(
            24.dp * scale,
            12.dp * scale,
            24.dp * scale,
            12.dp * scale
        ),
        padding = PaddingValues(
            24.dp * scale,
            6.dp * scale,
            24.dp * scale,
            6.dp * scale
        ),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale),
        content = {
            BasketHeaderBox(
                modifier,
                showFreeProductDialog,
                viewModel,
                scale
            )(this)
        }
    )
}
