/*
 * Renders the final review step of a partner sign-up flow: a header with back navigation and a
 * progress bar, two cards listing what the partner gets and what they pay, and a Next button.
 * SummaryListRow draws one tick-icon row and SummaryScreen feeds it from three remembered string
 * lists. The pay card pairs payList and payItem by position, so those two lists must keep the same
 * length and order. The BecomePartner argument is not displayed; it is only serialized to JSON and
 * appended to the agreement route when Next is tapped. Every size is multiplied by the scale that
 * WithDesignScale supplies.
 */
package com.alvarix.ui.become_partner

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.google.gson.Gson

/**
 * Draws one summary line: a weighted left group with a tick icon and a title of up to five lines,
 * plus a bold subtitle on the right only when showCheck is true. Because the left group takes
 * weight 1f, a long title wraps rather than pushing the subtitle off screen. The subtitle defaults
 * to empty and is ignored whenever showCheck is false.
 */
@Composable
fun SummaryListRow(
    scale: Float, modifier: Modifier = Modifier,
    title: String,
    showCheck: Boolean = false,
    subtitle: String = ""
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = (8 * scale).dp).padding(bottom = (16 * scale).dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is 14 units square with a 1-unit circular border and 3 units of inner
            // padding, so at scale 1 the tick itself is drawn in about 8dp (14 minus 2 × 3).
            Icon(
                painter = painterResource(id = R.drawable.icon_tick),
                contentDescription = null,
                modifier = modifier
                    .size((14 * scale).dp)
                    .border((1 * scale).dp, primaryColor, CircleShape)
                    .padding((3 * scale).dp),
                tint = primaryColor
            )
            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = (8 * scale).dp),
                text = title,
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * scale,
                maxLines = 5,
            )
        }
        // showCheck only decides whether the right-hand subtitle appears; the tick icon is drawn
        // in every row either way.
        if (showCheck)
            CommonTextViewSize14(
                text = subtitle,
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(600),
                lineHeight = 21.sp * scale,
            )
    }
}

/**
 * Builds the review screen from fixed text and forwards becomePartner unchanged. If becomePartner
 * is null, Gson writes the literal text null, and that text is what gets encoded into the route.
 */
@Composable
fun SummaryScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    becomePartner: BecomePartner?
) {
    // remember keeps these lists across recompositions. Their text is fixed here and does not
    // depend on becomePartner.
    val getList = remember { mutableStateListOf(
        "Our partner app to manage orders",
        "Free iOS & Android ordering app for your store",
        "Free website with our online ordering integration",
        "Free listing on all Mealora platforms",
        "Free marketing material for your store"
    ) }
    val payList = remember { mutableStateListOf(
        "Our partner app to manage orders",
        "Your website & app",
        "Sign up & Rental",
        "Any orders from Mealora platforms",
        "Any orders from the website/app provided by Mealora"
    ) }
    // payItem[i] is the price shown beside payList[i]. For example, index 3 pairs the fourth pay
    // line with 5%. If payItem were shorter than payList, the indexed lookup in the pay card would
    // throw IndexOutOfBoundsException.
    val payItem = remember { mutableStateListOf(
        "FREE",
        "FREE",
        "FREE",
        "5%",
        "5%"
    ) }

    // The scale received here is threaded through every size below, so the whole layout grows or
    // shrinks together.
    WithDesignScale { scale ->
        Scaffold(
            containerColor = offWhite,
            topBar = {
                Column(
                    modifier = modifier.background(white)
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        modifier.padding(horizontal = (12 * scale).dp),
                        title = "Review",
                        onBackClick = { navController.popBackStack() },
                        fontSize = 20.sp * scale
                    )
                    // The progress bar is fixed at step 6 with showButton set to false. That
                    // leaves the bottom bar's AppThemeButton as the forward action on this screen.
                    BottomViewWithProgress(scale, showButton = false, currentStep = 6)
                }
            },
            bottomBar = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping Next serializes becomePartner and navigates to the agreement route.
                    // Uri.encode escapes characters such as slash, braces and quotes, so the JSON
                    // stays one path segment after route + "/". Without it, a slash inside any
                    // field value would split the route and break matching.
                    AppThemeButton(
                        scale,
                        onClick = {
                            // The partner details travel to the agreement screen as URL-encoded JSON
                            val json = Gson().toJson(becomePartner)
                            navController.navigate(
                                NavigationItem.RestaurantAgreementScreen.route + "/" + Uri.encode(json)
                            )
                        },
                        text = stringResource(id = R.string.next),
                        shape = RoundedCornerShape((40 * scale).dp),
                        contentPadding = PaddingValues(
                            horizontal = (40 * scale).dp,
                            vertical = (15 * scale).dp
                        ),
                        fontSize = 14.sp * scale
                    )
                }
            }) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = (24 * scale).dp)
            ) {
                // This inner column takes weight 1f of the height left between the bars and
                // scrolls on its own, so the cards scroll while the header and Next button stay
                // fixed. The padding comes after verticalScroll, so it applies inside the scrolled
                // content.
                Column(
                    modifier = modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = (20 * scale).dp)
                ) {
                    // The Card's own elevation is 0. The visible shadow comes entirely from the
                    // shadow modifier, with its half-transparent spot colour and the same 16-unit
                    // corner shape as the card.
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = (24 * scale).dp)
                            .shadow(
                                elevation = (16 * scale).dp,
                                shape = RoundedCornerShape((16 * scale).dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape((16 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
                    ) {
                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = (24 * scale).dp).padding(vertical = (28 * scale).dp),
                            text = "What you’ll get",
                            fontSize = 20.sp * scale,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                        )
                        // Each benefit becomes a row with showCheck left false, so these rows show
                        // only the tick and the title.
                        getList.forEach {
                            SummaryListRow(scale, title = it)
                        }
                    }

                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = (24 * scale).dp)
                            .shadow(
                                elevation = (16 * scale).dp,
                                shape = RoundedCornerShape((16 * scale).dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape((16 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
                    ) {
                        // Unlike the first card's heading, this heading passes no textAlign, so it
                        // uses the text view's default alignment. Its padding is 20 by 24 units
                        // instead of 24 by 28.
                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = (20 * scale).dp).padding(vertical = (24 * scale).dp),
                            text = "What you’ll pay",
                            fontSize = 20.sp * scale,
                            fontWeight = FontWeight(600),
                        )
                        // forEachIndexed supplies the position used to fetch the matching price
                        // from payItem for each pay line.
                        payList.forEachIndexed { index, s ->
                            SummaryListRow(scale, title = s, showCheck = true, subtitle = payItem[index])
                        }
                    }
                }
            }
        }
    }
}
