/*
 * Tests the restaurant chat reached through MainActivity's deep-link destination. Each test first
 * places an order, so the server has a chat to list. One test opens that chat from the list, sends
 * a message and checks that the stored row carries the order's id. The other goes through the
 * order sheet: Select with nothing picked is refused by a toast, and once an order is chosen the
 * chat opens and an opening message about the order is sent. Backend rows are polled with waitFor
 * because sending completes asynchronously.
 */
package com.alvarix.ui.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Chat to a restaurant about an order, opened by MainActivity's deep link for it: the chats listed
 * by the server, or an order picked in the sheet, open the order's chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ChatToRestaurantTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: User
    /**
     * Set by open; TestSupport.stop receives it even if it is still null.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun open() {
        scenario = TestSupport.launch("destination" to "restaurant_chat")
    }

    @Test
    fun aRestaurantChatOpensAndTakesAMessage() {
        val orderId = TestSupport.placeOrder(user.id)
        open()
        compose.waitForText("Spice House")

        compose.onNodeWithText("Spice House").performClick()
        compose.waitForText("Type here")
        compose.onNode(hasSetTextAction()).performTextInput("Where is my food?")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()

        // Waits until the row exists, because first below throws if no message matches.
        compose.waitFor { BackendStub.rows("messages").any { it.get("message").asString == "Where is my food?" } }
        val sent = BackendStub.rows("messages").first { it.get("message").asString == "Where is my food?" }
        // Links the message to the order placed at the start of this test.
        assertEquals(orderId, sent.get("order_id").asInt)
    }

    @Test
    fun theOrderSheetAsksForAnOrderThenOpensItsChat() {
        TestSupport.placeOrder(user.id)
        open()
        compose.waitForText("Spice House")
        compose.onNodeWithText("Select Order").performClick()
        compose.waitForText("Recent Orders")
        // Waits until the restaurant's name appears more than once, so that the sheet's entries
        // exist alongside the list's. Index 1 below relies on that order.
        compose.waitFor { compose.onAllNodesWithText("Spice House").fetchSemanticsNodes().size > 1 }

        compose.onNodeWithText("Select").performClick()
        // Select with no order chosen only shows a toast, which is read immediately with no wait.
        assertEquals("Please select order", ShadowToast.getTextOfLatestToast())

        compose.onAllNodesWithText("Spice House")[1].performClick()
        compose.onNodeWithText("Select").performClick()

        compose.waitForText("Type here")
        // The chat sends an opening message about the order; it is matched by its fixed prefix.
        compose.waitFor {
            BackendStub.rows("messages").any { it.get("message").asString.startsWith("Hi, I've had an issue with my order.") }
        }
    }
}
