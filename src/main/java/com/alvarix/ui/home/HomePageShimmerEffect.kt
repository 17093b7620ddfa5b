/*
 * Draws placeholder skeletons of the home screen's layout while its real content is unavailable,
 * using only grey shapes painted by shimmerBackground with no data. HomePageShimmerEffect stacks
 * these in a column: a pill-shaped full-width bar, two header rows, a centred banner block, a row
 * of seven tall rounded chips, and a horizontally scrolling row of RestaurantListShimmer cards.
 * Every size, padding, corner radius and font size is multiplied by the caller's scale, so one
 * value resizes the whole skeleton. All text elements receive empty strings, so only their
 * shimmered backgrounds are seen.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

/**
 * Takes scale as a plain multiplier, for example scale 1.5 turns the 20dp side padding into 30dp
 * and the 50dp top bar into 75dp.
 */
@Composable
fun HomePageShimmerEffect(scale: Float, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = (20 * scale).dp)
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = (16 * scale).dp)
                .height((50 * scale).dp)
                .shimmerBackground(shape = RoundedCornerShape((40 * scale).dp))
        )
        // The weighted text block takes whatever width the 40dp block leaves. At a 360dp-wide
        // screen and scale 1, 40dp of column padding and 8dp of row padding leave 312dp, minus 40
        // gives 272dp, and its 20dp end padding sits outside the shimmer, which is 252dp wide.
        Row(
            modifier = modifier
                .padding(start = (4 * scale).dp, top = (20 * scale).dp, end = (4 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextViewSize16(
                text = "",
                modifier = modifier
                    .weight(1f)
                    .padding(end = (20 * scale).dp)
                    .shimmerBackground(),
                fontSize = 20.sp * scale
            )
            CommonTextViewSize14(
                text = "",
                modifier = modifier
                    .width((40 * scale).dp)
                    .shimmerBackground(),
                fontSize = 14.sp * scale,
                color = primaryColor,
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
        }
        // Padding comes after the fixed size, so the shimmer is inset within the 300 by 150 box.
        // At scale 1 the visible block is 260 by 130dp, centred horizontally in the column.
        Box(
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .width((300 * scale).dp)
                .height((150 * scale).dp)
                .padding(horizontal = (20 * scale).dp, vertical = (10 * scale).dp)
                .shimmerBackground(shape = RoundedCornerShape((20 * scale).dp))
        )
        // This row has no scroll modifier. At scale 1 the seven 70dp chips need 490dp, so on
        // narrower screens not all of them fit in view.
        Row(modifier = Modifier) {
            repeat(7) {
                // The padding of 6 before shimmerBackground shrinks each painted chip to 58 by
                // 88dp at scale 1. The padding after it only insets the empty content, so it
                // changes nothing visible.
                Column(
                    modifier = Modifier
                        .width((70 * scale).dp)
                        .height((100 * scale).dp)
                        .padding((6 * scale).dp)
                        .shimmerBackground(shape = RoundedCornerShape((40 * scale).dp))
                        .padding(vertical = (10 * scale).dp)
                ) {}
            }
        }
        // Repeats the first header row exactly, standing in for the heading of the card list below
        // it.
        Row(
            modifier = modifier
                .padding(start = (4 * scale).dp, top = (20 * scale).dp, end = (4 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextViewSize16(
                text = "",
                modifier = modifier
                    .weight(1f)
                    .padding(end = (20 * scale).dp)
                    .shimmerBackground(),
                fontSize = 20.sp * scale
            )
            CommonTextViewSize14(
                text = "",
                modifier = modifier
                    .width((40 * scale).dp)
                    .shimmerBackground(),
                fontSize = 14.sp * scale,
                color = primaryColor,
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
        }
        // Four cards at 280dp each, 1120dp at scale 1, exceed a phone's width. horizontalScroll
        // with a remembered state lets the user drag through them and keeps the offset across
        // recompositions.
        Row(
            modifier = modifier
                .padding(top = (5 * scale).dp)
                .horizontalScroll(rememberScrollState())
        ) {
            repeat(4) {
                RestaurantListShimmer(scale)
            }
        }
    }
}

/**
 * Builds one card skeleton: a 150dp image block, then a title row, one full-width line and a
 * footer row. With isNewRestaurant true the card fills the available width. Otherwise it is fixed
 * at 280dp, which is the case in the home screen's scrolling row.
 */
@Composable
fun RestaurantListShimmer(
    scale: Float,
    modifier: Modifier = Modifier,
    isNewRestaurant: Boolean = false
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Full-width card when isNewRestaurant is set, fixed width otherwise
        val cardModifier = if (isNewRestaurant) {
            modifier.fillMaxWidth()
        } else {
            modifier.width((280 * scale).dp)
        }
        // The 6dp top and bottom padding come before heightIn, so they sit outside the 230dp cap
        // on the card itself. The 16dp end padding spaces neighbouring cards apart. The clip uses
        // the same 20dp rounding as the card shape, so the image shimmer does not paint past the
        // rounded corners.
        Card(
            modifier = cardModifier
                .padding(
                    start = (2 * scale).dp,
                    top = (6 * scale).dp,
                    end = (16 * scale).dp,
                    bottom = (6 * scale).dp
                )
                .heightIn(max = (230 * scale).dp)
                .clip(RoundedCornerShape((20 * scale).dp)),
            shape = RoundedCornerShape((20 * scale).dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp)
        ) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height((150 * scale).dp)
                    .shimmerBackground()
            )
            Column(
                modifier = modifier.padding(
                    start = (8 * scale).dp,
                    top = (4 * scale).dp,
                    end = (8 * scale).dp,
                    bottom = (8 * scale).dp
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // As the only weighted child, this block takes all width left after the 60dp
                    // pill, whatever its weight value. For a 280dp card at scale 1, 18dp of card
                    // padding and 16dp of column padding leave 246dp, so the title block is 186dp.
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(0.8f)
                            .shimmerBackground(),
                        color = mateBlack,
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(600),
                        fontFamily = gilroyNormalFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The start padding comes before the shimmer, so the painted pill is 50 by
                    // 10dp at scale 1 and sits 10dp from the title block.
                    Row(
                        modifier = modifier
                            .width((60 * scale).dp)
                            .height((10 * scale).dp)
                            .padding(start = (10 * scale).dp)
                            .shimmerBackground(shape = RoundedCornerShape((12 * scale).dp))
                            .padding(horizontal = (8 * scale).dp, vertical = (2 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {}
                }
                Text(
                    text = "",
                    modifier = modifier
                        .padding(vertical = (4 * scale).dp)
                        .fillMaxWidth()
                        .shimmerBackground(),
                    color = mateBlack,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fixed at 60dp, this block is pushed to the left edge by SpaceBetween,
                    // opposite the block that follows.
                    Text(
                        text = "",
                        modifier = modifier
                            .width((60 * scale).dp)
                            .shimmerBackground(),
                        color = colorResource(R.color.black_1C1C1C),
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                    // The grey rounded background is drawn across the full 60dp before the start
                    // padding. The shimmer then covers only the remaining 50dp, leaving a 10dp
                    // grey strip visible at its left side at scale 1.
                    Text(
                        text = "",
                        modifier = Modifier
                            .background(
                                colorResource(R.color.grey_F8F8F8),
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .width((60 * scale).dp)
                            .padding(start = (10 * scale).dp)
                            .shimmerBackground(shape = RoundedCornerShape((12 * scale).dp)),
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                }
            }
        }
    }
}
