/*
 * Renders a swipeable onboarding flow of three pages and routes the user onward when they finish.
 * OnboardingScreen builds the page list and a pager state sized from it. WithDesignScale supplies
 * a scale factor, and every dimension and font size here is multiplied by it. The indicator row
 * and the bottom control both read the pager's current page. The arrow animates the pager one page
 * forward, and on the last page a button picks the next route from stored preferences.
 * generateSoftBackground and toHsl derive a pale tint of the restaurant colour for the screen
 * background.
 */
package com.alvarix.ui.onboard

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OnboardingPageModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.gilroyBoldFont
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.robotSemiBoldFont
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.greyCDCDCD
import kotlinx.coroutines.launch

val DescriptionTextColor: Color = Color(0xFF6B6B6B)

/**
 * Rounded primary-colour box with a white arrow icon. At size 1.0 it is 71 by 72 dp with a 33 dp
 * icon and a 30 dp corner radius.
 */
@Composable
fun ArrowButton(
    modifier: Modifier = Modifier,
    size: Float,
    onClick: () -> Unit = { }
) {
    // clip comes before background and clickable, so both the fill and the touch feedback follow
    // the rounded shape rather than the square bounds.
    Box(
        modifier = modifier
            .size(width = (71 * size).dp, height = (72 * size).dp)
            .clip(RoundedCornerShape((30 * size).dp))
            .background(color = primaryColor)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        androidx.compose.material.Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_next),
            contentDescription = "Next",
            modifier = Modifier.size(( 33 * size).dp),
            tint = white
        )
    }
}

/**
 * Stacks the image, title and description in a centred column. titleRes and descriptionRes are
 * passed straight to Text, so they hold resolved strings rather than resource ids.
 */
@Composable
fun OnboardingPageContent(
    model: OnboardingPageModel,
    size: Float,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = model.iconRes),
            contentDescription = null,
            modifier = Modifier.size(( 180 * size).dp)
        )
        Spacer(modifier = Modifier.height(( 13 * size).dp))
        // Font size and line height scale together. At size 1.2 this gives 28.8 sp text on a
        // 44.928 sp line.
        androidx.compose.material.Text(
            text = model.titleRes,
            modifier = Modifier
                .padding(bottom = ( 6 * size).dp),
            color = primaryColor,
            fontSize = 24.sp * size,
            fontFamily = gilroyBoldFont,
            textAlign = TextAlign.Center,
            lineHeight = 37.44.sp * size
        )
        // Drawn in black at 70% alpha. It is inset 32 * size on each side, so it wraps narrower
        // than the title.
        androidx.compose.material.Text(
            text = model.descriptionRes,
            modifier = Modifier
                .padding(start = ( 32 * size).dp, end = ( 32 * size).dp),
            color = black.copy(alpha = 0.7f),
            fontSize = 14.sp * size,
            fontFamily = montserratMediumFont,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp * size
        )
    }
}

/**
 * Keeps only the hue of the input and forces saturation to 0.05 and lightness to 0.97, so any
 * colour becomes a near-white tint of the same hue. For pure red (hue 0) the chroma is (1 - |2 *
 * 0.97 - 1|) * 0.05 = 0.003, which gives RGB about (248, 247, 247).
 */
fun generateSoftBackground(color: Color): Color {
    val hsl = color.toHsl()
    // Keep the hue, reduce saturation, increase lightness
    val softHue = hsl[0]
    val softSat = 0.05f  // Desaturate
    val softLight = 0.97f // Very light

    val rgb = ColorUtils.HSLToColor(floatArrayOf(softHue, softSat, softLight))

    return Color(rgb)
}

// Helper extension to convert Color to HSL
fun Color.toHsl(): FloatArray {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(this.toArgb(), hsl)
    return hsl
}


/**
 * Entry point of the onboarding flow. Swiping or tapping the arrow moves through the pages, and
 * the last page shows a button that navigates away based on saved preferences.
 */
@Composable
fun OnboardingScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
) {
    // Define the content for each page
    val myPreferences = MyApp.ourInstance.myPreferences
    // Rebuilt on every recomposition, because stringResource must be read inside composition. List
    // order is pager order, so the third entry (index 2) is the one that shows the finish button.
    val pages = listOf(
        OnboardingPageModel(
            iconRes = R.drawable.ic_order_easily,
            titleRes = stringResource(id = R.string.order_easily),
            descriptionRes = stringResource(id = R.string.explore_a_world_of_fresh_food_options_with_takkul)
        ),
        OnboardingPageModel(
            iconRes = R.drawable.ic_save_money,
            titleRes = stringResource(id = R.string.save_money),
            descriptionRes = stringResource(id = R.string.savor_your_favorites_at_unbeatable_prices_with_takkul)
        ),
        OnboardingPageModel(
            iconRes = R.drawable.ic_enjoy_sanis,
            titleRes = stringResource(id = R.string.enjoy_sani_s),
            descriptionRes = stringResource(id = R.string.make_a_sustainable_difference_with_every_meal_you_choose_with_takkul)
        ),
    )

    // The page count comes from the list size, which is three here. The indicator row and the
    // last-page check read the same size, so they stay consistent with the pager.
    val pagerState = rememberPagerState(
        pageCount = { pages.size }
    )
    // animateScrollToPage suspends, so the arrow's click callback needs a scope tied to this
    // composition. Work launched in it is cancelled when the screen leaves composition.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    WithDesignScale { size ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(
                    generateSoftBackground(colorResource(R.color.restaurant_primary))
                )
                .padding(
                    horizontal = ( 24 * size).dp,
                    vertical = ( 50 * size).dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Page indicator
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One indicator per page. The selected one tracks pagerState.currentPage, so it
                // also changes during a swipe, not only after the arrow is tapped.
                repeat(pages.size) { iteration ->
                    PageIndicator(
                        isSelected = iteration == pagerState.currentPage,
                        size = size,
                        modifier = Modifier.padding(horizontal = ( 4 * size).dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(( 24 * size).dp))

            // HorizontalPager for swiping between pages
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = ( 8 * size).dp, vertical = ( 16 * size).dp),
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                OnboardingPageContent(
                    model = pages[page],
                    size = size,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.height(( 24 * size).dp))

            // True only on the final page (index 2 of 3). Every earlier page shows the arrow
            // instead.
            if(pagerState.currentPage == pages.size - 1){
                Button(
                    onClick = {
                        // Handle completion of onboarding
                        if (myPreferences.isIntroSkipped()) {
                            if (myPreferences.getBranchModel() == null) {
                                navController.navigate(NavigationItem.SELECTBRACH.route) {
                                    popUpTo(NavigationItem.VERIFY_EMAIL.route) {
                                        inclusive = true
                                    }
                                }
                            } else {
                                // The destination is the menu route, a slash, and the id from
                                // getCurrentRestaurantId appended as a path segment.
                                navController.navigate(
                                    "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}"
                                ) {
                                    popUpTo(NavigationItem.VERIFY_EMAIL.route) {
                                        inclusive = true
                                    }
                                }
                            }
                        } else {
                            // A first-time user gets the flag set before navigating, so later
                            // visits take the branch above. They then go to AUTH_SELECTION with
                            // onboarding popped, so back does not return here.
                            myPreferences.skipIntro(true)
                            navController.navigate(NavigationItem.AUTH_SELECTION.route) {
                                popUpTo(NavigationItem.ONBOARD_SCREEN.route) {
                                    inclusive = true
                                }
                            }
                        }
                    },
                    modifier = modifier
                        .padding( horizontal = ( 8 * size).dp)
                        .fillMaxWidth()
                        .height(( 71 * size).dp)
                        .background(
                            color = primaryColor,
                            shape = RoundedCornerShape(( 14 * size).dp)
                        ),
                ) {
                    CommonTextViewSize14(
                        text = "Get Started",
                        fontSize = 19.sp * size,
                        color = white,
                        lineHeight = 21.sp * size,
                        fontFamily = robotSemiBoldFont
                    )
                }
            }
            else {
                ArrowButton(

                    modifier = modifier,
                    size = size,
                ) {
                    // The target index never goes past the last page, because this button only
                    // appears while currentPage is below pages.size - 1.
                    coroutineScope.launch {
                        // Move to the next page if not on the last page
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)

                    }
                }
            }
        }
    }
}

@Composable
fun PageIndicator(
    isSelected: Boolean,
    size: Float,
    modifier: Modifier = Modifier,
) {
     // The width animates between 15 * size and 38.48 * size whenever selection changes. At size
     // 1.0 the active pill grows from 15 dp to 38.48 dp while the previous one shrinks back.
     val width by animateDpAsState(
        targetValue = if (isSelected) ( 38.48f * size).dp else ( 15 * size).dp,
        label = "indicator_width"
    )

    // Height is fixed at 6.24 * size. Colour switches between the primary colour and grey with no
    // animation, while the width animates.
    Box(
        modifier = modifier
            .width(width)
            .height(( 6.24f * size).dp)
            .clip(RoundedCornerShape(( 11 * size).dp))
            .background(
                color = if (isSelected) primaryColor else greyCDCDCD
            )
    )
}
