/*
 * Draws the tip picker of the dine-in basket: a horizontal row of tip chips and, when the last
 * chip is chosen, an input for a custom amount. Tapping a preset chip writes its amount into the
 * hoisted cartGratuityState at once. Tapping the last chip only opens the input; the plus icon
 * then checks the typed text, writes it into the last TipModel and into cartGratuity, and closes
 * the input. selectedTip and showTipInput are local remembered state, while the gratuity, tip
 * list, typed text and error flag belong to the caller.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.*
import com.alvarix.ui.theme.*
import com.alvarix.utils.*

@Composable
internal fun ColumnScope.DineInBasketTipCardContent(
    scale: Float,
    modifier: Modifier,
    cartGratuityState: MutableFloatState,
    listOfTip: SnapshotStateList<TipModel>,
    addTipState: MutableState<String>,
    isTipErrorState: MutableState<Boolean>,
) {
    var cartGratuity by cartGratuityState
    var addTip by addTipState
    var isTipError by isTipErrorState
    // The value is taken from cartGratuity only on first composition, since remember has no key.
    // For example, if cartGratuity is 2f and a chip's amount is 2f, that chip starts highlighted,
    // but later outside changes to the gratuity do not move the highlight.
    var selectedTip by remember { mutableStateOf<Float?>(cartGratuity) }
    // The input stays hidden until the last chip is tapped.
    var showTipInput by remember { mutableStateOf(false) }

    CommonTextViewSize16(
        modifier.padding(start = (16 * scale).dp, top = (8 * scale).dp),
        "Leave a tip",
        16.sp * scale,
        color = black,
        fontFamily = gilroySemiFont,
        maxLines = 5,
    )
    // tip item list
    LazyRow(
        modifier = modifier
            .padding(start = (8 * scale).dp, top = (8 * scale).dp, end = (8 * scale).dp)
            .fillMaxWidth(),
    ) {
        // Selection is plain Float? equality on amount, so any chips with equal amounts highlight
        // together, and a chip with a null amount matches a null selectedTip.
        itemsIndexed(listOfTip) { index, tip ->
            val isSelected = selectedTip == tip.amount
            Box(
                modifier = Modifier
                    .padding(end = (8 * scale).dp)
                    .background(if (isSelected) black else white, RoundedCornerShape((8 * scale).dp))
                    .clickable {
                        // The last chip updates the highlight but leaves cartGratuity unchanged
                        // until the plus icon confirms an amount. On other chips, a null amount
                        // counts as a gratuity of 0f.
                        selectedTip = tip.amount
                        // the last tip lets the user enter an own amount
                        if (index == listOfTip.lastIndex) {
                            showTipInput = true
                        } else {
                            showTipInput = false
                            cartGratuity = tip.amount ?: 0f
                        }
                    }
                    .padding(horizontal = (16 * scale).dp, vertical = (8 * scale).dp),
            ) {
                CommonTextViewSize14(
                    Modifier,
                    tip.title.toNonNullString(),
                    14.sp * scale,
                    color = if (isSelected) white else black,
                    fontFamily = gilroySemiFont,
                    maxLines = 5,
                )
            }
        }
    }

    // The input row is hidden again either by tapping a preset chip or by a successful submit.
    if (showTipInput) {
        // tip add and label
        Row(
            modifier = modifier.padding(
                start = (16 * scale).dp,
                end = (16 * scale).dp,
                bottom = (8 * scale).dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_driver_tip),
                contentDescription = "",
                modifier = modifier.size((28 * scale).dp),
                tint = Color.Unspecified,
            )
            Column(
                modifier = modifier
                    .weight(1f)
                    .padding(end = (8 * scale).dp),
            ) {
                CommonNormalTextField(
                    placeholder = stringResource(R.string.add_amount),
                    value = addTip,
                    enabled = true,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(400),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    fontFamily = gilroySemiFont,
                    onValueChange = { value: String ->
                        addTip = value
                    },
                )

                // "Please enter amount" only shows after a failed submit has set isTipError and
                // the field is empty. The "valid amount" message appears live as soon as non-empty
                // text fails isNumber().
                if (isTipError && addTip.toNonNullString() == "") {
                    ErrorTextView(scale, "Please enter amount")
                } else if (addTip.toNonNullString() != "" && !addTip.isNumber()) {
                    ErrorTextView(scale, "Please enter valid amount")
                }
            }
            Icon(
                painter = painterResource(R.drawable.ic_circle_plus),
                contentDescription = null,
                modifier = modifier
                    .size((22 * scale).dp)
                    .clickable {
                        // This uses the same test as the error messages above, so a tap is
                        // accepted only when neither message could be showing.
                        if (addTip.toNonNullString() != "" && addTip.isNumber()) {
                            isTipError = false
                            // The tips are copied, one TipModel is mutated in place, and then the
                            // list is cleared and refilled. That structural change to the
                            // SnapshotStateList is what makes the LazyRow read the items again.
                            val list = ArrayList<TipModel>()
                            list.addAll(listOfTip)
                            // With an empty list, nothing is updated and the input stays open;
                            // clearing and re-adding then leaves the list empty.
                            if (list.isNotEmpty()) {
                                // the entered amount replaces the last tip
                                val model = list.last()
                                // The title uses the raw typed text, so typing "5" gives the
                                // currency symbol, a space, then "5". The amount fields use the
                                // formatted value.
                                model.title = MyApp.currencySymbol + " " + addTip
                                // This expression is repeated for cartGratuity, so selectedTip and
                                // the gratuity hold the same float and the last chip stays
                                // highlighted.
                                model.amount = addTip.toFloat().format().toFloat()
                                selectedTip = model.amount
                                cartGratuity = addTip.toFloat().format().toFloat()
                                showTipInput = false
                            }
                            listOfTip.clear()
                            listOfTip.addAll(list)
                        } else {
                            // isTipError is cleared only by a successful submit, so after one
                            // failed tap the empty-field message returns whenever the field is
                            // emptied.
                            isTipError = true
                        }
                    },
            )
        }
    }
}
