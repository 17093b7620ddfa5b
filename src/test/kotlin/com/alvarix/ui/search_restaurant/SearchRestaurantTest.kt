/*
 * Tests restaurant search. openSearch starts the backend and loads the home data. It then turns
 * the app's restaurants and cuisines into JSON, URL-encodes both into the search route, and
 * launches there once the popular cuisines heading appears. The tests type a query, check which
 * restaurants match, open the cuisine result, and check the restaurant list and the saved recent
 * searches. The cuisine mapper lets a test rename a cuisine before it is put into the route.
 */
package com.alvarix.ui.search_restaurant

import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.Cuisine
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitForText
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching restaurants and cuisines by name: a cuisine found opens its restaurants and is kept as a recent search. */
@RunWith(RobolectricTestRunner::class)
class SearchRestaurantTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    /** Opens the search screen on the home page's restaurants and its cuisines, each passed through [cuisine]. */
    private fun openSearch(cuisine: (Cuisine) -> Cuisine = { it }): ActivityScenario<MainActivity> {
        TestSupport.startBackend()
        TestSupport.loadHome()
        val app = MyApp.ourInstance
        // Uri.encode escapes slashes and other reserved characters, so each JSON list stays a
        // single path segment of the route.
        val restaurants = Uri.encode(Gson().toJson(app.listOfAllRestaurants))
        val cuisines = Uri.encode(Gson().toJson(app.myPreferences.getCuisinesList().map(cuisine)))
        return TestSupport.launchAt("${NavigationItem.RESTAURANT_SEARCH.route}/$restaurants/$cuisines").also {
            compose.waitForText("Popular cuisines")
        }
    }

    @Test
    fun aCuisineFoundOpensItsRestaurantsAndIsKeptAsRecent() {
        openSearch().use {
            // The query has a space inside the word, yet it must still find Luigi's Pizza and
            // leave out Spice House.
            compose.onNode(hasSetTextAction()).performTextInput("piz za")
            compose.waitForText("Luigi's Pizza")
            compose.onNodeWithText("Spice House").assertDoesNotExist()
            compose.clickText("Cuisine")
            compose.waitForText("35 min")
            compose.onNodeWithText("Luigi's Pizza").assertExists()
            compose.onNodeWithText("Spice House").assertDoesNotExist()
            // Only Pizza is recorded, so opening the cuisine saved it as the one recent search.
            assertEquals(listOf("Pizza"), MyApp.ourInstance.myPreferences.getRecentSearchList().map { it.name })
        }
    }

    @Test
    fun aCuisineWhoseNameHasASlashOpensItsRestaurants() {
        // Renaming Pizza to Pizza/Pasta puts a slash in a cuisine name, which must survive the
        // route's encoding and still open that cuisine's restaurants.
        openSearch { if (it.cuisine_name == "Pizza") it.copy(cuisine_name = "Pizza/Pasta") else it }.use {
            compose.onNode(hasSetTextAction()).performTextInput("pasta")
            compose.waitForText("Pizza/Pasta")
            compose.clickText("Cuisine")
            compose.waitForText("35 min")
            compose.onNodeWithText("Luigi's Pizza").assertExists()
        }
    }
}
