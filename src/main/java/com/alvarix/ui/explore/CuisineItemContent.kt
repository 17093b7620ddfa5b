package com.alvarix.ui.explore

import androidx.compose.runtime.Composable
import com.alvarix.model.Cuisine
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.navigation.NavController

/** Item content for the cuisine list: shows the cuisine at the given index. */
class CuisineItemContent(
    private val items: List<Cuisine>,
    val scale: Float,
    private val navController: NavController?
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val cuisine = items[index]
        ExploreCuisineList(
            scale, cuisine, navController = navController
        )
    }
}
