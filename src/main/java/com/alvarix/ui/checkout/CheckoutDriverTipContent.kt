/*
 * Draws the checkout's tip section when invoked inside a column: a title, a horizontal row of
 * chips drawn by TipItemContent, and an optional own-amount row. The chips share one remembered
 * selection index and the caller's addTip flag. The own amount is held as text and written to
 * viewModel.cartTip only when the plus icon is tapped with a numeric value. isTipError belongs to
 * the caller, and in this class only the plus icon sets or clears it.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.utils.isNumber

/**
 * The driver tip card of the checkout: the tip chips, and for the last chip a field for an own
 * amount. addTip shows that field; isTipError reports an empty amount once the plus is tapped.
 */
class CheckoutDriverTipContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val viewModel: CartViewModel?,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<Boolean>,
    private val isTipError: MutableState<Boolean>,
) {
    /**
     * An operator, so callers draw the card with CheckoutDriverTipContent(...)(this) from their
     * column.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The chip matching the current tip starts selected, "No Tip" when nothing matches.
        val selectedTipIndex = remember {
            // indexOfFirst gives -1 when no chip matches, and coerceAtLeast turns that into 0.
            // With chips as in getTip, a cartTip of 2f picks index 2. 0f picks index 0, ahead of
            // the 0f Other chip. 2.5f or a null view model gives 0. An unkeyed remember computes
            // this once, so later cartTip changes do not move the selection.
            mutableIntStateOf(listOfTip.indexOfFirst { it.amount == viewModel?.cartTip?.value }.coerceAtLeast(0))
        }
        // The own-amount text starts empty each time the card enters composition and is not filled
        // from the current cartTip.
        val tipAmount = remember { mutableStateOf("") }
        CommonTextViewSize16(
            modifier = modifier.padding(start = (16 * scale).dp, top = (8 * scale).dp),
            text = stringResource(R.string.driver_tip),
            fontSize = 16.sp * scale,
            color = black,
            fontFamily = montserratMediumFont,
        )
        LazyRow(modifier = modifier.padding(horizontal = (8 * scale).dp, vertical = (8 * scale).dp).fillMaxWidth()) {
            // Every chip gets the same selectedTipIndex and addTip, so a change made from one chip
            // is seen by all chips and by this card.
            items(listOfTip.size) { index ->
                TipItemContent(listOfTip, scale, viewModel, selectedTipIndex, addTip)(this, index)
            }
        }
        // The amount row exists only while addTip is true. Hiding it keeps tipAmount, so the typed
        // text is back when the row shows again.
        if (addTip.value) {
            Row(
                modifier = modifier.padding(start = (16 * scale).dp, end = (16 * scale).dp, bottom = (8 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An Unspecified tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(R.drawable.ic_driver_tip),
                    contentDescription = "",
                    modifier = modifier.size((28 * scale).dp),
                    tint = Color.Unspecified,
                )
                // weight(1f) gives the field and its error message all the width left after the
                // two icons.
                Column(modifier = modifier.weight(1f).padding(end = (8 * scale).dp)) {
                    // The number keyboard is only a hint, so any text can arrive here; it is
                    // checked below.
                    CommonNormalTextField(
                        scale = scale,
                        placeholder = stringResource(R.string.add_amount),
                        value = tipAmount.value,
                        fontSize = 14.sp * scale,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        onValueChange = { tipAmount.value = it },
                    )
                    // The empty-field error shows only after a failed plus tap has set isTipError.
                    // An empty field before any tap shows nothing.
                    if (isTipError.value && tipAmount.value.toNonNullString() == "") {
                        ErrorTextView(scale, "Please enter amount")
                    } else if (tipAmount.value != "" && !tipAmount.value.isNumber()) {
                        // Non-numeric text is flagged as soon as it is typed, with no tap needed;
                        // e.g. "2a" shows this message. The two messages never show together.
                        ErrorTextView(scale, "Please enter valid amount")
                    }
                }
                Icon(
                    painter = painterResource(R.drawable.ic_circle_plus),
                    contentDescription = null,
                    modifier = modifier.size((22 * scale).dp).clickable {
                        // The tip is written only for non-empty text that passes isNumber; e.g.
                        // "2.5" sets cartTip to 2.5f.
                        if (tipAmount.value != "" && tipAmount.value.isNumber()) {
                            isTipError.value = false
                            // With a null view model nothing is written, yet the error is still
                            // cleared.
                            viewModel?.cartTip?.value = tipAmount.value.toFloat()
                        } else {
                            // Raising the flag makes an empty field show "Please enter amount". A
                            // non-numeric entry keeps its own message.
                            isTipError.value = true
                        }
                    },
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
