/*
 * Shows a tappable minus icon sized 25 dp times scale and, on click, lowers the ingredient's
 * quantity in the shared state list through decrementIngredient. Because the list is a
 * SnapshotStateList, replacing an entry makes composables that read it recompose.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.ProductIngredient

class MinusIconContent(
    val modifier: Modifier,
    val scale: Float,
    val ingredient: ProductIngredient,
    val listOfIngredients: SnapshotStateList<ProductIngredient>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Icon(
            painter = painterResource(R.drawable.ic_circle_minus),
            contentDescription = "",
            modifier = modifier
                .size(width = (25 * scale).dp, height = (25 * scale).dp)
                .clickable {
                    decrementIngredient(listOfIngredients, ingredient)
                },
        )
    }

    companion object {
        // Lowers the quantity of the matching entry; once it can go no lower, the entry is marked removed.
        fun decrementIngredient(
            list: SnapshotStateList<ProductIngredient>,
            toDecrement: ProductIngredient,
        ) {
            // Walks the whole list without stopping at the first hit, so every entry that equals
            // toDecrement under == is replaced; an entry already changed by an earlier click no
            // longer equals the old value.
            val iterator: MutableListIterator<ProductIngredient> = list.listIterator()
            while (iterator.hasNext()) {
                val ite = iterator.next()
                if (toDecrement == ite) {
                    // Example: quantity 2 becomes 1 and quantity 1 becomes 0, still shown; a
                    // further click at 0 marks it removed with quantity reset to 1, and an entry
                    // already removed stays removed.
                    if (toDecrement.quantity <= 0 || toDecrement.isAlreadyRemoved) {
                        iterator.set(
                            toDecrement.copy(
                                quantity = 1,
                                isAlreadyRemoved = true
                            )
                        )
                    } else iterator.set(
                        toDecrement.copy(
                            quantity = (toDecrement.quantity - 1),
                            isAlreadyRemoved = false
                        )
                    )
                }
            }
        }
    }

}
