/*
 * Checks that the restaurant list route with cuisine 0 shows only Luigi's Pizza. The test starts
 * the backend, loads the home data, launches the app at the route and queries it through the empty
 * compose rule. The backend is stopped after each test.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The restaurant list's filter: the cuisine id "0" stands for the new restaurants. */
@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun cuisineZeroListsTheNewRestaurants() {
        TestSupport.startBackend()
        TestSupport.loadHome()
        // The route carries the cuisine id and then a title, here New; use closes the launched
        // scenario when the block ends.
        TestSupport.launchAt("${NavigationItem.RESTAURANTLIST.route}/0/New").use {
            compose.waitForText("Luigi's Pizza")
            // Spice House and Table Cafe must be absent, so the list filters the restaurants
            // rather than just including Luigi's Pizza.
            compose.onNodeWithText("Spice House").assertDoesNotExist()
            compose.onNodeWithText("Table Cafe").assertDoesNotExist()
        }
    }
}
