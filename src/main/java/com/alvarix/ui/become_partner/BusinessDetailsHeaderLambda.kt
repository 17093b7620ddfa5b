/*
 * Draws the top of the business-details step: a white column holding a centred-title header whose
 * back action pops the navigation back stack, then BottomViewWithProgress at step 2 with its
 * button hidden. Padding and font size are multiplied by scale, so the layout grows or shrinks
 * with the factor the caller passes.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.white

internal class BusinessDetailsHeaderLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController
) {
    /**
     * popBackStack returns false and leaves the screen in place when nothing can be popped.
     */
    private fun navigateBack() {
        navController.popBackStack()
    }

    @Composable
    fun Content() {
        // The same caller modifier is applied to both the column and the header, so anything set
        // on it affects both; with scale 1.5 the header's horizontal padding is 18dp.
        Column(modifier = modifier.background(white, RectangleShape)) {
            // Header with centred title and back button
            HeaderViewWithCenterTitleAndBack(
                scale = scale,
                modifier = modifier.padding(horizontal = (12 * scale).dp),
                title = "Business Type",
                onBackClick = {
                    navigateBack()
                },
                fontSize = 20.sp * scale
            )
            // The bar's own back button is not shown on this step.
            BottomViewWithProgress(
                scale,
                showButton = false,
                currentStep = 2
            )
        }
    }
}
