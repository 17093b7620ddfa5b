/*
 * Drives MainActivity's wallet screen under Robolectric with Compose test rules. BackendStub acts
 * as the server, and CardScanStandIn's shadows replace CameraX image analysis and ML Kit text
 * recognition. Each test starts the backend, signs in, sets a current restaurant that accepts
 * stripe and cod, and launches at the wallet route; tearDown undoes all three so no analyzer or
 * server outlives its test. Cards are seeded through the backend's POST cards route rather than
 * the form, and results are checked on screen or in the stored payment method. The scan tests
 * grant the camera permission and initialise MlKitContext first, then wait for the scanner to
 * open, since CardScanStandIn.show throws until an analyzer is registered.
 */
package com.alvarix.ui.wallet

import com.alvarix.TestSupport
import android.Manifest
import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.Restaurant
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import com.google.gson.Gson
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My wallet: saved cards, removing one, the default method, adding and scanning a card, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [CardScanStandIn.ShadowImageAnalysis::class, CardScanStandIn.ShadowTextRecognition::class],
    instrumentedPackages = ["androidx.camera.core", "com.google.mlkit.vision.text"]
)
class MyWalletTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var user: User
    /**
     * A getter, so every waitFor lambda reads the preferences afresh rather than a value captured
     * at construction.
     */
    private val prefs get() = MyApp.ourInstance.myPreferences

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        // The restaurant the customer ordered from takes cards and cash
        prefs.setCurrentRestaurant(Gson().fromJson(
            """{"id":1,"payment_methods":[{"payment_method_name":"stripe","android_status":"y"},{"payment_method_name":"cod","android_status":"y"}]}""",
            Restaurant::class.java
        ))
        scenario = TestSupport.launchAt(NavigationItem.MyWalletScreen.route)
    }

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
        // Clears the analyzer the shadowed setAnalyzer stored, so a later test's show cannot reach
        // this test's scanner.
        CardScanStandIn.reset()
    }

    /**
     * The last four digits serve as both card_number and the token suffix, e.g. saveCard("4242")
     * stores "4242" with token "pm_4242", and the list then shows "•••• 4242".
     */
    private fun saveCard(last4: String) = TestSupport.call("POST", "cards", "customer_id" to user.id.toString(),
        "stripe_token_id" to "pm_$last4", "card_number" to last4, "card_brand" to "Visa", "exp_month" to "12", "exp_year" to "30")

    private fun openAddCard() {
        compose.clickText("Add new card")
        compose.waitForText("Add a new card")
    }

    /**
     * The n-th editable node in composition order; the tests fill 0 with the name, 1 the number, 2
     * the expiry and 3 the CVC.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun savedCardsAreListedOneIsRemovedAndCashThenTheCardBecomesTheDefault() {
        saveCard("4242")
        saveCard("1881")
        compose.waitForText("•••• 1881")
        // The remove button under the cards is the first tappable thing without a label (the back button is after it)
        val unlabelled = compose.onAllNodes(hasClickAction() and !hasAnyDescendant(hasText("", substring = true)) and
            !hasText("", substring = true))
        unlabelled.onFirst().performClick()
        compose.waitForText("Remove this card?")
        compose.clickText("Remove")
        // Either card's disappearance passes, so the test does not depend on which card the
        // carousel had centred when remove was tapped.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("•••• 4242")).fetchSemanticsNodes().isEmpty() ||
                compose.onAllNodes(hasText("•••• 1881")).fetchSemanticsNodes().isEmpty()
        }
        // Cash may lie beyond the visible part of the first scrollable container, so it is
        // scrolled into view before being tapped.
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("Cash"))
        compose.clickText("Cash")
        compose.clickText("Set as Default")
        compose.waitFor { prefs.paymentMethod?.card_type == "Cash" }
        // Card as the default stores the saved card in the carousel's centre
        compose.clickText("Card")
        compose.clickText("Set as Default")
        // Both seeded cards are Visa, so this holds whichever card survived the removal.
        compose.waitFor { prefs.paymentMethod?.card_brand == "Visa" }
    }

    @Test
    fun theChosenMethodStaysChosenWhenACardIsRemoved() {
        saveCard("4242")
        saveCard("1881")
        compose.waitForText("•••• 1881")
        val list = compose.onAllNodes(hasScrollAction())[0]
        list.performScrollToNode(hasText("Cash"))
        compose.clickText("Cash")
        compose.waitForText("Set as Default")
        list.performScrollToNode(hasText("•••• 1881"))
        compose.onAllNodes(hasClickAction() and !hasAnyDescendant(hasText("", substring = true)) and
            !hasText("", substring = true)).onFirst().performClick()
        compose.clickText("Remove")
        // Counting nodes that contain "•••• " confirms exactly one card is left before Cash is set
        // as the default again.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("•••• ", substring = true)).fetchSemanticsNodes().size == 1 }
        list.performScrollToNode(hasText("Cash"))
        compose.clickText("Set as Default")
        compose.waitFor { prefs.paymentMethod?.card_type == "Cash" }
    }

    @Test
    fun aNewCardGoesToStripeWhichAnswersUnpaid() {
        openAddCard()
        field(0).performTextInput("Ada Lovelace")
        field(1).performTextInput("4242424242424242")
        field(2).performTextInput("1230")
        field(3).performTextInput("123")
        compose.clickText("Save & Confirm")
        compose.waitForToast("Card payments are unavailable")
    }

    @Test
    fun aCardNumberThatFailsTheFormsChecksIsRefused() {
        openAddCard()
        field(1).performTextInput("4242abcd")
        // The field keeps the digits and drops the letters as they are typed.
        field(1).assert(hasText("4242", substring = true) and !hasText("abcd", substring = true))
        field(0).performTextInput("Ada Lovelace")
        field(2).performTextInput("1230")
        field(3).performTextInput("123")
        // Clearing the number leaves every other field filled, so only the missing number can
        // disable the button.
        field(1).performTextReplacement("")
        // Without a number the form cannot be sent
        compose.onAllNodes(hasText("Save & Confirm")).onLast().assertIsNotEnabledOrInDisabledButton()
    }

    @Test
    fun aScannedCardFillsTheForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // What ML Kit's init provider does at start-up (Robolectric does not start the manifest's providers)
        MlKitContext.initializeIfNeeded(app)
        openAddCard()
        // The camera button at the end of the card number field
        val camera = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true)[0]
        camera.performScrollTo()
        camera.performClick()
        // The Close control shows that the scanner is up, which is when an analyzer is expected to
        // be registered for show to use.
        compose.waitFor { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isNotEmpty() }
        CardScanStandIn.show("VISA DEBIT\n4242 4242 4242 4242\nVALID THRU 12/30\nADA LOVELACE")
        compose.waitForToast("Card scanned successfully!")
        field(0).assert(hasText("Ada Lovelace"))
        // The scanned number is kept with its spaces, e.g. "4242 4242 4242 4242" exactly as
        // printed.
        field(1).assert(hasText("4242 4242 4242 4242"))
        // The expiry comes from the "VALID THRU 12/30" line, not from the name or number lines.
        field(2).assert(hasText("12/30"))
    }

    @Test
    fun anExpiryReadWithSpacesAroundTheSlashFillsTheForm() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext())
        openAddCard()
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true)[0]
            .apply { performScrollTo() }.performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isNotEmpty() }
        // The same card as the previous test, but with the expiry printed as "12 / 30"; the form
        // must still hold "12/30".
        CardScanStandIn.show("VISA DEBIT\n4242 4242 4242 4242\nVALID THRU 12 / 30\nADA LOVELACE")
        compose.waitForToast("Card scanned successfully!")
        field(2).assert(hasText("12/30"))
    }

    /**
     * Passes when the node or any ancestor carries Disabled, because the matched text node can sit
     * inside a Button that is itself the disabled node.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteraction.assertIsNotEnabledOrInDisabledButton() =
        assert(SemanticsMatcher("in a disabled button") {
            // generateSequence starts at the node and follows parent links until one is null, so
            // the root is the last node checked.
            generateSequence(it) { n -> n.parent }.any { n ->
                n.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled)
            }
        })
}
