/*
 * Covers the credit screen, reached by navigating MainActivity to the credit route after sign-in.
 * setUp starts the backend, signs in and launches, so every test begins with the app running.
 * tearDown closes the scenario before stopping the backend. The tests check two client-side amount
 * rules: an other amount of 10 is refused, and a preset below the site minimum is refused. A third
 * test covers a card top-up whose authentication fails, while the history lists a referral bonus.
 * Outcomes are read from toasts.
 */
package com.alvarix.ui.credit

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Credit: a top-up paid by a saved card, which Stripe's stand-in answers unpaid, and the history. */
@RunWith(RobolectricTestRunner::class)
class CreditTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * lateinit is enough because setUp always launches before any test body runs.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var user: User

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.launch()
    }

    @After
    fun tearDown() {
        // The activity is closed first, so it is not talking to a backend that has already
        // stopped.
        scenario.close()
        BackendStub.stop()
    }

    @Test
    fun theHistoryIsShownAndATopUpByCardEndsUnpaid() {
        // A friend signs up with the customer's code: the referral bonus is credited
        TestSupport.call("POST", "signup", "first_name" to "Grace", "username" to "grace${System.nanoTime()}@example.test",
            "password" to "secret1", "referred_by" to user.referral_code.orEmpty())
        // A saved card for this customer, listed in the method sheet by its last four digits.
        TestSupport.call("POST", "cards", "customer_id" to user.id.toString(), "stripe_token_id" to "pm_4242",
            "card_number" to "4242", "card_brand" to "Visa")
        TestSupport.open(scenario, NavigationItem.CreditScreen.route)
        compose.waitForText("Select Amount")
        compose.clickText("20")
        compose.clickText("Select Other Method")
        compose.waitForText("•••• 4242")
        compose.clickText("•••• 4242")
        compose.clickText("Select")
        compose.clickText("Add Funds")
        compose.waitForToast("Card authentication failed, Please retry")
        compose.waitFor {
            // The bonus row may be off screen, and scrolling to it throws until it exists.
            // runCatching turns each failure into another poll instead of failing the test.
            runCatching { compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("Referral bonus: Grace")) }.isSuccess
        }
    }

    @Test
    fun anOtherAmountOfTenOrLessIsRefused() {
        TestSupport.open(scenario, NavigationItem.CreditScreen.route)
        compose.waitForText("Select Amount")
        compose.clickText("Other")
        compose.waitForText("Add amount")
        // The first text field on screen is the amount entry.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("10")
        compose.clickText("Add")
        compose.waitForToast("Amount should be greater then 10")
    }

    @Test
    fun anAmountUnderTheSitesMinimumIsRefused() {
        val prefs = MyApp.ourInstance.myPreferences
        // Raises minimum_wallet to 15 before the screen opens, so the 10 preset falls below it.
        // The !! requires site settings to have been saved already.
        prefs.saveSiteSettings(prefs.getSiteSetting()!!.copy(minimum_wallet = 15f))
        TestSupport.open(scenario, NavigationItem.CreditScreen.route)
        compose.waitForText("Select Amount")
        compose.clickText("10")
        compose.clickText("Add Funds")
        // Matched by prefix, so only the start of the message up to the £15 minimum is checked.
        compose.waitFor { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Minimum wallet amount should be £15") }
    }
}
