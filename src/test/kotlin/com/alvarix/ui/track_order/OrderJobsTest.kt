package com.alvarix.ui.track_order

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.data_source.UpcomingOrderPagingSource
import com.alvarix.model.CartItem
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.api
import com.alvarix.TestSupport.repo
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.viewmodel.OrderHelpChatViewmodel
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The order jobs: tracking an order (with its live status), order history, the receipt, reordering
 * from it and help with an order, from MainActivity against the backend and socket stand-ins.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderJobsTest {
    // A standard test dispatcher brings effects back to the main thread after their IO work, as the app's main dispatcher does.
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private lateinit var user: User
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        TestSupport.emptyCart()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** Four onion bhajis from Spice House, paid in cash; returns the new order's id. */
    private fun placeOrder(orderType: String = "pickup") = TestSupport.placeOrder(user.id, 101, 4, orderType)

    /** MainActivity as a notification about the order opens it. */
    private fun open(destination: String, orderId: Int) {
        scenario = TestSupport.launch("destination" to destination, "order_id" to orderId.toString())
    }

    /** MainActivity's trackOrder link opens the order with its pickup timeline. */
    @Test
    fun trackOrderLinkShowsTheOrderAndItsTimeline() {
        val orderId = placeOrder()
        open("trackOrder", orderId)
        compose.waitForText("Spice House")
        compose.onNodeWithText("Order Received").assertExists()
        compose.onNodeWithText("Collected").assertExists()
    }

    /** A delivery order's timeline has the delivery steps in place of the pickup's collection. */
    @Test
    fun aDeliveryOrderIsTrackedOnTheDeliverySteps() {
        open("trackOrder", placeOrder("delivery"))
        compose.waitForText("On the way")
        compose.onNodeWithText("Delivered").assertExists()
        assertEquals(0, compose.onAllNodes(hasText("Collected")).fetchSemanticsNodes().size)
    }

    /** A delivered order's tracking says so, with its details and what was paid, and "Leave a review" opens the review of it. */
    @Test
    fun aDeliveredOrderIsTrackedToItsReview() {
        val orderId = placeOrder("delivery")
        BackendStub.setOrderStatus(orderId, "Delivered")
        open("trackOrder", orderId)
        compose.waitForText("Leave a review")
        compose.onNodeWithText("${10000 + orderId}").assertExists()
        compose.clickText("View Order")
        compose.waitForText("Cash Payment")
        compose.onNodeWithText("Leave a review").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Rate your food out of 5")
    }

    /** Help on a tracked order opens the chat about that order. */
    @Test
    fun helpOnATrackedOrderOpensItsChat() {
        val orderId = placeOrder()
        open("trackOrder", orderId)
        compose.waitForText("Waiting for restaurant to accept order")
        // Help sits below the fold: its button is tapped through its click action.
        compose.onNodeWithText("Help").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("I've had an issue with my order", substring = true)
        assertEquals(orderId, BackendStub.rows("messages").single().get("order_id").asInt)
    }

    /** A failed order says why the restaurant rejected it, in place of the timeline. */
    @Test
    fun aFailedOrderShowsItsReasonAndNoTimeline() {
        val orderId = placeOrder()
        BackendStub.setOrderStatus(orderId, "Failed").addProperty("failed_reason", "Kitchen closed")
        open("trackOrder", orderId)
        compose.waitForText("Order Rejected Due to Kitchen closed")
        assertEquals(0, compose.onAllNodes(hasText("Order Received")).fetchSemanticsNodes().size)
    }

    /** A status change the restaurant makes reaches the screen's model over the socket, for the tracked order only. */
    @Test
    fun aStatusChangeOfTheTrackedOrderArrivesLive() {
        val orderId = placeOrder()
        val otherOrderId = placeOrder()
        val (model, updates) = tracked(orderId, loads = 1)
        BackendStub.setOrderStatus(otherOrderId, "Accepted")
        BackendStub.setOrderStatus(orderId, "Accepted")
        compose.waitFor { updates.isNotEmpty() }
        assertEquals(listOf(orderId to "Accepted"), updates.map { it.id to it.status })
        model.disconnectSocket()
    }

    /** Refreshing the tracking sets its socket up again; a status change still reaches the model once. */
    @Test
    fun aRefreshedTrackingHearsAStatusChangeOnce() {
        val orderId = placeOrder()
        val (model, updates) = tracked(orderId, loads = 2) // the first load, then a refresh
        BackendStub.setOrderStatus(orderId, "Accepted")
        compose.waitFor { updates.isNotEmpty() }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(orderId to "Accepted"), updates.map { it.id to it.status })
        model.disconnectSocket()
    }

    /** Order history's two pages: running orders are upcoming, finished ones previous. */
    @Test
    fun runningOrdersAreUpcomingAndFinishedOnesPrevious() {
        val running = placeOrder()
        val delivered = placeOrder()
        BackendStub.setOrderStatus(delivered, "Delivered")
        fun ids(source: PagingSource<Int, OrderHistory>) = runBlocking {
            val page = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
            (page as PagingSource.LoadResult.Page).data.map { it.id }
        }
        assertEquals(listOf(running), ids(UpcomingOrderPagingSource(api)))
        assertEquals(listOf(delivered), ids(OrderHistoryPagingSource(api)))
    }

    /** Past orders page by the server's last page: two of three, then the last one and no further key. */
    @Test
    fun pastOrdersPageUntilTheServersLastPage() {
        val orders = List(3) { placeOrder().also { BackendStub.setOrderStatus(it, "Delivered") } }
        val source = OrderHistoryPagingSource(api)
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        val last = runBlocking { source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(orders.reversed(), (first.data + last.data).map { it.id })
        assertEquals(listOf(null, 1, null), listOf(first.prevKey, last.prevKey, last.nextKey))
    }

    /** MainActivity's orderView link opens the receipt: the restaurant, then the items and the bill. */
    @Test
    fun receiptLinkShowsTheOrdersItemsAndTotal() {
        val orderId = placeOrder("delivery")
        open("orderView", orderId)
        compose.waitForText("Spice House")
        compose.onNodeWithText("View Item").performClick()
        compose.waitForText("Onion Bhaji")
        compose.onNodeWithText("Sub Total").assertExists()
        compose.onNodeWithText("Cash Payment Unpaid").assertExists()
    }

    /** Reordering a delivered order asks before replacing another restaurant's basket, then fills it with the order's items. */
    @Test
    fun reorderAsksFirstThenFillsTheBasketWithThePastOrder() {
        val orderId = placeOrder("delivery")
        BackendStub.setOrderStatus(orderId, "Delivered")
        runBlocking(Dispatchers.IO) { cart.insertAll(CartItem().apply { menu_id = 999; res_id = 2; quantity = 1 }) }
        open("orderView", orderId)
        compose.waitForText("Reorder")
        compose.clickText("Reorder")
        compose.waitForText("Do you wish to clear the current order")
        compose.onNodeWithText("Continue").performClick()
        compose.waitFor { basket() == listOf(101 to 4) }
    }

    /** Help on the receipt opens the order's chat, whose opening message goes over the socket and is kept by the server. */
    @Test
    fun helpFromTheReceiptOpensTheOrderChatAndSendsOverTheSocket() {
        val orderId = placeOrder()
        open("orderView", orderId)
        compose.waitForText("Help")
        compose.clickText("Help")
        compose.waitForText("Chat to us")
        compose.waitForText("I've had an issue with my order")
        assertEquals(orderId, BackendStub.rows("messages").single().get("order_id").asInt)
    }

    /** The order chat's opening message, back over the socket before the chat's history has loaded, goes below that history. */
    @Test
    fun aLiveMessageBeforeTheOrderChatsHistoryLoadsGoesBelowIt() {
        val orderId = placeOrder()
        runBlocking { repo.callSendMessageOrder(user.id.toString(), "$orderId", "1", "1", "How can we help?", "0", "1", null) }
        val history = CountDownLatch(1)
        val chat = OrderHelpChatViewmodel(SavedStateHandle(mapOf("ORDER_HISTORY" to """{"id":$orderId}""")), TestSupport.repoHeldBy(history), TestSupport.prefs)
        chat.sendMessage("My order is late", "$orderId", "1")
        compose.waitFor { chat.uiEvent.value.listOfMessages.isNotEmpty() }
        history.countDown()
        compose.waitFor { !chat.uiEvent.value.isLoading }
        assertEquals(listOf("How can we help?", "My order is late"), chat.uiEvent.value.listOfMessages.map { it.message })
    }

    /** The tracking screen's model for [orderId], with its restaurant loaded [loads] times, and the updates its socket brings. */
    private fun tracked(orderId: Int, loads: Int): Pair<TrackOrderViewModel, List<OrderDetail>> {
        val model = TrackOrderViewModel(repo, MyApp.ourInstance.myPreferences)
        val updates = mutableListOf<OrderDetail>()
        model.onOrderUpdated = { updates.add(it) }
        model.callTrackOrder(orderId.toString())
        compose.waitFor { model.trackOrder.value?.data != null }
        val order = model.trackOrder.value!!.data!!
        repeat(loads) {
            model.fetchRestaurantDetailApi(order.restaurant_id.toString(), order.customer_id.toString(), "0", "0")
            compose.waitFor { model.fetchRestaurantDetail.value?.data != null }
        }
        Thread.sleep(500) // the socket's handshake
        return model to updates
    }

    private val cart get() = MyApp.appdataBase()!!.cartDao()
    private fun basket() = TestSupport.cart().map { it.menu_id to it.quantity }

    /** Order history's past orders, with a delivered order to re-order. */
    private fun openPastOrders() {
        BackendStub.setOrderStatus(placeOrder(), "Delivered")
        scenario = TestSupport.launchAt(NavigationItem.ORDER_HISTORY.route)
        compose.waitForText("Past Orders")
        compose.clickText("Past Orders")
        compose.waitForText("Re-order")
    }

    /** Help with an order, the order placed picked. */
    private fun openHelpWithOrder() {
        placeOrder()
        scenario = TestSupport.launchAt(NavigationItem.HelpWithOrderList.route)
        compose.waitForText("Help with this order")
        compose.onNodeWithText("Help with this order").performClick()
    }

    /** Order history: the running order is ongoing, the delivered one past; re-ordering it asks before replacing another restaurant's basket. */
    @Test
    fun orderHistoryListsOrdersAndReordersAPastOne() {
        val running = placeOrder()
        val delivered = placeOrder("delivery")
        BackendStub.setOrderStatus(delivered, "Delivered")
        runBlocking(Dispatchers.IO) { cart.insertAll(CartItem().apply { menu_id = 201; res_id = 2; quantity = 1 }) }
        scenario = TestSupport.launchAt(NavigationItem.ORDER_HISTORY.route)
        compose.waitForText("Order No. ${10000 + running}")
        compose.clickText("Past Orders")
        compose.waitForText("Order No. ${10000 + delivered}")
        compose.clickText("Re-order")
        compose.waitForText("Do you wish to clear the current order")
        compose.onNodeWithText("Continue").performClick()
        compose.waitFor { basket() == listOf(101 to 4) }
    }

    /** Pulling the ongoing list down fetches it again, with the order placed meanwhile; tapping that order tracks it. */
    @Test
    fun pullingTheOngoingListDownShowsANewOrder() {
        val first = placeOrder()
        scenario = TestSupport.launchAt(NavigationItem.ORDER_HISTORY.route)
        compose.waitForText("Order No. ${10000 + first}")
        val second = placeOrder()
        compose.onNodeWithText("Order No. ${10000 + first}").performTouchInput { swipeDown() }
        compose.waitForText("Order No. ${10000 + second}")
        compose.clickText("Order No. ${10000 + second}")
        compose.waitForText("Order Received")
    }

    /** With an empty basket, re-ordering fills it straight away; with no orders, both tabs say so. */
    @Test
    fun reorderIntoAnEmptyBasketAsksNothing() {
        scenario = TestSupport.launchAt(NavigationItem.ORDER_HISTORY.route)
        compose.waitForText("No Ongoing Orders")
        scenario!!.close()
        openPastOrders()
        compose.clickText("Re-order")
        compose.waitFor { basket() == listOf(101 to 4) }
        assertEquals(0, compose.onAllNodes(hasText("Start new basket", substring = true)).fetchSemanticsNodes().size)
    }

    /** A re-order the server can't be reached for says why and leaves the basket as it was. */
    @Test
    fun aReorderThatFailsSaysWhy() {
        openPastOrders()
        BackendStub.stop()
        compose.clickText("Re-order")
        compose.waitFor { ShadowToast.getTextOfLatestToast().orEmpty().contains("127.0.0.1") }
        assertEquals(emptyList<Pair<Int, Int>>(), basket())
    }

    /** Help with an order: pick the order, then the issue, describe it, and the preview shows both. */
    @Test
    fun helpWithAnOrderGoesFromTheOrderToThePreview() {
        openHelpWithOrder()
        compose.waitForText("What is the issue with your order?")
        compose.clickText("My order is late")
        compose.onNodeWithText("Continue").performClick()
        compose.waitForText("Describe your issue")
        compose.onNode(hasSetTextAction()).performTextInput("Still waiting after an hour")
        compose.clickText("Continue")
        compose.waitForText("Order issue")
        compose.onNodeWithText("My order is late").assertExists()
        compose.onNodeWithText("Still waiting after an hour").assertExists()
    }

    /** With no orders placed, help with an order says there are none instead of loading for ever. */
    @Test
    fun helpWithAnOrderSaysThereAreNoOrders() {
        scenario = TestSupport.launchAt(NavigationItem.HelpWithOrderList.route)
        compose.waitForText("You have no past orders.")
    }

    /** Tapping the chosen issue again leaves none, and Continue then asks for one. */
    @Test
    fun helpWithAnOrderAsksForAnIssue() {
        openHelpWithOrder()
        compose.waitForText("I didn’t receive my order")
        compose.onNodeWithText("I didn’t receive my order").performClick()
        compose.onNodeWithText("Continue").performClick()
        assertEquals("Please select an issue with your order.", ShadowToast.getTextOfLatestToast())
    }
}
