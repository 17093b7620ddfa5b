/*
 * Shows a row with an amount text field and an "Add" button that adds a typed amount to a list of
 * amounts the caller shares. Every keystroke is written into addTip. The button runs submitAmount,
 * which reads addTip, puts a currency-prefixed entry at the top of list, and moves the selection
 * to it through selectedItem and isSelect. All four state holders belong to the caller, so the
 * changes show up in any other composable that reads them. An amount that cannot be parsed, or is
 * 10 or less, leaves the list and the input unchanged and shows a toast instead.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.showCustomToast

/**
 * scale multiplies every size, so the same card can be drawn larger or smaller; the state holders
 * are written to, not copied, so the caller sees each change.
 */
class AmountInputCard(
    private val modifier: Modifier,
    private val scale: Float,
    private val preferences: MyPreferences,
    private val context: Context,
    private val addTip: MutableState<String>,
    private val list: SnapshotStateList<String>,
    private val selectedItem: MutableState<String>,
    private val isSelect: MutableIntState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val tmpClass0AddTip = addTip
        // The padding grows with scale: at scale 1.5, 16 becomes 24dp on the start, end and
        // bottom.
        Row(
            modifier = modifier.padding(start = (16 * scale).dp, end = (16 * scale).dp, bottom = (16 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Box(
                modifier = modifier.weight(1f, true),
                contentAlignment = Alignment.Center,
            ) {
                CommonNormalTextField(
                    value = tmpClass0AddTip.value,
                    placeholder = stringResource(id = R.string.add_amount),
                    showBorder = true,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    onValueChange = remember { { value: String -> updateAmountInput(tmpClass0AddTip, value) } }
                )
            }

            AppThemeButton(
                scale = scale,
                onClick = remember(preferences, context) {
                    { submitAmount(list, preferences, context, isSelect, selectedItem, tmpClass0AddTip) }
                },
                text = "Add",
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(
                    horizontal = (28 * scale).dp,
                    vertical = (4 * scale).dp
                ),
                fontSize = 14.sp * scale,
            )
        }
    }

    companion object {
        private fun updateAmountInput(addTip: MutableState<String>, value: String) {
            addTip.value = value
        }

        // Puts the entered amount at the top of the list and selects it; amounts of 10 or less are rejected.
        private fun submitAmount(list: SnapshotStateList<String>, preferences: MyPreferences, context: Context, isSelect : MutableIntState, selectedItem : MutableState<String>, addTip : MutableState<String>) {
            var tempvar = false
            // toFloatOrNull gives null for "" or text that is not a number, and that counts as 0.
            // The test is strict, so "10" is rejected and "10.5" is accepted.
            if ((addTip.value.toFloatOrNull() ?: 0f) > 10) {
                tempvar = true
                val tmpClass0List = list
                // Putting the entry at index 0 moves every earlier entry down one place. The text
                // is the currency symbol, a space and the raw input, for example "$ 25".
                tmpClass0List.add(
                    0,
                    "${
                        preferences.currencySymbol()
                    } ${addTip.value}"
                )
                // The entry is read back from index 0, so selectedItem and isSelect both point at
                // the row just added.
                selectedItem.value = tmpClass0List.get(0)
                isSelect.intValue = 0
                // The input is cleared only on success; after a rejection the typed text stays in
                // place so it can be corrected.
                addTip.value = ""
            }
            if (!tempvar) {
                context.showCustomToast("Amount should be greater then 10")
            }
        }
    }

}
