package com.alvarix.ui.profile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab: a signed-in user sees their details from the server and the account menu; a guest is sent to sign in. */
@Ignore("The profile tab is reached from the restaurant menu's bottom bar; RESTAURANT_MENU is not in the interim graph yet")
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val preferences get() = MyApp.ourInstance.myPreferences

    @Before
    fun setUp() {
        BackendStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        preferences.skipIntro(true)
    }

    @After
    fun tearDown() = BackendStub.stop()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Signs Ada up on the server; the session token lands in the preferences as the app's client stores it. */
    private fun signUp() = runBlocking {
        NetworkModule.provideUserManagementRepo().userSignUpApiCall(
            hashMapOf(
                "first_name" to "Ada", "last_name" to "Lovelace", "username" to "ada@example.com",
                "phone_number" to "7700900123", "password" to "secret1", "device_id" to "test"
            )
        ).data!!
    }

    private fun openProfileTab() {
        waitForText("Select a branch")
        compose.onNodeWithText("Wolverhampton").performClick()
        compose.onAllNodes(hasClickAction()).filterToOne(SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        compose.waitUntil(10_000) { compose.onAllNodes(tab).fetchSemanticsNodes().size == 4 }
        compose.onAllNodes(tab)[3].performClick()
    }

    @Test
    fun signedInUserSeesTheirDetailsFromTheServerAndTheAccountMenu() {
        val user = signUp()
        // The stored copy is out of date; the profile page fetches the server's.
        preferences.saveLoggedInUser(user.copy(first_name = "Old name"))
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfileTab()
            waitForText("Ada")
            compose.onNodeWithText("ada@example.com").assertExists()
            compose.onNodeWithText("Account details").assertExists()
            compose.onNodeWithText("Settings").assertExists()
            compose.onNodeWithText("Logout").assertExists()
            assertEquals("Ada", preferences.getLoggedInUser()?.first_name)
        }
    }

    @Test
    fun guestTappingTheProfileTabIsSentToSignIn() {
        preferences.login_skipped(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfileTab()
            waitForText("Not registered? Sign up")
        }
    }
}
