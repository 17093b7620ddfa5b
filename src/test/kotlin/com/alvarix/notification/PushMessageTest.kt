/*
 * Feeds data messages to MyFirebaseMessagingService under Robolectric and reads back what
 * NotificationManager holds. push saves a signed-in user and builds a message for order 42, adding
 * any extra pairs over the defaults. It passes the message to onMessageReceived and checks that
 * exactly one notification was posted, whose content intent targets MainActivity with order_id 42.
 * It then returns that intent, so each test can check the destination. The token test calls
 * onNewToken first, then starts the backend, signs in and launches MainActivity, polling the
 * stored users row until the token appears.
 */
package com.alvarix.notification

import com.alvarix.TestSupport
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message for the signed-in user posts a notification whose tap opens MainActivity at its destination. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()

    @After
    fun tearDown() = BackendStub.stop()

    /** Posts a flat data message for order 42 (as Firebase hands it on) and returns its notification's tap intent. */
    private fun push(vararg extra: Pair<String, String>): android.content.Intent {
        MyApp.ourInstance.myPreferences.saveLoggedInUser(User(id = 7, first_name = "Ann"))
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("type", "order")
            .addData("order_id", "42")
            .addData("title", "Your order")
            .addData("message", "Your order is on its way")
            .addData("timestamp", "2026-01-01 10:00:00")
        // Extras are added after the defaults, so a pair with the same key, such as type or
        // message, replaces the default value in the message's data map.
        extra.forEach { message.addData(it.first, it.second) }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message.build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        // Exactly one notification must be posted, so posted[0] is the one this message produced.
        assertEquals(1, posted.size)
        // savedIntent is the Intent the PendingIntent was built from, so its component and extras
        // are what a tap delivers.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("42", tap.getStringExtra("order_id"))
        return tap
    }

    @Test
    fun orderMessagePostsANotificationThatOpensTracking() {
        // With no order_status, the order message is expected to lead to trackOrder.
        assertEquals("trackOrder", push().getStringExtra("destination"))
    }

    @Test
    fun deliveredOrderMessageOpensTheReceipt() {
        // An order_status of Delivered switches the destination to orderView.
        assertEquals("orderView", push("order_status" to "Delivered").getStringExtra("destination"))
    }

    @Test
    fun restaurantChatMessageOpensThatRestaurantsChat() {
        // Only type is overridden, so order_id 42 stays from the defaults while restaurant_id is
        // added, and the tap must carry both.
        val tap = push("type" to "restaurantchat", "restaurant_id" to "5")
        assertEquals("restaurant_chat", tap.getStringExtra("destination"))
        assertEquals("5", tap.getStringExtra("restaurant_id"))
    }

    @Test
    fun messageWithACommaIsShownWhole() {
        // The text holds a comma, and the assertion requires EXTRA_TEXT to equal the full
        // sentence, not a part before or after the comma.
        push("message" to "Your order is ready, come and collect it")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val text = shadowOf(manager).allNotifications[0].extras.getCharSequence(Notification.EXTRA_TEXT)
        assertEquals("Your order is ready, come and collect it", text.toString())
    }

    /** A new token is stored, and MainActivity sends it with the signed-in user to the backend. */
    @Test
    fun newTokenIsStoredAndSentForTheSignedInUser() {
        // onNewToken runs before any backend is started, so the token can reach the backend only
        // later, through MainActivity.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-42")
        assertEquals("token-42", MyApp.ourInstance.myPreferences.userFCMToken)

        TestSupport.startBackend()
        TestSupport.signIn()
        TestSupport.launch().use {
            // sent is re-evaluated on every pass; single() fails if the users table holds anything
            // but one row.
            val sent = { BackendStub.rows("users").single()["device_id"].asString == "token-42" }
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to 10 000 ms, idling the main looper every 20 ms so the activity's
            // posted work runs; the final assertTrue fails if the deadline passes first.
            while (!sent() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(sent())
        }
    }
}
