/*
 * Lays out one row: a circular badge holding the location icon, a text column that takes the
 * remaining width, and a trailing arrow. The column shows either a looping Lottie loader or the
 * address, chosen by isSearchingLocation. Reading .value on isSearchingLocation and currentAddress
 * here makes this recompose when the caller changes either one. The caller's modifier is reused
 * for the column and both of its children, so anything it carries applies to each of them.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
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
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

/**
 * Body of the my-addresses current-location card: the location icon, "Current Location" and the
 * address last found for it, or a loader while the search runs.
 */
@Composable
fun CurrentLocationCardContent(
    modifier: Modifier,
    scale: Float,
    isSearchingLocation: MutableState<Boolean>,
    rawComposition: LottieCompositionResult,
    currentAddress: MutableState<String>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The circle is 35 * scale and the icon inside is 15 * scale, so a scale of 2 gives a 70
        // dp circle around a 30 dp icon.
        Box(
            modifier = Modifier
                .size((35 * scale).dp)
                .background(primaryColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_current_location),
                contentDescription = null,
                modifier = Modifier.size((15 * scale).dp),
                tint = white
            )
        }
        MarginHorizontal(8, scale)
        // weight(1f) gives the text all the width left after the badge, gap and arrow. Long
        // addresses then wrap instead of pushing the arrow out.
        Column(modifier = modifier.weight(1f)) {
            CommonTextViewSize16(
                text = "Current Location",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(400)
            )
            // While the search runs, the loader replaces the address line entirely.
            if (isSearchingLocation.value) {
                // rawComposition.value is nullable, so the loader may show nothing until the
                // composition has loaded.
                LottieAnimation(
                    composition = rawComposition.value,
                    modifier = modifier
                        .height((30 * scale).dp)
                        .width((60 * scale).dp),
                    iterations = LottieConstants.IterateForever,
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.FillBounds
                )
            } else {
                // The address is drawn at half opacity and 12 sp, even though the widget's name
                // says 14, and it is capped at five lines.
                CommonTextViewSize14(
                    modifier = modifier.alpha(0.5f),
                    text = currentAddress.value,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    maxLines = 5
                )
            }
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_2),
            contentDescription = null,
            modifier = Modifier.size((24 * scale).dp)
        )
    }
}
