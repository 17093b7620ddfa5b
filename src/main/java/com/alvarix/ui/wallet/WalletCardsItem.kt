/*
 * Builds the saved-card area of the wallet from a card list and two MutableState holders that the
 * caller owns. When the list is empty it shows a tappable placeholder card that routes to the
 * add-card dialog. Otherwise the carousel reports its centred card into currentPageIndex, and the
 * dot row reads the same state so the highlighted dot follows the swipe. The remove button only
 * raises showRemoveDialog, so whoever owns that flag must show the dialog. Almost every size is
 * multiplied by scale, apart from the few noted below.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import kotlin.jvm.internal.Ref

/**
 * Saved-cards section of the wallet screen: a placeholder card that opens the add-card dialog
 * when nothing is saved, otherwise the card carousel with a remove button and page indicators.
 */
@Composable
fun WalletCardsItem(
    saveCardList: SnapshotStateList<PaymentMethod>,
    columnScope: ColumnScope,
    modifier: Modifier,
    navController: NavController,
    scale: Float,
    itemWidth: Float,
    preferences: Ref.ObjectRef<MyPreferences>,
    currentPageIndex: MutableState<Int>,
    showRemoveDialog: MutableState<Boolean>
) {
    // An empty list ends the function here, so the carousel, remove button and dots only appear
    // when at least one card is saved.
    if (saveCardList.isEmpty()) {
        EmptyWalletCards(
            columnScope = columnScope,
            modifier = modifier,
            navController = navController,
            scale = scale,
            itemWidth = itemWidth
        )
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 30.dp * scale)
    ) {
        // The carousel's selection callback drops its first argument and forwards the selected
        // item and action together with this same list. The preferences object is unwrapped from
        // its Ref holder before it is passed on.
        CardCarousel(
            saveCardList = saveCardList,
            scale = scale,
            preferences = preferences.element,
            updateCardSelection = { _, selectedItem, updateAction ->
                updateCardSelection(saveCardList, selectedItem, updateAction)
            },
            onCenterCardChanged = { index -> setCurrentPageIndex(currentPageIndex, index) }
        )

        MarginVertical(30, scale)
        // align is available here because this Row is inside the Column above. Each child starts
        // from the caller's modifier rather than a fresh Modifier, so anything the caller set is
        // applied again at this level.
        Row(modifier = modifier.align(Alignment.CenterHorizontally)) {
            // Tapping only sets the dialog flag; this composable decides nothing about which card
            // is removed.
            Image(
                painter = painterResource(id = R.drawable.ic_remove_card),
                contentDescription = null,
                modifier = modifier
                    .background(white, RoundedCornerShape(30.dp * scale))
                    .clickable { openRemoveDialog(showRemoveDialog) }
            )
        }

        // ── Dot indicators ────────────────────────────────────────────────────
        if (saveCardList.size > 1) {
            // The indicator row is skipped for a single card, since one dot would carry no
            // position information.
            Row(
                modifier = modifier
                    .padding(top = 16.dp * scale, bottom = 24.dp * scale)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For 3 cards at scale 1 with page 1 centred, the dot widths are 6, 18 and 6 dp.
                // Each dot is followed by a 6 dp spacer, including the last, so the row content is
                // 48 dp wide.
                for (i in saveCardList.indices) {
                    val dotSize = 6.dp * scale
                    // The border is as thick as the dot height, so it fills the box and draws a
                    // solid dot. The centred page gets a wider pill whose 3 dp corners, half its
                    // height, round its ends.
                    Box(
                        modifier = modifier
                            .width(if (i != currentPageIndex.value) 6.dp * scale else 18.dp * scale)
                            .height(dotSize)
                            .border(
                                dotSize,
                                if (i != currentPageIndex.value) grey else primaryColor,
                                if (i != currentPageIndex.value) CircleShape else RoundedCornerShape(3.dp * scale)
                            )
                    )
                    Spacer(modifier = modifier.padding(start = dotSize))
                }
            }
        }
    }
}

// ── Empty State ───────────────────────────────────────────────────────────────
@Composable
private fun EmptyWalletCards(
    columnScope: ColumnScope,
    modifier: Modifier,
    navController: NavController,
    scale: Float,
    itemWidth: Float
) {
    // with(columnScope) gives access to the caller's Column align, because this function is not a
    // ColumnScope extension. debounceClickable makes the whole column, card and caption alike, one
    // tap target.
    Column(
        modifier = with(columnScope) {
            modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        }.debounceClickable { navigateToAddCardDialog(navController) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // itemWidth is turned into dp without scale. The ratio of 1.6666666 (5:3) makes a width of
        // 300 give a height of 180 dp.
        Box(
            modifier = modifier
                .width(itemWidth.dp)
                .aspectRatio(1.6666666f)
                .background(tranparent, RoundedCornerShape(18.dp * scale))
        ) {
            // FillBounds stretches the background art to the box's exact size, ignoring the
            // image's own proportions.
            Image(
                painter = painterResource(id = R.drawable.ic_new_card_bg1),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // This row fills the whole card and centres its children vertically.
            Row(
                modifier = modifier
                    .align(Alignment.TopStart)
                    .padding(0.dp * scale)
                    .matchParentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    modifier = modifier.padding(start = 20.dp * scale),
                    text = "Debit",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(700),
                    color = white,
                    lineHeight = 21.sp * scale,
                    maxLines = 2
                )
                // The weighted spacer takes the free width, which pushes the logo to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.app_logo),
                    contentDescription = "logo",
                    modifier = modifier
                        .padding(20.dp * scale)
                        .width(51.dp * scale)
                        .height(26.dp * scale),
                    tint = white
                )
            }
            // The chip's font size is a fixed 10 sp, unlike the scaled text around it.
            CommonTextViewSize14(
                modifier = modifier
                    .align(Alignment.Center)
                    .background(outline_grey, RoundedCornerShape(40.dp * scale))
                    .padding(horizontal = 20.dp * scale),
                text = "Tap to add a card",
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                color = white,
                lineHeight = 21.sp * scale,
                fontFamily = gilroySemiFont
            )
            // SpaceBetween places the name and number block at the left and the expiry placeholder
            // at the right, both along the bottom edge.
            Row(
                modifier = modifier
                    .align(Alignment.BottomStart)
                    .padding(20.dp * scale)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Column {
                    // This line's font size is a fixed 13 sp, while the number and expiry below it
                    // scale.
                    CommonTextViewSize14(
                        text = "Your Name",
                        fontSize = 13.sp,
                        fontWeight = FontWeight(700),
                        color = white,
                        lineHeight = 21.sp * scale
                    )
                    CommonTextViewSize14(
                        modifier = modifier.padding(top = 4.dp * scale),
                        text = "•••• 1234",
                        fontSize = 13.sp * scale,
                        fontWeight = FontWeight(500),
                        color = white,
                        lineHeight = 21.sp * scale
                    )
                }
                CommonTextViewSize14(
                    text = "MM/YY",
                    fontSize = 13.sp * scale,
                    fontWeight = FontWeight(500),
                    color = white,
                    lineHeight = 21.sp * scale
                )
            }
        }
        // Half opacity renders the caption as secondary text under the placeholder card.
        CommonTextViewSize16(
            modifier = modifier
                .padding(vertical = 20.dp * scale)
                .alpha(0.5f),
            text = "You haven't added any cards yet",
            fontSize = 16.sp * scale
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────
private fun navigateToAddCardDialog(navController: NavController) {
    // The helper is called from the debounced click, so rapid taps are filtered before they reach
    // navigate.
    navController.navigate(NavigationItem.AddCardDialog.route)
}

/**
 * Writing the state recomposes the dot row with the new highlighted index.
 */
private fun setCurrentPageIndex(currentPageIndex: MutableState<Int>, i: Int) {
    currentPageIndex.value = i
}

/**
 * This only raises the flag and never clears it, so the dialog's owner must reset it to false.
 */
private fun openRemoveDialog(showRemoveDialog: MutableState<Boolean>) {
    showRemoveDialog.value = true
}
