package com.alvarix.ui.wallet

import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.app_navigation.AppNavHost
import androidx.lifecycle.ViewModelProvider
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue

/**
 * What the wallet, credit, reward and address tests share: the backend stand-in, a signed-in
 * customer, and MainActivity showing one of these screens through its navigation graph (the
 * screens the app opens them from, profile and checkout, wait for the menu route in the graph).
 */
object WalletTestSupport {
    private val http = OkHttpClient()

    fun startBackend() {
        BackendStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
    }

    /** Calls the backend stand-in as another client would; returns the JSON body. */
    fun call(method: String, path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(BackendStub.baseUrl() + path)
            .method(method, if (method == "GET") null else body).build()
        return http.newCall(request).execute().use {
            val text = it.body!!.string()
            assertTrue(text, it.isSuccessful)
            Gson().fromJson(text, JsonObject::class.java)
        }
    }

    /** A new customer, signed in the way the sign-in screen leaves the preferences. */
    fun signedInCustomer(): User {
        val email = "buyer${System.nanoTime()}@example.test"
        return session(call("POST", "signup", "first_name" to "Ada", "last_name" to "Lovelace",
            "username" to email, "password" to "secret1", "phone_number" to "07700900123"))
    }

    private fun session(json: JsonObject): User {
        val user = Gson().fromJson(json, User::class.java)
        val prefs = MyApp.ourInstance.myPreferences
        // What the splash screen would have loaded
        prefs.saveSiteSettings(Gson().fromJson(call("GET", "site-settings"), SiteSettings::class.java))
        prefs.skipIntro(true)
        prefs.saveLoggedInUser(user)
        prefs.saveHeaderTokens(json.get("token").asString, null)
        return user
    }

    /** MainActivity's navigation graph (AppNavHost) started at the route, with the activity's view model. */
    fun open(scenario: ActivityScenario<MainActivity>, route: String) {
        scenario.onActivity { activity ->
            val baseViewModel = ViewModelProvider(activity)[BaseViewModel::class.java]
            activity.setContent {
                AppNavHost(navController = rememberNavController(), route = route, baseViewModel = baseViewModel)
            }
        }
    }

    /** A screen no route opens by itself (a dialog of another screen), put in MainActivity's place. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    fun show(
        scenario: ActivityScenario<MainActivity>,
        screen: @Composable SharedTransitionScope.(AnimatedContentScope, NavHostController) -> Unit
    ) {
        scenario.onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController()
                SharedTransitionLayout {
                    NavHost(navController, "screen") {
                        composable("screen") { screen(this@SharedTransitionLayout, this, navController) }
                    }
                }
            }
        }
    }

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = true, timeout: Long = 15_000) =
        waitFor(timeout) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.waitForToast(text: String, timeout: Long = 10_000) =
        waitFor(timeout) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == text }

    /** Waits, letting the main thread run what other threads hand it, until the condition holds. */
    fun ComposeTestRule.waitFor(timeout: Long = 15_000, condition: () -> Boolean) = try {
        waitUntil(timeout) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            condition()
        }
    } catch (e: Throwable) {
        System.err.println("SCREEN: " + onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.mapNotNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString() ?: it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.text })
        System.err.println("TOAST: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        throw e
    }

    fun ComposeTestRule.clickText(text: String, substring: Boolean = false) {
        val node = onAllNodes(hasText(text, substring = substring)).onLast()
        runCatching { node.performScrollTo() }
        node.performClick()
    }
}
