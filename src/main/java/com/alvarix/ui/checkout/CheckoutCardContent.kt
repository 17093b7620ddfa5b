/*
 * Draws the checkout screen's header with a centered title and a back action that pops the
 * navigation back stack. Back is ignored while the order-placing loader flag is true or when there
 * is no NavController.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import androidx.navigation.NavController

@Composable
fun ColumnScope.CheckoutCardContent(
    scale: Float,
    modifier: Modifier,
    navController: NavController?,
    showOrderPlaceLoader: MutableState<Boolean>,

    ) {
    // The lambda is recreated only when navController changes. Because it reads
    // showOrderPlaceLoader.value at click time, it always sees the current loader state.
    val onBackClick = remember(navController) {
        {
            // Going back is ignored while the order is being placed
            if (!showOrderPlaceLoader.value && navController != null) {
                navController?.popBackStack()
            }
        }
    }
    // The caller's modifier goes only to the header, and the title is drawn at 20sp scaled with
    // weight 900.
    HeaderViewWithCenterTitleAndBack(
        scale = scale,
        modifier = modifier,
        title = "Checkout",
        onBackClick = onBackClick,
        fontSize = 20.sp * scale,
        fontWeight = FontWeight(900)
    )
}
