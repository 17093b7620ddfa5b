package com.alvarix.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The profile jobs from MainActivity against the backend stand-in: the profile tab, editing, settings, notifications, deleting. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val prefs get() = MyApp.ourInstance.myPreferences
    private val repo by lazy { NetworkModule.provideUserManagementRepo() }
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        prefs.skipIntro(true)
    }

    @After
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
    }

    /** Ada signs up on the server; the app's client keeps her session token. */
    private fun signUp(): User = runBlocking {
        repo.userSignUpApiCall(
            hashMapOf(
                "first_name" to "Ada", "username" to "ada@example.com", "phone_number" to "7700900123",
                "password" to "secret1", "device_id" to "test"
            )
        ).data!!
    }

    private fun waitFor(text: String) = try {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        dump(); throw e
    }

    private fun click(text: String) {
        if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) { // a lazy list's row not yet composed
            compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(text))
        }
        val node = compose.onAllNodes(hasText(text)).onLast()
        runCatching { node.performScrollTo() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past the app's click debounce
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    private fun dump() {
        compose.waitForIdle()
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            generateSequence(listOf(root)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().forEach {
                it.config.getOrNull(SemanticsProperties.Text)?.let { t -> println("NODE $t") }
                it.config.getOrNull(SemanticsProperties.EditableText)?.let { t -> println("NODE edit $t") }
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.let { t -> println("NODE desc $t") }
            }
        }
    }

    private fun waitUntil(condition: () -> Boolean) = try {
        compose.waitUntil(15_000) { condition() }
    } catch (e: Throwable) {
        dump(); throw e
    }

    private val storedUser get() = BackendStub.rows("users").single()

    /** Opens the profile tab from the bottom bar of an order's tracking page (a link MainActivity opens). */
    private fun openProfileTab(customerId: Int) {
        val orderId = runBlocking {
            repo.callPlaceOrder(
                hashMapOf(
                    "customer_id" to customerId.toString(), "restaurant_id" to "1", "order_type" to "pickup",
                    "payment_method" to "cod", "carts" to """[{"menu_id":101,"quantity":4}]"""
                )
            ).data!!.id
        }
        scenario = ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .putExtra("destination", "trackOrder").putExtra("order_id", orderId.toString())
        )
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        waitUntil { compose.onAllNodes(tab).fetchSemanticsNodes().size == 4 }
        compose.onAllNodes(tab)[3].performClick()
    }

    /** Ada, signed in, on her profile tab. */
    private fun openProfile(): User {
        val user = signUp()
        prefs.saveLoggedInUser(user)
        openProfileTab(user.id)
        waitFor("Account details")
        return user
    }

    private fun openSettings() {
        openProfile()
        click("Settings")
        waitFor("Notification settings")
    }

    @Test
    fun profileTabShowsTheUsersDetailsFromTheServer() {
        val user = signUp()
        // The stored copy is out of date; the profile page fetches the server's.
        prefs.saveLoggedInUser(user.copy(first_name = "Old name"))
        openProfileTab(user.id)
        waitFor("Ada")
        listOf("ada@example.com", "Account details", "Settings", "Logout").forEach { waitFor(it) }
        assertEquals("Ada", prefs.getLoggedInUser()?.first_name)
    }

    @Test
    fun guestTappingTheProfileTabIsSentToSignIn() {
        val user = signUp()
        prefs.logout()
        prefs.login_skipped(true)
        openProfileTab(user.id)
        waitFor("Forgot password?")
    }

    /** After sign-in with no mobile number, the splash opens the profile form; the saved number reaches the server. */
    @Test
    fun incompleteProfileIsCompletedAndSaved() {
        prefs.saveLoggedInUser(signUp().copy(phone_number = "", mobile = ""))
        storedUser.addProperty("phone_number", "")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("Save Details")
        field(2).performTextInput("07700900999")
        click("Save Details")
        waitUntil { storedUser.get("phone_number").asString == "07700900999" }
        assertEquals("07700900999", prefs.getLoggedInUser()?.phone_number)
    }

    @Test
    fun profileFormChecksItsFields() {
        prefs.saveLoggedInUser(signUp().copy(phone_number = "", mobile = ""))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("Save Details")
        field(0).performTextClearance()
        field(1).performTextClearance()
        field(1).performTextInput("not-an-email")
        field(2).performTextInput("0770")
        click("Save Details")
        listOf("Please enter name", "Please enter a valid email address", "Please enter a valid mobile number").forEach { waitFor(it) }
        assertEquals("Ada", storedUser.get("first_name").asString)
    }

    @Test
    fun pictureFromTheGalleryIsSavedAndCanBeRemoved() {
        shadowOf(MyApp.ourInstance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        openProfile()
        click("Account details")
        waitFor("Account Details")
        editPicture()
        click("Choose from Gallery")
        answerPicker(imageFile())
        waitUntil { storedUser.get("image_url").asString.startsWith("data:image/") }
        scenario!!.close()
        openProfileTab(storedUser.get("id").asInt) // the profile page fetches the new picture
        click("Account details")
        editPicture()
        click("Remove profile picture")
        waitUntil { ShadowToast.showedToast("Profile picture removed") }
        assertEquals("", storedUser.get("image_url").asString)
    }

    /** The pencil on the account details' picture (the first plain clickable below the header). */
    private fun editPicture() {
        waitFor("Account Details")
        val pencil = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .first { it.boundsInRoot.top > 100 && it.config.getOrNull(SemanticsProperties.Text) == null }
        compose.onNode(SemanticsMatcher("pencil") { it.id == pencil.id }, useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** The device's picker answers with [uri]. */
    private fun answerPicker(uri: Uri) {
        lateinit var activity: Activity
        scenario!!.onActivity { activity = it }
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    private fun imageFile(): Uri {
        val file = File(MyApp.ourInstance.cacheDir, "me.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun notificationSettingsAreSavedOnLeaving() {
        openSettings()
        click("Notification settings")
        waitFor("SMS notifications")
        compose.onAllNodes(isToggleable())[1].performClick() // every SMS notification on
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitUntil { storedUser.get("order_place").asString == "3" }
        waitFor("Notification settings")
    }

    @Test
    fun notificationListShowsTheUsersNotificationsAndMarksThemRead() {
        openSettings()
        assertTrue(BackendStub.rows("notifications").none { it.get("status").asBoolean })
        click("Notifications")
        waitFor("Your order has been placed")
        waitUntil { BackendStub.rows("notifications").all { it.get("status").asBoolean } }
    }

    @Test
    fun deletingTheAccountSignsTheUserOut() {
        openSettings()
        click("Delete Account")
        waitFor("Are you sure you want to delete your account?")
        click("Delete")
        waitFor("Forgot password?")
        assertTrue(BackendStub.rows("users").isEmpty())
        assertNull(prefs.getLoggedInUser())
    }
}
