package com.alvarix.ui.track_order

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.model.OrderDetail
import com.alvarix.stubs.BackendStub
import com.alvarix.stubs.SocketStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The order jobs: tracking an order (with its live status), the receipt, reordering from it and the
 * order-help chat, opened through MainActivity's links against the backend and socket stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val preferences get() = MyApp.ourInstance.myPreferences
    private val repo by lazy { NetworkModule.provideUserManagementRepo() }
    private var customerId = 0

    @Before
    fun setUp() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        System.setProperty("alvarix.socketUrl", SocketStub.url())
        preferences.skipIntro(true)
        val user = runBlocking {
            repo.userSignUpApiCall(
                hashMapOf(
                    "first_name" to "Ada", "username" to "ada@example.com", "phone_number" to "7700900123",
                    "password" to "secret1", "device_id" to "test"
                )
            ).data!!
        }
        preferences.saveLoggedInUser(user)
        customerId = user.id
    }

    @After
    fun tearDown() = BackendStub.stop()

    /** Four onion bhajis from Spice House, paid in cash; returns the new order's id. */
    private fun placeOrder(orderType: String = "pickup"): Int = runBlocking {
        repo.callPlaceOrder(
            hashMapOf(
                "customer_id" to customerId.toString(), "restaurant_id" to "1", "order_type" to orderType,
                "payment_method" to "cod", "carts" to """[{"menu_id":101,"quantity":4}]"""
            )
        ).data!!.id
    }

    private fun open(destination: String, orderId: Int) = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("destination", destination).putExtra("order_id", orderId.toString())
    )

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** MainActivity's trackOrder link opens the order with its pickup timeline. */
    @Test
    fun trackOrderLinkShowsTheOrderAndItsTimeline() {
        val orderId = placeOrder()
        open("trackOrder", orderId).use {
            waitForText("Onion Bhaji")
            compose.onNodeWithText("Order Received").assertExists()
            compose.onNodeWithText("Collected").assertExists()
        }
    }

    /** A status change the restaurant makes reaches the screen over the socket, for the tracked order only. */
    @Test
    fun aStatusChangeOfTheTrackedOrderArrivesLive() {
        val orderId = placeOrder()
        val otherOrderId = placeOrder()
        val model = TrackOrderViewModel(repo, preferences)
        val updates = mutableListOf<OrderDetail>()
        model.onOrderUpdated = { updates.add(it) }
        model.callTrackOrder(orderId.toString())
        waitUntil { model.trackOrder.value?.data != null }
        val order = model.trackOrder.value!!.data!!
        model.fetchRestaurantDetailApi(order.restaurant_id.toString(), order.customer_id.toString(), "0", "0")
        waitUntil { model.fetchRestaurantDetail.value?.data != null }
        Thread.sleep(500) // the socket's handshake
        BackendStub.setOrderStatus(otherOrderId, "Accepted")
        BackendStub.setOrderStatus(orderId, "Accepted")
        waitUntil { updates.isNotEmpty() }
        assertEquals(listOf(orderId to "Accepted"), updates.map { it.id to it.status })
        model.disconnectSocket()
    }

    /** Order history's two pages: running orders are upcoming, finished ones previous. */
    @Test
    fun runningOrdersAreUpcomingAndFinishedOnesPrevious() {
        val running = placeOrder()
        val delivered = placeOrder()
        BackendStub.setOrderStatus(delivered, "Delivered")
        val api = NetworkModule.provideApiService(
            NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory())
        )
        fun ids(source: androidx.paging.PagingSource<Int, com.alvarix.model.OrderHistory>) = runBlocking {
            val page = source.load(androidx.paging.PagingSource.LoadParams.Refresh(null, 10, false))
            (page as androidx.paging.PagingSource.LoadResult.Page).data.map { it.id }
        }
        assertEquals(listOf(running), ids(com.alvarix.data_source.UpcomingOrderPagingSource(api)))
        assertEquals(listOf(delivered), ids(com.alvarix.data_source.OrderHistoryPagingSource(api)))
    }

}
