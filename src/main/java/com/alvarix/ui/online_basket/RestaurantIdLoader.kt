/*
 * Copies the DAO's restaurant id into viewModel.res_id; the !! throws if appDatabase or the id is
 * null.
 */
package com.alvarix.ui.online_basket

import com.alvarix.local.database.AppDatabase

fun loadRestaurantId(
    viewModel: CartViewModel,
    appDatabase: AppDatabase?,
) {
    viewModel.res_id.value =
        appDatabase?.cartDao()?.getRestaurantId()!!
   }
