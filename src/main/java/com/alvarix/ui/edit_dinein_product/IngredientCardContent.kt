/*
 * Draws one ingredient card: the name on one line, a row of controls, then the price, with every
 * font size and icon size multiplied by scale. The row's pieces are chosen from the ingredient's
 * flags: the minus icon when without is set and the ingredient is not removed, either the Removed
 * label or the quantity, and the plus icon when with is set. Clicks on the icons rewrite the
 * matching entry in listOfIngredients, so the card shows new values only once it is built again
 * from the updated entry.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black

class IngredientCardContent (
    val modifier: Modifier,
    val ingredient: ProductIngredient,
    val scale: Float,
    val listOfIngredients: SnapshotStateList<ProductIngredient>,
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = ingredient.ingredient_name.toNonNullString(),
                color = black,
                fontSize = 14.sp * scale,
                maxLines = 1,
            )
            Row {
                // Hidden once the ingredient is removed, which leaves the plus icon as the way
                // back when with is set.
                AnimatedVisibility(
                    visible = ingredient.without && !ingredient.isAlreadyRemoved
                ) {
                    MinusIconContent(modifier, scale, ingredient, listOfIngredients)
                        .invoke(this)
                }
                MarginHorizontal(10, scale)
                // The Removed label and the quantity label use opposite conditions, so exactly one
                // of the two is visible at a time.
                AnimatedVisibility(
                    visible = ingredient.isAlreadyRemoved
                ) {
                    RemovedLabelContent(scale).invoke(this)
                }

                AnimatedVisibility(
                    visible = !ingredient.isAlreadyRemoved
                ) {
                    QuantityLabelContent(ingredient, scale).invoke(this)
                }

                MarginHorizontal(10, scale)
                AnimatedVisibility(
                    visible = ingredient.with
                ) {
                    PlusIconContent(modifier, scale, ingredient, listOfIngredients)
                        .invoke(this)
                }
            }
            Text(
                ingredient.price.toString(),
                color = black,
                fontSize = 14.sp * scale
            )
        }
    }

}
