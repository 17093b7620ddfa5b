/*
 * Wraps one basket entry in a borderless, elevated, rounded CommonBox and fills it with
 * OnlineOrderBasketCommonBoxContent, built from this class's modifier, scale, view model and
 * currency.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.CommonBox

internal class ItemBoxContent(
    private final val scale: Float,
    private final val modifier: Modifier,
    private final val viewModel: CartViewModel,
    private final val currency: String,
) {
    @Composable
    public final operator fun invoke(item: LazyItemScope) {
        // Every size is a fixed dp figure times scale. With scale 2 the box gets 30dp side
        // padding, 36dp top and bottom padding, 48dp side margins and a 40dp bottom margin. It has
        // no top margin, so only the bottom margin separates stacked boxes.
        val horizontalPadding: Float = 24.0f * scale
        val contentSidePadding: Float = scale * 15.0f
        CommonBox(
            showBorder = false,
            padding = PaddingValues(
                contentSidePadding.dp,
                (scale * 18.0f).dp,
                contentSidePadding.dp,
                (scale * 18.0f).dp,
            ),
            margin = PaddingValues(
                start = horizontalPadding.dp,
                end = horizontalPadding.dp,
                bottom = (20.0f * scale).dp,
            ),
            elevation = (scale * 5f).dp,
            shape = RoundedCornerShape((10.0f * scale).dp),
            content = {
                with(OnlineOrderBasketCommonBoxContent(modifier, scale, viewModel, currency)) { Content() }
            }
        )
    }
}
