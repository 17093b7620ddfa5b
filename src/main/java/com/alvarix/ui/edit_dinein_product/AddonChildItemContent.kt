/*
 * Builds one grid cell for a child addon. It takes the child at the grid index from addonObj's
 * addon, wraps it in a white elevated card, and passes rendering plus the shared quantity and
 * error state to AddonCardContent.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.ProductAddon
import com.alvarix.ui.common_widget.shadowModifier
import com.alvarix.ui.theme.white

class AddonChildItemContent internal constructor(
    private val addonObj: ProductAddon,
    private val scale: Float,
    private val modifier: Modifier,
    private val listOfAddons: SnapshotStateList<ProductAddon>,
    private val addonErrormessage: MutableState<String>,
    private val isAddonError: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyGridItemScope,
        index: Int
    ) {
        // This line requires addonObj.addon and its children to be non-null and index to fall
        // inside the children list. Otherwise the !! or the list access throws during composition.
        val innerAddon = addonObj.addon?.children!![index]
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = (5 * scale).dp,
                    top = (8 * scale).dp,
                    end = (5 * scale).dp,
                    bottom = (8 * scale).dp
                )
                .shadowModifier(
                    color = white,
                    offsetY = 15,
                    scale = scale
                ),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = (10 * scale).dp)
        ) {
            // The group object is passed as addonObj, not the child, so the group's max_quantity
            // and selectedQuantity govern this child's plus button.
            AddonCardContent(
                modifier = modifier,
                scale = scale,
                innerAddon = innerAddon,
                addonObj = addonObj,
                listOfAddons = listOfAddons,
                addonErrormessage = addonErrormessage,
                isAddonError = isAddonError
            ).invoke(this)
        }
    }
}
