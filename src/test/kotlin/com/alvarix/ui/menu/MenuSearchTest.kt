package com.alvarix.ui.menu

import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu's search, opened with the menu's categories as the menu's search icon opens it. */
@RunWith(RobolectricTestRunner::class)
class MenuSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() = TestSupport.stop(scenario)

    @Test
    fun aQueryKeepsOnlyTheMatchingItems() {
        TestSupport.startBackend()
        val categories = runBlocking { TestSupport.repo.callRestaurantMenuDetails("1", "").data }
        val route = NavigationItem.SEARCH.route + "/" + Uri.encode(Gson().toJson(categories)) + "/" +
            Uri.encode(Gson().toJson(Restaurant(id = 1, restaurant_name = "Spice House")))
        scenario = TestSupport.launchAt(route)
        compose.waitForText("Onion Bhaji")
        compose.onNode(hasSetTextAction()).performTextInput("chick en")
        compose.waitFor { compose.onAllNodes(hasText("Onion Bhaji")).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Chicken Curry")
    }
}
