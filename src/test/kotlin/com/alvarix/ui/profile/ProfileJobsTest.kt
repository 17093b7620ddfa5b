/*
 * Covers the profile flows through MainActivity against BackendStub. Each test starts the backend
 * and marks the intro skipped, signs in through TestSupport, and reaches the profile in one of two
 * ways: by the bottom bar of an order-tracking link, or by the splash's form for a missing number.
 * Helpers click by text, with lazy-list scrolling and a debounce wait, pick text fields by index,
 * and read the single stored user row. That lets the asserts check the server as well as the
 * screen. Camera and gallery paths run through Robolectric's shadows: permissions are granted or
 * denied by hand, and the picker is answered with a small PNG in the cache directory.
 */
package com.alvarix.ui.profile

import com.alvarix.TestSupport
import com.alvarix.TestSupport.prefs
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentDialog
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
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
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
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile jobs from MainActivity against the backend stand-in: the profile tab, editing, settings, notifications, deleting. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The rule launches nothing; each test starts its own activity through TestSupport.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Stays null until a test launches an activity, and tearDown passes it to TestSupport.stop as
     * it is.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        // Set before any launch, since every test starts its activity after setUp.
        prefs.skipIntro(true)
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun click(text: String) {
        // When no node has the text yet, the last scrollable container is scrolled until a
        // matching row is composed.
        if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) { // a lazy list's row not yet composed
            compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(text))
        }
        // When several nodes carry the same text, the last match is the one clicked.
        val node = compose.onAllNodes(hasText(text)).onLast()
        // performScrollTo throws for a node with no scrollable ancestor, and runCatching swallows
        // that so the click still happens.
        runCatching { node.performScrollTo() }
        TestSupport.afterDebounce()
        // The click goes through the semantics action after the debounce wait, and the idle wait
        // that follows lets the next step see its result.
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /**
     * Text fields are taken in screen order; on the profile form these are 0 for name, 1 for email
     * and 2 for mobile.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * single() throws unless exactly one user row exists, so each read also checks that there is
     * one account.
     */
    private val storedUser get() = BackendStub.rows("users").single()

    /** Opens the profile tab from the bottom bar of an order's tracking page (a link MainActivity opens). */
    private fun openProfileTab(customerId: Int) {
        // An order is placed first because the tracking link needs its id.
        val orderId = TestSupport.placeOrder(customerId, 101, 4)
        scenario = TestSupport.launch("destination" to "trackOrder", "order_id" to orderId.toString())
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        // The profile is the fourth of the four tabs, so index 3 is clicked.
        compose.waitFor { compose.onAllNodes(tab).fetchSemanticsNodes().size == 4 }
        compose.onAllNodes(tab)[3].performClick()
    }

    /** Ada, signed in, on her profile tab. */
    private fun openProfile(): User {
        val user = TestSupport.signIn()
        openProfileTab(user.id)
        compose.waitForText("Account details")
        return user
    }

    private fun openSettings() {
        openProfile()
        click("Settings")
        compose.waitForText("Notification settings")
    }

    @Test
    fun profileTabShowsTheUsersDetailsFromTheServer() {
        val user = TestSupport.signIn()
        // The stored copy is out of date; the profile page fetches the server's.
        prefs.saveLoggedInUser(user.copy(first_name = "Old name"))
        openProfileTab(user.id)
        compose.waitForText("Ada")
        listOf("ada@example.com", "Account details", "Settings", "Logout").forEach { compose.waitForText(it) }
        // The stored copy now has the server's name in place of "Old name".
        assertEquals("Ada", prefs.getLoggedInUser()?.first_name)
        click("Favourite restaurants") // opens her favourites (none yet)
        compose.waitForText("Seems like you haven")
    }

    @Test
    fun guestTappingTheProfileTabIsSentToSignIn() {
        val user = TestSupport.signIn()
        prefs.logout()
        // Logged out with login skipped makes a guest, whom the profile tab sends to the sign-in
        // page, recognised by "Forgot password?".
        prefs.login_skipped(true)
        openProfileTab(user.id)
        compose.waitForText("Forgot password?")
    }

    /** After sign-in with no mobile number, the splash opens the profile form; the saved number reaches the server. */
    @Test
    fun incompleteProfileIsCompletedAndSaved() {
        prefs.saveLoggedInUser(TestSupport.signIn().copy(phone_number = "", mobile = ""))
        // The server row's number is blanked as well, so neither copy has a mobile number.
        storedUser.addProperty("phone_number", "")
        scenario = TestSupport.launch()
        compose.waitForText("Save Details")
        field(2).performTextInput("07700900999")
        click("Save Details")
        compose.waitFor { storedUser.get("phone_number").asString == "07700900999" }
        assertEquals("07700900999", prefs.getLoggedInUser()?.phone_number)
    }

    @Test
    fun profileFormChecksItsFields() {
        prefs.saveLoggedInUser(TestSupport.signIn().copy(phone_number = "", mobile = ""))
        scenario = TestSupport.launch()
        compose.waitForText("Save Details")
        field(0).performTextClearance()
        field(1).performTextClearance()
        field(1).performTextInput("not-an-email")
        // An emptied name, an invalid email and a four-digit number each raise one of the three
        // messages below.
        field(2).performTextInput("0770")
        click("Save Details")
        listOf("Please enter name", "Please enter a valid email address", "Please enter a valid mobile number").forEach { compose.waitForText(it) }
        // The server still holds the old name, so nothing was saved.
        assertEquals("Ada", storedUser.get("first_name").asString)
    }

    @Test
    fun accountDetailsSaveAChangedName() {
        openProfile()
        click("Account details")
        compose.waitForText("Account Details")
        val name = hasText("Ada") and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)
        // The name's pencil makes the field editable
        compose.onNode(hasClickAction() and hasAnyAncestor(name), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(name).performTextClearance()
        // Once cleared, the field no longer matches "Ada", so it is typed into by index instead.
        field(0).performTextInput("Ada King")
        click("Save")
        compose.waitFor { storedUser.get("first_name").asString == "Ada King" }
        compose.waitForText("Account details") // back on the profile page
        assertEquals("Ada King", prefs.getLoggedInUser()?.first_name)
    }

    @Test
    fun pictureFromTheGalleryIsSavedAndCanBeRemoved() {
        // Camera and media permissions are granted in advance, so no permission prompt appears.
        shadowOf(MyApp.ourInstance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        openProfile()
        click("Account details")
        compose.waitForText("Account Details")
        editPicture()
        click("Choose from Gallery")
        answerPicker(imageFile())
        // The server stores the picture as a data URI.
        compose.waitFor { storedUser.get("image_url").asString.startsWith("data:image/") }
        scenario!!.close()
        // Reopening makes the profile page fetch the new picture; the id is read from the server
        // row.
        openProfileTab(storedUser.get("id").asInt) // the profile page fetches the new picture
        click("Account details")
        editPicture()
        click("Remove profile picture")
        compose.waitForToast("Profile picture removed")
        assertEquals("", storedUser.get("image_url").asString)
    }

    /** With no picture and no permission yet, the pencil asks for the camera, and the grant opens the picture choice. */
    @Test
    fun grantingTheCameraOpensThePictureChoice() {
        openProfile()
        click("Account details")
        editPicture()
        lateinit var activity: Activity
        scenario!!.onActivity { activity = it }
        compose.waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is recorded on the app's shadow first; the zero-filled IntArray then reports
        // each permission as PERMISSION_GRANTED, which is 0.
        shadowOf(MyApp.ourInstance).grantPermissions(*request.requestedPermissions)
        scenario!!.onActivity {
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        compose.waitForText("Choose from Gallery")
    }

    /** Put away with the back key, the permission prompt comes back when the camera is refused again. */
    @Test
    fun thePermissionPromptReturnsAfterBackPutItAway() {
        openProfile()
        click("Account details")
        lateinit var activity: Activity
        scenario!!.onActivity { activity = it }
        var asked: ShadowActivity.PermissionsRequest? = null
        // Two rounds are run; asked keeps the previous request, so the second round waits for a
        // new request object, which proves the prompt came back.
        repeat(2) {
            editPicture()
            compose.waitFor { shadowOf(activity).lastRequestedPermission.let { it != null && it !== asked } }
            val request = shadowOf(activity).lastRequestedPermission.also { asked = it }
            scenario!!.onActivity {
                // Every permission is reported as denied, which leads to the permission-required
                // dialog.
                it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            compose.waitForText("Some permission required")
            (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
            compose.waitFor { compose.onAllNodes(hasText("Some permission required")).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** The pencil on the account details' picture (the first plain clickable below the header). */
    private fun editPicture() {
        compose.waitForText("Account Details")
        val pencil = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .first { it.boundsInRoot.top > 100 && it.config.getOrNull(SemanticsProperties.Text) == null }
        // Matching on the semantics id targets that exact node.
        compose.onNode(SemanticsMatcher("pencil") { it.id == pencil.id }, useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** The device's picker answers with [uri]. */
    private fun answerPicker(uri: Uri) {
        lateinit var activity: Activity
        scenario!!.onActivity { activity = it }
        compose.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Once the picker has been started for a result, it is answered with RESULT_OK and the
        // file's URI as the intent's data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    private fun imageFile(): Uri {
        val file = File(MyApp.ourInstance.cacheDir, "me.png")
        // A 4 by 4 bitmap is written as a PNG; being lossless, PNG ignores the quality of 100.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun notificationSettingsAreSavedOnLeaving() {
        openSettings()
        click("Notification settings")
        compose.waitForText("SMS notifications")
        compose.onAllNodes(isToggleable())[1].performClick() // every SMS notification on
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The mask 3 is push (1) plus SMS (2), starting from a new account's push-only 1.
        compose.waitFor { storedUser.get("order_place").asString == "3" }
        compose.waitForText("Notification settings")
    }

    @Test
    fun notificationListShowsTheUsersNotificationsAndMarksThemRead() {
        openSettings()
        // Every notification is unread before the list is opened.
        assertTrue(BackendStub.rows("notifications").none { it.get("status").asBoolean })
        click("Notifications")
        compose.waitForText("Your order has been placed")
        // Opening the list marks every notification read on the server.
        compose.waitFor { BackendStub.rows("notifications").all { it.get("status").asBoolean } }
    }

    @Test
    fun logoutSignsTheUserOut() {
        openProfile()
        click("Logout")
        click("Yes, Logout")
        compose.waitForText("Forgot password?")
        assertNull(prefs.getLoggedInUser())
    }

    @Test
    fun deletingTheAccountSignsTheUserOut() {
        openSettings()
        click("Delete Account")
        compose.waitForText("Are you sure you want to delete your account?")
        click("Delete")
        compose.waitForText("Forgot password?")
        // The users table is empty, so the account is gone on the server as well as on the device.
        assertTrue(BackendStub.rows("users").isEmpty())
        assertNull(prefs.getLoggedInUser())
    }
}
