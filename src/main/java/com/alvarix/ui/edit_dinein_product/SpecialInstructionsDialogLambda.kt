/*
 * Renders a white, rounded panel that lets the user type special instructions and confirm or
 * close. The panel shows a title, a message, a single-line text field, a "Close" text and an
 * "Update" button. The caller owns two MutableState holders: typing writes each new value into
 * specialInst, and isError only switches the field's error styling. "Close" calls onDismiss alone,
 * while "Update" calls onDismiss and then passes the current text to onRemove. Every size and font
 * is multiplied by scale.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

/**
 * Holds everything the panel needs, and the panel keeps none of its own state. The same modifier
 * is applied to the outer Column and reused on each child. Whatever the caller puts in it, such as
 * padding or clicks, therefore repeats on the title, message, field, placeholder and "Close" text.
 * The two MutableState parameters must be created and remembered by the caller so that edits and
 * error flags survive recomposition.
 */
class SpecialInstructionsDialogLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val title: String,
    private val message: String,
    private val onDismiss: () -> Unit,
    private val onRemove: (String) -> Unit,
    private val specialInst: MutableState<String>,
    private val isError: MutableState<Boolean>
) {
    /**
     * The operator form lets a built instance be drawn by calling it like a function, as dialog().
     * It reads specialInst.value and isError.value during composition, so any change to either,
     * from typing or from the caller, recomposes the field.
     */
    @Composable
    operator fun invoke() {
        // Spans the full width, paints white behind corners of 16 times scale dp and pads by 20
        // times scale dp. For example, a scale of 1.5 gives 24 dp corners and 30 dp padding.
        Column(
            modifier =
            modifier
                .fillMaxWidth(1f)
                .background(
                    color = white,
                    shape = RoundedCornerShape((16 * scale).dp)
                )
                .padding((20 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                CommonTextViewSize24(
                    modifier
                        .padding(
                            horizontal = (16 * scale).dp
                        ),
                    title,
                    20.sp * scale,
                    FontWeight(700),
                    primaryColor,
                    TextAlign.Center,
                    gilroyNormalFont
                )

                CommonTextViewSize14(
                    modifier
                        .padding(
                            top = (12 * scale).dp,
                            bottom = (30 * scale).dp,
                        ),
                    message,
                    14.sp * scale,
                    FontWeight(600),
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Center
                )

                val textFieldValue = specialInst.value

                val isErrorValue = isError.value

                TextField(
                    value = textFieldValue,
                    onValueChange =
                    { value ->
                        specialInst.value = value
                    },
                    modifier = modifier
                        .fillMaxWidth(1f)
                        .background(
                            color = offWhite,
                            shape = RoundedCornerShape((40 * scale).dp)
                        ),
                    textStyle = TextStyle(
                        fontFamily = gilroyMediumBoldFont,
                        fontWeight = FontWeight(400),
                        fontSize = 14.sp * scale
                    ),
                    placeholder = {
                        CommonTextViewSize14(
                            modifier,
                            "Special instructions",
                            14.sp * scale,
                            FontWeight(400)
                        )
                    },
                    isError = isErrorValue,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape((40 * scale).dp),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = primaryColor,
                        unfocusedIndicatorColor = offWhite,
                    )
                )

                MarginVertical(10, scale)

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        CommonTextViewSize16(
                            modifier.clickable { onDismiss() },
                            "Close",
                            16.sp * scale,
                            FontWeight(500),
                            primaryColor,
                            fredokaNormalFont
                        )
                    }
                )

                MarginHorizontal(15, scale)

                AppThemeButton(
                    scale,
                    {
                        // Closes the panel first and only then reports the text. Any handling that
                        // onRemove starts therefore runs after the dismiss request.
                        onDismiss()
                        // Reads specialInst.value at click time rather than using textFieldValue,
                        // which was captured during composition. This way the text passed on
                        // includes the user's latest edit, and an untouched field passes whatever
                        // the caller put in the state, including an empty string.
                        onRemove(specialInst.value)
                    },
                    "Update",
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        (20 * scale).dp,
                        (10 * scale).dp,
                        (20 * scale).dp,
                        (10 * scale).dp
                    ),
                    fontSize = 14.sp * scale
                )
            }
        )
    }
}
