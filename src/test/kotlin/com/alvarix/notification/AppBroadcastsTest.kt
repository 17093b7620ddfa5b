/*
 * Drives MainActivity under Robolectric with an empty Compose rule, sending local broadcasts from
 * inside the activity and waiting for the screen to react. launchAtSignIn starts the backend,
 * marks the intro as seen and waits for the sign-in screen, so a test begins from a known page.
 * send posts an Intent through the activity's LocalBroadcastManager on its main thread. The
 * backend is stopped after each test.
 */
package com.alvarix.notification

import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's broadcasts: a lost connection opens the no-internet page; the basket count shows on the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class AppBroadcastsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    private fun launchAtSignIn(): ActivityScenario<MainActivity> {
        TestSupport.startBackend()
        TestSupport.prefs.skipIntro(true)
        // Waiting for "Sign In" lets the first screen settle before any broadcast is sent.
        return TestSupport.launch().also { compose.waitForText("Sign In") }
    }

    private fun send(scenario: ActivityScenario<MainActivity>, intent: Intent) =
        scenario.onActivity { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }

    @Test
    fun noInternetBroadcastOpensTheNoInternetPage() {
        launchAtSignIn().use {
            // A false IS_HAS_THE_INTERNET extra is the case that should open the no-internet page.
            send(it, Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false))
            compose.waitForText("No connection!")
        }
    }

    @Test
    fun cartCountBroadcastShowsOnTheBasketBadge() {
        TestSupport.startBackend()
        val orderId = TestSupport.placeOrder(TestSupport.signIn().id, 101, 4)
        // Order tracking shows the bottom bar.
        TestSupport.launch("destination" to "trackOrder", "order_id" to orderId.toString()).use {
            compose.waitForIdle()
            // COUNT is sent as a String, and the badge is expected to show that same text.
            send(it, Intent("CART_COUNT").putExtra("COUNT", "37"))
            compose.waitForText("37")
            // An empty count leaves the badge as it was.
            send(it, Intent("CART_COUNT").putExtra("COUNT", ""))
            // waitForIdle lets the second broadcast be handled, so the check below sees its effect
            // and not the state before it.
            compose.waitForIdle()
            compose.onNodeWithText("37").assertExists()
        }
    }
}
