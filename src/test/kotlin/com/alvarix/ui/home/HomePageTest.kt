/*
 * Checks the home page's running-order card against the backend. The test places an order, sets
 * the preference that shows the last order, and composes HomePage on a launched activity. It then
 * changes the order's status on the backend and waits for each change to reach the card over the
 * socket. Once the status is Delivered, the card with its "Order #" text goes away.
 */
package com.alvarix.ui.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.alvarix.base.MyApp
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home page: cuisines, restaurants and the customer's running order, whose status changes arrive over the socket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomePageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun theRunningOrdersStatusChangesLiveAndTheOrderGoesWhenDelivered() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        // Places an order for four of menu item 101 for the signed-in user; its id is used to
        // change the status later.
        val orderId = TestSupport.placeOrder(user.id, menuId = 101, quantity = 4)
        // Without this flag the home page does not show the running order.
        MyApp.ourInstance.myPreferences.showLastOrder(true) // as checkout leaves it
        TestSupport.launch().use { scenario ->
            TestSupport.show(scenario) { _, navController -> HomePage(navController) }
            compose.waitForText("Order #")
            compose.onNodeWithText("Pending").assertExists()
            compose.onNodeWithText("Pizza").assertExists()
            compose.onNodeWithText("Spice House").assertExists()
            // The socket needs time to connect before the first status change, or that change
            // could be missed.
            Thread.sleep(500) // the socket's handshake
            BackendStub.setOrderStatus(orderId, "Accepted")
            compose.waitForText("Accepted")
            BackendStub.setOrderStatus(orderId, "Delivered")
            // substring = true matches the card's "Order #" text followed by its number, so the
            // wait ends only when no card remains.
            compose.waitFor { compose.onAllNodes(hasText("Order #", substring = true)).fetchSemanticsNodes().isEmpty() }
        }
    }
}
