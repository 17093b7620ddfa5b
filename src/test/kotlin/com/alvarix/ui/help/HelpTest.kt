/*
 * Opens Help, the FAQ and the answers page by launching the app straight at their routes, with the
 * backend started before each test. The contact choices read the order restaurant's saved phone
 * and e-mail, and the test checks the intents they start through Robolectric's record of started
 * activities. The FAQ tests cover a loaded list, a list that fails to load, and an answers page
 * given its questions inside the route.
 */
package com.alvarix.ui.help

import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.FAQ
import com.alvarix.model.Restaurant
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport.waitForText
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Help, the FAQ and the answers page, in MainActivity's AppNavHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HelpTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() = TestSupport.startBackend()

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun open(route: String) {
        scenario = TestSupport.launchAt(route)
    }

    /**
     * Each call takes the next activity started from the application context off Robolectric's
     * record, so the calls must follow the taps in order.
     */
    private fun nextStartedIntent(): Intent =
        shadowOf(ApplicationProvider.getApplicationContext<MyApp>()).nextStartedActivity

    @Test
    fun helpReachesTheOrdersRestaurantAndTheChat() {
        // Saves an order restaurant whose phone and e-mail the Call Us and Email Us choices then
        // use.
        MyApp.ourInstance.myPreferences.saveOrderRestaurant(
            Gson().fromJson("""{"contact_phone":"01000 000001","contact_email":"spice@example.com"}""", Restaurant::class.java)
        )
        open(NavigationItem.HelpScreen.route)
        compose.waitForText("Contact us")

        compose.onNodeWithText("Contact us").performClick()
        compose.onNodeWithText("How would you like to reach us?").assertExists()
        compose.onNodeWithText("Call Us").performClick()
        val dial = nextStartedIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:01000 000001"), dial.data)

        // Contact us is tapped again to reach Email Us after the dial intent.
        compose.clickText("Contact us")
        compose.onNodeWithText("Email Us").performClick()
        assertEquals(Uri.parse("mailto:spice@example.com"), nextStartedIntent().data)

        compose.onNodeWithText("Chat to us").performClick()
        compose.waitForText("Help with an order")
    }

    @Test
    fun theFaqOpensAnAnswer() {
        open(NavigationItem.FAQScreen.route)
        compose.waitForText("How do I track my order?")

        compose.onNodeWithText("How do I track my order?").performClick()
        compose.waitForText("Open My Orders and choose the order.")
    }

    @Test
    fun anFaqListThatDoesNotLoadSaysThereAreNone() {
        // With the backend stopped, the FAQ request fails, and the page shows its empty message.
        BackendStub.stop()
        open(NavigationItem.FAQScreen.route)
        compose.waitForText("No FAQs available at the moment.")
    }

    @Test
    fun theAnswersPageOfAppNavHostOpensTheOneTapped() {
        val faqs = listOf(FAQ(question = "Can I change my order?", answer = "<b>Yes</b>, until it is accepted."))
        // The route carries the FAQ list as JSON. Uri.encode keeps its quotes, braces and spaces
        // inside one path segment.
        open("${NavigationItem.HelpAnswerScreen.route}/${Uri.encode(Gson().toJson(faqs))}")
        compose.waitForText("Can I change my order?")
        compose.clickText("Can I change my order?")
        // The answer is HTML, so its bold tag is rendered and the plain text is what gets matched.
        compose.waitForText("Yes, until it is accepted.")
    }
}
