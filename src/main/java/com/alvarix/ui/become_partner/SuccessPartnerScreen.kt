/*
 * Shows the confirmation screen after a partner request: a centred hand image, a thank-you
 * heading, two lines of text and a button at the bottom. Every padding, font size and corner
 * radius is a base number multiplied by the scale that WithDesignScale supplies, so the whole
 * layout grows or shrinks as one piece. The button's only action is to pop the navigation back
 * stack.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

/**
 * The caller's modifier goes on the outer column, ahead of the scaffold's inner padding;
 * navController is used only by the bottom button.
 */
@Composable
fun SuccessPartnerScreen(
    modifier: Modifier = Modifier,
    navController: NavController
) {
    // All sizes below are multiplied by the current design scale.
    WithDesignScale { scale ->
        Scaffold(
            containerColor = white,
        ) { innerPadding ->
            Column(
                modifier = modifier.padding(innerPadding).fillMaxSize().padding((30 * scale).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column all the height the button leaves free, and Center
                // places the text block in the middle of that space, which keeps the button pinned
                // to the bottom.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The image is decorative, so contentDescription is null and accessibility
                    // services skip it.
                    Image(
                        painterResource(R.drawable.ic_hand),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentDescription = null
                    )
                    // The heading's padding scales as well: at a scale of 0.9 it gets 28.8dp above
                    // and 9dp below.
                    CommonTextViewSize24(
                        modifier = Modifier.padding(top = (32 * scale).dp, bottom = (10 * scale).dp).align(
                            Alignment.CenterHorizontally
                        ),
                        text = "Thank You!",
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroySemiFont
                    )
                    // Half-transparent and, with no align modifier, left-aligned unlike its
                    // siblings; at scale 1 its 21sp line height makes the three-line cap 63sp
                    // tall.
                    CommonTextViewSize14(
                        modifier = Modifier.alpha(0.5f),
                        text = "You’re all set and ready to become a partner, " + "one of our agents will be in contact with you soon to " + "confirm the details and collect any further information we" + " may require.",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyNormalFont,
                        maxLines = 3,
                    )
                    // primaryColor sets this closing line apart from the half-transparent text
                    // above it.
                    CommonTextViewSize16(
                        modifier = Modifier.padding(top = (16 * scale).dp).align(Alignment.CenterHorizontally),
                        text = "We hope to get you up and running soon.",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        color = primaryColor,
                        fontFamily = gilroyNormalFont,
                        maxLines = 3
                    )
                }
                // popBackStack returns to whatever entry sits below this screen; if there is none
                // it returns false and the screen stays. The 100dp bottom padding becomes 90dp at
                // scale 0.9.
                AppThemeButton(scale, text = "Back to Home", onClick = {
                    navController.popBackStack()
                }, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = (100 * scale).dp), contentPadding = PaddingValues((24 * scale).dp, (15 * scale).dp), shape = RoundedCornerShape((40 * scale).dp), fontSize = 14.sp * scale)
            }
        }
    }
}
