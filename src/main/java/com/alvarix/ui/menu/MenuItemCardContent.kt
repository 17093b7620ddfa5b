/*
 * Draws a menu item's image card as a full-width box. The remote image is cropped to fill the box,
 * and a gradient strip runs along its bottom.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Menu

internal class MenuItemCardContent(
    private val modifier: Modifier,
    private val itemViewState: Menu,
    private val scale: Float
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The strip is 80dp times scale, so 120dp at scale 1.5. It goes from white at its top,
        // through 15% black at 70%, to transparent at the bottom.
        Box(
            modifier = modifier.fillMaxWidth().graphicsLayer {
                // Offscreen compositing draws the box into its own layer first, so the overlay
                // blends with the image inside that layer.
                compositingStrategy = CompositingStrategy.Offscreen
            }, contentAlignment = Alignment.Center
        ) {
            // The same placeholder drawable is shown while loading and on failure, so a missing or
            // unreachable image_url still fills the card.
            AsyncImage(
                model = itemViewState.image_url, contentDescription = "",
                modifier = modifier.then(Modifier.fillMaxSize()),
                placeholder = painterResource(R.drawable.menu_item_placeholder),
                error = painterResource(R.drawable.menu_item_placeholder),
                contentScale = ContentScale.Crop,
            )
            // Gradient overlay at the bottom of the image
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(80.dp * scale)
                .align(alignment = Alignment.BottomStart)
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0.0f to Color.White,
                            0.7f to Color.Black.copy(0.15f),
                            1.0f to Color.Transparent
                        )
                    )
                )
            )
        }
    }
}
