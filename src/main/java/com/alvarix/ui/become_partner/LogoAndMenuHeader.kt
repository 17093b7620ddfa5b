/*
 * Draws the white top section of the logo and menu step, stacking a header with a centred title
 * and a back action above a progress view fixed at step 5, with sizes multiplied by scale.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.white

class LogoAndMenuHeader(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() = Column(
        modifier = modifier
            .background(white)
    ) {
        // Back pops one entry with navigateUp.
        HeaderViewWithCenterTitleAndBack(
            scale = scale,
            modifier = modifier.padding(horizontal = (12 * scale).dp),
            onBackClick = {
                navController.navigateUp()
            },
            title = "Logo & Menu",
            fontSize = 20.sp * scale
        )
        // This view is called with showButton set to false and a constant step of 5, so the step
        // number does not follow any state here.
        BottomViewWithProgress(
            scale = scale,
            showButton = false,
            currentStep = 5
        )
    }
}
