/*
 * Draws a title bar with a centred "Checkout" title and a back action, scaling its padding and
 * font size by scale. Pressing back goes up the navController's back stack when a controller is
 * present.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack

internal class DineInBasketCheckoutHeader(
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController?
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Horizontal padding is 8 × scale, so scale 1.5 gives 12.
        HeaderViewWithCenterTitleAndBack(
            scale,
            modifier.padding(horizontal = (8 * scale).dp),
            title = "Checkout",
            onBackClick = remember(navController) { { navigateUp(navController) } },
            fontSize = 20.sp * scale
        )
    }

    companion object {

        /**
         * With a null navController the safe call skips navigation, so back does nothing.
         */
        fun navigateUp(navController: NavController?) {
            navController?.navigateUp()
        }
    }
}
