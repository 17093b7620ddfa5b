/*
 * Draws a loading placeholder card made of shimmer-filled boxes inside a white card with rounded
 * corners and a light shadow. Every size is a design value multiplied by the scale that
 * WithDesignScale supplies, so all spacing grows or shrinks together. A 150-unit image block
 * always sits at the top. The single flag then picks the body below it: a compact row with a title
 * bar and a pill, or a taller column with a title, four label/value rows, two text lines and a
 * button. No state is held; the result depends only on the two parameters and the scale.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

/**
 * The caller's modifier is applied first on the outer Box, ahead of its 16-unit padding, so any
 * size the caller sets includes that padding. The fromPrevious flag only switches the body layout
 * beneath the shared image block.
 */
@Composable
fun BookingHistoryShimmer(
    modifier: Modifier = Modifier,
    fromPrevious: Boolean = false
) {
    // designScale.dp turns the plain scale factor into a Dp, so expressions like 16f * scale use
    // Float.times(Dp) and yield Dp. For example, a scale of 1.5 makes the card padding 24 dp. The
    // Int forms such as (22) * scale rely on the imported times operator.
    WithDesignScale { designScale -> val scale = designScale.dp
        // Padding comes before shadow, background and clip, so the visible card is inset by 16
        // units on every side. The trailing clip uses the same 20-unit rounded shape as the
        // shadow, so children are confined to the card's corners.
        Box(
            modifier = modifier
                .padding((16f * scale))
                .fillMaxWidth()
                .shadow(
                    elevation = 0.7f * scale, shape = RoundedCornerShape(20f * scale),
                    ambientColor = black.copy(
                        alpha = 0.3f
                    )
                )
                .background(white)
                .clip(RoundedCornerShape(20f * scale)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the top corners are rounded, with the same 20-unit radius as the card, so
                // the image block follows the card's top edge. The bottom edge stays square where
                // it meets the body.
                Box(
                    modifier = Modifier
                        .height(150f * scale)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .shimmerBackground(shape = RoundedCornerShape(topStart = 20f * scale, topEnd = 20f * scale)),
                )

                // When true, the body is a single row of a title bar and a pill. When false, it is
                // the taller column in the else branch.
                if (fromPrevious) {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = (16f * scale),
                            vertical = (20f * scale)
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The pill below is not weighted, so it is measured first at 30% of the
                        // row width. This bar then takes the remaining width, and its 10-unit end
                        // padding opens the gap before the pill. For a 300-unit row, the pill is
                        // 90 units and this slot is 210 units, with 200 of them drawn.
                        Box(
                            modifier = Modifier
                                .padding(end = (10f * scale))
                                .weight(1f, true)
                                .height((22) * scale)
                                .shimmerBackground()
                        )
                        Box(
                            modifier = Modifier
                                .height(40f * scale)
                                .fillMaxWidth(.3f)
                                .shimmerBackground(shape = RoundedCornerShape(40f * scale))
                        )
                    }
                } else {
                    // This branch stacks its children top to bottom. The vertical gaps come only
                    // from the padding of each child, since no spacing is set on the Column
                    // itself.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = (16f * scale),
                            vertical = (20f * scale)
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((22) * scale)
                                .shimmerBackground()
                        )
                        // The 27-unit top padding separates the first label/value row from the
                        // title bar. The later rows get their spacing from alternating padding
                        // instead.
                        Row(
                            modifier = Modifier.padding(
                                top = (27f * scale),
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Weights of .3 and .7 split each label/value row. The 10-unit start
                            // padding on the value box is taken out of its own share, so the gap
                            // narrows the value bar rather than the label. For a 300-unit row, the
                            // label is 90 units and the value slot is 210 units, with 200 of them
                            // drawn.
                            Box(
                                modifier = Modifier
                                    .weight(.3f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = (10 * scale))
                                    .weight(.7f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )

                        }
                        // This row and the one at 159 carry 20 units of vertical padding, while
                        // the rows at 140 and 181 carry none. Alternating like this leaves exactly
                        // 20 units between each pair of adjacent rows. Adding padding to every row
                        // would double those gaps.
                        Row(
                            modifier = Modifier.padding(
                                vertical = (20f * scale),
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(.3f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = (10 * scale))
                                    .weight(.7f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )

                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(.3f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = (10 * scale))
                                    .weight(.7f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )

                        }
                        Row(
                            modifier = Modifier.padding(
                                vertical = (20f * scale),
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(.3f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = (10 * scale))
                                    .weight(.7f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )

                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(.3f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = (10 * scale))
                                    .weight(.7f, true)
                                    .height((15) * scale)
                                    .shimmerBackground()
                            )

                        }
                        // Padding is applied before height here, so the box is 55 units tall but
                        // only its inner 15 units are shimmer-filled. This creates 20-unit gaps
                        // above and below the line without a spacer.
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 20f * scale)
                                .height((15) * scale)
                                .shimmerBackground()
                        )
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .height((15) * scale)
                                .shimmerBackground()
                        )
                        // The two padding calls stack, and fillMaxWidth comes after them, so this
                        // button placeholder is 40 units narrower than the text lines and sits 20
                        // units below them. Its 40-unit corner radius is more than half the
                        // 35-unit height, so both ends are drawn fully rounded.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = (20f * scale))
                                .padding(top = (20f * scale))
                                .fillMaxWidth()
                                .height((35) * scale)
                                .shimmerBackground(shape = RoundedCornerShape(40f * scale))
                        )
                    }
                }
            }
        }
    }

}
