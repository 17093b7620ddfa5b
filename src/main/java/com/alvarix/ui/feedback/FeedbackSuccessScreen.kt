/*
 * Thank-you screen: a check animation, a heading and a faded note are stacked in a column centred
 * on a white scaffold, and a button pinned to the bottom returns to the home page. Every dp and sp
 * is multiplied by the design scale that WithDesignScale hands in, so the layout grows and shrinks
 * with it. Pressing the button clears the back stack before home opens, so Back from home does not
 * lead here again.
 */
package com.alvarix.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white

/**
 * Shown once the feedback sheet has sent the feedback: a thank-you and the way back home.
 */
@Composable
fun FeedbackSuccessScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
) {
    // The composition loads from the raw resource, and the delegate yields null until loading
    // finishes, so the animation slot is empty at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.red_check))
    // scale multiplies every size below. At scale 1.5, for example, the side padding is 30 dp, the
    // animation 375 dp and the heading 36 sp.
    WithDesignScale { scale ->
        Scaffold(containerColor = white) { padding ->
            Box(
                modifier = modifier
                    .padding(padding)
                    .padding(horizontal = (20 * scale).dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The Box centres this column, while the button below sets its own alignment, so
                // the button stays at the bottom whatever the column's height.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LottieAnimation(composition = composition, modifier = Modifier.size((250 * scale).dp))
                    CommonTextViewSize24(
                        text = "Thanks for your feedback!",
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                    )
                    // At alpha 0.5 the note is dimmed beneath the full-opacity heading, and its
                    // top padding spaces it 10 scaled dp below.
                    CommonTextViewSize16(
                        modifier = Modifier
                            .alpha(0.5f)
                            .padding(top = (10 * scale).dp),
                        text = "We read every message and will use it to make the app better.",
                        fontSize = 16.sp * scale,
                        textAlign = TextAlign.Center
                    )
                }
                // popUpTo(0) clears the back stack as home is opened.
                AppThemeButton(
                    scale,
                    onClick = {
                        navController.navigate(NavigationItem.HOMEPAGE.route) { popUpTo(0) }
                    },
                    text = "Back to Home",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = (40 * scale).dp),
                )
            }
        }
    }
}
