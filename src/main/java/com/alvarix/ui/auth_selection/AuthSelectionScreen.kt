/*
 * Draws the screen where the user chooses between signing in and creating an account, on a red
 * backdrop. On first composition a LaunchedEffect flips a remembered flag, and that makes a tinted
 * rounded shape slide up from the bottom. The same shape is also registered as a shared element
 * under the key "bg", so it can animate its bounds together with any element that uses that key.
 * Sizes come from fractions of the current screen height and width, and from fixed design values
 * multiplied by the scale that WithDesignScale supplies. The two buttons only call the passed
 * NavController, and the screen holds no other state.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red99071D
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.white

/**
 * This is declared on SharedTransitionScope so that sharedElement, rememberSharedContentState and
 * renderInSharedTransitionScopeOverlay resolve. The caller must also pass the
 * AnimatedVisibilityScope that drives both the shared element and the PreEnter overlay check
 * below.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.AuthSelectionScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope
) {
    // The flag starts false so the AnimatedVisibility is first composed hidden. Flipping it to
    // true afterwards is what triggers the enter slide; starting it true would show the shape
    // without that slide.
    var showBg by remember { mutableStateOf(false) }

    // The screen dimensions in dp drive the proportional sizes. For example, on an 800 dp tall
    // screen the shape is 880 dp tall and pushed down 224 dp, and the logo gets 148 dp of top
    // padding.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.toFloat()
    // The width is used only by the powered-by image, which takes 55 percent of it, for example
    // 198 dp on a 360 dp wide screen.
    val screenWidth = configuration.screenWidthDp.toFloat()

    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition.
    // Setting the flag here, after the first frame, lets the slide-in actually play.
    LaunchedEffect(Unit) {
        showBg = true
    }

    // The scale multiplies every fixed design value here, including the font size. For example,
    // with a scale of 1.2 each button becomes 336 by 63.6 dp, with a corner radius of 48 dp.
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(redE41332, RectangleShape),
        ) {
            // Rounded background shape image — slides in from the bottom once shown
            androidx.compose.animation.AnimatedVisibility(
                visible = showBg,
                enter =
                    slideInVertically(
                        animationSpec = tween(900, easing = LinearEasing),
                        initialOffsetY = { it }
                    )
            ) {
                // The slide starts one full image height below, because initialOffsetY returns the
                // height, and it runs linearly for 900 ms. requiredHeight ignores the Box's max
                // height, so the image can be 1.1 screens tall, and aspectRatio with height first
                // makes it square. The 0.28 screen offset then pushes most of it below the bottom
                // edge. The SrcIn tint repaints the drawable's opaque pixels in redC50723, and the
                // BoundsTransform is remembered so the same 900 ms transform survives
                // recompositions.
                Image(
                    painter = painterResource(R.drawable.img_rounded_shape),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .requiredHeight((screenHeight * 1.1f).dp)
                            .aspectRatio(1f, matchHeightConstraintsFirst = true)
                            .align(Alignment.BottomCenter)
                            .offset(y = (screenHeight * 0.28f).dp)
                            .sharedElement(
                                rememberSharedContentState("bg"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = remember { BoundsTransform { _, _ -> tween(900) } }
                            ),
                    contentScale = ContentScale.Crop,
                    colorFilter =
                        ColorFilter.tint(
                            color = com.alvarix.ui.theme.redC50723,
                            blendMode = androidx.compose.ui.graphics.BlendMode.SrcIn
                        )
                )
            }
            // Everything except the background shape lives in this Box. The overlay condition is a
            // lambda, so it is re-read during the transition and is true only while the current
            // state is PreEnter.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    // Drawn in the shared transition overlay only while the screen is about to enter
                    .renderInSharedTransitionScopeOverlay(
                        renderInOverlay = {
                            animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                        }
                    )
            ) {
                // Logo
                Image(
                    painter = painterResource(id = R.drawable.restaurant_main_logo),
                    contentDescription = "App Logo",
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .padding(top = (screenHeight * 0.185f).dp)
                            .height((170 * scale).dp),
                    contentScale = ContentScale.Fit
                )

                // The column is centred, then nudged down by 2 percent of the screen height, which
                // is 16 dp on an 800 dp screen. Its spacedBy puts 15 scaled dp between the two
                // buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .offset(y = (screenHeight * 0.02f).dp),
                    verticalArrangement = Arrangement.spacedBy((15 * scale).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both the default and pressed elevation are zero, and zero stays zero
                    // whatever the scale, so the button never shows a shadow.
                    Button(
                        onClick = { navController.navigate(NavigationItem.Login.route) },
                        modifier = Modifier
                            .width((280 * scale).dp)
                            .height((53 * scale).dp),
                        shape = RoundedCornerShape((40 * scale).dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = white
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = (0 * scale).dp,
                            pressedElevation = (0 * scale).dp
                        )
                    ) {
                        // The font size is scaled like the layout, so the label grows in step with
                        // the button around it.
                        CommonTextViewSize16(
                            text = "Sign In",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600),
                            color = primaryColor,
                            fontFamily = interSemiFont
                        )
                    }

                    // The route is the SIGNUP route with "/false" appended, so the destination
                    // must accept that trailing path segment. Sign In navigates to the bare Login
                    // route with no argument.
                    Button(
                        onClick = { navController.navigate(NavigationItem.SIGNUP.route + "/false") },
                        modifier = Modifier
                            .width((280 * scale).dp)
                            .height((53 * scale).dp),
                        shape = RoundedCornerShape((40 * scale).dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = red99071D
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = (0 * scale).dp,
                            pressedElevation = (0 * scale).dp
                        )
                    ) {
                        // The text is white on the darker red container, the reverse of the Sign
                        // In button's colours.
                        CommonTextViewSize16(
                            text = "Create Account",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600),
                            color = white,
                            fontFamily = interSemiFont
                        )
                    }
                }

                // Bottom images
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = (26 * scale).dp),
                    verticalArrangement = Arrangement.spacedBy((12 * scale).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Burger and fries image
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((screenHeight * 0.25f).dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // This image sits in a Box whose height is a quarter of the screen height.
                        // aspectRatio tries to make the image's height its width divided by 1.2
                        // within that limit; for example, 280 dp of width after padding asks for
                        // about 233 dp. Inside scaling never enlarges the drawable beyond its own
                        // size.
                        Image(
                            painter = painterResource(id = R.drawable.ic_burger_fries),
                            contentDescription = "Burger and Fries",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = (40 * scale).dp)
                                .aspectRatio(1.2f),
                            contentScale = ContentScale.Inside
                        )
                    }
                    // Powered by logo
                    Image(
                        painter = painterResource(id = R.drawable.ic_poweredby),
                        contentDescription = "Powered by AlvaRix",
                        modifier = Modifier
                            .width((screenWidth * 0.55f).dp)
                            .height((25 * scale).dp),
                        contentScale = ContentScale.Inside
                    )
                }
            }
        }
    }
}
