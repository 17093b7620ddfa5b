/*
 * Shows a modal list of three tappable text rows for choosing an image action and reports the
 * chosen row by its position. takePhotoMode selects one of two fixed label sets; in both, indices
 * 0 and 1 are actions and index 2 is Cancel. Each tap calls onItemClick with the row index and
 * then onDismiss, so the caller also receives 2 when Cancel is tapped and has to handle that index
 * too.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont

@Composable
fun ImagePickerDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    takePhotoMode: Boolean = true,
    onItemClick: (index: Int) -> Unit,
) {
    // remember has no key, so takePhotoMode is read only on the first composition; changing it
    // while the dialog stays composed does not swap the labels.
    val items = remember {
        if (takePhotoMode) mutableStateListOf(
            "Take Photo",
            "Choose from Gallery",
            "Cancel",
        )
        else mutableStateListOf(
            "Edit profile picture",
            "Remove profile picture",
            "Cancel",
        )
    }
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // Only the text size, the line height and the outer margins follow scale; the 20dp side
        // padding, the 10dp row padding and the divider height stay fixed.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            MarginVertical(10, scale)
            // With takePhotoMode false, tapping "Remove profile picture" calls onItemClick(1) and
            // then onDismiss.
            items.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // onItemClick runs before onDismiss, so the selection is delivered
                            // while the dialog is still composed.
                            onItemClick(index)
                            onDismiss()
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column {
                        // With scale 2, the label is 28sp on a 42sp line height.
                        CommonTextViewSize14(
                            modifier = Modifier.padding(
                                vertical = 10.dp
                            ),
                            text = item,
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                        )
                        // The last entry ("Cancel") has no divider below it
                        if (index != 2) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.3.dp)
                                    .background(
                                        colorResource(id = R.color.grey_BBBBBB),
                                    ),
                            )
                        }
                    }
                }
            }
            MarginVertical(10, scale)
        }
    }
}
