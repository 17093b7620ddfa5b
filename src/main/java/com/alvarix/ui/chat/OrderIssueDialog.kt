/*
 * Shows a bottom sheet where the user types a free-text description of a problem with an order and
 * submits it. The typed text lives in composable state and drives the character counter, the
 * submit button's enabled state and the error line. The back icon and a swipe or scrim tap both go
 * to onDismiss, while the button hands the text to onDialogResult. Every size is multiplied by the
 * scale from WithDesignScale.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.tranparent

/**
 * The opt-in is required because ModalBottomSheet and SheetState are experimental Material3 APIs.
 * The default sheet state skips the partially expanded stop, so the sheet opens straight to full
 * height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderIssueDialog(
    modifier: Modifier = Modifier, title: String = "",
    onDismiss: () -> Unit = {},
    onDialogResult: (String) -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // This flag works together with the length checks further down to decide whether the error
    // text is shown.
    val isError = remember { mutableStateOf(false) }
    // This holds the current input, and every recomposition reads it for the field, the counter
    // and the submit checks.
    var feedback = remember { mutableStateOf("") }
    // Keying remember on the text rebuilds this state whenever the text changes, so it always
    // matches the current input: "" gives false and "a" gives true.
    val isEnableBtn = remember(feedback.value) { mutableStateOf(feedback.value.isNotEmpty()) }
    // The scale factor multiplies every dp and sp below; at scale 1.5, for example, the 20 corner
    // radius becomes 30dp.
    WithDesignScale { scale ->
        ModalBottomSheet(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            tonalElevation = 0.dp,
            scrimColor = Color.Black.copy(.5f),
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = (20 * scale).dp, topEnd = (20 * scale).dp
            ),
        ) {
            // imePadding lifts the content above the soft keyboard and navigationBarsPadding keeps
            // it clear of the system navigation bar. BottomStart pins the panel to the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomStart,
            ) {
                // The sheet container is transparent, so this white background with matching top
                // corners is what forms the visible panel. The caller's modifier is applied here
                // and is also the base for the header, field, counter and button modifiers, so
                // anything passed in repeats on each of them.
                Column(
                    modifier = modifier
                        .background(
                            Color.White, shape = RoundedCornerShape(
                                topStart = (20 * scale).dp, topEnd = (20 * scale).dp
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is interpolated directly, so the default empty title renders as
                    // "Issue with ".
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        title = "Issue with $title",
                        modifier = modifier.padding(horizontal = (10 * scale).dp),
                        showBackIcon = true,
                        showEndIcon = false,
                        onBackClick = {
                            onDismiss()
                        },
                    )
                    // The counter is stacked inside this Box with the field so it can be aligned
                    // to the field's bottom-end corner.
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A change that would exceed the limit is dropped whole rather than
                        // truncated. For example, pasting text that makes the result 520
                        // characters leaves the previous text unchanged.
                        CommonTextField1(
                            scale = scale,
                            value = feedback.value,
                            fieldTitle = "Describe your issue to us in a bit more detail...",
                            onValueChange = {
                                // Accept input only while the new text stays within the 500 character limit
                                if (it.length <= 500) feedback.value = it
                            },
                            fontSize = (14 * scale).sp,
                            fontWeight = FontWeight(500),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = tranparent,
                                unfocusedContainerColor = tranparent,
                                focusedIndicatorColor = tranparent,
                                unfocusedIndicatorColor = tranparent,
                                disabledIndicatorColor = tranparent,
                            ),
                            modifier = modifier
                                .padding(horizontal = (16 * scale).dp)
                                .fillMaxWidth()
                                .height((200 * scale).dp)
                                .background(offWhite, RoundedCornerShape((12 * scale).dp)),
                            shape = RoundedCornerShape((10 * scale).dp),
                        )
                        // The counter shows the live length against the cap; 42 typed characters
                        // display as "42/500".
                        CommonTextViewSize14(
                            text = buildString {
                                append(feedback.value.length.toString()); append("/500"); },
                            fontFamily = FontFamily(Font(R.font.gilroy_semi_bold)),
                            fontWeight = FontWeight(400),
                            fontSize = (12 * scale).sp,
                            lineHeight = (21 * scale).sp,
                            modifier = modifier.align(Alignment.BottomEnd)
                                .padding(end = (13 * scale).dp),
                        )
                    }
                    // Because the field never accepts more than 500 characters, the length test
                    // can only pass at exactly 500. The flag and the non-empty check must also
                    // hold.
                    if (isError.value && feedback.value.isNotEmpty() && feedback.value.length >= 500) {
                        MarginHorizontal(margin = 16, scale = scale)
                        ErrorTextView(
                            scale = scale, text = "Character  should be less then 300."
                        )
                    }
                    // This 32-unit gap separates the input area from the button.
                    MarginVertical(margin = 32, scale = scale)
                    // Enablement comes from the keyed state above, and onClick repeats the
                    // non-empty check before reporting.
                    AppThemeButton(
                        scale = scale,
                        enabled = isEnableBtn.value,
                        onClick = {
                            if (feedback.value.isNotEmpty()) {
                                // Submitting does not call onDismiss, so closing the sheet after a
                                // result is up to the caller.
                                onDialogResult(feedback.value)
                            }
                        },
                        text = "Submit Message",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape((40 * scale).dp),
                        contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (15 * scale).dp),
                        fontSize = (14 * scale).sp,
                        fontFamily = gilroySemiFont,
                    )
                    // This bottom spacing matches the gap above the button.
                    MarginVertical(margin = 32, scale = scale)
                }
            }
        }
    }
}
