package com.alvarix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.di.NetworkModule
import com.alvarix.model.Branch
import com.alvarix.model.CartItem
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.stubs.SocketStub
import com.alvarix.ui.app_navigation.AppNavHost
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.dine_in.CameraStandIn
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * What the tests share: the backend and socket stand-ins, a signed-in customer, MainActivity at a route of its
 * navigation graph (AppNavHost), and waits and taps that let the main looper's clock run (the view models' delays run
 * on it, and the screens' taps are debounced by a second against it).
 */
object TestSupport {
    val prefs get() = MyApp.ourInstance.myPreferences
    val repo get() = NetworkModule.provideUserManagementRepo()
    val api get() = NetworkModule.provideApiService(
        NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory())
    )
    /** The graph [open] put in MainActivity's place. */
    lateinit var navController: NavHostController

    fun startBackend() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        System.setProperty("alvarix.socketUrl", SocketStub.url())
    }

    fun stop(scenario: ActivityScenario<*>?) {
        scenario?.close()
        BackendStub.stop()
    }

    /** Ada signs up (the app's client keeps her session token) and is kept signed in as the sign-in screen leaves her. */
    fun signIn(): User = runBlocking {
        repo.userSignUpApiCall(
            hashMapOf(
                "first_name" to "Ada", "username" to "ada@example.com", "phone_number" to "7700900123",
                "password" to "secret1", "device_id" to "test"
            )
        ).data!!
    }.also {
        // What the splash screen would have loaded
        prefs.saveSiteSettings(Gson().fromJson(call("GET", "site-settings"), SiteSettings::class.java))
        prefs.skipIntro(true)
        prefs.saveLoggedInUser(it)
    }

    /** Calls the backend stand-in as another client would; returns the JSON body. */
    fun call(method: String, path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(BackendStub.baseUrl() + path)
            .method(method, if (method == "GET") null else body).build()
        return OkHttpClient().newCall(request).execute().use {
            val text = it.body!!.string()
            assertTrue(text, it.isSuccessful)
            Gson().fromJson(text, JsonObject::class.java)
        }
    }

    /** The app's repo on a slow network: its requests go out once [gate] opens. */
    fun repoHeldBy(gate: CountDownLatch) = UserManagementRepo(
        NetworkModule.provideApiService(NetworkModule.provideRetrofit(
            NetworkModule.provideHttpClient().newBuilder().addInterceptor { gate.await(20, TimeUnit.SECONDS); it.proceed(it.request()) }.build(),
            NetworkModule.provideConverterFactory()
        ))
    )

    /** A pickup order from Spice House, [quantity] of menu item [menuId] paid in cash; returns its id. */
    fun placeOrder(customerId: Int, menuId: Int = 102, quantity: Int = 2, orderType: String = "pickup"): Int = runBlocking {
        repo.callPlaceOrder(
            hashMapOf(
                "customer_id" to customerId.toString(), "restaurant_id" to "1", "order_type" to orderType,
                "payment_method" to "cod", "carts" to """[{"menu_id":$menuId,"quantity":$quantity}]"""
            )
        ).data!!.id
    }

    /** The home data, kept where the home page leaves it for the other browse screens. */
    fun loadHome(customerId: String = "") {
        val data = runBlocking { repo.fetchHomePageDataApi("", customerId) }.data!!
        prefs.setCuisinesList(data.cuisines)
        MyApp.ourInstance.listOfAllRestaurants = data.restaurants
        MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(data.favourite_restaurants)
    }

    /** The app's database outlives a test in this JVM: each test starts with an empty basket. */
    fun emptyCart() = Thread { MyApp.ourInstance.appdataBase().cartDao().nukeTable() }.apply { start(); join() }

    fun cart(): List<CartItem> {
        var items = emptyList<CartItem>()
        Thread { items = MyApp.ourInstance.appdataBase().cartDao().getAllCartItems() }.apply { start(); join() }
        return items
    }

    /**
     * MainActivity, as a notification opens it when [extras] name a "destination", on a phone with a back camera (the
     * dine-in scanner opens it); its clock past the first debounce.
     */
    fun launch(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(MyApp.ourInstance, MainActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
            .also { CameraStandIn.install() }
    ).also { afterDebounce() }

    fun launchAt(route: String) = launch().also { open(it, route) }

    /** A returning guest whose branch is Spice House (restaurant 1 of the stand-in data): MainActivity's splash opens its menu. */
    fun ComposeTestRule.openMenu(): ActivityScenario<MainActivity> {
        startBackend()
        prefs.skipIntro(true)
        prefs.login_skipped(true)
        prefs.setBranchModel(Branch("1", "High Street", "Spice House"))
        prefs.setCurrentRestaurantId("1")
        emptyCart()
        return launch().also { waitForText("Chicken Curry"); afterDebounce() }
    }

    /** MainActivity's navigation graph (AppNavHost) moved to [route] as the app's screens move there. */
    fun open(scenario: ActivityScenario<MainActivity>, route: String) = scenario.onActivity { activity ->
        activity.setContent {
            navController = rememberNavController()
            AppNavHost(navController = navController, baseViewModel = hiltViewModel())
            androidx.compose.runtime.LaunchedEffect(route) { navController.navigate(route) }
        }
    }

    /** A screen no route opens by itself (a dialog of another screen), put in MainActivity's place. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    fun show(
        scenario: ActivityScenario<MainActivity>,
        screen: @Composable SharedTransitionScope.(AnimatedContentScope, NavHostController) -> Unit
    ) = scenario.onActivity { activity ->
        activity.setContent {
            val navController = rememberNavController()
            SharedTransitionLayout {
                NavHost(navController, "screen") {
                    composable("screen") { screen(this@SharedTransitionLayout, this, navController) }
                }
            }
        }
    }

    /** Lets a second pass, so the next tap on a debounced element counts. */
    fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = true) =
        waitFor { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.waitForToast(text: String) = waitFor { ShadowToast.showedToast(text) }

    /** The latest toast, once there is one. */
    fun ComposeTestRule.toast(): String? {
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Waits until the condition holds, moving the main looper's clock on as it waits; shows the screen if it never does. */
    fun ComposeTestRule.waitFor(timeout: Long = 20_000, condition: () -> Boolean) = try {
        waitUntil(timeout) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            condition()
        }
    } catch (e: Throwable) {
        throw AssertionError(e.message + "; toast: " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + screen(), e)
    }

    private fun ComposeTestRule.screen() =
        onAllNodes(isRoot()).fetchSemanticsNodes().indices.joinToString { onAllNodes(isRoot())[it].printToString(30) }

    /** Taps the (last) node showing [text], scrolled to it, a debounce after the last tap. */
    fun ComposeTestRule.clickText(text: String, substring: Boolean = false) {
        val node = onAllNodes(hasText(text, substring = substring)).onLast()
        runCatching { node.performScrollTo() }
        afterDebounce()
        node.performClick()
    }

    /** The add (or plus) button of a menu row, found by the row's item name. */
    fun plusOf(name: String): SemanticsMatcher = hasClickAction() and hasAnyAncestor(hasAnyChild(hasText(name)))

    /**
     * The menu's detail sheet (a marquee title) and a recomposed menu row keep the screen busy for ever, so there the
     * test moves the clock by hand: [ms] of frames, with the main looper's delays run alongside.
     */
    fun ComposeTestRule.run(ms: Long) {
        mainClock.autoAdvance = false
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            mainClock.advanceTimeBy(100)
        }
    }

    /**
     * Moves the clock by hand until [condition] holds: gives up after a hundred steps (ten seconds of its time) and, as
     * [waitFor] does, twenty seconds of real time, so that work on other threads (Room, the network) can land.
     */
    fun ComposeTestRule.until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        var steps = 0
        while (steps++ < 100 || System.currentTimeMillis() < deadline) { run(100); if (condition()) return }
        throw AssertionError("condition not met; screen:\n" + screen())
    }

    fun ComposeTestRule.shows(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** The camera pointed at the QR code of [code] until the scanner has read it. */
    fun ComposeTestRule.scan(code: String) = waitFor {
        CameraStandIn.show(code)
        onAllNodes(hasText(code)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The restaurant and table the app gets for a table's QR code; its business kept as the scan keeps it, its EPOS
     * payment settings as the table's confirmation keeps them, and the restaurant (whose payment methods the payment
     * sheet lists) as the home page keeps it.
     */
    fun dineInRestaurant(user: User?, qr: String = "TABLECAFE-T1"): DineInRestaurantModel {
        val restaurant = runBlocking { api.fetchDienInDetails(user?.id?.toString() ?: "", qr, "").body()!! }
        prefs.setBusinessModel(restaurant.business)
        MyApp.ourInstance.listOfDineInPayments = runBlocking { api.getDineInPaymentMethods().body() }
        prefs.currentRestaurant = runBlocking { api.fetchRestaurantDetailApi(restaurant.id.toString(), user?.id?.toString(), "", "").body() }
        return restaurant
    }

    /** MainActivity's dine-in menu for the table's restaurant, as its scan opens it. */
    fun openDineInMenu(user: User) =
        launchAt(NavigationItem.DineInMenuScreen.route + "/" + Uri.encode(Gson().toJson(dineInRestaurant(user))) + "/null")

    /** A dine-in order of one cheeseburger at table T1, stored by the backend. */
    fun placeDineInOrder(user: User, statusId: String, status: String): Order = runBlocking {
        api.placeDineOrderApi(
            "13",
            Order(
                customer_id = user.id.toString(), table_id = "1", order_status_id = statusId, order_status = status,
                order_items = arrayListOf(OrderItem(product_id = "1", quantity = 1))
            )
        ).body()!!
    }
}
