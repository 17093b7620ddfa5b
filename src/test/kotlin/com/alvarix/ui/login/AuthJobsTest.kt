/*
 * Runs the sign-in flows through MainActivity's screens against the backend the tests start.
 * Accounts are made by direct calls to the signup and OTP endpoints, and one-time codes are read
 * back from the backend for the fields that need them. Most tests skip the intro, open the sign-in
 * or sign-up page, type into the text fields by their position and then check the logged-in user
 * in the app's preferences. Others answer Google's sign-in intent, show the sign-up dialog by
 * itself, or change the shadowed connectivity to reach the no-internet page.
 */
package com.alvarix.ui.login

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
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
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.create_account.CreateAccountDialog
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.openMenu
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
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

/**
 * The sign-in jobs driven from MainActivity through the app's own screens against the backend
 * stand-in: first run, e-mail and mobile sign-in, sign-up, forgotten password, verification and
 * the no-internet page, with the error paths they check (a wrong password, empty fields).
 */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class AuthJobsTest {
    /**
     * Together with nanoTime, this keeps the e-mails of the accounts made in one run distinct.
     */
    private var serial = 0

    @get:Rule
    val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * This is a getter, so each read goes through the current app instance's preferences.
     */
    private val prefs get() = MyApp.ourInstance.myPreferences

    @Before
    fun startBackend() = TestSupport.startBackend()

    @After
    fun close() = TestSupport.stop(scenario)

    private fun launch() {
        scenario = TestSupport.launch()
    }

    /**
     * Returns the editable text node at the given position on screen, so each index depends on the
     * layout of the page being shown.
     */
    private fun field(index: Int): SemanticsNodeInteraction = rule.onAllNodes(hasSetTextAction())[index]

    /** Makes an account on the backend as its sign-up form would, with a verified phone when asked. */
    private fun account(verifiedPhone: Boolean = true): Triple<String, String, String> {
        serial++
        val email = "user$serial.${System.nanoTime()}@example.test"
        // The added number lies between 100000000 and 999999998, so the phone is "07" plus nine
        // digits. For example, a remainder of 23456789 gives 123456789, and the phone becomes
        // 07123456789. take(11) caps the length at eleven characters.
        val phone = "07${(100000000L + System.nanoTime() % 899999999L)}".take(11)
        fun post(path: String, vararg fields: Pair<String, String>) = TestSupport.call("POST", path, *fields)
        // Registers the account through the same endpoint the sign-up form posts to.
        post("signup", "first_name" to "Ada Lovelace", "username" to email, "password" to "secret1", "phone_number" to phone)
        if (verifiedPhone) {
            post("otp/send", "phone_number" to phone)
            // Verifies the phone with the code the backend last issued for it, so the account
            // starts with a verified phone.
            post("otp/verify", "phone_number" to phone, "otp" to BackendStub.lastCode(phone))
        }
        return Triple(email, "secret1", phone)
    }

    private fun openLogin() {
        // Skipping the intro makes the launch land on the page with Create Account, not on
        // onboarding.
        prefs.skipIntro(true)
        launch()
        rule.waitForText("Create Account")
        // The first page's Sign In opens the sign-in form, which is recognised by its Forgot
        // password? link.
        rule.clickText("Sign In")
        rule.waitForText("Forgot password?")
    }

    /** The sign-in page's mobile tab, a one-time code asked for [phone]. */
    private fun askCode(phone: String) {
        openLogin()
        rule.clickText("Mobile")
        field(0).performTextInput(phone)
        rule.clickText("Send OTP")
    }

    /** The forgotten-password page, a reset code asked for [email]. */
    private fun askResetCode(email: String) {
        openLogin()
        rule.clickText("Forgot password?")
        rule.waitForText("Enter your registered Email")
        field(0).performTextInput(email)
        rule.clickText("Confirm")
        rule.waitForText("Resend code")
    }

    /** Asks for a reset code, verifies it and confirms the new password with the confirmation given. */
    private fun setNewPassword(email: String, password: String, confirmation: String) {
        askResetCode(email)
        // The reset code is read back from the backend under the e-mail it was sent to.
        field(0).performTextInput(BackendStub.lastCode(email))
        rule.clickText("Verify")
        rule.waitForText("Create New Password")
        field(0).performTextInput(password)
        // The second field takes the confirmation, which setNewPassword may pass as different from
        // the password.
        field(1).performTextInput(confirmation)
        rule.clickText("Confirm")
    }

    private fun openSignUp() {
        prefs.skipIntro(true)
        launch()
        rule.waitForText("Create Account")
        rule.clickText("Create Account")
        rule.waitForText("Create an account")
    }

    private fun signIn(email: String, password: String) {
        field(0).performTextInput(email)
        field(1).performTextInput(password)
        rule.clickText("Sign In")
        // Lets the sign-in request and its UI updates settle before the caller checks the result.
        rule.waitForIdle()
    }

    @Test
    fun firstRunOnboardingLeadsToSignInChoiceAndIsRemembered() {
        launch()
        rule.waitForText("Order easily")
        // Two Next taps move through the onboarding pages to the last one, which holds Get
        // Started.
        repeat(2) { rule.onAllNodesWithContentDescription("Next").onFirst().performClick(); rule.waitForIdle() }
        rule.clickText("Get Started")
        rule.waitForText("Create Account")
        assertTrue(prefs.isIntroSkipped())
        // Closing and relaunching shows that the skip flag is read back from preferences, so
        // onboarding is not shown again.
        scenario!!.close()
        launch()
        rule.waitForText("Create Account")
        assertTrue(rule.onAllNodesWithText("Order easily").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun emailSignInLeadsToBranchChoice() {
        val (email, password) = account()
        openLogin()
        signIn(email, password)
        rule.waitForText("Select a branch")
        assertEquals(email, prefs.getLoggedInUser()?.username)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        // Only the e-mail is taken from the triple; the password typed is a wrong one.
        val (email) = account()
        openLogin()
        signIn(email, "not-the-password")
        rule.waitForToast("Invalid email or password.")
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun emptyFieldsShowTheirMessages() {
        openLogin()
        // Submitting with both fields empty should show both messages and sign no one in.
        rule.clickText("Sign In")
        rule.waitForText("Please enter email address")
        rule.onNodeWithText("Please enter password").assertExists()
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun mobileNumberAndOneTimeCodeSignIn() {
        val (_, _, phone) = account()
        askCode(phone)
        rule.waitForToast("Your OTP has been sent successfully!")
        rule.waitForText("Resend in")
        // On the mobile tab the code field comes after the phone field.
        field(1).performTextInput(BackendStub.lastCode(phone))
        rule.clickText("Verify OTP")
        rule.waitForText("Select a branch")
        assertEquals(phone, prefs.getLoggedInUser()?.phone_number)
    }

    @Test
    fun wrongOneTimeCodeShowsTheServersMessage() {
        val (_, _, phone) = account()
        askCode(phone)
        rule.waitForText("Resend in")
        // Six zeros are typed on the assumption that they do not match the code the backend
        // issued.
        field(1).performTextInput("000000")
        rule.clickText("Verify OTP")
        rule.waitForToast("The code you entered is incorrect.")
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun wrongResetCodeShowsTheServersMessage() {
        val (email) = account()
        askResetCode(email)
        field(0).performTextInput("000000")
        rule.clickText("Verify")
        rule.waitForToast("The code you entered is incorrect.")
        rule.onNodeWithText("Create New Password").assertDoesNotExist()
    }

    @Test
    fun createAccountSignsTheNewUserIn() {
        openSignUp()
        // Fills the six fields in screen order: first name, last name, e-mail, phone, password and
        // confirmation.
        listOf("Grace", "Hopper", "grace${System.nanoTime()}@example.test", "07123456789", "secret1", "secret1")
            .forEachIndexed { i, text -> field(i).performTextInput(text) }
        // The last Next may be off screen, so it is scrolled into view before the click.
        rule.onAllNodesWithContentDescription("Next").onLast().performScrollTo().performClick()
        rule.waitFor { prefs.getLoggedInUser() != null }
        assertEquals("Grace Hopper", prefs.getLoggedInUser()?.first_name)
    }

    @Test
    fun createAccountChecksTheForm() {
        openSignUp()
        // Only the password field gets text, and it is too short, so the name message and the
        // password-length message both appear.
        field(4).performTextInput("abc")
        rule.onAllNodesWithContentDescription("Next").onLast().performScrollTo().performClick()
        rule.waitForText("Please enter first name")
        rule.onNodeWithText("The password must be at least 6 characters long").assertExists()
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneSignsIn() {
        val (email, oldPassword) = account()
        setNewPassword(email, "newsecret", "newsecret")
        // After the reset message, the page returns to the sign-in form.
        rule.waitForText("Password reset")
        rule.waitForText("Forgot password?")
        // The old password is refused once the reset has gone through.
        signIn(email, oldPassword)
        rule.waitForToast("Invalid email or password.")
        // The password field is cleared so the new password is not appended to the old one.
        field(1).performTextClearance()
        field(1).performTextInput("newsecret")
        rule.clickText("Sign In")
        rule.waitForText("Select a branch")
    }

    @Test
    fun mistypedConfirmationLeavesThePasswordUnchanged() {
        val (email, oldPassword) = account()
        setNewPassword(email, "newsecret", "newsecert")
        rule.waitForText("The passwords do not match")
        // Posts the old password to login directly, after the mismatch message, to check it still
        // works.
        TestSupport.call("POST", "login", "username" to email, "password" to oldPassword)
    }

    @Test
    fun unverifiedPhoneIsVerifiedWithItsCode() {
        val (email, password, phone) = account(verifiedPhone = false)
        openLogin()
        signIn(email, password)
        rule.waitForText("Update mobile number")
        // The page asks for a code when it opens, so the test waits until the backend has issued
        // one before typing it.
        rule.waitFor { BackendStub.lastCode(phone) != null }
        field(0).performTextInput(BackendStub.lastCode(phone))
        rule.clickText("Verify")
        // phone_verify is held as the string "true".
        rule.waitFor { prefs.getLoggedInUser()?.phone_verify == "true" }
    }

    /**
     * Google sign-in from the sign-in sheet, which the restaurant menu opens for a guest who taps the heart. Google's
     * service is not rebuilt: the test answers the sign-in intent with an account, as Google would.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp") // the menu tall enough to hold its first items
    fun googleSignInSignsTheUserIn() {
        // Opens the restaurant menu as a guest, which is where the heart and its sign-in sheet
        // are.
        scenario = rule.openMenu()
        // A site that offers Google sign-in.
        prefs.saveSiteSettings(prefs.getSiteSetting()!!.copy(google_login = "y"))
        // The header's heart
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Spice House")))[1].performClick()
        // The sheet has opened for the guest.
        rule.waitForText("Please sign in or create an account")
        // Google's logo, the last image in the sheet
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The activity is captured from onActivity so its shadow can be read outside that block.
        lateinit var activity: Activity
        scenario!!.onActivity { activity = it }
        // Waits until the app has started an activity for a result, which is the Google sign-in
        // request.
        rule.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The account's id g-42 and its e-mail are what the assertions below expect to find in
        // preferences and in the users table.
        val account = GoogleSignInAccount.zaa("g-42", null, "grace@example.test", "Grace Hopper", "Grace", "Hopper", null, 0L, "g-42", emptySet<com.google.android.gms.common.api.Scope>())
        // Answers that same request with RESULT_OK and the account under the googleSignInAccount
        // extra.
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account)
        )
        rule.waitFor { prefs.getLoggedInUser() != null }
        assertEquals("grace@example.test", prefs.getLoggedInUser()?.username)
        // The backend holds exactly one user, and its social_id is the Google account's id.
        assertEquals("g-42", BackendStub.rows("users").single().get("social_id").asString)
    }

    /** The sign-up dialog of the sign-in sheet (which the restaurant menu opens for a guest), shown by itself. */
    @Test
    @Config(qualifiers = "w320dp-h900dp") // the dialog tall enough to hold its button
    @OptIn(ExperimentalMaterial3Api::class)
    fun signUpDialogGoesOnToThePhoneCheck() {
        prefs.skipIntro(true)
        launch()
        rule.waitForText("Create Account")
        // Composes the dialog directly over the launched activity, without going through the
        // menu's sheet.
        TestSupport.show(scenario!!) { _, _ -> CreateAccountDialog(onDialogResult = {}, onDismiss = {}) }
        rule.waitForText("Join our community of food creators")
        // Each field is found by its hint text, not by its position.
        listOf("First Name" to "Grace", "Last Name" to "Hopper", "Email" to "grace${System.nanoTime()}@example.test",
            "Phone" to "07123456789", "Password" to "secret1", "Confirm Password" to "secret1")
            .forEach { (hint, text) -> rule.onNode(hasSetTextAction() and hasText(hint)).performTextInput(text) }
        // The dialog's only toggleable node has to be checked before sign-up goes on.
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasClickAction() and hasText("Accept and sign up")).performClick()
        rule.waitForText("Verify Phone Number")
    }

    /** A sign-up the server refuses shows its message and does not go on to the phone check. */
    @Test
    @Config(qualifiers = "w320dp-h900dp")
    @OptIn(ExperimentalMaterial3Api::class)
    fun refusedSignUpDialogShowsTheServersMessage() {
        prefs.skipIntro(true)
        launch()
        rule.waitForText("Create Account")
        TestSupport.show(scenario!!) { _, _ -> CreateAccountDialog(onDialogResult = {}, onDismiss = {}) }
        rule.waitForText("Join our community of food creators")
        listOf("First Name" to "Grace", "Last Name" to "Hopper", "Email" to "grace${System.nanoTime()}@example.test",
            "Phone" to "07123456789", "Password" to "abc", "Confirm Password" to "abc")
            .forEach { (hint, text) -> rule.onNode(hasSetTextAction() and hasText(hint)).performTextInput(text) }
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasClickAction() and hasText("Accept and sign up")).performClick()
        // "abc" is shorter than six characters, so the server refuses it and its message is shown
        // as a toast.
        rule.waitForToast("The password must be at least 6 characters.")
        // The phone-check page never appeared.
        assertEquals(0, rule.onAllNodes(hasText("Verify Phone Number")).fetchSemanticsNodes().size)
    }

    /** The app-update page (nothing in the app opens it by itself: shown by its route); its button opens the store page. */
    @Test
    fun appUpdatePageOpensTheStorePage() {
        prefs.skipIntro(true)
        launch()
        // Navigates straight to the update route on the running activity.
        TestSupport.open(scenario!!, com.alvarix.ui.app_navigation.NavigationItem.APP_UPDATE.route)
        rule.waitForText("Kindly update the App")
        rule.onAllNodesWithText("Update the App").onLast().performClick()
        // The store page's intent is read from the activity's own shadow, since the button starts
        // it from that activity.
        scenario!!.onActivity {
            val started = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.alvarix", started.dataString)
        }
    }

    @Test
    fun lostConnectionOpensTheNoInternetPageAndRefreshReturnsOnceOnline() {
        prefs.skipIntro(true)
        launch()
        rule.waitForText("Create Account")
        val manager = MyApp.ourInstance.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork
        // With its capabilities removed, the active network no longer reports internet access.
        connectivity.setNetworkCapabilities(network, null)
        scenario!!.onActivity {
            // The app's local INTERNET_RECEIVER broadcast with IS_HAS_THE_INTERNET false is what
            // brings up the no-internet page here.
            LocalBroadcastManager.getInstance(it)
                .sendBroadcast(Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false))
        }
        rule.waitForText("No connection!")
        // Still offline: Refresh keeps the page
        rule.clickText("Refresh")
        rule.onNodeWithText("No connection!").assertExists()
        // Gives the network its internet capability back, so the next Refresh finds a connection
        // and returns to the sign-in choice.
        connectivity.setNetworkCapabilities(
            network, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        )
        rule.clickText("Refresh")
        rule.waitForText("Create Account")
    }

}
