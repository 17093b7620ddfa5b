package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack

/**
 * Works as a ColumnScope content lambda, so it can be passed straight to a Column as its content.
 */
class OnlineOrderBasketCardContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController?
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        HeaderViewWithCenterTitleAndBack(
            scale,
            modifier,
            title = "Basket",
            onBackClick = { navigateBack() },
            fontSize = 20.sp * scale,
            fontWeight = FontWeight.W900
        )
    }

    /**
     * A null navController turns the back click into a no-op.
     */
    private fun navigateBack() {
        navController?.popBackStack()
    }
}
