/*
 * Draws the wallet screen's header as a callable object: invoke places a title bar with a back
 * action inside a box that centers it. The scale factor enlarges both the side padding and the
 * title font, and the back press goes up one level through the stored NavController.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack

class MyWalletHeaderLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // This local name hides the constructor modifier, so the caller's modifier keeps its
        // settings and gains side padding of 24dp times scale, e.g. 36dp at scale 1.5.
        val modifier = modifier.padding(horizontal = 24.dp.times(scale))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            HeaderViewWithCenterTitleAndBack(
                scale = scale,
                title = "Wallet",
                textAlign = TextAlign.Start,
                onBackClick = { navigateBack(navController) },
                fontSize = 20.sp.times(scale))
        }
    }

    companion object {
        /**
         * Kept in the companion so the back lambda only passes the controller in.
         */
        private fun navigateBack(navController: NavController) {
            navController.navigateUp()
        }
    }
}
