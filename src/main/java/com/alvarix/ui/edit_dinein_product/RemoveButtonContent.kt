/*
 * Shows a red Remove text that, on click, marks every list entry equal to the given ingredient as
 * removed via markIngredientRemoved. The text is drawn inside the column scope passed in as
 * thisColumn, which is what lets it centre itself horizontally.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.theme.red

class RemoveButtonContent (
    val thisColumn: ColumnScope,
    val modifier: Modifier,
    val ingredient: ProductIngredient,
    val scale: Float,
    val listOfIngredients: SnapshotStateList<ProductIngredient>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // apply makes thisColumn the receiver, bringing ColumnScope's align modifier into reach
        // for the Text below.
        thisColumn.apply {
            Text(
                text = "Remove",
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        markIngredientRemoved(listOfIngredients, ingredient)
                    },
                color = red,
                fontSize = 14.sp * scale,
            )
        }

    }

    companion object {
        fun markIngredientRemoved(
            list: SnapshotStateList<ProductIngredient>,
            toDecrement: ProductIngredient,
        ) {
            val iterator: MutableListIterator<ProductIngredient> = list.listIterator()
            while (iterator.hasNext()) {
                val ite = iterator.next()
                if (toDecrement == ite) {
                    // Same state as the minus icon's removed branch: quantity 1 and
                    // isAlreadyRemoved true, whatever the earlier quantity, so a later plus click
                    // restores it to 0.
                    iterator.set(
                        toDecrement.copy(
                            quantity = 1,
                            isAlreadyRemoved = true
                        )
                    )
                }
            }
        }
    }

}
