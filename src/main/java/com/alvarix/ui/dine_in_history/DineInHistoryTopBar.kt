/*
 * Draws the white header strip of the history screen, with a start-aligned "Dine In History" title
 * whose back action pops the navigation back stack.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.white

// Top bar of the dine-in history screen: title with a back button
internal class DineInHistoryTopBar(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController
) {

    @Composable
    operator fun invoke() {
        // The side padding scales with the screen: at a scale of 1.5 it is 20 × 1.5 = 30dp.
        Box(modifier = modifier.background(white, RectangleShape).padding(horizontal = (20 * scale).dp)) {
            // The title font scales the same way, so 20sp at scale 1 becomes 15sp at scale 0.75.
            HeaderViewWithCenterTitleAndBack(
                scale = scale,
                title = "Dine In History",
                textAlign = TextAlign.Start,
                onBackClick = { navController.popBackStack() },
                fontSize = 20.sp * scale
            )
        }
    }
}
