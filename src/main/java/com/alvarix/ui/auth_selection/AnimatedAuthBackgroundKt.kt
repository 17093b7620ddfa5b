/*
 * Draws a cream full-screen backdrop in which a large rounded shape slides down from above and an
 * optional ellipse rises from the bottom, both animated once on first composition. Sizes come from
 * the screen height in dp. Two remembered Animatable offsets keep their values across
 * recompositions and are driven together by a LaunchedEffect keyed on Unit.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.theme.creamFFF6EB
import kotlinx.coroutines.launch

@Composable
fun AnimatedScreenBackground(
    heightFraction: Float = 0.2f,
    showEllipse: Boolean = true
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

    // The 700dp shape is top-aligned, so this offset leaves its bottom edge at heightFraction of
    // the screen; with an 800dp screen and 0.2, the result is -(700 - 160) = -540.
    val topFinalPosition = -(700f - (screenHeight * heightFraction))
    // The ellipse is 8% of the screen height, e.g. 64dp on an 800dp screen.
    val ellipseHeight = (screenHeight * 0.08f)

    val topOffset = remember { Animatable(-900f) }
    // Starts 100dp plus its own height lower, so the ellipse enters from the bottom before
    // settling at 0.
    val bottomOffset = remember { Animatable(100f + ellipseHeight) }

    LaunchedEffect(Unit) {
        // Each animation gets its own launch so both 900 ms slides run in parallel. Back-to-back
        // animateTo calls would run one after the other.
        launch {
            topOffset.animateTo(
                topFinalPosition,
                tween(900, easing = FastOutSlowInEasing)
            )
        }
        launch {
            bottomOffset.animateTo(
                0f,
                tween(900, easing = FastOutSlowInEasing)
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(creamFFF6EB)
            .graphicsLayer {
                clip = false
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Top Background Shape
        Image(
            painter = painterResource(R.drawable.img_rounded_shape_cream),
            contentDescription = null,
            modifier = Modifier
                .size(700.dp)
                .aspectRatio(1f, true)
                .align(Alignment.TopCenter)
                .offset(y = topOffset.value.dp),
            contentScale = ContentScale.None
        )

        // Ellipse Overlay
        if (showEllipse) {
            Image(
                painter = painterResource(R.drawable.ellipse_25_2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ellipseHeight.dp)
                    .align(Alignment.BottomCenter)
                    .offset(y = bottomOffset.value.dp),
                    contentScale = ContentScale.None
            )
        }

    }
}
