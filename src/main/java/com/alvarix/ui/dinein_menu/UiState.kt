/*
 * Holds one snapshot of the dine-in menu screen: a loading flag, the selected category, category
 * and menu lists, and order outcome flags.
 */
package com.alvarix.ui.dinein_menu

import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus

/**
 * Defaults start in a loading state with empty strings and lists; the two var fields can change in
 * place, unlike the rest.
 */
data class UiState(
    val isLoading: Boolean = true,
    var selectCategoryId: String? = "",
    var genrateUniqueId: String? = "",
    val listOfCategory: List<DineInCategories> = emptyList(),
    val listOfMenu: List<DineInMenus> = emptyList(),
    val isOrderCompleted: Boolean = false,
    val isOrderRejected: Boolean = false,
)
