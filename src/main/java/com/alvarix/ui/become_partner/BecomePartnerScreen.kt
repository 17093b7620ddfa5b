/*
 * Shows a two-stage partner sign-up intro: a single welcome page first, then a pager of the four
 * benefit slides built by getPartnerList. A remembered boolean picks the stage, and the welcome
 * page's Get Started button turns it off. In the second stage a Continue button steps through the
 * pager; on the last slide it, like the Skip chip, navigates to the lookup route and removes this
 * screen from the back stack. Back arrows on both stages pop the back stack through the optional
 * NavController, and every dp and sp size is multiplied by the scale value s.
 */
package com.alvarix.ui.become_partner

import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults.buttonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.redDE2F34
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import kotlinx.coroutines.launch

/**
 * Entry composable for the partner intro. When navController is null, which is the default, every
 * ?. navigation call is skipped, so the back arrows, Skip and the final Continue do nothing.
 */
@Composable
fun BecomePartnerScreen(modifier: Modifier = Modifier, navController : NavController? = null) {
    // A snapshot state list, so the pager and the indicator row are recomposed when its contents
    // change.
    val partnerList = remember { mutableStateListOf<ProfileMenuModel>() }
    // pageCount is a lambda, so the page count is read from the list's current size when the pager
    // needs it rather than fixed when the state is created.
    val pagerState = rememberPagerState(pageCount = { partnerList.size })
    val coroutineScope = rememberCoroutineScope()
    // Only ever set to false, in the Get Started handler. Once the pager stage is shown, nothing
    // in this screen returns to the welcome page while this composition is kept.
    var isFirstPage by remember { mutableStateOf(true) }
    // Runs on every execution of the function body. The list is emptied and refilled with the same
    // four entries, so it never holds duplicates and always has four pages before the pager reads
    // it.
    partnerList.clear()
    partnerList.addAll(getPartnerList())
    WithDesignScale { s ->
        Scaffold(
            topBar = {},
            containerColor = white,
        )  { innerPadding ->
            if (isFirstPage) {
                // The welcome stage scrolls vertically and ignores innerPadding. Only the pager
                // stage applies innerPadding.
                Column(
                    modifier = modifier
                        .padding(20.dp * s)
                        .fillMaxSize() // Ensure Column takes the remaining space
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Back arrow for the welcome stage. It leaves the screen by popping the back
                    // stack instead of going back to an earlier stage.
                    Icon(
                        modifier = modifier
                            .padding(horizontal = 10.dp * s, vertical = 20.dp * s)
                            .clickable { navController?.popBackStack() },
                        painter = painterResource(id = R.drawable.ic_left_arrow),
                        contentDescription = null
                    )
                    CommonTextViewSize16(
                        modifier = modifier.fillMaxWidth(1f),
                        text = "Let’s partner up!",
                        fontSize = 30.sp * s,
                        fontWeight = FontWeight(600),
                        color = primaryColor,
                        fontFamily = fredokaNormalFont,
                        maxLines = 3
                    )
                    Box(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .weight(1f)
                    ) {
                        // Fixed 350-scaled-dp frame holding two images drawn in order. The
                        // 280-scaled-dp shape sits at the top start, and the illustration, drawn
                        // second, lies over it anchored to the bottom centre.
                        Box(
                            modifier = modifier
                                .align(Alignment.Center)
                                .height(350.dp * s)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_shape1),
                                contentDescription = null,
                                modifier = modifier.size(280.dp * s)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_welcome_illustration),
                                contentDescription = null,
                                modifier = modifier.align(Alignment.BottomCenter)
                            )
                        }
                    }

                    MarginVertical(32, s)
                    CommonTextViewSize16(
                        modifier = modifier.padding(horizontal = 20.dp * s),
                        text = "Join the FeastNest family and get your restaurant listed for free! ",
                        fontSize = 20.sp * s,
                        fontWeight = FontWeight(600),
                        color = primaryColor,
                        fontFamily = fredokaNormalFont,
                        maxLines = 3
                    )
                    MarginVertical(50, s)
                    // Time of the last click, measured with uptimeMillis and kept across
                    // recompositions. Starting at 0 means the first click only passes the check if
                    // the uptime is over 1000 ms.
                    var lastTimeClicked by remember { mutableStateOf(0L) }
                    val debouncedClick = { // Ignore clicks within 1 second of the previous click
                        val currentTime = SystemClock.uptimeMillis()
                        if (currentTime - lastTimeClicked > 1000L) {
                            // Worked example: with lastTimeClicked 0 and a click at uptime 5000,
                            // the gap is 5000, which is more than 1000, so the pager stage opens.
                            // A second click at 5600 gives a gap of 600 and is ignored. The
                            // timestamp is updated on ignored clicks too.
                            isFirstPage = false
                        }
                        lastTimeClicked = currentTime
                    }
                    Button(
                        onClick = debouncedClick,
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 60.dp * s),
                        colors = buttonColors(
                            containerColor = primaryColor,
                            contentColor = colorResource(R.color.white)
                        ),
                        contentPadding = PaddingValues(horizontal = 50.dp * s, vertical = 15.dp * s)
                    ) {
                        CommonTextViewSize16(
                            text = "Get Started",
                            fontSize = 16.sp * s,
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight(500),
                            fontFamily = fredokaNormalFont,
                        )
                    }
                }
            }
            else{
                // The pager stage fills the screen with primaryColor and pads its content by the
                // Scaffold's innerPadding.
                Column(
                    modifier = modifier
                        .background(primaryColor)
                        .padding(innerPadding)  // Use the innerPadding provided by Scaffold
                        .fillMaxSize()
                ) {
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(20.dp * s),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 35-by-35 scaled-dp red button. The 20dp corner radius is more than
                        // half the side, so the shape is drawn fully round. The padding after size
                        // leaves 15 scaled dp for the arrow glyph, which pops the back stack.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_left_arrow),
                            contentDescription = "Close Button",
                            modifier = modifier
                                .debounceClickable {
                                    navController?.popBackStack()
                                }
                                .background(redDE2F34, RoundedCornerShape(20.dp * s))
                                .size(35.dp * s, 35.dp * s)
                                .padding(10.dp * s),
                            tint = white
                        )
                        // Pushes the Skip chip to the right edge of the row, alongside
                        // SpaceBetween.
                        Spacer(modifier = modifier.weight(1f))
                        // The modifier order is background, then clip, then clickable, then
                        // padding. This keeps the click ripple inside the rounded pill and makes
                        // the padded area part of the touch target.
                        CommonTextViewSize14(
                            modifier = modifier
                                .background(colorResource(R.color.white), RoundedCornerShape(40.dp * s))
                                .clip(RoundedCornerShape(40.dp * s))
                                .clickable {
                                    // Skip goes straight to the lookup route whatever page is
                                    // showing.
                                    navController?.navigate(NavigationItem.CheckForLookUpScreen.route) {
                                        // With inclusive set to true, this screen's own entry is
                                        // also removed, so Back from the lookup screen does not
                                        // return here.
                                        popUpTo(NavigationItem.BecomePartnerScreen.route) {
                                            inclusive = true
                                        }
                                    }
                                }
                                .padding(horizontal = 20.dp * s, vertical = 6.dp * s),
                            text = "Skip",
                            fontSize = 14.sp * s,
                            lineHeight = 21.sp * s,
                            fontFamily = gilroyMediumBoldFont
                        )
                    }

                    // This spacer and the one below the indicator each take half of the leftover
                    // height, which centres the pager and indicator vertically.
                    Spacer(modifier = modifier.weight(1f))

                    // Each page reads its entry by index from partnerList, whose size also sets
                    // the page count, so the index stays in range while the list keeps its four
                    // entries.
                    HorizontalPager(
                        state = pagerState
                    ) { currentPage ->
                        Column(
                            modifier = modifier.padding(horizontal = 20.dp * s),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows the slide image from menuDrawableId at 400 scaled dp. menu
                            // below supplies the slide title.
                            Image(
                                painter = painterResource(id = partnerList[currentPage].menuDrawableId),
                                contentDescription = null,
                                modifier = modifier.size(400.dp * s)
                            )
                            CommonTextViewSize16(
                                modifier = modifier.padding(top = 20.dp * s, bottom = 4.dp * s),
                                text = partnerList[currentPage].menu,
                                fontSize = 20.sp * s,
                                fontWeight = FontWeight(600),
                                color = white
                            )
                            // The slide's body text is stored in webViewUrl by getPartnerList.
                            // orEmpty shows nothing if that field is null.
                            CommonTextViewSize16(
                                text = partnerList[currentPage].webViewUrl.orEmpty(),
                                fontSize = 12.sp * s,
                                fontWeight = FontWeight(500),
                                color = white,
                                maxLines = 3
                            )
                        }
                    }

                    // Page indicator: the current page is drawn wider and in white
                    Row(modifier = modifier.align(Alignment.CenterHorizontally)) {
                        // One indicator mark per list entry, so four marks, indexed 0 to 3,
                        // matching the pager pages.
                        for (index in 0 until partnerList.size) {
                            // The mark has no content, so its size comes only from the padding
                            // placed after background. The current page gets 9 per side, giving 18
                            // by 6 scaled dp, and CircleShape draws it as a pill. Other pages get
                            // 3 per side, giving a 6 by 6 circle. The top and end padding come
                            // before background, so they are gaps outside the drawn shape.
                            Box(
                                modifier = modifier
                                    .padding(top = 17.dp * s, end = 6.dp * s)
                                    .height(6.dp * s)
                                    .background(
                                        if (pagerState.currentPage == index) white else redDE2F34,
                                        CircleShape
                                    )
                                    .padding(horizontal = (if (pagerState.currentPage == index) 9 else 3).dp * s)
                            )
                        }
                    }

                    Spacer(modifier = modifier.weight(1f))

                    // The handler runs in a coroutine because animateScrollToPage is a suspend
                    // function and cannot be called directly from onClick.
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // With four entries the last index is 3. Pressing Continue on page
                                // 3 leaves the screen, and pressing it on pages 0 to 2 moves one
                                // page forward.
                                if (pagerState.currentPage == partnerList.size - 1) {
                                    // Uses the same navigation as Skip, including removing this
                                    // screen's entry, so finishing the slides and skipping end in
                                    // the same back stack.
                                    navController?.navigate(NavigationItem.CheckForLookUpScreen.route) {
                                        popUpTo(NavigationItem.BecomePartnerScreen.route) {
                                            inclusive = true
                                        }
                                    }
                                } else {
                                    // Animates to the next page. The target never goes past the
                                    // last index, because the last page takes the navigation
                                    // branch instead.
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        },
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 60.dp * s),
                        colors = buttonColors(
                            containerColor = white,
                            contentColor = primaryColor
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp * s, vertical = 15.dp * s)
                    ) {
                        CommonTextViewSize16(
                            text = "Continue",
                            fontSize = 16.sp * s,
                            color = primaryColor,
                            fontWeight = FontWeight(500),
                            fontFamily = fredokaNormalFont,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a new list of the four slides each time it is called. Each entry uses menu for the title,
 * menuDrawableId for the image and webViewUrl for the description text, and ids run from 1 to 4.
 */
fun getPartnerList(): List<ProfileMenuModel> {
    val partnerList = arrayListOf<ProfileMenuModel>()
    // Insertion order sets page order: page 0 is this entry, and the pager and the indicator both
    // follow this order.
    partnerList.add(
        ProfileMenuModel(
            id = 1,
            menu = "Free Listing",
            menuDrawableId = R.drawable.img_partner_listing,
            webViewUrl = "Get listed on the FeastNest platform for free and let your customers order away."
        )
    )
    partnerList.add(
        ProfileMenuModel(
            id = 2,
            menu = "No Contract, Rental or Commitment",
            menuDrawableId = R.drawable.img_partner_contracts,
            webViewUrl = "We won’t tie you into any long term contracts or ask for rental, simply sign up and start taking orders."
        )
    )
    partnerList.add(
        ProfileMenuModel(
            id = 3,
            menu = "Your own website & app for free!",
            menuDrawableId = R.drawable.img_website,
            webViewUrl = "Making a website & mobile app can be costly, which is why we provide one for you, completely free, to get you up & running."
        )
    )
    partnerList.add(
        ProfileMenuModel(
            id = 4,
            menu = "Only 5% Commission",
            menuDrawableId = R.drawable.img_partner_epos,
            webViewUrl = "That’s all we charge on the orders you receive from our platforms. No extra or hidden costs involved."
        )
    )
    // The list's size sets both the pager's page count and the number of indicator marks, so
    // adding or removing an entry here changes both, as well as which page Continue treats as the
    // last.
    return partnerList
}
