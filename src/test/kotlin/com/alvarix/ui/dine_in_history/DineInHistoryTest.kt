package com.alvarix.ui.dine_in_history

import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.scan
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.ui.app_navigation.NavigationItem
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
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun openHistory() {
        scenario = TestSupport.launchAt(NavigationItem.DINEINPAGE.route + "/1")
        compose.waitForText("Submit")
        compose.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
    }

    @Test
    fun openOrdersAreActiveAndFinishedOnesCompleted() {
        TestSupport.placeDineInOrder(user, "5", "Completed")
        TestSupport.placeDineInOrder(user, "3", "Order Taken")
        openHistory()
        compose.waitForText("Order Taken")
        compose.onNodeWithText("Completed").performClick()
        // The tab and the completed order's status.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Completed").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Order Taken").assertDoesNotExist()
    }

    @Test
    fun noOrdersSaysSo() {
        openHistory()
        compose.waitForText("Seems like you don't have any Active Dine In orders.")
    }
}
