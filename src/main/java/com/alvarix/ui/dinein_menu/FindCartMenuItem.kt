package com.alvarix.ui.dinein_menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import kotlin.jvm.internal.Ref

/**
 * Yields null without a database; matches on menu id and variant name.
 */
fun findCartMenuItem(
    appDatabase: AppDatabase?,
    menuItem: Menu,
    variantName: Ref.ObjectRef<String>
) = appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, variantName.element)
