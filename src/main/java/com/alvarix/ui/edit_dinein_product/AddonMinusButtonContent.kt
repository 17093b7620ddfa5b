/*
 * Draws the minus icon next to an addon's quantity. On tap, it lowers both the addon's quantity
 * and the matching ProductAddon's selectedQuantity in the shared list. invoke takes an
 * AnimatedVisibilityScope, so it is called from inside an AnimatedVisibility block, as
 * AddonCardContent does.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.Addon
import com.alvarix.model.ProductAddon

class AddonMinusButtonContent internal constructor(
    private val modifier: Modifier,
    private val scale: Float,
    private val innerAddon: Addon,
    private val addonObj: ProductAddon,
    private val listOfAddons: SnapshotStateList<ProductAddon>
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The click lambda is remembered with innerAddon and addonObj as keys. It is rebuilt when
        // either changes and reused otherwise.
        Icon(
            painter = painterResource(R.drawable.ic_circle_minus),
            contentDescription = "",
            modifier = modifier
                .size((25 * scale).dp, (25 * scale).dp)
                .clickable(
                    onClick = remember(
                        innerAddon, addonObj
                    ) {
                        {
                            onDecrementAddon(
                                innerAddon, listOfAddons, addonObj
                            )
                        }
                    }
                )
        )
    }

    companion object {
        private fun onDecrementAddon(
            addon: Addon,
            list: SnapshotStateList<ProductAddon>,
            addonObj: ProductAddon
        ) {
            // Quantity never goes below 0, since the button can still take taps while it is
            // being hidden.
            if (addon.quantity <= 0) return
            addon.quantity -= 1
            val listIterator = list.listIterator()
            while (listIterator.hasNext()) {
                if (addonObj == listIterator.next()) {
                    // Each element equal to addonObj becomes a copy with selectedQuantity one
                    // lower. The guard above checks only addon.quantity, so, for example, quantity
                    // 1 with selectedQuantity 4 becomes 0 and 3.
                    listIterator.set(addonObj.copy(selectedQuantity = addonObj.selectedQuantity - 1))
                }
            }
        }
    }
}
