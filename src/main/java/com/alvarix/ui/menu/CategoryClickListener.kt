package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

/**
 * The categoryName argument is never read; the row is computed from the category passed in here.
 */
internal class CategoryClickListener(
    private val listOfCategory: ArrayList<MenuItem>,
    private val category: MenuItem,
    private val onItemClick: (categoryId: Int, rowNumber: Int) -> Unit
) :
    (String) -> Unit {
    override fun invoke(categoryName: String) {
        // Row of the clicked category = sum of the menu sizes of all categories before it
        var rowNo = 0
        for (categoryData in listOfCategory) {
            if (categoryData.id == category.id) {
                break
            } else {
                // Throws if any category before the clicked one has a null menu.
                rowNo += categoryData.menu!!.size
            }
        }
        onItemClick.invoke(category.id, rowNo)
    }
}
