/*
 * Shows a tappable plus icon sized 25 dp times scale and, on click, raises the ingredient's
 * quantity or restores a removed one through incrementIngredient, writing the result back into the
 * shared state list.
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

class PlusIconContent(
    val modifier: Modifier,
    val scale: Float,
    val ingredient: ProductIngredient,
    val listOfIngredients: SnapshotStateList<ProductIngredient>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Icon(
            painter = painterResource(R.drawable.ic_circle_plus),
            contentDescription = "",
            modifier = modifier
                .size(width = (25 * scale).dp, height = (25 * scale).dp)
                .clickable {
                    incrementIngredient(listOfIngredients, ingredient)
                },
        )
    }

    companion object {
        // A removed entry is restored with quantity 0; otherwise its quantity goes up by one.
        fun incrementIngredient(
            list: SnapshotStateList<ProductIngredient>,
            toDecrement: ProductIngredient,
        ) {
            val iterator: MutableListIterator<ProductIngredient> = list.listIterator()
            // Every entry equal to the argument under == is replaced, not just the first, and the
            // argument itself is the base for each copy.
            while (iterator.hasNext()) {
                val ite = iterator.next()
                if (toDecrement == ite) {
                    // Example: a removed entry, which the removal paths store with quantity 1,
                    // comes back as quantity 0 and not removed; an entry at 3 becomes 4, and no
                    // upper limit is checked.
                    if (toDecrement.isAlreadyRemoved) iterator.set(
                        toDecrement.copy(
                            quantity = 0,
                            isAlreadyRemoved = false
                        )
                    )
                    else iterator.set(
                        toDecrement.copy(
                            quantity = (toDecrement.quantity + 1)
                        )
                    )
                }
            }
        }
    }

}
