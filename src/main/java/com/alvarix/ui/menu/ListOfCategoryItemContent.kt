/*
 * Renders one category row of a lazy list. It takes the category at the given index and marks it
 * selected when its id equals selectedCategoryIndex. MenuCategory gets a click listener that
 * reports the category id and its starting row to onItemClick.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alvarix.model.MenuItem

class ListOfCategoryItemContent(
    private val items: List<MenuItem>,
    private val scale: Float,
    private val selectedCategoryIndex: Int,
    private val listOfCategory: ArrayList<MenuItem>,
    private val onItemClick: (categoryId: Int, rowNumber: Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        val isSelected = selectedCategoryIndex == category.id
        // remember keeps the same listener instance across recompositions until one of the three
        // keys changes.
        val onCategoryItemClick = remember(listOfCategory, category, onItemClick) {
            CategoryClickListener(
                listOfCategory = listOfCategory,
                category = category,
                onItemClick = onItemClick
            )
        }
        MenuCategory(
            scale = scale,
            category = category,
            isSelected = isSelected,
            onClick = onCategoryItemClick
        )
    }
}
