/*
 * Shows a two-option picker for how a partner receives orders: a horizontal pager of offer cards,
 * a page indicator, and a Next button that records the choice. getPagerList supplies the entries,
 * and ReceivedOrderScreen copies them into a remembered snapshot list. Each OrderReceivedOffer
 * card sends taps back through onSelect, which rewrites that list so only the tapped entry has
 * isSelected true. Replacing entries in the observable list recomposes the cards with their new
 * colors and labels. Next looks up the selected entry, sets payment on the shared BecomePartner
 * and navigates with it as a route argument, or shows a toast when nothing is selected.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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
import com.alvarix.model.ReceivedOrderModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast

/**
 * Draws one offer card from a ReceivedOrderModel and keeps no state of its own. Its outline, title
 * color and button label all follow model.isSelected, and a tap only hands the same model to
 * onSelect so the caller can update its list. The one modifier parameter is reused on every inner
 * element, so anything a caller passes in also applies to each child, not just the card.
 */
@Composable
fun OrderReceivedOffer(
    scale: Float,
    modifier: Modifier = Modifier,
    model: ReceivedOrderModel,
    onSelect: (ReceivedOrderModel) -> Unit = {},
) {
    // The border switches between primaryColor and white with isSelected. On the white container a
    // white border cannot be seen, so only the selected card shows an outline.
    Card(
        modifier = modifier
            .padding(horizontal = 20.dp * scale)
            .fillMaxWidth()
            .border(1.dp * scale, if (model.isSelected) primaryColor else white, RoundedCornerShape(16.dp * scale)),
        shape = RoundedCornerShape(16.dp * scale),
        colors = CardDefaults.cardColors(containerColor = white),
    ) {
        Column(
            modifier = modifier.padding(vertical = 24.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is fitted into a fixed 60 by 124 box, multiplied by scale, and
            // ContentScale.Fit keeps the drawable's aspect ratio inside that box.
            Image(
                painter = painterResource(id = model.drawableId), contentDescription = null,
                modifier = modifier.size(60.dp * scale, 124.dp * scale),
                contentScale = ContentScale.Fit
            )
            CommonTextViewSize16(
                modifier = modifier.padding(top = 16.dp * scale, bottom = 4.dp * scale),
                text = model.title,
                fontSize = 20.sp * scale,
                color = if (model.isSelected) primaryColor else mateBlack,
                fontFamily = gilroySemiFont,
                fontWeight = FontWeight.W600,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The "One off payment |" prefix is hidden only when cost is exactly the string
                // "Free". Any other text, such as "£ 150.00", shows it, so changing the cost
                // wording in getPagerList changes this check.
                if (model.cost != "Free") {
                    CommonTextViewSize14(
                        modifier = modifier.alpha(0.5f),
                        text = "One off payment |",
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontWeight = FontWeight.W500
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 6.dp * scale),
                    text = model.cost,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.W700
                )
            }

            Divider(
                modifier = modifier
                    .padding(horizontal = 30.dp * scale, vertical = 8.dp * scale)
                    .height(0.4.dp * scale)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.grey_BBBBBB)
            )

            CommonTextViewSize16(
                text = "What You’ll get",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.W600
            )
            // Each string in getList becomes its own row with a tick in front of it. An empty list
            // leaves the "What You’ll get" heading with nothing below it.
            model.getList.forEach {
                Row(
                    modifier = modifier.padding(top = 16.dp * scale),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order sets the sizes here: clip and background fill the whole 14 dp
                    // circle, and the later padding insets only the tick. That leaves 14 − 2 × 4 =
                    // 6 dp, times scale, for the glyph.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick), contentDescription = null,
                        modifier = modifier
                            .size(14.dp * scale)
                            .clip(CircleShape)
                            .background(primaryColor, CircleShape)
                            .padding(4.dp * scale),
                        tint = white
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(start = 8.dp * scale)
                            .alpha(0.5f),
                        text = it, fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale
                    )
                }
            }
            //button
            Button(
                onClick = {
                    onSelect(model)
                },
                modifier = modifier.padding(top = 32.dp * scale),
                colors = ButtonDefaults.buttonColors(containerColor = if (model.isSelected) primaryColor else colorResource(id = R.color.white)),
                border = BorderStroke(1.dp * scale, if (model.isSelected) Color.White else primaryColor),
                contentPadding = PaddingValues(horizontal = 18.dp * scale, vertical = 2.dp * scale),
            ) {
                // The label changes from "Select" to "Selected", and its color flips from primary
                // to white, so it stays readable on the filled selected button.
                CommonTextViewSize14(
                    text = if (model.isSelected) "Selected" else "Select",
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    color = if (model.isSelected) colorResource(id = R.color.white) else primaryColor,
                    fontWeight = FontWeight.W600,
                )
                // A trailing tick appears only on the selected card's button.
                if (model.isSelected) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick), contentDescription = null,
                        modifier = modifier
                            .padding(start = 6.dp * scale)
                            .size(10.dp * scale),
                        tint = white,
                    )
                }
            }
        }
    }
}

/**
 * Hosts the pager and owns the selection state. The list is remembered, so edits made through
 * onSelect survive recomposition, and every card, indicator and the Next handler read that same
 * list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceivedOrderScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    becomePartner: BecomePartner?
) {
    val context = LocalContext.current
    // A SnapshotStateList is used so that replacing an element notifies Compose and every reader
    // of list recomposes. A plain MutableList would change without updating the cards.
    val list = remember {
        SnapshotStateList<ReceivedOrderModel>().apply {
            // clear() runs on a newly created list, so the contents end up exactly the entries
            // returned by getPagerList.
            clear()
            addAll(
                getPagerList()
            )
        }
    }
    // The pager starts on page 0, and its page count lambda reads list.size, which is 2 with the
    // current getPagerList.
    val pagerState = rememberPagerState(0) { list.size }

    WithDesignScale { scale ->
        Scaffold(
            topBar = {
                Column(modifier = modifier.background(white)) {
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = 12.dp * scale),
                        title = "Select Device Type",
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        },
                        fontSize = 20.sp * scale,
                    )
                    BottomViewWithProgress(scale, Modifier, false, 4)
                }
            },
            bottomBar = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .padding(top = 12.dp * scale, bottom = 20.dp * scale),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Next acts on whichever entry is flagged selected, not on the page that is
                    // showing. A user can select the device, swipe to the app page and still move
                    // on with the device choice.
                    AppThemeButton(
                        scale,
                        onClick = {
                            val model = list.firstOrNull { it.isSelected }
                            if (model != null) {
                                // Only id 1 maps to "paid", and every other id maps to "free".
                                // With getPagerList, the device entry (id 1) gives "paid" and the
                                // app entry (id 2) gives "free".
                                val payment = if (model.id == 1) "paid" else "free"
                                // The safe calls skip both steps when becomePartner is null.
                                // Otherwise the same object is changed first and then serialized
                                // into the route, so the next screen receives the chosen payment.
                                becomePartner?.payment = payment
                                navController.navigate(NavigationItem.LogoAndMenuScreen.route + becomePartner?.passAsArgument())
                            } else {
                                // Both entries start with isSelected false, so pressing Next
                                // before tapping any Select button always reaches this toast.
                                context.showCustomToast("Please select a option")
                            }
                        },
                        text = stringResource(id = R.string.next),
                        shape = RoundedCornerShape(40.dp * scale),
                        contentPadding = PaddingValues(horizontal = 40.dp * scale, vertical = 15.dp * scale),
                        fontSize = 14.sp * scale
                    )
                }
            },
            containerColor = offWhite,
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 12.dp * scale),
            ) {
                // weight(1f) gives this scrolling column all the height left between the top and
                // bottom bars. verticalScroll then lets the pager and text scroll when the scaled
                // content is taller than that.
                Column(
                    modifier = modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 24.dp * scale)
                        .padding(horizontal = 20.dp * scale)
                ) {

                    CommonTextViewSize16(modifier = modifier.fillMaxWidth(), text = "How would you like to receive orders?", fontSize = 20.sp * scale, fontWeight = FontWeight.W600)
                    CommonTextViewSize14(
                        modifier = modifier
                            .fillMaxWidth()
                            .alpha(0.5f)
                            .padding(top = 8.dp * scale, bottom = 32.dp * scale),
                        text = "Please select from one of the options below.",
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontWeight = FontWeight.W500
                    )
                    // Providing null for LocalOverscrollConfiguration turns off the overscroll
                    // effect for the pager only, because the override is scoped to this block.
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        HorizontalPager(
                            state = pagerState,
                            verticalAlignment = Alignment.Top
                        ) { index ->
                            OrderReceivedOffer(scale = scale, model = list[index], onSelect = { onlySelectModel ->
                                // keep only the tapped model selected
                                val iterator = list.listIterator()
                                while (iterator.hasNext()) {
                                    // The iterator walks every entry, so each one is rewritten,
                                    // not just the tapped one.
                                    val element = iterator.next()
                                    // Each entry is replaced by a copy whose isSelected is true
                                    // only when it equals the tapped model, so at most one entry
                                    // stays selected. For example, tapping the app card while the
                                    // device is selected writes the device back with false and the
                                    // app with true. The card then recomposes from list[index] and
                                    // receives the new copy.
                                    iterator.set(element.copy(isSelected = onlySelectModel == element))
                                }
                            })
                        }
                    }
                    //Pager Indicators
                    Row(
                        modifier = modifier
                            .padding(vertical = 30.dp * scale)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each page gets a dot. The current page gets an 18 by 6 bar in
                        // primaryColor with 3 dp corners, and the others get 6 by 6 grey circles.
                        // The border width equals the height, so the border fills the whole box.
                        list.forEachIndexed { indexn, _ ->
                            Box(
                                modifier = modifier
                                    .width(if (indexn != pagerState.currentPage) 6.dp * scale else 18.dp * scale)
                                    .height(6.dp * scale)
                                    .border(
                                        6.dp * scale,
                                        if (indexn != pagerState.currentPage) grey else primaryColor,
                                        if (indexn != pagerState.currentPage) CircleShape else RoundedCornerShape(3.dp * scale)
                                    )
                            )
                            // The Spacer's start padding adds 6 dp, times scale, after every dot,
                            // including the last one.
                            Spacer(modifier = modifier.padding(start = 6.dp * scale))
                        }
                    }
                    //sim
                    CommonTextViewSize14(
                        modifier = modifier
                            .alpha(0.5f)
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 12.dp * scale),
                        text = if (pagerState.currentPage == 0) "*SIM card is not provided by Dishly" else "*Minimum operating software restrictions apply", fontSize = 12.sp * scale, lineHeight = 21.sp * scale, fontWeight = FontWeight.W500, fontFamily = gilroyMediumBoldFont)
                }
            }
        }
    }
}

/**
 * Builds a new list on each call with two entries, both unselected, with ids 1 and 2. The order
 * sets pager positions: page 0 is the device entry, which matches the SIM footnote the screen
 * shows for page 0. The id values decide the payment string chosen by Next.
 */
fun getPagerList(): MutableList<ReceivedOrderModel> {
    val list: MutableList<ReceivedOrderModel> = mutableListOf()
    // The paid option is id 1, with a cost string that is not "Free", so its card shows the
    // one-off payment prefix.
    list.add(
        ReceivedOrderModel(
            id = 1,
            title = "Order Management Device",
            cost = "£ 150.00",
            drawableId = R.drawable.img_pos,
            isSelected = false,
            getList = listOf(
                "Handheld Touch Screen Device",
                "Built in printer functionality",
                "Cellular capability with built-in SIM port*",
            )
        )
    )
    // The free option is id 2. Its cost is exactly "Free", the value OrderReceivedOffer checks to
    // hide the payment prefix.
    list.add(
        ReceivedOrderModel(
            id = 2,
            title = "Dishly Partner App",
            cost = "Free",
            drawableId = R.drawable.img_mobile,
            isSelected = false,
            getList = listOf(
                "Full access to our partner app",
                "Manage orders and reply to cusomers",
                "Use on any Android or iOS device*",
            )
        )
    )
    // The caller copies these entries into its snapshot list, so later selection changes never
    // touch this returned list.
    return list
}
