package com.alvarix.ui.online_basket

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
import androidx.compose.ui.test.printToString
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BasketTest {
    // The app's coroutine scopes run on the main thread; the rule's default (unconfined) dispatcher would resume
    // them on whatever thread a withContext(IO) ended on (the basket's Checkout then navigates off the main thread).
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(kotlinx.coroutines.test.StandardTestDispatcher())

    @Before
    fun setUp() {
        TestSupport.startBackend()
        // Room's cart outlives a test within the JVM
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().nukeTable() }
    }

    @After
    fun tearDown() = BackendStub.stop()

    private fun bhajis(quantity: Int) = CartItem(id = 1001, menu_id = 101, res_id = 1, menu_name = "Onion Bhaji", menu_size = "",
        menu_price = 3.5f, addon_name = "", quantity = quantity, total = 3.5f * quantity, product_order_type = "both", product_day = "All")

    /** The minus and plus of the stepper showing [count]. */
    private fun stepper(count: String): List<SemanticsNodeInteraction> {
        val nodes = compose.onAllNodes(hasClickAction() and hasAnySibling(hasAnyChild(hasText(count))))
        compose.waitFor { nodes.fetchSemanticsNodes().size == 2 }
        return (0 until nodes.fetchSemanticsNodes().size).map { nodes[it] }
    }

    /**
     * The basket: the Room cart's rows, a quantity raised and lowered with the offer (10% off over £20) checked
     * again each time, a row swiped away, then the empty state.
     */
    @Test
    fun basketQuantitiesAndDeleteToEmpty() {
        TestSupport.signIn()
        browsedSpiceHouse()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(6)) }
        // for collection, as the menu page opens it once the order type is picked
        TestSupport.launchAt(NavigationItem.ONLINE_ORDER_BASKET.route + "/pickup/not_selected").use {
            compose.waitForText("Onion Bhaji")
            // 21.00 less 2.10, then 24.50 less 2.45 and back
            compose.waitForText("18.90")
            stepper("6")[1].performClick()
            compose.waitForText("22.05")
            stepper("7")[0].performClick()
            compose.waitForText("18.90")
            // 17.50 is under the offer's £20
            stepper("6")[0].performClick()
            compose.waitFor { compose.onAllNodes(hasText("Discount (", substring = true)).fetchSemanticsNodes().isEmpty() }
            compose.waitForText("17.50")
            compose.onNodeWithText("Onion Bhaji").performTouchInput { swipe(center, center.copy(x = center.x - 600f)) }
            // The delete strip behind the row (as wide as the row), at its uncovered end
            compose.onNode(hasClickAction() and SemanticsMatcher("row-wide") { it.size.width >= it.layoutInfo.parentInfo!!.width })
                .performTouchInput { click(centerRight.copy(x = right - 20f)) }
            compose.waitForText("Basket Empty")
        }
    }

    /** What the restaurant's menu page leaves in the preferences when an item goes into the basket. */
    private fun browsedSpiceHouse() {
        val restaurant = com.google.gson.Gson().fromJson(TestSupport.call("GET", "restaurants/1"), com.alvarix.model.Restaurant::class.java)
        MyApp.ourInstance.myPreferences.currentRestaurant = restaurant
        MyApp.ourInstance.myPreferences.saveOrderRestaurant(restaurant)
    }

    /** Six bhajis (21.00) for collection at Spice House, taken from the basket to checkout by its Checkout bar. */
    private fun atCheckout(then: () -> Unit) {
        browsedSpiceHouse()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(6)) }
        TestSupport.launchAt(NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected").use {
            compose.waitForText("Onion Bhaji")
            compose.clickText("Collection")
            compose.waitForText("Collection Time")
            // the offer check: 10% off orders over £20
            compose.waitForText("Discount (10.0%)")
            compose.clickText("Checkout")
            compose.waitForText("Select a payment method")
            // 21.00 less the offer's 2.10
            compose.waitForText("18.90")
            then()
        }
    }

    /**
     * A tap on the clickable that holds the text, through its click action: checkout's scrolling goes through the
     * effect dispatcher, which this rule runs only as the clock moves, so performScrollTo would wait for ever.
     */
    private fun tap(text: String, substring: Boolean = false) {
        val target = hasClickAction() and (hasText(text, substring = substring) or androidx.compose.ui.test.hasAnyDescendant(hasText(text, substring = substring)))
        compose.waitFor { compose.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        TestSupport.afterDebounce()
        compose.onAllNodes(target).onLast().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
    }

    private fun cartIsEmpty() = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().getAll().isEmpty() }

    /** The apply (or, with [code] on, remove) icon at the end of checkout's code field (disabled while a voucher is on). */
    private fun voucherIcon(code: String = "") =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction() or hasText(code.ifEmpty { "-" })) and !hasSetTextAction())[0]

    /** Checkout of a collection order paid in cash: the order is placed on the server, confirmed, and the basket emptied. */
    @Test
    fun collectionOrderPaidInCashIsPlaced() {
        val user = TestSupport.signIn()
        atCheckout {
            compose.onNodeWithText("Total").assertExists()
            tap("Select a payment method")
            tap("Cash")
            tap("Confirm")
            tap("Pay & Place Order")
            compose.waitForText("Order placed successfully")
            val orders = TestSupport.call("GET", "orders?customer_id=${user.id}&status=upcoming")
            assertTrue(orders.toString(), orders.toString().contains("\"payment_method\":\"cod\""))
            compose.waitFor { cartIsEmpty() }
        }
    }

    /** A saved card is listed and picked; Stripe's stand-in answers unpaid, so the app shows its failure and keeps the basket. */
    @Test
    fun aCardPaymentThatStripeLeavesUnpaidIsNotConfirmed() {
        val user = TestSupport.signIn()
        TestSupport.call("POST", "cards", "customer_id" to user.id.toString(), "stripe_token_id" to "pm_4242",
            "card_number" to "4242", "card_brand" to "Visa", "exp_month" to "12", "exp_year" to "30")
        atCheckout {
            tap("Select a payment method")
            tap("Credit/Debit Card")
            tap("Confirm")
            // the saved cards (StripeCardListDialog)
            compose.waitForText("4242")
            tap("4242", substring = true)
            tap("Confirm")
            tap("Pay & Place Order")
            // the checkout's effects run on the rule's dispatcher, which moves only as the rule idles
            compose.waitFor { compose.waitForIdle(); BackendStub.rows("orders").isNotEmpty() }
            compose.waitFor { compose.waitForIdle(); BackendStub.rows("payments").isNotEmpty() }
            compose.waitFor { compose.waitForIdle(); org.robolectric.shadows.ShadowToast.showedToast("Card authentication failed, Please retry") }
            assertTrue(BackendStub.rows("payments").size == 1)
            compose.onNodeWithText("Order placed successfully").assertDoesNotExist()
            assertTrue(!cartIsEmpty())
        }
    }

    /** A voucher picked from the list takes the offer's place and its value off the total; removing it brings the total back; a percentage one too. */
    @Test
    fun aVoucherFromTheListAppliedThenRemoved() {
        TestSupport.signIn()
        atCheckout {
            tap("see list of all available discount codes")
            compose.waitForText("SAVE5")
            // SAVE5 (5.00 off) is the first of the restaurant's vouchers
            compose.onAllNodes(hasText("Apply now"))[0].performClick()
            compose.waitForText("If you redeem a voucher, any existing offers will be removed")
            tap("Remove")
            compose.waitForToast("Promo code applied successfully")
            // 21.00 less the voucher's 5.00
            compose.waitForText("16.00")
            voucherIcon("SAVE5").performClick()
            compose.waitForToast("Promo code removed")
            compose.waitForText("18.90")
            // SPICE10 (10% off): the server's calculated_total, 2.10 of 21.00
            tap("see list of all available discount codes")
            compose.waitForText("SPICE10")
            compose.onAllNodes(hasText("Apply now"))[1].performClick()
            tap("Remove")
            compose.waitForText("Discount (10.00%)")
            compose.waitForText("18.90")
        }
    }

    /** A wrong voucher code typed on checkout gets the server's message. */
    @Test
    fun aWrongVoucherCodeShowsTheServersMessage() {
        TestSupport.signIn()
        atCheckout {
            compose.onNode(hasSetTextAction()).performTextInput("NOSUCH")
            voucherIcon().performClick()
            compose.waitForText("If you redeem a voucher, any existing offers will be removed")
            tap("Remove")
            compose.waitForToast("Invalid voucher code.")
        }
    }

    /** A guest's basket sends them to sign in; signed in, they are back in the basket, which now checks out. */
    @Test
    fun aGuestSignsInFromTheBasketAndComesBack() {
        MyApp.ourInstance.myPreferences.apply {
            saveSiteSettings(com.google.gson.Gson().fromJson(TestSupport.call("GET", "site-settings"), com.alvarix.model.SiteSettings::class.java))
            skipIntro(true)
            login_skipped(true)
        }
        val email = "guest${System.nanoTime()}@example.test"
        TestSupport.call("POST", "signup", "first_name" to "Ada", "last_name" to "Lovelace", "username" to email,
            "password" to "secret1", "phone_number" to "07700900123")
        browsedSpiceHouse()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(2)) }
        TestSupport.launchAt(NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected").use {
            compose.waitForText("Onion Bhaji")
            compose.clickText("Login to continue")
            compose.waitForText("Please sign in or create an account")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret1")
            tap("Sign In")
            compose.waitFor { compose.onAllNodes(hasText("Please sign in or create an account")).fetchSemanticsNodes().isEmpty() }
            compose.waitForText("Checkout")
            compose.onNodeWithText("Onion Bhaji").assertExists()
            assertTrue(MyApp.ourInstance.myPreferences.loggedInUser?.username == email)
        }
    }

    /** After today's last slot the server offers tomorrow's: the collection-time picker lists them to choose from. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test
    fun tomorrowsSlotsAreListedInTheTimePicker() {
        TestSupport.launch().use { scenario ->
            TestSupport.show(scenario) { _, _ ->
                com.alvarix.ui.time_slots.TimeSlotsDialog(
                    onDismiss = {}, timeSlots = com.alvarix.model.TimeSlots(today = "", tomorrow = "11:00 AM,11:30 AM"),
                    selectedSlots = null, onDialogResult = {}
                )
            }
            compose.waitForText("Tomorrow at 11:00 AM")
        }
    }

    /** With no slot in the next three days and none chosen before, Confirm closes the picker and picks nothing. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test
    fun confirmWithNoSlotsClosesThePicker() {
        var closed = false
        var picked: com.alvarix.model.TimeSlot? = null
        TestSupport.launch().use { scenario ->
            TestSupport.show(scenario) { _, _ ->
                com.alvarix.ui.time_slots.TimeSlotsDialog(
                    onDismiss = { closed = true }, timeSlots = com.alvarix.model.TimeSlots(today = "", tomorrow = ""),
                    selectedSlots = null, onDialogResult = { picked = it }
                )
            }
            compose.waitForText("Select Date & Time")
            compose.clickText("Confirm")
            compose.waitFor { closed }
            assertTrue(picked == null)
        }
    }
}
