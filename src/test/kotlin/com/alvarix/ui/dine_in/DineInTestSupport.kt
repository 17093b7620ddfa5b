package com.alvarix.ui.dine_in

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.network.ApiService
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.AppNavHost
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared by the dine-in tests: the backend stand-in, a signed-in customer, MainActivity's graph at a route, a camera frame. */
class DineInTestSupport(private val compose: ComposeTestRule) {
    lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var navController: NavHostController
    val api: ApiService get() = NetworkModule.provideApiService(
        NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory())
    )
    var userId = ""

    fun start(signIn: Boolean = true) {
        CameraStandIn.install()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        if (!signIn) return
        val user = runBlocking {
            NetworkModule.provideUserManagementRepo().userSignUpApiCall(
                hashMapOf(
                    "first_name" to "Ada", "last_name" to "Lovelace", "username" to "ada@example.com",
                    "phone_number" to "7700900123", "password" to "secret1", "device_id" to "test"
                )
            ).data!!
        }
        MyApp.ourInstance.myPreferences.saveLoggedInUser(user)
        userId = user.id.toString()
    }

    /** MainActivity showing the app's navigation graph at [route]. */
    fun open(route: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                navController = rememberNavController()
                AppNavHost(navController = navController, baseViewModel = hiltViewModel())
                LaunchedEffect(Unit) { navController.navigate(route) }
            }
        }
    }

    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        BackendStub.stop()
    }

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The camera pointed at the QR code of [code] until the scanner has read it. */
    fun scan(code: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        scenario.onActivity { CameraStandIn.show(it, code) }
        compose.onAllNodes(hasText(code)).fetchSemanticsNodes().isNotEmpty()
    }

    /** A tap on [node] a second after the last one: the app's debounced buttons ignore taps closer together. */
    fun tap(node: androidx.compose.ui.test.SemanticsNodeInteraction) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        node.performClick()
    }

    /**
     * The restaurant and table the app gets for a table's QR code; its business kept as the scan keeps it, its EPOS
     * payment settings as the table's confirmation keeps them, and the restaurant (whose payment methods the payment
     * sheet lists) as the home page keeps it.
     */
    fun restaurant(qr: String = "TABLECAFE-T1"): DineInRestaurantModel {
        val restaurant = runBlocking { api.fetchDienInDetails(userId, qr, "").body()!! }
        MyApp.ourInstance.myPreferences.setBusinessModel(restaurant.business)
        MyApp.ourInstance.listOfDineInPayments = runBlocking { api.getDineInPaymentMethods().body() }
        MyApp.ourInstance.myPreferences.currentRestaurant =
            runBlocking { api.fetchRestaurantDetailApi(restaurant.id.toString(), userId, "", "").body() }
        return restaurant
    }

    /** The restaurant as the routes carry it. */
    fun restaurantJson(): String = android.net.Uri.encode(com.google.gson.Gson().toJson(restaurant()))

    /** A dine-in order of one cheeseburger at table T1, stored by the backend. */
    fun placeOrder(statusId: String, status: String): Order = runBlocking {
        api.placeDineOrderApi(
            "13",
            Order(
                customer_id = userId, table_id = "1", order_status_id = statusId, order_status = status,
                order_items = arrayListOf(OrderItem(product_id = "1", quantity = 1))
            )
        ).body()!!
    }
}
