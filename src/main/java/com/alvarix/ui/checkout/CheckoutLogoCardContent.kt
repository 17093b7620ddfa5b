/*
 * Shows a square, center-cropped image from a Coil AsyncImagePainter, centered across its parent
 * column. Until the painter reaches Success it lays the app logo over the image on a translucent
 * primary-colored backing. The class holds modifier, painter and scale, and calling the instance
 * with the caller's ColumnScope draws the UI.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.ui.theme.primaryColor

class CheckoutLogoCardContent(
    private val modifier: Modifier,
    private val painter: AsyncImagePainter,
    private val scale: Float
) {

    @Composable
    operator fun invoke(
        boxScope: ColumnScope
    ) {
        // The ColumnScope is only used for align: with(boxScope) brings CenterHorizontally into
        // reach for the stored modifier, so this must be invoked from a Column's content.
        Box(
            modifier = with(boxScope) { modifier.align(Alignment.CenterHorizontally) },
            contentAlignment = Alignment.Center,
        ) {
            // Full width plus aspect ratio 1 makes a square as wide as the box, and Crop fills it
            // without distortion.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop,
            )

            // App logo overlay, depending on the painter's load state
            if (painter.state !is AsyncImagePainter.State.Success) Image(
                painter = painterResource(id = R.drawable.app_logo1),
                contentDescription = "",
                modifier = Modifier
                    .background(primaryColor.copy(alpha = 0.4f))
                    .padding((5 * scale).dp),
            )
        }
    }


}
