/*
 * Shows a store's allergen note in a modal bottom sheet, with a close icon and a button that opens
 * the phone dialer for the store. Every size in the layout is a fixed dp or sp value multiplied by
 * the caller's scale, so the whole sheet grows or shrinks together. Dismissal is reported through
 * onDismiss from both the sheet's own dismiss request and the close icon. This function never
 * hides the sheet itself, so the caller must stop composing it in response.
 */
package com.alvarix.ui.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont

/**
 * scale multiplies every dimension: at scale 1.5 the 20.dp corner radius becomes 30.dp and the
 * 14.sp body text becomes 21.sp. The default sheet state skips the partially expanded stop, so the
 * sheet opens straight to full height. modifier is applied only to the inner white Column, not to
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllergenInfoDialog(
    scale: Float,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    storeNUmber: String,
    allergenInfo:String
) {
    // Read during composition because the click lambda below runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // The container is transparent and has no drag handle, so the visible white surface with
    // rounded top corners is the Column below, drawn with the same shape. Swiping down, tapping
    // the half-black scrim or pressing back all end in onDismiss.
    ModalBottomSheet(
        dragHandle = null,
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(20.dp.times(scale), 20.dp.times(scale), 0.dp, 0.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // Insets padding keeps the content above the navigation bar and above the keyboard when it
        // is open.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = modifier
                    .background(
                        Color.White,
                        RoundedCornerShape(20.dp.times(scale), 20.dp.times(scale), 0.dp, 0.dp)
                    )
            ) {
                MarginVertical(15, scale)

                Row(
                    modifier = Modifier
                        .fillMaxWidth())
                {
                    // clickable comes before the padding modifiers, so the tap target includes the
                    // padding around the 20.dp icon. The tap calls onDismiss without animating the
                    // sheet closed.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Close Button",
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .padding(start = 20.dp.times(scale))
                            .padding(vertical = 10.dp.times(scale))
                            .size(20.dp.times(scale), 20.dp.times(scale)),
                    )
                    // Takes all remaining width, pushing the heading toward the end of the row,
                    // after the close icon.
                    Spacer(modifier = Modifier.weight(1f))
                    CommonTextViewSize14(
                        Modifier.padding(horizontal = 5.dp.times(scale), vertical = 10.dp.times(scale)),
                        text = "Do you have any allergies or dietary requirements?",
                        lineHeight = 21.sp.times(scale),
                        fontFamily = gilroySemiFont,
                        fontSize = 20.sp.times(scale)
                    )
                }

                // The annotated string only appends allergenInfo with no spans, so it renders as
                // plain centered text.
                Text(
                    text = buildAnnotatedString { append(allergenInfo) },
                    modifier = Modifier.padding(horizontal = 20.dp.times(scale), vertical = 20.dp.times(scale)),
                    fontFamily = gilroySemiFont,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp.times(scale),
                    textAlign = TextAlign.Center
                )

                // Modifier order sets the layout. The first padding is a margin outside the pill,
                // background and clickable cover the pill itself, and the last padding widens the
                // pill inside its tap area.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 30.dp.times(scale), vertical = 20.dp.times(scale))
                        .background(primaryColor, RoundedCornerShape(40.dp.times(scale)))
                        .clickable {
                            // Opens the dialer prefilled with the store's number
                            var intent = Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:$storeNUmber")
                            }
                            // The failure is swallowed, so on a device without a dialer the tap
                            // does nothing visible.
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No app on this device can handle the dial intent.
                            }
                        }
                        .padding(horizontal = 20.dp.times(scale)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 18.sp label scales with the rest, becoming 27.sp at scale 1.5.
                    CommonTextViewSize16(
                        Modifier.padding(horizontal = 20.dp.times(scale), vertical = 10.dp.times(scale)),
                        text = "Call Store",
                        color = white,
                        fontFamily = gilroySemiFont,
                        fontSize = 18.sp.times(scale)
                    )
                }

                MarginVertical(margin = 10, scale)
            }
        }
    }
}
