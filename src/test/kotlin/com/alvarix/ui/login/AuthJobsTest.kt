package com.alvarix.ui.login

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The sign-in jobs driven from MainActivity through the app's own screens against the backend
 * stand-in: first run, e-mail and mobile sign-in, sign-up, forgotten password, verification and
 * the no-internet page, with the error paths they check (a wrong password, empty fields).
 */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class AuthJobsTest {
    private var serial = 0

    @get:Rule
    val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val prefs get() = MyApp.ourInstance.myPreferences

    @Before
    fun startBackend() {
        BackendStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
    }

    @After
    fun close() {
        scenario?.close()
        BackendStub.stop()
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitFor(text: String, timeout: Long = 20_000) = try {
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        dump(); throw e
    }

    private fun waitUntil(timeout: Long = 20_000, condition: () -> Boolean) = try {
        rule.waitUntil(timeout) { rule.waitForIdle(); condition() }
    } catch (e: Throwable) {
        dump(); throw e
    }

    private fun click(text: String) {
        val node = rule.onAllNodesWithText(text).onLast()
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    private fun field(index: Int): SemanticsNodeInteraction = rule.onAllNodes(hasSetTextAction())[index]

    private fun waitForToast(text: String) = waitUntil { ShadowToast.showedToast(text) }

    /** Makes an account on the backend as its sign-up form would, with a verified phone when asked. */
    private fun account(verifiedPhone: Boolean = true): Triple<String, String, String> {
        serial++
        val email = "user$serial.${System.nanoTime()}@example.test"
        val phone = "07${(100000000L + System.nanoTime() % 899999999L)}".take(11)
        val http = OkHttpClient()
        fun post(path: String, vararg fields: Pair<String, String>) = http.newCall(
            Request.Builder().url(BackendStub.baseUrl() + path)
                .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()
        ).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
        post("signup", "first_name" to "Ada Lovelace", "username" to email, "password" to "secret1", "phone_number" to phone)
        if (verifiedPhone) {
            post("otp/send", "phone_number" to phone)
            post("otp/verify", "phone_number" to phone, "otp" to BackendStub.lastCode(phone))
        }
        return Triple(email, "secret1", phone)
    }

    private fun openLogin() {
        prefs.skipIntro(true)
        launch()
        waitFor("Create Account")
        click("Sign In")
        waitFor("Forgot password?")
    }

    private fun signIn(email: String, password: String) {
        field(0).performTextInput(email)
        field(1).performTextInput(password)
        click("Sign In")
        rule.waitForIdle()
    }

    /** Prints the text on the screen, so a failed wait shows where the app stood. */
    private fun dump() {
        rule.waitForIdle()
        rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEach { root ->
            generateSequence(listOf(root)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().forEach {
                it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.let { t -> println("NODE $t") }
                it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.let { t -> println("NODE edit $t") }
            }
        }
    }

    @Test
    fun firstRunOnboardingLeadsToSignInChoiceAndIsRemembered() {
        launch()
        waitFor("Order easily")
        repeat(2) { rule.onAllNodesWithContentDescription("Next").onFirst().performClick(); rule.waitForIdle() }
        click("Get Started")
        waitFor("Create Account")
        assertTrue(prefs.isIntroSkipped())
        scenario!!.close()
        launch()
        waitFor("Create Account")
        assertTrue(rule.onAllNodesWithText("Order easily").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun emailSignInLeadsToBranchChoice() {
        val (email, password) = account()
        openLogin()
        signIn(email, password)
        waitFor("Select a branch")
        assertEquals(email, prefs.getLoggedInUser()?.username)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val (email) = account()
        openLogin()
        signIn(email, "not-the-password")
        waitForToast("Invalid email or password.")
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun emptyFieldsShowTheirMessages() {
        openLogin()
        click("Sign In")
        waitFor("Please enter email address")
        rule.onNodeWithText("Please enter password").assertExists()
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun mobileNumberAndOneTimeCodeSignIn() {
        val (_, _, phone) = account()
        openLogin()
        click("Mobile")
        field(0).performTextInput(phone)
        click("Send OTP")
        waitForToast("Your OTP has been sent successfully!")
        waitFor("Resend in")
        field(1).performTextInput(BackendStub.lastCode(phone))
        click("Verify OTP")
        waitFor("Select a branch")
        assertEquals(phone, prefs.getLoggedInUser()?.phone_number)
    }

    @Test
    fun createAccountSignsTheNewUserIn() {
        prefs.skipIntro(true)
        launch()
        waitFor("Create Account")
        click("Create Account")
        waitFor("Create an account")
        listOf("Grace", "Hopper", "grace${System.nanoTime()}@example.test", "07123456789", "secret1", "secret1")
            .forEachIndexed { i, text -> field(i).performTextInput(text) }
        rule.onAllNodesWithContentDescription("Next").onLast().performScrollTo().performClick()
        waitUntil { prefs.getLoggedInUser() != null }
        assertEquals("Grace Hopper", prefs.getLoggedInUser()?.first_name)
    }

    @Test
    fun createAccountChecksTheForm() {
        prefs.skipIntro(true)
        launch()
        waitFor("Create Account")
        click("Create Account")
        waitFor("Create an account")
        field(4).performTextInput("abc")
        rule.onAllNodesWithContentDescription("Next").onLast().performScrollTo().performClick()
        waitFor("Please enter first name")
        rule.onNodeWithText("The password must be at least 6 characters long").assertExists()
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneSignsIn() {
        val (email, oldPassword) = account()
        openLogin()
        click("Forgot password?")
        waitFor("Enter your registered Email")
        field(0).performTextInput(email)
        click("Confirm")
        waitFor("Resend code")
        field(0).performTextInput(BackendStub.lastCode(email))
        click("Verify")
        waitFor("Create New Password")
        field(0).performTextInput("newsecret")
        field(1).performTextInput("newsecret")
        click("Confirm")
        waitFor("Password reset")
        waitFor("Forgot password?")
        signIn(email, oldPassword)
        waitForToast("Invalid email or password.")
        field(1).performTextClearance()
        field(1).performTextInput("newsecret")
        click("Sign In")
        waitFor("Select a branch")
    }

    @Test
    fun unverifiedPhoneIsVerifiedWithItsCode() {
        val (email, password, phone) = account(verifiedPhone = false)
        openLogin()
        signIn(email, password)
        waitFor("Update mobile number")
        waitUntil { BackendStub.lastCode(phone) != null }
        field(0).performTextInput(BackendStub.lastCode(phone))
        click("Verify")
        waitUntil { prefs.getLoggedInUser()?.phone_verify == "true" }
    }

    @Test
    fun lostConnectionOpensTheNoInternetPageAndRefreshReturnsOnceOnline() {
        prefs.skipIntro(true)
        launch()
        waitFor("Create Account")
        val manager = MyApp.ourInstance.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork
        connectivity.setNetworkCapabilities(network, null)
        scenario!!.onActivity {
            LocalBroadcastManager.getInstance(it)
                .sendBroadcast(Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false))
        }
        waitFor("No connection!")
        // Still offline: Refresh keeps the page
        click("Refresh")
        rule.onNodeWithText("No connection!").assertExists()
        connectivity.setNetworkCapabilities(
            network, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        )
        click("Refresh")
        waitFor("Create Account")
    }

}
