package com.alvarix.ui.dine_in_history

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.dine_in.DineInTestSupport
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Dine-in history: the dine-in page opened for history, a table's code scanned, the customer's orders by tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = DineInTestSupport(compose)

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    private fun openHistory() {
        app.open(NavigationItem.DINEINPAGE.route + "/1")
        app.waitForText("Submit")
        app.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
    }

    @Test
    fun openOrdersAreActiveAndFinishedOnesCompleted() {
        app.placeOrder("5", "Completed")
        app.placeOrder("3", "Order Taken")
        openHistory()
        app.waitForText("Order Taken")
        compose.onNodeWithText("Completed").performClick()
        // The tab and the completed order's status.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Completed").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Order Taken").assertDoesNotExist()
    }

    @Test
    fun noOrdersSaysSo() {
        openHistory()
        app.waitForText("Seems like you don't have any Active Dine In orders.")
    }
}
