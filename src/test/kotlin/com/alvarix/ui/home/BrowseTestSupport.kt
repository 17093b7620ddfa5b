package com.alvarix.ui.home

import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import kotlinx.coroutines.runBlocking

/** What the browse tests share: the home data, kept where the home page leaves it for the other browse screens. */
object BrowseTestSupport {
    fun loadHome(customerId: String = "") {
        val data = runBlocking { NetworkModule.provideUserManagementRepo().fetchHomePageDataApi("", customerId) }.data!!
        MyApp.ourInstance.myPreferences.setCuisinesList(data.cuisines)
        MyApp.ourInstance.listOfAllRestaurants = data.restaurants
        MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(data.favourite_restaurants)
    }
}
