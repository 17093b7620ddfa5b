package com.alvarix.ui.explore

import androidx.compose.runtime.Composable
import com.alvarix.model.Cuisine
import i3.r_2
import s0.i_2

/** Item content for the cuisine list: shows the cuisine at the given index. */
class CuisineItemContent(
    private val items: List<Cuisine>,
    val scale: Float,
    private val navController: r_2
) : @Composable i_2.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: i_2, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val cuisine = items[index]
        ExploreCuisineList(
            scale, cuisine, navController = navController
        )
    }
}
