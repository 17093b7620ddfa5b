/*
 * Draws a static loading placeholder for the basket screen as one composable that stacks grey
 * shimmer blocks in a Column. Every dp and sp size is a base number times scale, so scale 1 gives
 * the base layout and scale 0.8 turns a 20-dp padding into 16 dp and a 14-sp font into 11.2 sp.
 * Each child starts its modifier chain from the caller's modifier parameter, so whatever the
 * caller passes is applied to the outer Column and again to every nested element. The blocks take
 * no data, and four item cards are drawn whatever the basket holds.
 */
package com.alvarix.ui.online_basket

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
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

/**
 * Placeholder layout shown while the basket loads; every size is multiplied by [scale].
 */
@Composable
fun BasketShimmer(scale: Float, modifier: Modifier = Modifier) {
    // The outer 8-dp side padding (at scale 1) adds to each section's own 20-dp padding, so the
    // top sections start 28 dp in from the edge.
    Column(modifier = modifier.padding(horizontal = (8 * scale).dp)) {
        Row(
            modifier = modifier
                .padding(start = (20 * scale).dp, top = (17 * scale).dp, end = (20 * scale).dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before height and shimmerBackground, so the 10-dp gap lies outside the
            // painted block, which stays 50 dp tall. The two 0.5 weights split the row into equal
            // halves, with a 20-dp gap between the blocks.
            Box(
                modifier
                    .padding(end = (10 * scale).dp)
                    .height((50 * scale).dp)
                    .weight(0.5f)
                    .shimmerBackground(RoundedCornerShape((10 * scale).dp))
            )
            Box(
                modifier
                    .padding(start = (10 * scale).dp)
                    .height((50 * scale).dp)
                    .weight(0.5f)
                    .shimmerBackground(RoundedCornerShape((10 * scale).dp))
            )
        }

        // Weights in this row are 1, 0.5 and 0.5, totalling 2. The nested text row therefore takes
        // half of the width, and each trailing block takes a quarter.
        Row(
            modifier = modifier
                .padding(start = (20 * scale).dp, top = (12 * scale).dp, end = (20 * scale).dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = modifier
                    .padding(top = (8 * scale).dp, bottom = (8 * scale).dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both columns weigh 0.5 inside the nested row, so each one gets an eighth of the
                // outer row's width less the paddings.
                Column(
                    modifier = modifier
                        .padding(end = (10 * scale).dp)
                        .weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The text is empty, and the bar is given its 70 by 10 dp size on the
                    // modifier.
                    CommonTextViewSize14(
                        modifier = modifier
                            .width((70 * scale).dp)
                            .height((10 * scale).dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 14.sp * scale,
                        color = black,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                    )
                    // This second bar is wider at 100 dp and sits 8 dp below the first. The 12-sp
                    // grey style is set although the text is empty.
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = (8 * scale).dp)
                            .width((100 * scale).dp)
                            .height((10 * scale).dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 12.sp * scale,
                        color = grey,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                    )
                }
                // This column mirrors the left one with its padding on the start side, so the two
                // 10-dp paddings leave a 20-dp gap between the columns.
                Column(
                    modifier = modifier
                        .padding(start = (10 * scale).dp)
                        .weight(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CommonTextViewSize14(
                        modifier = modifier
                            .width((70 * scale).dp)
                            .height((10 * scale).dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 14.sp * scale,
                        color = black,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(top = (8 * scale).dp)
                            .width((100 * scale).dp)
                            .height((10 * scale).dp)
                            .shimmerBackground(),
                        text = "",
                        fontSize = 12.sp * scale,
                        color = grey,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                    )
                }
            }
            // Here height is set before padding, so the 10-dp end padding eats into the block. The
            // painted shimmer is the quarter width minus 10 dp, and 14 dp tall.
            Box(
                modifier
                    .weight(0.5f)
                    .height((14 * scale).dp)
                    .padding(end = (10 * scale).dp)
                    .shimmerBackground()
            )
            // This block mirrors the previous one with start padding, so the two painted blocks
            // are 20 dp apart.
            Box(
                modifier
                    .weight(0.5f)
                    .height((14 * scale).dp)
                    .padding(start = (10 * scale).dp)
                    .shimmerBackground()
            )
        }

        // Padding precedes height, so the block paints 45 dp tall but takes 62 dp in the column,
        // with 12 dp above and 5 dp below.
        Box(
            modifier
                .padding(
                    start = (20 * scale).dp,
                    top = (12 * scale).dp,
                    end = (20 * scale).dp,
                    bottom = (5 * scale).dp,
                )
                .fillMaxWidth()
                .height((45 * scale).dp)
                .shimmerBackground(RoundedCornerShape((10 * scale).dp))
        )

        // Placeholder cards for the basket items.
        repeat(4) {
            // The card's side inset adds up to 8 + 14 + 6 = 28 dp at scale 1, from the outer
            // Column, this Box and the Card's own padding.
            Box(modifier.padding(horizontal = (14 * scale).dp)) {
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding((6 * scale).dp),
                    shape = RoundedCornerShape((10 * scale).dp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp),
                ) {
                    Row {
                        // Only the start corners are rounded, with the same 10-dp radius as the
                        // card shape. This lets the 130 by 100 dp image block follow the card's
                        // left corners and keep a square edge toward the text bars.
                        Box(
                            modifier
                                .height((100 * scale).dp)
                                .width((130 * scale).dp)
                                .shimmerBackground(
                                    RoundedCornerShape(
                                        topStart = (10 * scale).dp,
                                        bottomStart = (10 * scale).dp,
                                    )
                                )
                        )
                        // The full-width bars below take whatever width is left after the 130-dp
                        // block and the 8 dp of padding on each side.
                        Column(modifier = modifier.padding((8 * scale).dp)) {
                            Box(
                                modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth()
                                    .height((16 * scale).dp)
                                    .shimmerBackground()
                            )
                            // fillMaxWidth(0.3f) makes this bar 30 percent of the remaining width,
                            // so a 200-dp column gives a 60-dp bar.
                            Box(
                                modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth(0.3f)
                                    .height((14 * scale).dp)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier
                                    .padding(bottom = (6 * scale).dp)
                                    .fillMaxWidth()
                                    .height((12 * scale).dp)
                                    .shimmerBackground()
                            )
                            // SpaceBetween pushes the 40-dp bar to the start and the 30-dp rounded
                            // block to the end. Both are centered vertically, though the second is
                            // taller at 20 dp.
                            Row(
                                modifier = modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier
                                        .height((14 * scale).dp)
                                        .width((40 * scale).dp)
                                        .shimmerBackground()
                                )
                                Box(
                                    modifier
                                        .height((20 * scale).dp)
                                        .width((30 * scale).dp)
                                        .shimmerBackground(RoundedCornerShape((8 * scale).dp))
                                )
                            }
                        }
                    }
                }
            }
        }

        // align centers the 200 by 45 dp box in the Column. Because padding follows the size, the
        // painted area at scale 1 is 190 by 37 dp and sits 5 dp toward the start of center.
        Box(
            modifier
                .width((200 * scale).dp)
                .height((45 * scale).dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = (8 * scale).dp, end = (10 * scale).dp)
                .shimmerBackground(RoundedCornerShape((12 * scale).dp))
        )

        Row(
            modifier = modifier.padding(
                start = (20 * scale).dp,
                top = (10 * scale).dp,
                end = (20 * scale).dp,
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights are shared only among weighted children, so this lone 0.5-weight child still
            // takes all of the row's width. Its 40-dp radius is more than half of its 45-dp
            // height, so the corners are clamped and the block draws as a pill.
            Box(
                modifier
                    .padding(end = (10 * scale).dp)
                    .height((45 * scale).dp)
                    .weight(0.5f)
                    .shimmerBackground(RoundedCornerShape((40 * scale).dp))
            )
        }
    }
}
