/*
 * Renders the login landing screen as part of a shared-element transition: a red full-screen box
 * holds two tinted decorative images, keyed "bg" and "bg_bottom", behind a column with a logo, a
 * headline, sign-in buttons and a sign-up link. Tapping email sign-in or the sign-up link sets one
 * shared loading flag, which slides the bottom image further down over 900 ms. A coroutine then
 * waits 450 ms and navigates away. LoginRedButton draws each sign-in button, and most sizes on the
 * screen are multiplied by the scale that WithDesignScale supplies.
 */
package com.alvarix.ui.login

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.redC50723
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.white
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The receiver SharedTransitionScope provides sharedElement, rememberSharedContentState and
 * skipToLookaheadSize. animatedVisibilityScope is the navigation transition those shared elements
 * animate against.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SharedTransitionScope.LoginLandingUI(
    showSocialLogin: Boolean = false,
    navController: NavController,
    animatedVisibilityScope: AnimatedVisibilityScope,
) = WithDesignScale { scale ->
    val coroutineScope = rememberCoroutineScope()
    // Both navigating clicks set this to true, and it is the only input that switches the target
    // of bottomImageOffset.
    var isLoading by remember { mutableStateOf(false) }
    // This is the screen height in dp as a float, used only for the bottom image's resting offset.
    // On an 800 dp tall screen the image rests at 800 / 1.3 ≈ 615 dp below its bottom-aligned
    // position.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // This holds the measured width of the sign-up text, used as the underline width. It starts at
    // 0 dp whatever the scale, so the divider has no width until the first text layout.
    var footerHeight by remember { mutableStateOf(Dp((0 * scale))) }
    val density = LocalDensity.current

    // When isLoading flips, the offset moves linearly over 900 ms. With scale 1 on an 800 dp
    // screen it goes from about 615 dp to 1200 dp, pushing the food image further below the
    // screen.
    val bottomImageOffset by animateDpAsState(
        targetValue = if (isLoading) (1200 * scale).dp else (screenHeight / 1.3f).dp,
        animationSpec = tween(durationMillis = 900, easing = LinearEasing),
        label = "bottomImageOffset"
    )

    // The oversized, offset images extend past the screen. clip = false keeps this layer from
    // clipping its children to its bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(redE41332, RectangleShape)
            .graphicsLayer { clip = false },
    ) {
        // Rounded Oval background
        Image(
            painter = painterResource(id = R.drawable.img_rounded_oval_shape),
            contentDescription = null,
            modifier = Modifier
                .size((700 * scale).dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.TopCenter)
                .offset(y = (-450 * scale).dp)
                .sharedElement(
                    rememberSharedContentState(key = "bg"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = remember { BoundsTransform { _, _ -> tween(durationMillis = 900) } },
                ),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(redC50723),
        )

        // Foreground food bottom image
        Image(
            painter = painterResource(id = R.drawable.img_landing_bottom),
            contentDescription = null,
            modifier = Modifier
                .size((1500 * scale).dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.BottomCenter)
                .offset(y = bottomImageOffset)
                .rotate(30f)
                .sharedElement(
                    rememberSharedContentState(key = "bg_bottom"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = remember { BoundsTransform { _, _ -> tween(durationMillis = 900) } },
                ),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(redC50723),
        )

        // Top restaurant logo
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp * scale)
                .skipToLookaheadSize {
                    // Only while the navigation transition is in PreEnter, the column is laid out
                    // at its lookahead size. The text and buttons therefore keep their final
                    // layout instead of following the animating bounds.
                    animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                },
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(30.dp * scale))
            Image(
                painter = painterResource(id = R.drawable.restaurant_main_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(125.dp * scale)
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(22.dp * scale))
            // Weighted children are measured after unweighted ones. The burger image below gets
            // its own height first, and this column fills the height that remains.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp * scale),
                verticalArrangement = Arrangement.Top
            ) {
                // 32.dp.value.sp is a fixed 32 sp that ignores scale, unlike the spacings and the
                // button text.
                Text(
                    "Flavourful\nFried\nChicken.",
                    color = Color.White,
                    fontSize = 32.dp.value.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratBoldFont,
                    lineHeight = 38.sp,
                )
                Spacer(Modifier.height(40.dp * scale))
                // Email sign in button
                LoginRedButton(
                    scale = scale,
                    text = "Sign in with Email",
                    icon = R.drawable.ic_email,
                    onClick = {
                        isLoading = true
                        coroutineScope.launch {
                            // Waiting 450 ms lets the 900 ms slide run halfway before navigation
                            // starts. The scope comes from rememberCoroutineScope, so leaving
                            // composition cancels a pending navigation.
                            delay(450)
                            // The empty options block leaves this screen on the back stack, so
                            // Back from the login screen returns here.
                            navController.navigate(
                                NavigationItem.Login.route,
                            ) {}
                        }
                    }
                )
                Spacer(Modifier.height(16.dp * scale))
                // Google sign in button
                if (showSocialLogin) {
                    // This block renders only when showSocialLogin is true, together with its 24
                    // dp spacer. Otherwise the link sits 16 dp * scale below the email button.
                    LoginRedButton(
                        scale = scale,
                        text = "Sign in with Google",
                        icon = R.drawable.ic_google,
                        onClick = {}
                    )
                    Spacer(Modifier.height(24.dp * scale))
                }
                // Sign up link
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            isLoading = true
                            coroutineScope.launch {
                                delay(450)
                                // The literal "/false" is appended as a path segment of the
                                // sign-up route.
                                navController.navigate(
                                    NavigationItem.SIGNUP.route + "/false",
                                ) {
                                    // inclusive = true removes the landing entry itself along with
                                    // anything above it, so Back from sign-up does not return to
                                    // this screen.
                                    popUpTo(NavigationItem.LoginLanding.route) { inclusive = true }
                                }
                            }
                        }
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each text layout converts the measured pixel width to dp through the
                        // current density and stores it in footerHeight. That value recomposes the
                        // divider below at the same width.
                        Text(
                            text = "Not registered? Sign up",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = interMediumFont,
                            lineHeight = 20.sp,
                            onTextLayout = { result ->
                                // Underline matches the measured text width
                                footerHeight = density.run { result.size.width.toDp() }
                            }
                        )
                        // A 1 dp * scale gap separates the text from the underline.
                        Spacer(Modifier.height(1.dp * scale))

                        HorizontalDivider(
                            modifier = Modifier.width(footerHeight),
                            thickness = 1.dp * scale,
                            color = Color.White
                        )
                    }
                }
            }

            // This image takes the full width and crops to fit. It is laid out before the weighted
            // column and sits at the bottom of the outer column.
            Image(
                painter = painterResource(id = R.drawable.ic_burger_fries),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Every dimension here is multiplied by scale. At scale 1.2 the button is 64.8 dp tall with an
 * 11.256 dp corner radius, and the text is 19.2 sp.
 */
@Composable
fun LoginRedButton(scale: Float, text: String, icon: Int, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height((54 * scale).dp),
        shape = RoundedCornerShape((9.38f * scale).dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB00016)),
        contentPadding = PaddingValues((0 * scale).dp)
    ) {
        // Icon and text are stacked in a Box rather than a Row. The text stays centered on the
        // full button width however wide the icon is.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = (20 * scale).dp),
        ) {
            // The icon sits at the start, inset 20 dp * scale by the Box and a further 12 dp *
            // scale. Color.Unspecified draws the drawable in its own colors.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = (12 * scale).dp)
                    .align(Alignment.CenterStart),
                tint = Color.Unspecified
            )
            // The text is centered independently of the icon, and its size scales with the design
            // scale.
            CommonTextViewSize16(
                modifier = Modifier.align(Alignment.Center),
                text = text,
                fontSize = 16.sp * scale,
                color = white,
                fontFamily = interMediumFont,
                textAlign = TextAlign.Center
            )
        }
    }
}
