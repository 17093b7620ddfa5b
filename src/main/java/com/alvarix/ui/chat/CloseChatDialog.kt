/*
 * Shows a bottom sheet that thanks the user for contacting support, asks for a star rating and
 * offers two closing buttons. The sheet, its header back arrow and both buttons all route to the
 * same onDismiss callback, so the caller decides what closing means. Every size in it is
 * multiplied by the scale from WithDesignScale. The star rating lives only in local state inside
 * this composable and is not passed to any callback.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.debounceClickable
import app.ratingbar.RatingBar
import app.ratingconfig.RatingInterval

/**
 * The caller must show this only while the sheet should be visible and hide it from onDismiss.
 * With the default sheetState, skipPartiallyExpanded = true makes the sheet open straight to full
 * height with no half-expanded stop. onTextChanged is accepted but never called here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloseChatDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onTextChanged: (String) -> Unit = { },
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {

    // Holds the selected star count and starts at 0f, meaning no stars chosen. Because it is
    // remembered here rather than hoisted, it resets to 0f whenever the dialog leaves composition
    // and is shown again.
    var rating by remember { mutableFloatStateOf(0f) }
    // Every dp and sp below is multiplied by scale. For example, at scale 1.5 the 20-unit top
    // corners become 30dp and 16.sp text becomes 24.sp.
    WithDesignScale { scale ->


        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = (20 * scale).dp,
                topEnd = (20 * scale).dp
            ),
            containerColor = Color.Unspecified,
            contentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            content = {
                Box(
                    modifier = Modifier.fillMaxWidth().navigationBarsPadding().imePadding(),
                    contentAlignment = Alignment.Center
                ) {
                    // The sheet's own containerColor is Unspecified, so this white background with
                    // matching top corners is the surface the user sees. The outer Box pads it
                    // with navigationBarsPadding and imePadding so it stays above the navigation
                    // bar and any open keyboard.
                    Column(
                        modifier = modifier.background(
                            Color.White,
                            RoundedCornerShape(
                                topStart = (20 * scale).dp,
                                topEnd = (20 * scale).dp
                            )
                        )
                    ) {
                        // The back arrow runs the same onDismiss as a swipe-down or scrim tap, so
                        // every way out behaves the same.
                        HeaderViewWithCenterTitleAndBack(
                            scale = scale,
                            modifier = modifier.padding(horizontal = (10 * scale).dp),
                            title = "Thanks for getting in touch",
                            showBackIcon = true,
                            onBackClick = { onDismiss() },
                            fontSize = 16.sp * scale,
                        )

                        // Centered prompt across the full width with 20-unit padding on all sides.
                        // It uses the semi-bold Gilroy font resource but requests weight 400.
                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = (20 * scale).dp, vertical = (20 * scale).dp),
                            text = "How was your experience with our customer support?",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            color = colorResource(R.color.black_1C1C1C),
                            fontFamily = FontFamily(Font(R.font.gilroy_semi_bold)),
                            textAlign = TextAlign.Center,
                        )

                        // Works as a controlled component. It draws the current rating, reports
                        // taps through onRatingChange, and that callback writes the state, which
                        // recomposes the bar with the new stars filled. The 40-unit bottom padding
                        // separates it from the buttons.
                        RatingBar(
                            rating = rating,
                            painterEmpty = painterResource(R.drawable.ic_star),
                            painterFilled = painterResource(R.drawable.ic_star_filled),
                            space = (16 * scale).dp,
                            ratingInterval = RatingInterval.Full,
                            onRatingChange = { rating = it }, // Update the rating state
                            modifier = modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = (40 * scale).dp)
                        )

                        // Modifier order matters here. The first padding sits outside the pill as
                        // a margin, so at scale 1 the 210dp width leaves a 206dp pill. background
                        // and then clip give it rounded corners and keep the click ripple inside
                        // that shape. Because the last padding comes after debounceClickable, it
                        // is inside the clickable area. The click passes 800L to debounceClickable
                        // before calling onDismiss.
                        Box(
                            modifier = modifier
                                .width((210 * scale).dp)
                                .align(Alignment.CenterHorizontally)
                                .padding(
                                    top = (6 * scale).dp,
                                    end = (4 * scale).dp,
                                    bottom = (20 * scale).dp
                                )
                                .background(
                                    primaryColor,
                                    RoundedCornerShape((40 * scale).dp)
                                )
                                .clip(RoundedCornerShape((40 * scale).dp))
                                .debounceClickable(800L) { onDismiss() }
                                .padding(horizontal = (10 * scale).dp, vertical = (8 * scale).dp),
                        ) {
                            // Label centered in the pill, with white text on primaryColor.
                            CommonTextViewSize14(
                                text = "Close Chat",
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                color = colorResource(R.color.white),
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyMediumBoldFont,
                                modifier = modifier.align(Alignment.Center),
                            )
                        }

                        // Built the same way as the button above, with the same debounced
                        // onDismiss. Its 60-unit bottom margin leaves extra space before the
                        // sheet's bottom edge.
                        Box(
                            modifier = modifier
                                .width((210 * scale).dp)
                                .align(Alignment.CenterHorizontally)
                                .padding(
                                    top = (6 * scale).dp,
                                    end = (4 * scale).dp,
                                    bottom = (60 * scale).dp
                                )
                                .background(
                                    primaryColor,
                                    RoundedCornerShape((40 * scale).dp)
                                )
                                .clip(RoundedCornerShape((40 * scale).dp))
                                .debounceClickable(800L) { onDismiss() }
                                .padding(horizontal = (10 * scale).dp, vertical = (8 * scale).dp),
                        ) {
                            // Label for the second button, styled the same as the first.
                            CommonTextViewSize14(
                                text = "Close & Email Transcript",
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                color = colorResource(R.color.white),
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyMediumBoldFont,
                                modifier = modifier.align(Alignment.Center),
                            )
                        }

                    }
                }
            }
        )
    }
}
