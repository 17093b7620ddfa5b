/*
 * Sets existingItem.element to true only when the DAO reports a count of 0 for menuItem.id; a null
 * appDatabase yields false.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

fun checkExistingItem (
    existingItem: Ref.BooleanRef,
    appDatabase: AppDatabase?,
    menuItem: Menu
) {
    existingItem.element =
        appDatabase?.cartDao()?.getMenuItemCartCounts(menuItem.id) == 0
}
