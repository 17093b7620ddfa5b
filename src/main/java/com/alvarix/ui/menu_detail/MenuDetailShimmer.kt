/*
 * Draws a loading placeholder for a menu detail screen: a card with a large image block, title and
 * badge bars, two label rows, a divider and three stacked info blocks, all empty and painted with
 * shimmerBackground. Every size, padding, corner radius and font size is multiplied by scale, so
 * the whole layout grows or shrinks together; at scale 1.5 the 250dp image block becomes 375dp.
 * The caller's modifier is chained onto the outer Column and onto most nested children as well, so
 * anything the caller adds to it applies at each of those places.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.foundation.background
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.utils.shimmerBackground

/**
 * Stateless, so it can be shown in place of the real content and swapped out when loading ends;
 * scale is expected to be positive, as zero collapses every dimension to nothing.
 */
@Composable
fun MenuDetailShimmer(
    scale : Float,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clip rounds only the top two corners while the shape rounds all four by the same
        // 24dp times scale, so the top edge looks the same either way and the bottom follows the
        // card shape.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 24.dp * scale,
                        topEnd = 24.dp * scale,
                    )
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp * scale),
            colors = CardDefaults.cardColors(containerColor = white),
            shape = RoundedCornerShape(24.dp * scale),
        ) {
            // Full-width shimmer block that stands in for the header image; its height is fixed
            // because there is no content to measure.
            Box(modifier = modifier
                .fillMaxWidth()
                .height(250.dp * scale)
                .shimmerBackground())

            // Holds every bar below the image; the top padding is half the side padding so the
            // first row sits close to the image block.
            Column(
                modifier = modifier
                    .padding(
                        start = (8 * scale).dp,
                        top = (4 * scale).dp,
                        end = (8 * scale).dp,
                        bottom = (8 * scale).dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty string still lays out one line at the given font size, so fontSize
                    // (16 times scale) sets the bar's height. With the badge beside it being the
                    // only other child, the 0.8 weight makes this bar take all width left over
                    // after the badge.
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(0.8f)
                            .shimmerBackground(),
                        color = mateBlack,
                        fontSize = (16 * scale).sp,
                        fontWeight = FontWeight(600),
                        fontFamily = gilroyNormalFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Empty shimmering badge placeholder
                    Row(
                        modifier = modifier
                            .width((60 * scale).dp)
                            .height((10 * scale).dp)
                            .padding(start = (10 * scale).dp)
                            .shimmerBackground(RoundedCornerShape((12 * scale).dp))
                            .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                    }
                }

                // A single description bar across the full width; the padding comes before
                // shimmerBackground, so the 4dp gaps above and below stay unpainted.
                Text(
                    text = "",
                    modifier = modifier
                        .padding(vertical = (4 * scale).dp)
                        .fillMaxWidth()
                        .shimmerBackground(),
                    color = mateBlack,
                    fontSize = (14 * scale).sp,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Center
                )

                // A left label bar and a right pill sit at opposite ends of the row through
                // SpaceBetween.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        modifier = modifier
                            .width((60 * scale).dp)
                            .shimmerBackground(),
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = (12 * scale).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )

                    // Modifier order matters: the light grey rounded background covers all 60dp,
                    // then the 10dp start padding shrinks the shimmer to 50dp with a smaller 12dp
                    // radius. At scale 1 a 10dp grey sliver stays visible at the pill's left edge.
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.grey_F8F8F8),
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .width((60 * scale).dp)
                            .padding(start = (10 * scale).dp)
                            .shimmerBackground(RoundedCornerShape((12 * scale).dp)),
                        fontSize = (12 * scale).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                }

                // Padding is applied before the line is drawn, so the divider is inset 8dp from
                // each side and leaves 10dp of space above and below it, all times scale; its
                // thickness also scales, 1.5dp at scale 1.5.
                Divider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = (8 * scale).dp, vertical = (10 * scale).dp),
                    thickness = (1 * scale).dp,
                    color = grey
                )

                // Repeats the label and pill pair from the row above with the same sizes, so the
                // two rows line up with each other.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        modifier = modifier
                            .width((60 * scale).dp)
                            .shimmerBackground(),
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = (12 * scale).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )

                    // Same layering as the first pill: the grey background spans the full width
                    // and the shimmer is inset by the start padding.
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.grey_F8F8F8),
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .width((60 * scale).dp)
                            .padding(start = (10 * scale).dp)
                            .shimmerBackground(RoundedCornerShape((12 * scale).dp)),
                        fontSize = (12 * scale).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                }

                // First of three identical info blocks. The 8dp vertical padding before the
                // shimmer spaces the blocks apart, and the padding after it (8dp horizontal, 14dp
                // vertical) sets the painted area around the empty texts inside.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = modifier
                        .padding(vertical = (8 * scale).dp)
                        .shimmerBackground(RoundedCornerShape((10 * scale).dp))
                        .padding(horizontal = (8 * scale).dp, vertical = (14 * scale).dp),
                ) {
                    // Weight 1f stretches the column across the row, so the shimmer block fills
                    // the available width even though its texts are empty.
                    Column(
                        modifier = modifier
                            .padding(horizontal = (4 * scale).dp)
                            .weight(1f)
                    ) {
                        // Called with an empty string, so only the size these calls measure at
                        // 16sp bold, together with the padding, decides the block's height.
                        CommonTextViewSize16(
                            text = "",
                            fontSize = (16 * scale).sp,
                            fontWeight = FontWeight(700)
                        )

                        // The 21sp line height, times scale, adds to the block's height even
                        // without visible text; the 4dp top padding separates it from the call
                        // above.
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = (4 * scale).dp),
                            text = "",
                            fontSize = (12 * scale).sp,
                            lineHeight = (21 * scale).sp
                        )
                    }
                }

                // Second info block, with the same padding, shimmer shape and inner layout as the
                // first; a change to one block has to be copied to the other two to keep them
                // matching.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = modifier
                        .padding(vertical = (8 * scale).dp)
                        .shimmerBackground(RoundedCornerShape((10 * scale).dp))
                        .padding(horizontal = (8 * scale).dp, vertical = (14 * scale).dp),
                ) {
                    Column(
                        modifier = modifier
                            .padding(horizontal = (4 * scale).dp)
                            .weight(1f)
                    ) {
                        CommonTextViewSize16(
                            text = "",
                            fontSize = (16 * scale).sp,
                            fontWeight = FontWeight(700)
                        )

                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = (4 * scale).dp),
                            text = "",
                            fontSize = (12 * scale).sp,
                            lineHeight = (21 * scale).sp
                        )
                    }
                }

                // Third and last info block; its 8dp bottom padding plus the parent column's 8dp
                // bottom padding make the space between it and the card's bottom edge.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = modifier
                        .padding(vertical = (8 * scale).dp)
                        .shimmerBackground(RoundedCornerShape((10 * scale).dp))
                        .padding(horizontal = (8 * scale).dp, vertical = (14 * scale).dp),
                ) {
                    Column(
                        modifier = modifier
                            .padding(horizontal = (4 * scale).dp)
                            .weight(1f)
                    ) {
                        CommonTextViewSize16(
                            text = "",
                            fontSize = (16 * scale).sp,
                            fontWeight = FontWeight(700)
                        )

                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = (4 * scale).dp),
                            text = "",
                            fontSize = (12 * scale).sp,
                            lineHeight = (21 * scale).sp
                        )
                    }
                }
            }
        }
    }
}
