package com.alvarix.ui.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.composable
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.help.HelpStand
import com.alvarix.ui.help.HelpStand.waitFor
import com.alvarix.ui.help.HelpStand.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Chat with support (ChatScreen and ChatViewmodel) against the backend and socket stand-ins. The
 * chat route is not in AppNavHost yet, so MainActivity shows it in a graph of its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: User
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        HelpStand.startBackend()
        user = HelpStand.signIn()
    }

    @After
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
    }

    private fun openChat() {
        scenario = HelpStand.launch(NavigationItem.ChatScreen.route) { nav ->
            composable(NavigationItem.ChatScreen.route) { ChatScreen(navController = nav) }
        }
        compose.waitForText("Help with an order")
    }

    /** Support writes to the customer: kept by the backend and sent over the socket. */
    private fun supportSays(text: String) = runBlocking {
        HelpStand.repo.callSendMessageToApp(user.id.toString(), "1", text, "0", "1", null)
    }

    @Test
    fun pastChatsShowAndAHelpQuestionIsAnsweredOverTheSocket() {
        supportSays("Welcome back, Ada")
        openChat()
        compose.waitForText("Welcome back, Ada")

        compose.onNodeWithText("Something was missing").performClick()

        compose.waitForText("Tell us what was missing and we will sort it.")
        compose.onNodeWithText("Something was missing").assertExists()
    }

    @Test
    fun anOrderIsPickedAndItsIssueSubmitted() {
        HelpStand.placeOrder(user)
        openChat()

        compose.onNodeWithText("Help with an order").performClick()
        compose.waitForText("Help with this order")
        compose.onNodeWithText("Spice House").assertExists()
        compose.onNodeWithText("Help with this order").performClick()
        compose.waitForText("Order is late")
        compose.onNodeWithText("Selected").assertExists()

        compose.onNodeWithText("Order is late").performClick()
        compose.waitForText("Describe the issue")
        compose.onNodeWithText("Describe the issue").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("It is an hour late")
        compose.onNodeWithText("Submit Message").performClick()
        compose.waitForText("Submit")
        compose.onNodeWithText("It is an hour late").assertExists()
        compose.onNodeWithText("Submit").performClick()

        compose.waitForText("Great, your issue has been submitted", substring = true)
        compose.waitForText("Support advisor")
        val sent = BackendStub.rows("messages").map { it.get("message").asString }
        assert(sent.contains("Order is late") && sent.contains("It is an hour late") && sent.contains("Submit")) { sent }
    }

    @Test
    fun aReservationIsPickedThenTheAdvisorAnswersAndTheTranscriptIsEmailed() {
        runBlocking {
            HelpStand.repo.callBookTable(
                user.id.toString(), "1", "", "Ada", "2", "ada@example.com", "7700900123", "",
                java.time.LocalDate.now().plusDays(1).toString(), "19:00", ""
            )
        }
        openChat()

        compose.onNodeWithText("My Reservations").performClick()
        compose.waitForText("Help with this reservation")
        compose.onNodeWithText("Help with this reservation").performClick()
        compose.waitForText("Contact restaurant")
        compose.onNodeWithText("Contact restaurant").performScrollTo().performClick()
        compose.waitForText("Telephone: 01000 000001", substring = true)

        compose.waitForText("Support advisor")
        compose.onNodeWithText("Support advisor").performScrollTo().performClick()
        compose.waitForText("Enter your message")
        compose.onNode(hasSetTextAction()).performTextInput("Is anyone there?")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForText("Is anyone there?")
        supportSays("Yes, how can I help?")
        compose.waitForText("Yes, how can I help?")

        compose.onNodeWithContentDescription("Menu 1").performClick()
        compose.onNodeWithText("Email Transcript").performClick()
        compose.waitFor { BackendStub.rows("emails").isNotEmpty() }
        assertEquals("ada@example.com", BackendStub.rows("emails")[0].get("to").asString)
    }
}
