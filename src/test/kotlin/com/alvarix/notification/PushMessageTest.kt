package com.alvarix.notification

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.google.firebase.messaging.RemoteMessage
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

    @Test
    fun orderMessagePostsANotificationThatOpensTracking() {
        MyApp.ourInstance.myPreferences.saveLoggedInUser(User(id = 7, first_name = "Ann"))
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "order")
                .addData("title", "Your order")
                .addData("message", "Your order is on its way")
                .addData("timestamp", "2026-01-01 10:00:00")
                .build(),
        )

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("trackOrder", tap.getStringExtra("destination"))
        assertTrue(tap.hasExtra("order_id"))
    }

    @Test
    fun newTokenIsStored() {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-42")
        assertEquals("token-42", MyApp.ourInstance.myPreferences.userFCMToken)
    }
}
