package com.alvarix.ui.common_widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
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
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = (16 * scale).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonBackButton(scale, onClick = onBackClick)
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = mateBlack,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Save",
            modifier = Modifier.clickable { onSaveClick() },
            color = primaryColor,
            fontSize = 14.sp * scale,
            fontFamily = gilroySemiFont
        )
    }
}

@Composable
fun TextWidget(
    text: String,
    textstyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    Text(text = text, modifier = modifier, style = textstyle, textAlign = textAlign, lineHeight = lineHeight)
}

@Composable
fun ButtonWidget(
    text: String,
    style: TextStyle,
    buttonColor: Color,
    outLineColor: Color = Color.Transparent,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
        border = BorderStroke(1.dp, outLineColor)
    ) {
        Text(text = text, style = style)
    }
}

@Composable
fun DisplaySpace(height: Dp = 10.dp) {
    Spacer(modifier = Modifier.height(height))
}
