/*
 * Frames a mobile number field in a white rounded box that shows a fixed +44 prefix before the
 * typed digits. The box outlines itself in red when an error is flagged and the number is empty.
 * Unlike the email box, only emptiness is tested, so any non-empty text clears the red border.
 */
package com.alvarix.ui.create_account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.interMediumFont
import com.alvarix.ui.theme.outline_grey

internal class CreateAccountMobileDecorationBox(
    private val scale: Float,
    private val isError: MutableState<Boolean>,
    private val mobileNumber: MutableState<String>
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .background(color = Color.White, shape = RoundedCornerShape(7.28.dp.times(scale)))
                .border(
                    (if (isError.value && mobileNumber.value.isEmpty()) 1.04.dp else 0.dp).times(scale),
                    if (isError.value && mobileNumber.value.isEmpty()) Color.Red else outline_grey,
                    RoundedCornerShape(7.28.dp.times(scale))
                )
                .padding(horizontal = 16.dp.times(scale), vertical = 12.dp.times(scale)),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(modifier = Modifier.fillMaxWidth(1F), verticalAlignment = Alignment.CenterVertically) {
                // The prefix is plain text drawn outside the editable field, so it never becomes
                // part of mobileNumber.
                Text(
                    "+44 ",
                    color = Color.Black,
                    fontFamily = interMediumFont,
                    fontSize = 14.sp.times(scale),
                )
                // A weight of 1 with fill lets the field take all the width left after the prefix.
                Box(modifier = Modifier.weight(1f, true), contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
            }
        }
    }
}
