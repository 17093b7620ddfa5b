/*
 * Shows a bottom sheet that lists fixed feedback subjects as tappable cards and returns the chosen
 * one to the caller. SubjectBottomSheetDialog holds both the subject list and the selected index.
 * Each SubjectRow only draws a tick for its selection flag and reports taps upward, so selection
 * state lives in one place. Confirm passes the subject at the selected index to onSelectClick and
 * then calls onDismiss. Every size is multiplied by scale, so the same layout scales up or down.
 */
package com.alvarix.ui.feedback

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubjectBottomSheetDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSelectClick: (String) -> Unit,
) {
    // remember keeps this list across recompositions. The shown code never changes it, but its
    // order matters because the selected index points into it.
    val subjectList = remember {
        mutableStateListOf(
            "App Bug/Issue",
            "Payment",
            "Sign Up/Sign In",
            "Usability/User Interface",
            "Loyalty Points",
            "Reservations",
            "Dining In",
            "Customer Service",
            "Other",
        )
    }

    // The index starts at 0, so the first subject is preselected. Pressing Confirm without tapping
    // a row returns "App Bug/Issue". The value is lost, and starts at 0 again, when the dialog
    // leaves composition.
    var selectedSubjectIndex by remember { mutableIntStateOf(0) }

    BaseBottomSheetDialog(
        scale,
        title = "Subject",
        showHeader = true,
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 24.dp * scale),
            ) {
                LazyColumn {
                    // Each row compares its own index with the selection. Tapping the fourth row
                    // sets the index to 3. That triggers a recomposition in which only
                    // "Usability/User Interface" shows the green tick.
                    itemsIndexed(subjectList) { index, item ->
                        SubjectRow(
                            scale = scale,
                            subject = item,
                            isSelected = index == selectedSubjectIndex,
                            onItemClick = {
                                selectedSubjectIndex = index
                            },
                        )
                    }
                    // The spacer is the last lazy item, so the gap above the button scrolls with
                    // the list instead of staying fixed.
                    item {
                        MarginVertical(24, scale)
                    }
                }

                // The index is only ever set from list positions, so it stays within 0..8 and the
                // lookup cannot go out of bounds. onSelectClick runs before onDismiss, so the
                // caller receives the subject before the dismiss callback fires.
                AppThemeButton(
                    scale = scale,
                    onClick = { onSelectClick(subjectList[selectedSubjectIndex]); onDismiss() },
                    text = "Confirm",
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(
                        horizontal = 50.dp * scale,
                        vertical = 15.dp * scale,
                    ),
                    fontSize = 14.sp * scale,
                    fontFamily = gilroySemiFont,
                )
            }
        },
    )
}

/**
 * SubjectRow is stateless: the caller decides isSelected and handles the tap, so the row cannot
 * change the selection by itself.
 */
@Composable
fun SubjectRow(
    scale: Float,
    modifier: Modifier = Modifier,
    subject: String,
    isSelected: Boolean = false,
    onItemClick: () -> Unit,
) {
    // clickable comes after the bottom padding, so the 12dp gap between cards does not respond to
    // taps. Passing null for interactionSource and indication removes the tap ripple.
    CommonBox(
        scale = scale,
        modifier = modifier
            .padding(0.dp, 0.dp, 0.dp, 12f.dp * scale)
            .clickable(interactionSource = null, indication = null) { onItemClick() },
        showBorder = false,
        padding = PaddingValues(
            15.dp * scale,
            18.dp * scale,
            15.dp * scale,
            18.dp * scale,
        ),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale),
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp * scale, 4.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MarginVertical(16, scale)
            CommonTextViewSize16(
                modifier = modifier
                    .weight(1f)
                    .padding(vertical = 10.dp * scale),
                text = subject,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.W500,
                fontFamily = gilroyMediumBoldFont,
            )
            // The icon is drawn even when the row is not selected, just tinted transparent. It
            // still takes up space, so the text width does not shift when the selection changes.
            Icon(
                painter = painterResource(id = R.drawable.icon_tick),
                contentDescription = null,
                tint = if (isSelected) green else tranparent,
            )
            MarginVertical(16, scale)
        }
    }
}
