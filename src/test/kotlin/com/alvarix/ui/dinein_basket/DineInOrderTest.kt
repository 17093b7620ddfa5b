package com.alvarix.ui.dinein_basket

import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentMethod
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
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
 * The table's order as the basket sends it: over the dine-in socket to the restaurant, whose answer comes back to the
 * menu's view model; cash pays it, a card (Stripe's stand-in) leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User
    private lateinit var model: DineInMenuViewModel

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.openDineInMenu(user)
        compose.waitForText("Veggie Burger")
        compose.onAllNodes(hasClickAction())[1].performClick() // the veggie burger's add
        compose.waitForText("View Basket")
        // The menu screen's own view model, kept by its back stack entry.
        scenario!!.onActivity { model = ViewModelProvider(TestSupport.navController.currentBackStackEntry!!)[DineInMenuViewModel::class.java] }
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun order(payment: String) {
        val items = MyApp.ourInstance.myPreferences.selectedOrderItemList
        compose.runOnUiThread {
            model.createOrder(items, 7.5f, 7.5f, PaymentMethod(type = payment), false, null, false, TestSupport.dineInRestaurant(user)) {}
        }
        // The restaurant's answer over the socket carries the stored order's id; it is taken on the main looper.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !model.createdOrder.value?.id.isNullOrEmpty()
        }
    }

    @Test
    fun cashPaysTheOrder() {
        order("cod")
        val stored = BackendStub.rows("dinein_orders").single()
        assertEquals(7.5, stored.get("total_paid").asDouble, 0.001)
        assertEquals("Order Paid", model.createdOrder.value?.order_status)
    }

    @Test
    fun aCardLeavesItUnpaid() {
        order("stripe")
        assertEquals(0.0, BackendStub.rows("dinein_orders").single().get("total_paid").asDouble, 0.001)
        assertEquals("Order Taken", model.createdOrder.value?.order_status)
    }
}
