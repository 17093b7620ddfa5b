/*
 * Renders one addon card as a column holding the addon name, a quantity stepper row and the price.
 * The plus icon calls incrementAddonQuantity. The minus button from AddonMinusButtonContent is
 * shown only while the addon's quantity is above zero. Both buttons change two things together:
 * the Addon's own quantity, and the selectedQuantity of the matching ProductAddon in listOfAddons,
 * which is replaced by a copy. Once the group's limit is reached, an increment does not count and
 * instead writes an error text and flag into the two MutableState holders.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.Addon
import com.alvarix.model.ProductAddon
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.red

/**
 * addonObj is the group entry whose selectedQuantity and max_quantity decide whether innerAddon
 * may be incremented. listOfAddons, addonErrormessage and isAddonError are shared state that this
 * card writes.
 */
class AddonCardContent internal constructor(
    private val modifier: Modifier,
    private val scale: Float,
    private val innerAddon: Addon,
    private val addonObj: ProductAddon,
    private val listOfAddons: SnapshotStateList<ProductAddon>,
    private val addonErrormessage: MutableState<String>,
    private val isAddonError: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = innerAddon.name.toNonNullString(),
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = (8 * scale).dp),
                color = black,
                fontSize = (14 * scale).sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Row {
                // At quantity 0 the minus button is hidden, and it animates in after the first
                // increment. Taps made during its exit animation are caught by the quantity guard
                // in onDecrementAddon.
                AnimatedVisibility(visible = innerAddon.quantity > 0) {
                    AddonMinusButtonContent(
                        modifier, scale, innerAddon, addonObj, listOfAddons
                    ).invoke(this)
                }
                MarginHorizontal(margin = 10, scale = scale)
                Text(
                    text = "",
                    color = red,
                    fontSize = (12 * scale).sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = innerAddon.quantity.toString(),
                    color = black,
                    fontSize = (13 * scale).sp,
                    textAlign = TextAlign.Center
                )
                MarginHorizontal(margin = 10, scale = scale)
                // The click lambda is remembered with addonObj and innerAddon as keys. It is
                // reused across recompositions until either object changes, and a new ProductAddon
                // copy gives a new callback that holds that copy.
                Icon(
                    painter = painterResource(R.drawable.ic_circle_plus),
                    contentDescription = "",
                    modifier = modifier
                        .size((25 * scale).dp, (25 * scale).dp)
                        .clickable(
                            onClick = remember(
                                addonObj, innerAddon
                            ) {
                                {
                                    incrementAddonQuantity(
                                        addonObj,
                                        innerAddon,
                                        listOfAddons,
                                        addonErrormessage,
                                        isAddonError
                                    )
                                }
                            }
                        )
                )
            }
            // The price is the result of appending the price value to MyApp.currencySymbol, with
            // no number formatting in between.
            Text(
                text = MyApp.currencySymbol + innerAddon.price,
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = (8 * scale).dp),
                color = black,
                fontSize = (14 * scale).sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }

    companion object {
        /**
         * An increment happens only while the group's selectedQuantity is below max_quantity. Each
         * list element equal to addonObj is replaced by a copy with selectedQuantity + 1 rather
         * than mutated, so the SnapshotStateList records a write and its readers recompose.
         * Example: with max_quantity 3 and selectedQuantity 2, quantity rises by one and the list
         * entry gets selectedQuantity 3. With selectedQuantity 3, nothing is counted and the
         * message reads "You can select maximum 3 addons".
         */
        private fun incrementAddonQuantity(
            addonObj: ProductAddon,
            addon: Addon,
            list: SnapshotStateList<ProductAddon>,
            messageVariable: MutableState<String>,
            isErrorVariable: MutableState<Boolean>
        ) {
            if (addonObj.selectedQuantity < addonObj.max_quantity) {
                addon.quantity += 1
                // A list iterator lets the matching element be replaced in place while walking the
                // list. If no element matches, only addon.quantity changes.
                val listIterator = list.listIterator()
                while (listIterator.hasNext()) {
                    if (addonObj == listIterator.next()) {
                        listIterator.set(
                            addonObj.copy(selectedQuantity = addonObj.selectedQuantity + 1)
                        )
                    }
                }
            } else {
                // Only this branch writes the error state. The success branch leaves any earlier
                // message and flag as they were.
                messageVariable.value = "You can select maximum ${addonObj.max_quantity} addons"
                isErrorVariable.value = true
            }
        }
    }
}
