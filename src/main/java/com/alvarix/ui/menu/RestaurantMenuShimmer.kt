/*
 * Draws a grey, shimmering placeholder of a restaurant menu screen while it loads. From top to
 * bottom it shows a header row, a search bar, a title line, a details block, a category label and
 * then five menu item cards. Nearly every size, padding and elevation is a base dp value
 * multiplied by scale, so 1f gives the base sizes and 1.5f makes the whole layout half again as
 * large. The caller's modifier is not put on the outer Column. It is instead the start of each
 * child's modifier chain, so whatever it carries applies to every placeholder block.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.utils.shimmerBackground

/**
 * Holds no state and takes no data, so what it draws depends only on scale and modifier.
 */
@Composable
fun RestaurantMenuShimmer(scale: Float, modifier: Modifier = Modifier) {
    Column {
        // Back button with title shimmer
        Row(
            modifier = modifier
                .height((40 * scale).dp)
                .padding(start = (20 * scale).dp, top = (12 * scale).dp, end = (20 * scale).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The clip comes before shimmerBackground, so the shimmer is drawn as a circle. At
            // scale 1.5 the box asks for 45 by 45 dp.
            Box(
                modifier = modifier
                    .width((30 * scale).dp)
                    .clip(CircleShape)
                    .height((30 * scale).dp)
                    .shimmerBackground(color = e1e1e1)
            )
            // This is the only weighted child of the header row, so it takes all the width left
            // after the two circles. The padding comes before the background, so the shimmer is
            // inset by 6 × scale on each side of that space.
            Box(
                modifier = modifier
                    .weight(0.5f)
                    .padding(horizontal = (6 * scale).dp)
                    .height((40 * scale).dp)
                    .shimmerBackground(color = e1e1e1)
            )
            // Mirrors the left circle, so the title bar sits between two matching circles.
            Box(
                modifier = modifier
                    .width((30 * scale).dp)
                    .clip(CircleShape)
                    .height((30 * scale).dp)
                    .shimmerBackground(color = e1e1e1)
            )
        }

        // Search bar shimmer
        Row(
            modifier = modifier
                .padding(horizontal = (20 * scale).dp, vertical = (17 * scale).dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the only weighted child, so weight 0.5f still fills the row, and the centred
            // arrangement has no effect. On a 360 dp wide screen at scale 1, the row's inner width
            // is 360 − 40 = 320 dp. After the 10 dp end padding, the drawn bar is 310 dp.
            Box(
                modifier = modifier
                    .padding(end = (10 * scale).dp)
                    .height((30 * scale).dp)
                    .weight(0.5f)
                    .shimmerBackground(
                        shape = RoundedCornerShape((10 * scale).dp),
                        color = e1e1e1
                    )
            )
        }

        // Restaurant details shimmer
        Box(
            modifier = modifier
                .padding(start = (20 * scale).dp, bottom = (20 * scale).dp)
                .fillMaxWidth(0.4f)
                .height((20 * scale).dp)
                .shimmerBackground(color = e1e1e1)
        )

        // The details block is 100 × scale high and spans the full width less 20 × scale on each
        // side. Its corner radius is a fixed 10 dp and does not grow with scale.
        Box(
            modifier = modifier
                .padding(start = (20 * scale).dp, end = (20 * scale).dp, bottom = (20 * scale).dp)
                .fillMaxWidth()
                .height((100 * scale).dp)
                .shimmerBackground(
                    shape = RoundedCornerShape(10.dp),
                    color = e1e1e1
                )
        )

        // Menu categories shimmer
        Box(
            modifier = modifier
                .padding(start = (20 * scale).dp, bottom = (5 * scale).dp)
                .fillMaxWidth(0.4f)
                .height((20 * scale).dp)
                .shimmerBackground(color = e1e1e1)
        )

        // Menu items shimmer
        repeat(5) {
            // Each card is inset by 14 × scale from this Box plus 6 × scale from the Card's own
            // padding. That adds up to 20 × scale, lining the cards up with the 20 × scale start
            // padding of the blocks above.
            Box(
                modifier = modifier
                    .padding(horizontal = (14 * scale).dp),
                contentAlignment = Alignment.Center
            ) {
                // The padding comes after fillMaxWidth in the Card's modifier, so the visible
                // white surface and its shadow sit inside the padded area rather than reaching the
                // Box edges.
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding((6 * scale).dp),
                    shape = RoundedCornerShape((10 * scale).dp),
                    colors = CardDefaults.cardColors(
                        containerColor = white
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = (4 * scale).dp
                    )
                ) {
                    // The image box has a fixed width of 130 × scale. The Row then measures the
                    // details Column against the width that is left, so the Column's fillMaxWidth
                    // lines fill only the remainder of the card.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Menu item image shimmer
                        Box(
                            modifier = modifier
                                .height((100 * scale).dp)
                                .width((130 * scale).dp)
                                .shimmerBackground(
                                    shape = RoundedCornerShape(
                                        topStart = (10 * scale).dp,
                                        topEnd = 0.dp,
                                        bottomStart = (10 * scale).dp,
                                        bottomEnd = 0.dp
                                    ),
                                    color = e1e1e1
                                )
                        )

                        // Menu item details shimmer
                        Column(
                            modifier = modifier
                                .padding((8 * scale).dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Item name shimmer
                            Box(
                                modifier = modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth()
                                    .height((16 * scale).dp)
                                    .shimmerBackground(color = e1e1e1)
                            )

                            // Price shimmer
                            Box(
                                modifier = modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth(0.3f)
                                    .height((14 * scale).dp)
                                    .shimmerBackground(color = e1e1e1)
                            )

                            // Description shimmer
                            Box(
                                modifier = modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth()
                                    .height((12 * scale).dp)
                                    .shimmerBackground(color = e1e1e1)
                            )

                            // Add button shimmer
                            Row(
                                modifier = modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With SpaceBetween, this narrow price-sized block sits at the
                                // start of the row and the button-sized block at the end, however
                                // wide the card is.
                                Box(
                                    modifier = modifier
                                        .height((14 * scale).dp)
                                        .width((40 * scale).dp)
                                        .shimmerBackground(color = e1e1e1)
                                )

                                // This block stands for the add button, with corners rounded at 8
                                // × scale, and is a little taller than the block beside it. The
                                // row centres both vertically.
                                Box(
                                    modifier = modifier
                                        .height((20 * scale).dp)
                                        .width((30 * scale).dp)
                                        .shimmerBackground(
                                            shape = RoundedCornerShape((8 * scale).dp),
                                            color = e1e1e1
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
