package com.alvarix.ui.help

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.test.core.app.ApplicationProvider
import com.alvarix.ui.app_navigation.AppNavHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.stubs.SocketStub
import kotlinx.coroutines.runBlocking
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The help jobs' tests: the backend and socket stand-ins, a signed-in customer, and MainActivity
 * opened by one of its deep links, or showing AppNavHost at a route as the app's screens navigate
 * there, or a graph of routes AppNavHost does not hold yet.
 */
object HelpStand {
    val repo get() = NetworkModule.provideUserManagementRepo()

    fun startBackend() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        System.setProperty("alvarix.socketUrl", SocketStub.url())
    }

    /** Signs Ada up and in, as the sign-in screen does, and keeps her in the preferences. */
    fun signIn(): User = runBlocking {
        repo.userSignUpApiCall(
            hashMapOf(
                "first_name" to "Ada", "last_name" to "Lovelace", "username" to "ada@example.com",
                "phone_number" to "7700900123", "password" to "secret1", "device_id" to "test"
            )
        )
        val user = repo.callLoginApi("ada@example.com", "secret1", "test").data!!
        MyApp.ourInstance.myPreferences.saveLoggedInUser(user)
        user
    }

    /** A pickup order of two curries from Spice House; returns its id. */
    fun placeOrder(user: User): Int = runBlocking {
        repo.callPlaceOrder(
            hashMapOf(
                "customer_id" to user.id.toString(), "restaurant_id" to "1", "order_type" to "pickup",
                "payment_method" to "cod", "carts" to """[{"menu_id":102,"quantity":2}]"""
            )
        ).data!!.id
    }

    /** MainActivity as a notification opens it: its "destination" extra names the screen. */
    fun deepLink(destination: String): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("destination", destination)
    ).also { afterStart() }

    /** MainActivity showing AppNavHost, moved to [route] as the app's screens move there. */
    fun launchAt(route: String): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController()
                AppNavHost(navController = navController, baseViewModel = hiltViewModel())
                LaunchedEffect(Unit) { navController.navigate(route) }
            }
        }
        afterStart()
        return scenario
    }

    fun launch(start: String, routes: NavGraphBuilder.(NavHostController) -> Unit): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent { Graph(start, routes) }
        }
        afterStart()
        return scenario
    }

    // Taps are debounced by a second from the clock's start.
    private fun afterStart() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Composable
    private fun Graph(start: String, routes: NavGraphBuilder.(NavHostController) -> Unit) {
        val navController = rememberNavController()
        NavHost(navController, startDestination = start) { routes(navController) }
    }

    /** Lets a second pass, so the next tap on a debounced element counts. */
    fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /**
     * Waits for the text, moving the main looper's clock on as it waits: the view models' delays
     * run on it, and the screens' taps are debounced against it.
     */
    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
        waitFor { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }
}
