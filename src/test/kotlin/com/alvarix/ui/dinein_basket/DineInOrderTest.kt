package com.alvarix.ui.dinein_basket

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.dine_in.DineInTestSupport
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The table's order from the basket screen: Place Order asks for a payment method (the restaurant's, in the payment
 * sheet), the order goes over the dine-in socket to the restaurant, whose answer comes back to the menu's view model.
 * Cash pays it; a card (Stripe's stand-in) leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = DineInTestSupport(compose)
    private lateinit var model: DineInMenuViewModel

    @Before
    fun setUp() {
        app.start()
        app.open(NavigationItem.DineInMenuScreen.route + "/" + app.restaurantJson() + "/null")
        app.waitForText("Veggie Burger")
        compose.onAllNodes(hasClickAction())[1].performClick() // the veggie burger's add
        app.waitForText("View Basket")
        // The menu screen's own view model, kept by its back stack entry; the basket shares it.
        app.scenario.onActivity { model = ViewModelProvider(app.navController.currentBackStackEntry!!)[DineInMenuViewModel::class.java] }
        app.tap(compose.onNodeWithText("View Basket"))
        app.waitForText("Place Order")
        app.tap(compose.onNodeWithText("Place Order"))
        app.waitForText("Select your preferred method of payment", substring = true)
    }

    @After
    fun tearDown() = app.stop()

    /** The restaurant's answer over the socket carries the stored order's id; it is taken on the main looper. */
    private fun waitForTheRestaurant() = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        !model.createdOrder.value?.id.isNullOrEmpty()
    }

    @Test
    fun cashChosenInTheSheetPaysTheOrder() {
        compose.onNodeWithText("Cash").performClick()
        compose.onNodeWithText("Confirm").performClick()
        app.waitForText("Place Order")
        app.tap(compose.onNodeWithText("Place Order"))
        waitForTheRestaurant()
        app.waitForText("View Basket") // back on the menu
        assertEquals(7.5, BackendStub.rows("dinein_orders").single().get("total_paid").asDouble, 0.001)
        assertEquals("Order Paid", model.createdOrder.value?.order_status)
    }

    @Test
    fun aSavedCardLeavesItUnpaid() {
        runBlocking { app.api.callSaveCard(hashMapOf<String, String?>("customer_id" to app.userId, "stripe_token_id" to "pm_4242", "card_number" to "4242")) }
        compose.onNodeWithText("Credit/Debit Card").performClick()
        compose.onNodeWithText("Confirm").performClick()
        app.waitForText("•••• 4242")
        compose.onNodeWithText("•••• 4242").performClick()
        compose.onAllNodesWithText("Confirm").onLast().performClick() // the saved cards' sheet, over the methods' one
        app.waitForText("Place Order")
        app.tap(compose.onNodeWithText("Place Order"))
        waitForTheRestaurant()
        assertEquals(0.0, BackendStub.rows("dinein_orders").single().get("total_paid").asDouble, 0.001)
        assertEquals("Order Taken", model.createdOrder.value?.order_status)
    }
}
