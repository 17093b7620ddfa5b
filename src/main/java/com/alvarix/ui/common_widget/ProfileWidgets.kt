/*
 * Builds a one-row header in which every size is multiplied by scale, and the title takes whatever
 * width the back button and Save label leave.
 */
package com.alvarix.ui.common_widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor

/** Header of the account-details sheet: back button, centred title and a "Save" action. */
@Composable
fun HeaderViewWithCenterTitleAndSave(
    scale: Float,
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    fontSize: TextUnit = 20.sp * scale,
    fontFamily: FontFamily = gilroySemiFont,
) {
    // Side padding is 16 times scale, so a scale of 1.5 gives 24dp on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = (16 * scale).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonBackButton(scale, onClick = onBackClick)
        // The title is centred within the leftover span only. It is centred on screen only when
        // the back button and Save label are equally wide.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = mateBlack,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        // Save ignores the fontSize parameter. It always uses 14sp times scale, so a scale of 1.2
        // gives 16.8sp.
        Text(
            text = "Save",
            modifier = Modifier.clickable { onSaveClick() },
            color = primaryColor,
            fontSize = 14.sp * scale,
            fontFamily = gilroySemiFont
        )
    }
}
