/*
 * Renders one ingredient grid cell as a white elevated card with the ingredient's content,
 * followed by an animated remove button. The ingredient is read from the shared listOfIngredients
 * at the grid index. The same list is passed to both IngredientCardContent and
 * RemoveButtonContent.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.shadowModifier
import com.alvarix.ui.theme.white

class IngredientItemContent internal constructor(
    private val listOfIngredients: SnapshotStateList<ProductIngredient>,
    private val modifier: Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie within listOfIngredients, or this read throws during composition.
        val ingredient = listOfIngredients[index]
        // Keyed by the ingredient so item state follows it when the list changes
        key(ingredient) {
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The card's bottom padding is zero, so the gap under it comes from the 3-unit
                // MarginVertical that follows.
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(
                            start = (16 * scale).dp,
                            top = (6 * scale).dp,
                            end = (16 * scale).dp,
                            bottom = (0 * scale).dp
                        )
                        .shadowModifier(
                            color = white,
                            offsetY = 15,
                            scale = scale
                        ),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (10 * scale).dp)
                ) {
                    IngredientCardContent(
                        modifier, ingredient, scale, listOfIngredients
                    ).invoke(this)
                }
                MarginVertical(margin = 3, scale = scale)
                // The remove button shows only when without is true and isAlreadyRemoved is false.
                // Any other combination hides it with an exit animation.
                AnimatedVisibility(
                    visible = ingredient.without == true && ingredient.isAlreadyRemoved == false
                ) {
                    // RemoveButtonContent receives two scopes: the enclosing Column scope through
                    // this@Column, and the AnimatedVisibility scope passed to invoke.
                    RemoveButtonContent(
                        this@Column, modifier, ingredient, scale, listOfIngredients
                    ).invoke(this)
                }
                MarginVertical(margin = 6, scale = scale)
            }
        }
    }
}
