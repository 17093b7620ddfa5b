package com.alvarix.ui.dine_in

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.ui.app_navigation.NavigationItem
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The table's basket, opened from the dine-in menu, shows what was added and its total (and settles: no endless recomposition). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInBasketTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = DineInTestSupport(compose)

    @After
    fun tearDown() = app.stop()

    @Test
    fun basketShowsTheItemAndItsTotal() {
        app.start()
        app.open(NavigationItem.DineInMenuScreen.route + "/" + app.restaurantJson() + "/null")
        app.waitForText("Veggie Burger")
        compose.onAllNodes(hasClickAction())[1].performClick() // the veggie burger's add
        app.waitForText("View Basket")
        app.tap(compose.onNodeWithText("View Basket"))
        app.waitForText("Total")
        compose.onNodeWithText("Veggie Burger").assertExists()
        compose.onAllNodesWithText("7.5", substring = true).onFirst().assertExists()
    }
}
