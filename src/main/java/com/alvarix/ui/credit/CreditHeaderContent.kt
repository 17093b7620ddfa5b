/*
 * Draws the Credits screen header, a back button with no search, centred in a Box. Pressing back
 * pops the NavController back stack.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithBackAndSearchButton

class CreditHeaderContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController
)  {
    @Composable
    operator fun invoke() {
        // This local shadows the field, so the caller's modifier gets extra horizontal padding:
        // 20dp at scale 1.0, 30dp at scale 1.5.
        val modifier = modifier.padding(horizontal = (20 * scale).dp)
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            HeaderViewWithBackAndSearchButton(
                scale = scale,
                title = "Credits",
                showSearch = false,
                onBackClick = { navigateBack(navController) }
            )
        }
    }

    companion object {
        private fun navigateBack(navController: NavController) {
            navController.popBackStack()
        }
    }
}
