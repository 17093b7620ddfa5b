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
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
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
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.app_navigation.AppNavHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BasketTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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

    /** The basket: the Room cart's rows, a quantity raised and lowered, a row swiped away, then the empty state. */
    @Test
    fun basketQuantitiesAndDeleteToEmpty() {
        TestSupport.signIn()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(4)) }
        TestSupport.launchAt(NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected").use {
            compose.waitForText("Onion Bhaji")
            stepper("4")[1].performClick()
            compose.waitForText("17.50")
            stepper("5")[0].performClick()
            stepper("4")[0].performClick()
            compose.waitForText("10.50")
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

    /**
     * Checkout of a collection order paid in cash: the order is placed on the server and confirmed. (The
     * basket's Checkout bar navigates from a coroutine that resumes off the main thread under the
     * Compose test clock, so the test opens CARTCHECKOUT as that bar does once the basket is checked.)
     */
    @Test
    fun collectionOrderPaidInCashIsPlaced() {
        val user = TestSupport.signIn()
        browsedSpiceHouse()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(6)) }
        TestSupport.launch().use { scenario ->
            lateinit var navController: NavHostController
            scenario.onActivity { activity ->
                val baseViewModel = ViewModelProvider(activity)[BaseViewModel::class.java]
                activity.setContent {
                    navController = rememberNavController()
                    AppNavHost(navController = navController, route = NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected", baseViewModel = baseViewModel)
                }
            }
            compose.waitForText("Onion Bhaji")
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
            compose.clickText("Collection")
            compose.waitForText("Collection Time")
            // the offer check: 10% off orders over £20
            compose.waitForText("Discount (10.0%)")
            scenario.onActivity { navController.navigate(NavigationItem.CARTCHECKOUT.route) }
            compose.waitForText("Select a payment method")
            compose.onNodeWithText("Total").assertExists()
            compose.waitForText("18.90")
            compose.clickText("Select a payment method")
            compose.clickText("Cash")
            compose.clickText("Confirm")
            compose.clickText("Pay & Place Order")
            compose.waitForText("Order placed successfully")
            val orders = TestSupport.call("GET", "orders?customer_id=${user.id}&status=upcoming")
            assertTrue(orders.toString(), orders.toString().contains("\"payment_method\":\"cod\""))
            // the basket is cleared
            compose.waitFor { kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().getAll().isEmpty() } }
        }
    }

    /** A wrong voucher code typed on checkout's voucher sheet gets the server's message. */
    @Test
    fun aWrongVoucherCodeShowsTheServersMessage() {
        TestSupport.signIn()
        browsedSpiceHouse()
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(bhajis(6)) }
        TestSupport.launch().use { scenario ->
            lateinit var navController: NavHostController
            scenario.onActivity { activity ->
                val baseViewModel = ViewModelProvider(activity)[BaseViewModel::class.java]
                activity.setContent {
                    navController = rememberNavController()
                    AppNavHost(navController = navController, route = NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected", baseViewModel = baseViewModel)
                }
            }
            compose.waitForText("Discount (10.0%)")
            scenario.onActivity { navController.navigate(NavigationItem.CARTCHECKOUT.route) }
            compose.waitForText("Apply Discount Code")
            compose.onNode(hasSetTextAction()).performTextInput("NOSUCH")
            // the apply icon at the end of the field
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction()) and !hasSetTextAction())[0].performClick()
            // the existing offer gives way to the voucher
            compose.waitForText("If you redeem a voucher, any existing offers will be removed")
            compose.clickText("Remove")
            compose.waitForToast("Invalid voucher code.")
        }
    }
}
