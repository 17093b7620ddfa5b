/*
 * Shows a paged onboarding tutorial and routes the user onward from it. Pages come from
 * getTutorialList and are held in a state list that feeds a HorizontalPager. A single pagerState
 * and coroutine scope are shared by the system back handler, the back arrow, the page indicator,
 * the Next button and the Skip chip. Skip, and Next on page index 3, both store a skipIntro flag
 * and then navigate to the post-code instruction screen, removing the tutorial from the back
 * stack. Every size is multiplied by the scale value that WithDesignScale passes in.
 */
package com.alvarix.ui.app_tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.AppTutorialModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.getTutorialList
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)

@Composable
fun AppTutorial(
    navController: NavController,
    modifier: Modifier = Modifier
) {

    // remember keeps the same list instance across recompositions, so the pager's page-count
    // lambda always reads the same object.
    val listOfTutorial = remember { mutableStateListOf<AppTutorialModel>() }

    // The list is cleared and refilled on every recomposition, so it always mirrors the current
    // result of getTutorialList instead of adding to earlier entries.
    listOfTutorial.clear()
    listOfTutorial.addAll(getTutorialList())
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The page count is read through a lambda, so the pager sees the list's size after each refill
    // rather than a fixed number.
    val pagerState = rememberPagerState(pageCount = {
        listOfTutorial.size
    })
    // The handler is always enabled, so it replaces the default back behaviour on this screen.
    // From page 2 it animates to page 1; on page 0 it finishes the activity, which requires the
    // composition's context to be a MainActivity, otherwise the cast throws.
    BackHandler(true) {
        if (pagerState.currentPage > 0) {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else {
            (context as MainActivity).finish()
        }
    }

    // The scale value received here multiplies every dp and sp below, so spacing and text grow or
    // shrink together.
    WithDesignScale { scale ->
        Column(
            modifier
                .fillMaxSize()
                .background(
                    white,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = modifier
                    .padding(start = 20.dp * scale, top = 20.dp * scale, end = 20.dp * scale)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The back arrow appears only after the first page, so page 0 shows just the Skip
                // chip.
                if (pagerState.currentPage != 0){
                    Image(
                        painter = painterResource(id = R.drawable.ic_left_arrow),
                        contentDescription = "Close Button",
                        modifier = modifier
                            .clickable {
                                // This steps back one page with animation. Its else branch pops
                                // the navigation back stack, whereas the system back handler
                                // finishes the activity in that case.
                                if (pagerState.currentPage > 0) {
                                    scope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    }
                                } else {
                                    navController.popBackStack()
                                }
                            }
                            .background(white, RoundedCornerShape(20.dp * scale))
                            .size(35.dp * scale)
                            .padding(8.dp * scale)
                    )
                }

                // The weighted spacer pushes Skip to the right edge, whether or not the arrow is
                // present.
                Spacer(modifier = modifier.weight(1f, true))
                // Skip is hidden on page index 3, the page on which the bottom button reads
                // get_started.
                if (pagerState.currentPage != 3) {
                    CommonTextViewSize14(
                        text = "Skip",
                        modifier = modifier
                            .border(
                                1.dp * scale,
                                colorResource(id = R.color.grey_BBBBBB),
                                RoundedCornerShape(40.dp * scale)
                            )
                            .clip(RoundedCornerShape(40.dp * scale))
                            .clickable {
                                // Skip stores true here, while the get_started path stores false,
                                // so the saved flag records which way the user left.
                                MyApp.ourInstance.myPreferences.skipIntro(true)
                                navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                    // With inclusive = true, the tutorial destination itself is
                                    // removed from the back stack, so going back from the
                                    // instruction screen does not return here.
                                    popUpTo(NavigationItem.APP_TUTORIAL.route) {
                                        inclusive = true
                                    }
                                }
                            }
                            .padding(horizontal = 20.dp * scale, vertical = 6.dp * scale),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }

            // This spacer and the one after the indicator both have weight 1, so they split the
            // leftover height equally above and below the pager.
            Spacer(modifier = modifier.weight(1f, true))

            HorizontalPager(
                state = pagerState
            ) {
                listOfTutorial[it].imageId
                Column(
                    modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The illustration has a fixed scaled height of 300dp, and its width follows
                    // the image's aspect ratio.
                    Image(
                        painter = painterResource(listOfTutorial[it].imageId),
                        contentDescription = "",
                        modifier = modifier
                            .height(300.dp * scale)
                    )

                    CommonTextViewSize24(
                        text = listOfTutorial[it].title, modifier = modifier
                            .padding(top = 80.dp * scale, bottom = 8.dp * scale),
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = fredokaNormalFont
                    )

                    // The subtitle uses the same text widget as the title, but with a 14sp size
                    // and half-transparent black.
                    CommonTextViewSize24(
                        text = listOfTutorial[it].subTitle,
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        color = mateBlack.copy(alpha = 0.5f)
                    )

                }
            }


            Row(
                modifier = modifier.padding(top = 30.dp * scale),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exactly four indicators are drawn, whatever the list size. The current one is an
                // 18×6dp pill with 3dp corners in primaryColor, and the rest are 6×6dp grey
                // circles. For example, on page 1 the second indicator is the pill.
                repeat(4) { iteration ->
                    val size = if (pagerState.currentPage == iteration) 18.dp * scale else 6.dp * scale

                    val color =
                        if (pagerState.currentPage == iteration) primaryColor else grey

                    // Because the border is 6dp wide on a 6dp-tall box, the stroke covers the
                    // whole box and acts as its fill.
                    Box(
                        modifier = modifier
                            .width(size)
                            .height(6.dp * scale)
                            .border(
                                6.dp * scale,
                                color,
                                shape = if (pagerState.currentPage == iteration) RoundedCornerShape(3.dp * scale) else CircleShape
                            )
                    )
                    // The padding-only spacer adds a 6dp gap after each indicator, including the
                    // last.
                    Spacer(modifier = modifier.padding(start = 6.dp * scale))
                }
            }

            Spacer(modifier = modifier.weight(1f, true))

            // A coroutine is launched because scrollToPage is a suspend function and cannot be
            // called directly from onClick.
            Button(
                onClick = {
                    scope.launch {
                        // On page index 3 or beyond, the button finishes the tutorial instead of
                        // advancing. It follows the same navigation as Skip but stores false.
                        if (pagerState.currentPage >= 3) {
                            MyApp.ourInstance.myPreferences.skipIntro(false)
                            navController.navigate(
                                NavigationItem.POST_CODE_INSTRUCTION.route
                            ) {
                                popUpTo(NavigationItem.APP_TUTORIAL.route) {
                                    inclusive = true
                                }
                            }
                        } else {
                            // The button jumps to the next page without animation, for example
                            // from page 0 straight to page 1, while the back actions animate their
                            // scroll.
                            pagerState.scrollToPage(pagerState.currentPage + 1)
                        }
                    }
                },
                modifier = modifier
                    .align(Alignment.End)
                    .padding(end = 20.dp * scale, bottom = 32.dp * scale)
                    .background(primaryColor, RoundedCornerShape(40.dp * scale)),
                contentPadding = PaddingValues(horizontal = 24.dp * scale, vertical = 15.dp * scale)
            ) {
                // The label reads next on every page except index 3, where it becomes get_started,
                // matching the branch in onClick.
                CommonTextViewSize14(
                    text = if (pagerState.currentPage != 3) stringResource(id = R.string.next) else stringResource(
                        id = R.string.get_started
                    ),
                    fontSize = 14.sp * scale,
                    color = white,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale,
                    fontFamily = fredokaNormalFont
                )
            }

        }
    }
}
