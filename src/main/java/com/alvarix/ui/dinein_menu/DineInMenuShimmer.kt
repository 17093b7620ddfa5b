/*
 * Draws a loading skeleton that mimics the dine-in menu list: a wide header bar, then a column of
 * cards, each holding an image block and text-line blocks. Each placeholder is an empty Box
 * painted through shimmerBackground, which is called with or without a shape. Every dp size is
 * multiplied by scale, so the skeleton grows or shrinks as a whole; at scale 1.5 the 14dp inset
 * becomes 21dp.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

// Shimmer placeholder for the dine-in menu: a header bar followed by ten item cards.
@Composable
fun DineInMenuShimmer(
    scale: Float,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only to this outer Column, which stacks its children from the top
    // start.
    Column(
        modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // Every inner element is built on a fresh Modifier, so anything the caller passes is
        // applied once to the outer Column.
        Box(
            Modifier.padding(horizontal = 14.dp * scale)
                .fillMaxWidth(1f)
                .height(50.dp * scale)
                .shimmerBackground(RoundedCornerShape(40.dp * scale))
        )
        // The gap below the header gets the same scale as every other size here.
        MarginVertical(20, scale)
        // The range 0..9 is inclusive, so exactly ten cards are drawn.
        for (item in 0..9) {
            // This 14dp inset matches the header's. Inside it, the card's 6dp padding comes after
            // fillMaxWidth, so each card sits 20dp from the side at scale 1.
            Box(Modifier.padding(horizontal = 14.dp * scale)) {
                Card(
                    modifier = Modifier.fillMaxWidth(1f).padding(6.dp * scale),
                    shape = RoundedCornerShape(10.dp * scale),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp * scale)
                ) {
                    Row(
                        Modifier, Arrangement.Start, Alignment.Top
                    ) {
                        // The image block rounds only its start corners, matching the card's 10dp
                        // left corners while leaving the edge it shares with the text flat.
                        Box(
                            Modifier.height(100.dp * scale)
                                .width(130.dp * scale)
                                .shimmerBackground(
                                    RoundedCornerShape(
                                        topStart = 10.dp * scale,
                                        bottomStart = 10.dp * scale
                                    )
                                )
                        )
                        // Text placeholders sit beside the image with an 8dp inset.
                        Column(
                            Modifier.padding(8.dp * scale),
                            Arrangement.Top,
                            Alignment.Start
                        ) {
                            // Padding comes before shimmerBackground, so the 6dp bottom gap stays
                            // unpainted and separates the bars.
                            Box(
                                Modifier.padding(bottom = 6.dp * scale)
                                    .fillMaxWidth(1f)
                                    .height(16.dp * scale)
                                    .shimmerBackground()
                            )
                            // At 30% width and shorter height, this bar reads as a secondary line.
                            Box(
                                Modifier.padding(bottom = 6.dp * scale)
                                    .fillMaxWidth(0.3f)
                                    .height(14.dp * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                Modifier.padding(bottom = 6.dp * scale)
                                    .fillMaxWidth(1f)
                                    .height(12.dp * scale)
                                    .shimmerBackground()
                            )
                            // SpaceBetween pushes the two blocks to opposite ends of the
                            // full-width row.
                            Row(
                                Modifier.fillMaxWidth(1f),
                                Arrangement.SpaceBetween,
                                Alignment.CenterVertically
                            ) {
                                Box(
                                    Modifier.height(14.dp * scale)
                                        .width(40.dp * scale)
                                        .shimmerBackground()
                                )
                                // This block is taller than its neighbour and has 8dp rounded
                                // corners.
                                Box(
                                    Modifier.height(20.dp * scale)
                                        .width(30.dp * scale)
                                        .shimmerBackground(RoundedCornerShape(8.dp * scale))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
