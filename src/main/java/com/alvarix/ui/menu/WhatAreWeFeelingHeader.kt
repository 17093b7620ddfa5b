/*
 * Draws a fixed two-line greeting in black heavy type, with font size, line height and padding all
 * multiplied by scale.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratBoldBlackFont

class WhatAreWeFeelingHeader(private val scale: Float,  private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        // The embedded newline forces the break after "are we". The 35 sp line height sits just
        // above the 33 sp font, e.g. scale 0.5 gives 16.5 sp text on 17.5 sp lines.
        Text(
            text = "What are we \nfeeling today? ",
            modifier = modifier.padding(
                start = (24 * scale).dp,
                top = (34 * scale).dp,
                bottom = (20 * scale).dp
            ),
            color = black,
            fontSize = 33.sp * scale,
            fontWeight = FontWeight(900),
            fontFamily = montserratBoldBlackFont,
            lineHeight = 35.sp * scale
        )
    }
}
