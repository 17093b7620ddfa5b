package com.alvarix.ui.menu

import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences

// clears the currently ordered restaurant from preferences and drops every cached cart row
fun clearOrderAndCart(myPreferences: MyPreferences, appDatabase: AppDatabase?) {
    myPreferences.deleteOrderRestaurant()
    // no-op when appDatabase is null; the preferences entry is still cleared above
    appDatabase?.cartDao()?.nukeTable()
}
