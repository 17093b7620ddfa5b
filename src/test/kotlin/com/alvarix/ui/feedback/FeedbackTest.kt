/*
 * Sends feedback from the settings page's Feedback sheet and checks what the backend stored. setUp
 * signs in, launches at the settings route and opens the sheet, so each test starts on the empty
 * form. pickSubject chooses a subject from the nested list and then returns to the form. The tests
 * then type a message, submit it and read the stored feedback rows: one row for a listed subject,
 * one for a typed Other subject, and none for a message that is too long.
 */
package com.alvarix.ui.feedback

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Feedback, sent from the settings' sheet, then its thank-you page, in MainActivity's AppNavHost. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept so the stored row's customer_id can be compared with the signed-in user's id.
     */
    private lateinit var user: User
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.launchAt(NavigationItem.SettingScreen.route)
        compose.waitForText("Feedback")
        compose.onNodeWithText("Feedback").performClick()
        compose.waitForText("Share your feedback with us")
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun pickSubject(subject: String) {
        compose.onNodeWithText("Subject").performClick()
        compose.waitForText("App Bug/Issue")
        // Lets the debounce pass before the list is touched, so the next clicks are not swallowed.
        TestSupport.afterDebounce()
        // The subject list fills the sheet, so the list is scrolled to the subject and Confirm,
        // pushed below the sheet's edge, is clicked through its click action.
        compose.onAllNodes(hasScrollToNodeAction()).filterToOne(hasAnyDescendant(hasText("App Bug/Issue")))
            .performScrollToNode(hasText(subject))
        // Tapping the subject selects it, and Confirm then applies it to the form.
        compose.onNode(hasText(subject)).performClick()
        compose.onNodeWithText("Confirm").performSemanticsAction(SemanticsActions.OnClick)
        // Seeing the form's heading again shows that the subject list has closed.
        compose.waitForText("Share your feedback with us")
    }

    /**
     * The message field is found by its placeholder. Requiring the set-text action leaves out any
     * label that carries the same words.
     */
    private fun feedbackField() = compose.onNode(hasSetTextAction() and hasText("Please share any issues or questions you may have..."))

    @Test
    fun feedbackOnAListedSubjectIsSentAndThanked() {
        // With no subject and no message, the button starts disabled.
        compose.onNodeWithText("Submit Feedback").assertIsNotEnabled()
        pickSubject("Payment")
        feedbackField().performTextInput("Card payments fail at checkout")
        compose.onNodeWithText("Submit Feedback").assertIsEnabled().performClick()

        compose.waitForText("Thanks for your feedback!")
        // single() fails unless exactly one feedback row was stored.
        val sent = BackendStub.rows("feedback").single()
        assertEquals("Payment", sent.get("subject").asString)
        assertEquals("Card payments fail at checkout", sent.get("message").asString)
        assertEquals(user.id, sent.get("customer_id").asInt)
    }

    @Test
    fun anOtherSubjectWaitsForItsOwnWording() {
        pickSubject("Other")
        feedbackField().performTextInput("Dark mode, please")
        // With Other chosen, the message alone does not enable Submit; the subject needs its own
        // wording first.
        compose.onNodeWithText("Submit Feedback").assertIsNotEnabled()

        // The editable Subject field appears once Other is picked, and its text is what gets sent
        // as the subject, as the assertion below checks.
        compose.onNode(hasSetTextAction() and hasText("Subject")).performTextInput("Idea")
        compose.onNodeWithText("Submit Feedback").assertIsEnabled().performClick()

        compose.waitForText("Thanks for your feedback!")
        assertEquals("Idea", BackendStub.rows("feedback").single().get("subject").asString)
    }

    @Test
    fun feedbackOf300CharactersIsRefused() {
        pickSubject("Payment")
        // 300 characters is the limit itself, so this message is refused at submit even though the
        // button can be clicked.
        feedbackField().performTextInput("x".repeat(300))
        compose.onNodeWithText("Submit Feedback").performClick()

        compose.waitForText("Character  should be less then 300.")
        // The refused message never reached the backend.
        assertTrue(BackendStub.rows("feedback").isEmpty())
    }
}
