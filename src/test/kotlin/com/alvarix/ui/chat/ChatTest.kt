/*
 * Exercises the support chat screen reached through MainActivity's deep-link destination, against
 * a backend started and a customer signed in before each test. Messages from support are injected
 * through the repository with supportSays, and the tests then wait for them on screen. Outgoing
 * messages, attachments and emailed transcripts are checked through the rows BackendStub recorded.
 * One test builds ChatViewmodel directly with a repository whose history call waits on a latch,
 * which fixes when past chats arrive relative to a live message.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.viewmodel.ChatViewmodel
import java.util.concurrent.CountDownLatch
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
 * Chat with support (ChatScreen and ChatViewmodel) against the backend and socket stand-ins,
 * opened by MainActivity's deep link for the support chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: User
    /**
     * Nullable because only the tests that call openChat launch the activity; the view-model test
     * leaves it null, and TestSupport.stop receives it as it is.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun openChat() {
        scenario = TestSupport.launch("destination" to "tiffintom_chat_window")
        // The first help option being drawn marks the chat screen as ready for the taps that
        // follow.
        compose.waitForText("Help with an order")
    }

    /** Support writes to the customer: kept by the backend and sent over the socket. */
    private fun supportSays(text: String) = runBlocking {
        // runBlocking returns only after the call completes, so a message sent before openChat is
        // already part of the history the screen loads.
        TestSupport.repo.callSendMessageToApp(user.id.toString(), "1", text, "0", "1", null)
    }

    /** The attach icon at the end of the message box, the gallery, and a picture picked there. */
    private fun sendPictureFromGallery() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both permissions are granted on the application's shadow before the attach icon is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // The attach control is located by geometry, relative to the message box's bounds.
        val box = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        // The candidates are clickable nodes that are neither the text field nor role-bearing. The
        // chosen one has its vertical centre inside the box and its left edge at or beyond the
        // box's right edge, with 1 pixel of slack. first throws if no node qualifies.
        val attach = compose.onAllNodes(hasClickAction() and !hasSetTextAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Role))
            .fetchSemanticsNodes().first { it.boundsInRoot.center.y in box.top..box.bottom && it.boundsInRoot.left >= box.right - 1 }
        // Matching on the node id re-selects exactly the node found above, so the click lands on
        // it.
        compose.onNode(SemanticsMatcher("attach icon") { it.id == attach.id }).performClick()
        compose.waitForText("Choose from Gallery")
        compose.onNodeWithText("Choose from Gallery").performClick()

        // A real 4×4 PNG in the app's files directory, so the Uri handed back points to a readable
        // image.
        val picture = File(app.filesDir, "parcel.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Needs openChat to have run first, because of the !!. The picker activity never runs: the
        // shadow hands back the intent it was started with, and that intent is answered with
        // RESULT_OK and the file's Uri, as if a picture had been chosen.
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
    }

    @Test
    fun pastChatsShowAndAHelpQuestionIsAnsweredOverTheSocket() {
        // Sent before the screen opens, so it must come back as a past chat.
        supportSays("Welcome back, Ada")
        openChat()
        compose.waitForText("Welcome back, Ada")

        compose.onNodeWithText("Something was missing").performClick()

        compose.waitForText("Tell us what was missing and we will sort it.")
        // The question the customer tapped stays in the conversation above its answer.
        compose.onNodeWithText("Something was missing").assertExists()
    }

    /** A message that comes in over the socket while the past chats are still loading goes below them. */
    @Test
    fun aLiveMessageBeforeThePastChatsLoadGoesBelowThem() {
        supportSays("Welcome back, Ada")
        // Holds the repository's history call until countDown, so the live message below is
        // produced while past chats are still loading.
        val history = CountDownLatch(1)
        val chat = ChatViewmodel(TestSupport.repoHeldBy(history), TestSupport.prefs, ApplicationProvider.getApplicationContext())
        chat.sendMessage("Hello")
        // Waits until the sent message is in the state before releasing the history; otherwise the
        // order being tested would not arise.
        compose.waitFor { chat.uiEvent.value.listOfMessages.isNotEmpty() }
        history.countDown()
        compose.waitFor { !chat.uiEvent.value.isLoading }
        // The history message comes first and the live one last, even though the live one appeared
        // first.
        assertEquals(listOf("Welcome back, Ada", "Hello"), chat.uiEvent.value.listOfMessages.map { it.message })
    }

    @Test
    fun anOrderIsPickedAndItsIssueSubmitted() {
        // Gives the customer an order, so the order picker has an entry to show.
        TestSupport.placeOrder(user.id)
        openChat()

        compose.onNodeWithText("Help with an order").performClick()
        compose.waitForText("Help with this order")
        compose.onNodeWithText("Spice House").assertExists()
        compose.onNodeWithText("Help with this order").performClick()
        compose.waitForText("Order is late")
        // The chosen order is marked Selected before an issue is picked.
        compose.onNodeWithText("Selected").assertExists()

        compose.onNodeWithText("Order is late").performClick()
        compose.waitForText("Describe the issue")
        compose.onNodeWithText("Describe the issue").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("It is an hour late")
        compose.onNodeWithText("Submit Message").performClick()
        compose.waitForText("Submit")
        compose.onNodeWithText("It is an hour late").assertExists()
        compose.onNodeWithText("Submit").performClick()

        compose.waitForText("Great, your issue has been submitted")
        compose.waitForText("Support advisor")
        val sent = BackendStub.rows("messages").map { it.get("message").asString }
        // The chosen issue, the typed description and the final Submit are each stored as separate
        // message rows.
        assert(sent.contains("Order is late") && sent.contains("It is an hour late") && sent.contains("Submit")) { sent }
    }

    @Test
    fun aReservationIsPickedThenTheAdvisorAnswersAndTheTranscriptIsEmailed() {
        runBlocking {
            // The booking date is computed from today plus one day, so the reservation is always
            // in the future when the chat lists it.
            TestSupport.repo.callBookTable(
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
        compose.waitForText("Telephone: 01000 000001")

        compose.waitForText("Support advisor")
        compose.onNodeWithText("Support advisor").performScrollTo().performClick()
        compose.waitForText("Enter your message")
        compose.onNode(hasSetTextAction()).performTextInput("Is anyone there?")
        // The send control is matched as the only node with the Button role.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForText("Is anyone there?")
        supportSays("Yes, how can I help?")
        compose.waitForText("Yes, how can I help?")

        // A picture from the gallery (a stand-in for the device's picker) goes out over the socket.
        sendPictureFromGallery()
        compose.waitFor { compose.onAllNodesWithContentDescription("Picture").fetchSemanticsNodes().isNotEmpty() }
        // The newest stored message is flagged as an attachment.
        assertEquals(1, BackendStub.rows("messages").last().get("is_attach").asInt)

        compose.onNodeWithContentDescription("Menu 1").performClick()
        compose.onNodeWithText("Email Transcript").performClick()
        compose.waitFor { BackendStub.rows("emails").isNotEmpty() }
        // The transcript goes to the email address given in the booking above.
        assertEquals("ada@example.com", BackendStub.rows("emails")[0].get("to").asString)
        compose.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Receipt sent" }
    }
}
