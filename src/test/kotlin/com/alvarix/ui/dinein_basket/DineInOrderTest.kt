package com.alvarix.ui.dinein_basket

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The table's order from the basket screen, which shows what was added, its total and (until the order exists) vouchers: Place Order asks for a payment method (the restaurant's, in the payment
 * sheet), the order goes over the dine-in socket to the restaurant, whose answer comes back to the menu's view model.
 * Cash pays it; a card stays unpaid (card payments are not rebuilt), and cash then pays the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User
    private lateinit var model: DineInMenuViewModel
    private val basket get() = MyApp.ourInstance.myPreferences.selectedOrderItemList

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.openDineInMenu(user)
        compose.waitForText("Veggie Burger")
        compose.onAllNodes(hasClickAction())[1].performClick() // the veggie burger's add
        compose.waitForText("View Basket")
        compose.onAllNodes(hasClickAction())[2].performClick() // its plus
        compose.waitForText("£15.00")
        compose.clickText("Drinks")
        compose.waitForText("Lemonade")
        compose.onAllNodes(hasClickAction())[0].performClick() // the lemonade's add
        compose.waitForText("£17.50")
        // The menu screen's own view model, kept by its back stack entry; the basket shares it.
        scenario!!.onActivity { model = ViewModelProvider(TestSupport.navController.currentBackStackEntry!!)[DineInMenuViewModel::class.java] }
        compose.clickText("View Basket")
        // The basket shows what was added and its total (and settles: no endless recomposition)
        compose.waitForText("Total")
        compose.onNodeWithText("Veggie Burger").assertExists()
        compose.onAllNodesWithText("17.5", substring = true).onFirst().assertExists()
        compose.onNodeWithText("Voucher & Discount Codes").assertExists() // offered while the table has no order
        compose.clickText("Place Order")
        compose.waitForText("Select your preferred method of payment")
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** Places the order, back in the basket; the restaurant's answer over the socket carries the stored order's id. */
    private fun placeOrder() {
        compose.clickText("Place Order")
        compose.waitFor { !model.createdOrder.value?.id.isNullOrEmpty() }
    }

    /** The minus (first) or plus (last) of the basket's line of [name], tapped through its click action (it may lie below the fold). */
    private fun tap(name: String, plus: Boolean) = compose.onAllNodes(TestSupport.plusOf(name))
        .let { if (plus) it.onLast() else it.onFirst() }.performSemanticsAction(SemanticsActions.OnClick)

    /** The basket's plus and minus change their own line by its unit price, and the sub total follows. */
    @Test
    fun plusAndMinusInTheBasketChangeTheirLineByItsUnitPrice() {
        compose.clickText("Cash")
        compose.clickText("Confirm")
        tap("Lemonade", plus = true)
        compose.waitForText("£20.00", substring = false) // 2 × 7.50 + 2 × 2.50
        tap("Veggie Burger", plus = false)
        compose.waitForText("£12.50", substring = false)
        tap("Veggie Burger", plus = false) // the last one: its line is flagged deleted
        compose.waitFor { compose.onAllNodes(hasText("Veggie Burger")).fetchSemanticsNodes().isEmpty() }
        tap("Lemonade", plus = false)
        compose.waitForText("£2.50", substring = false)
        assertEquals(listOf("Lemonade" to 1), basket.filter { !it.i_delete }.map { it.product_name to it.quantity })
    }

    @Test
    fun cashChosenInTheSheetPaysTheOrder() {
        compose.clickText("Cash")
        compose.clickText("Confirm")
        placeOrder()
        compose.waitForText("View Basket") // back on the menu
        assertEquals(17.5, BackendStub.rows("dinein_orders").single().get("total_paid").asDouble, 0.001)
        assertEquals("Order Paid", model.createdOrder.value?.order_status)
        // The basket as the restaurant's answer left it
        assertEquals(listOf("Veggie Burger" to 2, "Lemonade" to 1), basket.map { it.product_name to it.quantity })
        compose.clickText("View Basket") // the table's order exists: no vouchers now
        compose.waitForText("Sub Total")
        compose.onNodeWithText("Voucher & Discount Codes").assertDoesNotExist()
    }

    /** The table's vouchers in the sheet each show the amount they take off. */
    @Test
    fun theVoucherSheetShowsEachVouchersAmount() {
        compose.clickText("Cash")
        compose.clickText("Confirm")
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction()) and !hasSetTextAction())[0]
            .performSemanticsAction(SemanticsActions.OnClick) // the code field's icon, below the fold
        compose.waitForText("TABLE2")
        compose.waitForText("FLAT £2.0 OFF")
    }

    @Test
    fun aSavedCardLeavesItUnpaidAndCashPaysTheRest() {
        TestSupport.call("POST", "cards", "customer_id" to user.id.toString(), "stripe_token_id" to "pm_4242", "card_number" to "4242")
        compose.clickText("Credit/Debit Card")
        compose.clickText("Confirm")
        compose.waitForText("•••• 4242")
        compose.clickText("•••• 4242")
        compose.clickText("Confirm") // the saved cards' sheet, over the methods' one
        placeOrder()
        assertEquals(0.0, BackendStub.rows("dinein_orders").single().get("total_paid").asDouble, 0.001)
        assertEquals("Order Taken", model.createdOrder.value?.order_status)
        // The rest paid in cash: a payment of its own, which counts
        compose.clickText("View Basket")
        compose.clickText("Place Order")
        compose.clickText("Cash")
        compose.clickText("Confirm")
        compose.clickText("Place Order")
        compose.waitFor { BackendStub.rows("dinein_orders").single().get("total_paid").asDouble == 17.5 }
    }
}
