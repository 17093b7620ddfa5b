package com.alvarix.ui.menu

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.menu.MenuStand.cart
import com.alvarix.ui.menu.MenuStand.run
import com.alvarix.ui.menu.MenuStand.shows
import com.alvarix.ui.menu.MenuStand.until
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The menu's search, opened by the search icon of the restaurant's header, and an item added from its results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class MenuSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
    }

    @Test
    fun aQueryKeepsOnlyTheMatchingItemsAndOneIsAddedFromThem() {
        scenario = MenuStand.openMenu(compose)
        // back, favourite, search: the header's first row
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Spice House")))[2].performClick()
        compose.until { compose.shows(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("chick en")
        compose.until { !compose.shows(hasText("Onion Bhaji")) && compose.shows(hasText("Chicken Curry")) }
        compose.run(1100) // taps are debounced
        compose.onNodeWithText("Chicken Curry").performClick()
        compose.until { compose.shows(hasText("Add")) }
        compose.run(1100)
        compose.onNodeWithText("Add").performClick()
        compose.until { cart().singleOrNull()?.menu_name == "Chicken Curry" }
    }
}
