/*
 * Shows a confirmation bottom sheet for deleting an account, built on BaseBottomSheetDialog with a
 * title and header, then an icon, a question, a warning line and a Delete button. WithDesignScale
 * supplies a scale factor that multiplies every dp and sp size below, so spacing and text grow or
 * shrink together. onDismiss goes to the sheet, and the Delete button calls onDismiss and then
 * onConfirmClick, so one tap reports both the closing and the confirmation. No deletion is done
 * here; that is left to onConfirmClick.
 */
package com.alvarix.ui.delete_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountDialog(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // scale is a plain multiplier on design sizes: with scale 1.5, (20 * scale).dp becomes 30.dp
    // and 20.sp * scale becomes 30.sp.
    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            scale,
            title = "Delete Account",
            showHeader = true,
            onDismiss = onDismiss,
        ) {
            // Padding for the navigation bars and the IME keeps the content clear of the system
            // bar and an open keyboard, while the Box fills the sheet width and centres the
            // column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding(),
                contentAlignment = Alignment.Center
            ) {
                // The cream background rounds only the top corners, by 20 scaled dp, and leaves
                // the bottom corners square. The caller's modifier is applied here.
                Column(
                    modifier = modifier
                        .background(
                            color = creamFFF6EB,
                            shape = RoundedCornerShape(
                                topStart = (20 * scale).dp,
                                topEnd = (20 * scale).dp,
                            ),
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // MarginVertical takes the unscaled design spacing together with scale, unlike
                    // the direct dp arithmetic used elsewhere in this layout.
                    MarginVertical(20, scale)

                    // The icon is drawn as a square of 75 scaled dp. Its contentDescription is the
                    // text read out by accessibility services.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user_delete),
                        contentDescription = "User delete",
                        modifier = modifier.size((75 * scale).dp),
                    )

                    // This gap separates the icon from the question text.
                    MarginVertical(30, scale)

                    // The question is the heading, at 20 scaled sp, with 30 scaled dp of side
                    // padding and 24 scaled dp above and below.
                    CommonTextViewSize16(
                        modifier = modifier.padding(
                            horizontal = (30 * scale).dp,
                            vertical = (24 * scale).dp
                        ),
                        text = "Are you sure you want to delete your account?",
                        fontSize = 20.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                    // The warning is set apart from the heading by 16 scaled sp, weight 400 and
                    // black at half opacity, so it reads as secondary text.
                    CommonTextViewSize16(
                        modifier = modifier.padding(
                            horizontal = (30 * scale).dp,
                            vertical = (20 * scale).dp
                        ),
                        text = "This will erase all your data including all types of orders, saved addresses and payment methods.",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        color = mateBlack.copy(alpha = 0.5f),
                        fontFamily = gilroyMediumBoldFont
                    )

                    // This gap separates the warning text from the button.
                    MarginVertical(20, scale)
                    // Corners of 40 scaled dp give the button strongly rounded ends. With scale 1,
                    // the content padding is 60.dp on each side and 15.dp above and below.
                    AppThemeButton(
                        scale = scale,
                        // Close the sheet before running the confirm action
                        onClick = {
                            onDismiss()
                            onConfirmClick()
                        },
                        text = "Delete",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape((40 * scale).dp),
                        contentPadding = PaddingValues(
                            horizontal = (60 * scale).dp,
                            vertical = (15 * scale).dp,
                        ),
                        fontSize = 14.sp * scale,
                        fontFamily = gilroySemiFont,
                    )
                    // This bottom margin keeps the button off the lower edge of the sheet.
                    MarginVertical(30, scale)
                }
            }
        }
    }
}
