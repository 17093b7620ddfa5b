/*
 * Shows a chat overflow menu as a popup anchored to caller-supplied content. ChatDropDownMenu
 * wraps the content in a Box that records the Box's window position and size. When expanded is
 * true, it places a Popup below that anchor holding a bubble-shaped card with two MenuItem rows.
 * Every choice, including dismissal, is reported to the caller as an integer code through
 * onDismissRequest. Expanded is never changed here, so the caller must turn it off. The
 * windowPosition extension turns layout coordinates into a whole-pixel window offset used for
 * clamping.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.BubbleWithArrowShape
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import kotlin.math.roundToInt

/**
 * Codes sent to onDismissRequest are 0 for a popup dismissal, 2 for "Email Transcript" and 3 for
 * "Send Feedback".
 */
@Composable
fun ChatDropDownMenu(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    expanded: Boolean = false,
    onDismissRequest: (Int) -> Unit,
    popupWidth: Dp = 200.dp,
) {
    // The width is converted to pixels because the popup offset is an IntOffset in pixels; at
    // density 2, 200.dp becomes 400.
    val popupWidthPx = with(LocalDensity.current) { popupWidth.roundToPx() }
    // Both values start at zero and are filled in by the layout callback; because they are
    // remembered state, changing them recomposes and re-places the popup.
    var anchorPosition by remember { mutableStateOf(IntOffset(0, 0)) }
    var anchorSize by remember { mutableStateOf(IntSize(0, 0)) }
    Box(
        modifier = Modifier.onGloballyPositioned {
            // The window-relative x is what lets the offset be clamped against the window's left
            // edge.
            anchorPosition = it.windowPosition()
            anchorSize = it.size
        }
    ) {
        content()
        // When false, only the content is shown.
        if (expanded) {
            // Anchor centre minus the popup width, clamped at the left edge; placed just above the anchor's bottom
            val position = IntOffset(
                x = maxOf(anchorSize.width / 2 - (popupWidthPx), -anchorPosition.x),
                y = anchorSize.height - 5
            )
            // The offset is measured from the Box's top-left corner. For example, an anchor 100px
            // wide at window x 50 with a 400px popup gives max(50 - 400, -50) = -50, so the popup
            // starts at window x 0. Being focusable lets back presses and outside taps reach
            // onDismissRequest with code 0.
            Popup(
                offset = position,
                onDismissRequest = { onDismissRequest(0) },
                properties = PopupProperties(
                    focusable = true
                )
            ) {
                // The same modifier the caller passed is applied again to the Column and the
                // Spacer below.
                Card(
                    modifier = modifier
                        .padding(top = 18.dp),
                    shape = BubbleWithArrowShape(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                ) {
                    Column(
                        modifier = modifier
                            .clip(BubbleWithArrowShape())
                            .width(popupWidth)
                            .background(white),
                    ) {
                        Spacer(modifier = modifier.height(10.dp))
                        MenuItem(
                            text = "Email Transcript",
                            icon = R.drawable.ic_menu_email,
                            enabled = true,
                        ) {
                            onDismissRequest(2)
                        }
                        // This row is disabled, so its clickable ignores taps and code 3 is not
                        // sent while enabled stays false.
                        MenuItem(
                            text = "Send Feedback",
                            icon = R.drawable.ic_menu_chat_favorite,
                            enabled = false,
                        ) {
                            onDismissRequest(3)
                        }
                    }
                }

            }
        }
    }
}

/**
 * Builds one menu row with the label on the left and the icon on the right. When enabled is false,
 * both are greyed and taps are ignored.
 */
@Composable
private fun MenuItem(
    text: String,
    icon: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    val textColor = if (enabled) black else grey
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A single line with an ellipsis keeps long labels inside the fixed popup width.
        CommonTextViewSize14(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            color = textColor,
            lineHeight = 19.sp,
            overflow = TextOverflow.Ellipsis,
            fontFamily = gilroyMediumBoldFont,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The icon has no content description, so accessibility services rely on the label text.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = if (enabled) null else ColorFilter.tint(grey)
        )
    }
}

/**
 * localToWindow maps this layout's origin to window pixels as floats. Each coordinate is rounded
 * to the nearest integer, so 12.5 becomes 13.
 */
fun LayoutCoordinates.windowPosition(): IntOffset {
    val offset = localToWindow(Offset.Zero)
    return IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
}
