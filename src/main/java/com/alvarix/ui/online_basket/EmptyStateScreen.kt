/*
 * Renders a full-screen empty state: a tinted icon, a title and a description are centred
 * vertically, with a full-width action button below them. Every dp and sp size is multiplied by
 * scale, so one factor resizes the whole layout in proportion. The caller's modifier is chained
 * into each child, not only the outer box, so anything it carries is applied again at every level.
 */
package com.alvarix.ui.online_basket

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.gilroyBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent

/**
 * scale multiplies every size, so scale 0.5 gives 12dp outer padding, an 80dp icon, a 13sp title
 * and 9sp button text. The icon is always tinted with primaryColor, whatever colours the drawable
 * has.
 */
@Composable
fun EmptyStateScreen(
    scale: Float,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    // Fills the available space and insets the content by 24*scale dp on all sides, so at scale 1
    // the column gets 24dp padding.
    Box(
        modifier = modifier
            .background(tranparent)
            .fillMaxSize()
            .padding((24
                    * scale).dp),
        contentAlignment = Alignment.Center
    ) {
        // Reuses the caller's modifier, so any padding or background in it is applied a second
        // time inside the outer box.
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            // This spacer and the one before the button both have weight 1f, so they split the
            // leftover height evenly and keep the icon and text in the middle of the space above
            // the button.
            Spacer(modifier = modifier.weight(1f))

            // The wrapping box lets the icon be centred horizontally; a null contentDescription
            // leaves the image out of accessibility services.
            Box(
                modifier = modifier.align(Alignment.CenterHorizontally)
            ) {
                // Icon
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = modifier.size((160
                            * scale).dp),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }

            // Title
            CommonTextViewSize24(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        top = (50 * scale).dp,
                        bottom = (10 * scale).dp
                    ),
                text = title,
                color = mateBlack,
                fontSize = 26.sp * scale,
                fontWeight = FontWeight(900),
                textAlign = TextAlign.Center,
                fontFamily = gilroyBoldFont
            )

            // Description
            CommonTextViewSize16(
                modifier = modifier,
                text = description,
                fontSize = 16.sp * scale,
                color = grey8f8f8a,
                fontFamily = montserratRegularFont,
                textAlign = TextAlign.Center
            )

            // If the content already fills the column, no height is left for the weighted spacers
            // and both get zero height.
            Spacer(modifier = modifier.weight(1f))

            // Button
            AppThemeButton(
                scale,
                onButtonClick,
                buttonText,
                modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = (14
                                * scale).dp,
                        end = (14
                                * scale).dp,
                        bottom = (80
                                * scale).dp
                    ),
                RoundedCornerShape((40 * scale).dp),
                PaddingValues(
                    horizontal = (24 * scale).dp,
                    vertical = (15 * scale).dp
                ),
                fontSize = 18.sp * scale,
                fontFamily = gilroySemiFont
            )
        }
    }
}
