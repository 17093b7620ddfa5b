package com.alvarix.notification

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.runBlocking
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
        BackendStub.start(0)
        MyApp.ourInstance.myPreferences.skipIntro(true)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Sign In")
        return scenario
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun send(scenario: ActivityScenario<MainActivity>, intent: Intent) =
        scenario.onActivity { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }

    @Test
    fun noInternetBroadcastOpensTheNoInternetPage() {
        launchAtSignIn().use {
            send(it, Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false))
            waitForText("No connection!")
        }
    }

    @Test
    fun cartCountBroadcastShowsOnTheBasketBadge() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        val repo = NetworkModule.provideUserManagementRepo()
        val orderId = runBlocking {
            val user = repo.userSignUpApiCall(
                hashMapOf(
                    "first_name" to "Ada", "username" to "ada@example.com", "phone_number" to "7700900123",
                    "password" to "secret1", "device_id" to "test"
                )
            ).data!!
            MyApp.ourInstance.myPreferences.saveLoggedInUser(user)
            repo.callPlaceOrder(
                hashMapOf(
                    "customer_id" to user.id.toString(), "restaurant_id" to "1", "order_type" to "pickup",
                    "payment_method" to "cod", "carts" to """[{"menu_id":101,"quantity":4}]"""
                )
            ).data!!.id
        }
        // Order tracking shows the bottom bar.
        ActivityScenario.launch<MainActivity>(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .putExtra("destination", "trackOrder").putExtra("order_id", orderId.toString())
        ).use {
            compose.waitForIdle()
            send(it, Intent("CART_COUNT").putExtra("COUNT", "37"))
            waitForText("37")
            // An empty count leaves the badge as it was.
            send(it, Intent("CART_COUNT").putExtra("COUNT", ""))
            compose.waitForIdle()
            compose.onNodeWithText("37").assertExists()
        }
    }
}
