/*
 * Draws the "Current Location" row of the addresses screen: a circled location icon, then a title
 * and, under it, either a looping Lottie animation or the resolved address text. Two shared
 * Compose states drive the content. While isSearchingLocation is true the animation shows, and
 * once it turns false the text of currentAddress is shown. Those are the same states that the
 * location callbacks in this package update. Every size is multiplied by scale, so one value
 * resizes the whole row.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor

/**
 * The modifier passed in is reused on the outer Row, the inner Row, the icon, the column and the
 * text, so whatever the caller puts in it applies at each of those levels.
 */
@Composable
fun BoxScope.paddingBetweenAll(
    modifier: Modifier,
    scale: Float,
    isSearchingLocation: MutableState<Boolean>,
    rawComposition: LottieCompositionResult,
    currentAddress: MutableState<String>,
) {
    // The outer Row fills all the space it is given, and the content row sits inside it.
    Row (
        modifier = modifier.fillMaxSize()
    ) {
        // current location
        Row(
            modifier = modifier.padding(vertical = 16.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MarginHorizontal(16, scale)
            // The circle is 35dp with 8dp padding, which leaves a 19dp glyph at scale 1. At scale
            // 1.5 the circle is 52.5dp and the glyph is 28.5dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_current_location),
                contentDescription = null,
                modifier = modifier
                    .background(offWhite, CircleShape)
                    .size(35.dp * scale)
                    .padding(8.dp * scale),
                tint = primaryColor
            )
            MarginHorizontal(12, scale)
            // weight(1f) gives the column all the width left after the icon and margins, so a long
            // address wraps inside it, up to five lines, instead of pushing past the row.
            Column(
                modifier = modifier
                    .weight(1f)
                    .padding(end = 16.dp * scale),
                horizontalAlignment = Alignment.Start
            ) {
                CommonTextViewSize16(
                    text = "Current Location",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.W600,
                    fontFamily = montserratMediumFont
                )
                // Swaps the animation for the address text as soon as isSearchingLocation turns
                // false. The animation is stretched to fill a 30 by 60 box (scaled) and loops
                // until then.
                if (isSearchingLocation.value) {
                    LottieAnimation(
                        composition = rawComposition.value,
                        modifier = modifier
                            .height(30.dp * scale)
                            .width(60.dp * scale),
                        iterations = LottieConstants.IterateForever,
                        alignment = Alignment.TopStart,
                        contentScale = ContentScale.FillBounds,
                    )
                } else
                    CommonTextViewSize14(
                        modifier = modifier.alpha(0.5f),
                        text = currentAddress.value,
                        fontSize = 13.sp * scale,
                        fontWeight = FontWeight.W500,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratRegularFont,
                        maxLines = 5,
                    )
            }
        }
    }
}
