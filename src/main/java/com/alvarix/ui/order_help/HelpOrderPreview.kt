/*
 * Shows a read-only summary of a help request for an order, with a header, a scrolling body and a
 * fixed footer. The body holds the order card, the chosen issue, the description and the names of
 * attached files, and the footer has Back and Continue. Every size is multiplied by the scale from
 * WithDesignScale. Each click handler acts only when navController.isResume() returns true. The
 * issue's Edit link goes to the HelpOrder route with the whole history passed in the path, while
 * the other Edit links and Back pop the back stack.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import android.net.Uri
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.google.gson.Gson

/**
 * history may be null. The order card then gets an empty OrderHistory, and every text field falls
 * back through toNonNullString, so the screen still renders.
 */
@Composable
fun HelpOrderPreview(modifier: Modifier = Modifier, navController: NavController, history: OrderHistory?) {
    WithDesignScale { scale ->
        Column(modifier.fillMaxSize().background(offWhite)) {
            // The white box gives the header its own background strip over the offWhite page, with
            // the same 20dp-times-scale side inset as the list below.
            Box(modifier.background(white).padding(horizontal = 20.dp * scale)) {
                // The long thank-you title wraps instead of being cut off at a 20sp size.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = "Thanks, we’ll get back to you",
                    showEndIcon = false,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    fontSize = 20.sp * scale
                )
            }
            // weight(1f) lets the list take only the height left between header and footer, so the
            // footer row stays pinned at the bottom and the list scrolls.
            LazyColumn(modifier.padding(horizontal = 20.dp * scale).weight(1f)) {
                // Fixed string keys keep each section's item identity stable across recompositions
                // of the list.
                item(key = "order_history") {
                    Box(modifier.padding(vertical = 24.dp * scale)) {
                        // The empty click lambda and showHelpButton = false make the order card
                        // display-only here.
                        PreviousList(
                            scale = scale,
                            orderHistory = history ?: OrderHistory(),
                            onItemClick = { _, orderHistory -> },
                            showHelpButton = false
                        )
                    }
                }
                item(key = "order_issue") {
                    // The label takes weight(1f) so it fills the row and pushes the Edit link to
                    // the end edge. The 4dp start padding keeps them apart when the label is long.
                    Row(modifier.fillMaxWidth().padding(top = 12.dp * scale, bottom = 12.dp * scale), verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize16(modifier = modifier.weight(1f), text = "Order issue", fontSize = 16.sp * scale, fontWeight = FontWeight(500), color = mateBlack, fontFamily = gilroySemiFont)
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 4.dp * scale).clickable {
                                if (navController.isResume()) {
                                    // Gson serializes the full history; a null history becomes the
                                    // JSON text null. Uri.encode escapes characters such as '/'
                                    // and '?' so the JSON stays one path segment after the '/'
                                    // appended below.
                                    val encodedHistory = Uri.encode(Gson().toJson(history))
                                    navController.navigate(NavigationItem.HelpOrder.route + "/" + encodedHistory)
                                }
                            },
                            text = "Edit", fontSize = 14.sp * scale, fontWeight = FontWeight(500), color = primaryColor,
                            lineHeight = 21.sp * scale, fontFamily = gilroySemiFont
                        )
                    }
                    // history?.issue is null when history is null, and toNonNullString turns that
                    // into text to show.
                    CommonTextViewSize16(modifier = modifier.fillMaxWidth().padding(bottom = 36.dp * scale), text = history?.issue.toNonNullString(), fontSize = 16.sp * scale, fontWeight = FontWeight(400), color = mateBlack, fontFamily = gilroyMediumBoldFont)

                }
                item(key = "order_description") {
                    Row(modifier.fillMaxWidth().padding(bottom = 12.dp * scale), verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize16(modifier = modifier.weight(1f), text = "Description", fontSize = 16.sp * scale, fontWeight = FontWeight(500), color = mateBlack, fontFamily = gilroySemiFont)
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 4.dp * scale).clickable {
                                // Unlike the issue's Edit, this link carries no data; it just pops
                                // back to the previous destination.
                                if (navController.isResume()) navController.popBackStack()
                            },
                            text = "Edit", fontSize = 14.sp * scale, fontWeight = FontWeight(500), color = primaryColor,
                            lineHeight = 21.sp * scale, fontFamily = gilroySemiFont
                        )
                    }
                    // Shows the description typed for the request, with the same null fallback as
                    // the issue text above.
                    CommonTextViewSize16(modifier = modifier.fillMaxWidth().padding(bottom = 36.dp * scale), text = history?.issueDescription.toNonNullString(), fontSize = 16.sp * scale, fontWeight = FontWeight(400), color = mateBlack, fontFamily = gilroyMediumBoldFont)
                }
                item(key = "supporting_evidence") {
                    Row(modifier.fillMaxWidth().padding(bottom = 12.dp * scale), verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize16(modifier = modifier.weight(1f), text = "Supporting evidence", fontSize = 16.sp * scale, fontWeight = FontWeight(500), color = mateBlack, fontFamily = gilroySemiFont)
                        CommonTextViewSize14(
                            modifier = modifier.padding(start = 4.dp * scale).clickable {
                                // Same behaviour as the description's Edit link: a plain pop of
                                // the back stack.
                                if (navController.isResume()) navController.popBackStack()
                            },
                            text = "Edit", fontSize = 14.sp * scale, fontWeight = FontWeight(500), color = primaryColor,
                            lineHeight = 21.sp * scale, fontFamily = gilroySemiFont
                        )
                    }
                    // size is 0 when history or its file list is null, so the loop below draws
                    // nothing. With 3 files it runs for indices 0, 1 and 2.
                    val size = history?.listOfFiles?.size ?: 0
                    for (index in 0 until size) {
                        // All file names are composed together inside this single lazy item. Each
                        // name gets its own 14dp bottom gap.
                        CommonTextViewSize16(modifier = modifier.fillMaxWidth().padding(bottom = 14.dp * scale), text = history?.listOfFiles?.get(index)?.fileName.toNonNullString(), fontSize = 16.sp * scale, fontWeight = FontWeight(400), color = mateBlack, fontFamily = gilroyMediumBoldFont)
                    }
                }
            }
            // This footer sits outside the LazyColumn, so it never scrolls away. The two children
            // split the width equally through their weights.
            Row(modifier.padding(horizontal = 20.dp * scale, vertical = 20.dp * scale), horizontalArrangement = Arrangement.SpaceBetween) {
                // The border is drawn before clip, and clip comes before clickable, so the ripple
                // stays inside the 40dp rounded outline. Putting padding after clickable makes the
                // padded area part of the touch target.
                Box(
                    modifier.padding(end = 24.dp * scale)
                        .weight(1f)
                        .border(1.dp * scale, primaryColor, RoundedCornerShape(40.dp * scale))
                        .clip(RoundedCornerShape(40.dp * scale))
                        .clickable {
                            if (navController.isResume()) navController.popBackStack()
                        }
                        .padding(vertical = 10.dp * scale)
                ) {
                    // The Back label is centred in its outlined box and passes fontSize 12sp times
                    // scale.
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Back", fontSize = 12.sp * scale, fontWeight = FontWeight(500), color = primaryColor,
                        lineHeight = 21.sp * scale, fontFamily = gilroyMediumBoldFont
                    )
                }
                // Continue takes the other half of the row via weight(1f). Its click lambda,
                // passed as the second argument, only evaluates navController.isResume().
                AppThemeButton(
                    scale,
                    { navController.isResume() },
                    "Continue",
                    modifier.weight(1f),
                    RoundedCornerShape(40.dp * scale),
                    PaddingValues(horizontal = 24.dp * scale, vertical = 10.dp * scale),
                    fontSize = 14.sp * scale
                )
            }
        }
    }
}
