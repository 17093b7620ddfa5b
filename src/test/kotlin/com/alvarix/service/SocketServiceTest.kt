/*
 * Runs SocketIoForegroundService under Robolectric and talks to it only through local broadcasts.
 * Requests go out on socket_broadcast_topic with a socket_topic and optional socket_data, and
 * replies arrive on the actions the test registers for and collects in received. The main test
 * launches MainActivity to capture the start intent and builds the service from it. It waits until
 * a connection query answers true, then drives order changes through BackendStub and reads the
 * resulting broadcasts in order. The other two tests start the service against an address with no
 * listener, or with no address set, and check the toast or the not-connected reply.
 */
package com.alvarix.service

import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.base.SocketEventHandler
import com.alvarix.stubs.BackendStub
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The order socket service: MainActivity starts it; it hears the restaurant's four order events on the socket
 * stand-in, shows its notification, hands the events on as broadcasts, and its stop hook ends it with its socket.
 */
@RunWith(RobolectricTestRunner::class)
class SocketServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    /**
     * Shared inbox for every broadcast the receivers get; waitFor takes from it and removes what
     * it returns, so the same Intent is never matched twice.
     */
    private val received = mutableListOf<Intent>()

    @After
    fun tearDown() = BackendStub.stop()

    /**
     * Polls for up to 10 000 ms, idling the main looper every 20 ms so queued deliveries run, then
     * returns the oldest matching Intent. If nothing matches in time, first throws
     * NoSuchElementException rather than failing an assertion.
     */
    private fun waitFor(action: String): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (received.none { it.action == action } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return received.first { it.action == action }.also { received.remove(it) }
    }

    @Test
    fun serviceHandsOnTheOrderEventsAndStopsWithItsSocket() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        // Her restaurant is Spice House: the splash stores it, and the service joins its business (11).
        TestSupport.prefs.setCurrentRestaurantId("1")
        // The launch waits only until currentRestaurant is non-null and then closes the activity;
        // the start request stays recorded by the shadow application.
        TestSupport.launch().use { compose.waitFor { TestSupport.prefs.currentRestaurant != null } }
        // nextStartedService returns an intent passed to startService without running the service,
        // so the test builds the service itself from that intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(SocketIoForegroundService::class.java.name, started.component?.className)

        // create() runs onCreate only; receivers are registered before startCommand runs
        // onStartCommand, so they are in place for every reply.
        val controller = Robolectric.buildService(SocketIoForegroundService::class.java, started).create()
        val service = controller.get()
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("Order Service", shown.extras.getString(Notification.EXTRA_TITLE))
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }
        val broadcasts = LocalBroadcastManager.getInstance(app)
        listOf("tiffintom_order_show", "pushNotification", "notification", "socket_connection_update")
            .forEach { broadcasts.registerReceiver(receiver, IntentFilter(it)) }
        controller.startCommand(0, 1)
        val ask = Intent("socket_broadcast_topic").putExtra("socket_topic", "is_socket_connected")
        val connectBy = System.currentTimeMillis() + 10_000
        // Re-asks every 100 ms until a reply carries true; the assertTrue ends the test once 10
        // 000 ms pass without one.
        do {
            assertTrue(System.currentTimeMillis() < connectBy)
            Thread.sleep(100)
            broadcasts.sendBroadcast(ask)
        } while (!waitFor("socket_connection_update").getBooleanExtra("is_socket_connected1", false))

        // A new online order: its notification and the pending count.
        val orderId = TestSupport.placeOrder(user.id, 101, 4)
        val created = waitFor("pushNotification")
        assertEquals("NewOrder", created.getStringExtra("title"))
        // The message number is 10000 plus the order id, so order 3 would read "#10003".
        assertEquals("You have a new order - #${10000 + orderId}", created.getStringExtra("message"))
        assertEquals(orderId.toString(), created.getStringExtra("order_id"))
        assertEquals("Not paid", created.getStringExtra("payment_status"))
        val counts = waitFor("notification")
        // counts arrives as a JSON string; with one new order, one is pending.
        assertEquals(1, JSONObject(counts.getStringExtra("counts")!!).getInt("pending_orders"))
        assertTrue(counts.getBooleanExtra("orders", false))

        // The restaurant accepts it: the status change is handed on.
        BackendStub.setOrderStatus(orderId, "Accepted")
        val changed = waitFor("tiffintom_order_show")
        // The Accepted change arrives flagged as coming from a status change, with the order's
        // JSON in ORDER_OBJECT.
        assertTrue(changed.getBooleanExtra("is_from_status_change", false))
        assertEquals("Accepted", JSONObject(changed.getStringExtra("ORDER_OBJECT")!!).getString("status"))
        // The first count with nothing pending still flags the orders; a later one no longer does.
        assertTrue(waitFor("notification").getBooleanExtra("orders", false))
        BackendStub.setOrderStatus(orderId, "Collected")
        // hasExtra checks that the orders key is absent altogether, not merely false.
        assertFalse(waitFor("notification").hasExtra("orders"))

        // An order to show, sent through the service, comes back over the socket.
        broadcasts.sendBroadcast(
            Intent("socket_broadcast_topic").putExtra("socket_topic", "tiffintom_order_show")
                .putExtra("socket_data", """{"id":$orderId}""")
        )
        // The status changes above may have queued more tiffintom_order_show broadcasts; the loop
        // skips those flagged is_from_status_change until it reaches the reply to this request.
        var shownOrder = waitFor("tiffintom_order_show")
        while (shownOrder.getBooleanExtra("is_from_status_change", false)) shownOrder = waitFor("tiffintom_order_show")
        assertEquals(orderId, JSONObject(shownOrder.getStringExtra("ORDER_OBJECT")!!).getInt("id"))

        // The stop hook (the disconnect dialog's retry) ends the service and its socket.
        SocketEventHandler.stopServiceAndSocket!!.invoke()
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Earlier leftovers are dropped, so only what follows the stop counts.
        received.clear()
        BackendStub.setOrderStatus(orderId, "Collected")
        // A fresh status change after the stop, given 500 ms and an idled looper, must produce no
        // order broadcast, showing the socket no longer delivers.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(received.none { it.action == "tiffintom_order_show" })
    }

    @Test
    fun anOrderEventWhileDisconnectedIsNotSentAndTheUserIsTold() {
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there,
        // so the connection attempt fails.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("alvarix.socketUrl", "http://127.0.0.1:$closedPort")
        Robolectric.buildService(SocketIoForegroundService::class.java).create().startCommand(0, 1)
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("socket_broadcast_topic").putExtra("socket_topic", "tiffintom_order_change_status")
                .putExtra("socket_data", "{}")
        )
        // Idling runs the broadcast's handling on the main looper before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "A server connectivity issue is preventing access at the moment",
            ShadowToast.getTextOfLatestToast()
        )
    }

    @Test
    fun aConnectionQueryWithNoSocketAddressIsAnsweredNotConnected() {
        // clearProperty returns the old value, which the finally block puts back so later tests
        // keep their socket address; null means there was none to restore.
        val socketUrl = System.clearProperty("alvarix.socketUrl")
        try {
            Robolectric.buildService(SocketIoForegroundService::class.java).create()
            val broadcasts = LocalBroadcastManager.getInstance(app)
            broadcasts.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    received.add(intent)
                }
            }, IntentFilter("socket_connection_update"))
            broadcasts.sendBroadcast(Intent("socket_broadcast_topic").putExtra("socket_topic", "is_socket_connected"))
            // A default of true makes a missing extra fail the test, so only an explicit false
            // passes.
            assertFalse(waitFor("socket_connection_update").getBooleanExtra("is_socket_connected1", true))
        } finally {
            socketUrl?.let { System.setProperty("alvarix.socketUrl", it) }
        }
    }
}
