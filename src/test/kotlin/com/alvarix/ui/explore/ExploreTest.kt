/*
 * Starts the backend, loads the home data and launches the app at the Explore route. It checks
 * that typing into the page's only text field narrows the cuisine list, and that the Near you view
 * lists nearby restaurants. use closes the scenario when the block ends, and tearDown only stops
 * the backend.
 */
package com.alvarix.ui.explore

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Explore: the cuisines (searched by name, each opening its restaurants) and the restaurants near you under the map. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun cuisinesAreSearchedAndRestaurantsShownNearYou() {
        TestSupport.startBackend()
        TestSupport.loadHome()
        TestSupport.launchAt(NavigationItem.EXPLORE.route).use {
            compose.waitForText("Burgers")
            // Typing "piz" keeps Pizza and drops Indian, which the next two lines check.
            compose.onNode(hasSetTextAction()).performTextInput("piz")
            compose.waitForText("Pizza")
            compose.onNodeWithText("Indian").assertDoesNotExist()
            compose.clickText("Near you")
            compose.waitForText("Spice House")
            // The last scrollable node is taken to be the restaurant list under the map.
            // performScrollToNode fails the test if Luigi's Pizza is not in that list.
            compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("Luigi's Pizza"))
        }
    }
}
