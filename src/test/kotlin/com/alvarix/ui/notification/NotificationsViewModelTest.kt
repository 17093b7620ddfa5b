package com.alvarix.ui.notification

import com.alvarix.TestSupport
import com.alvarix.TestSupport.repo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.ui.app_navigation.NavigationItem
import java.net.URI
import org.junit.Rule
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import com.alvarix.base.MyApp
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification settings' rule: each of the user's seven fields is a mask over the push (1), SMS (2) and
 * email (4) groups; the switches are read from it and saved back to the server in the same form.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private val preferences get() = MyApp.ourInstance.myPreferences
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        // A new account gets push notifications only ("1") for every kind.
        TestSupport.signIn()
    }

    @After
    fun tearDown() = BackendStub.stop()

    /** Runs [action] and returns the first answer the view model reports. */
    private fun saveAndAwait(model: NotificationsViewModel, action: () -> Unit): UiObserver {
        var answer: UiObserver? = null
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { answer = model.stateObserver.first() }
        shadowOf(Looper.getMainLooper()).idle()
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()
        return answer!!
    }

    @Test
    fun theSwitchesFollowTheUsersMasks() {
        // The new account's seven masks as the server gave them, reservation status ("book_status") among them.
        val model = NotificationsViewModel(repo, preferences)
        val groups = model.uiState.value.menuList
        assertEquals(listOf("Push notifications", "SMS notifications", "Email notifications"), groups.map { it.menu })
        // A group's switch is on only when all its options are.
        assertEquals(listOf(true, false, false), groups.map { it.isSwitchOn })
        assertTrue(groups[0].newFaqList.all { it.isShowAns })
        assertTrue(groups[1].newFaqList.none { it.isShowAns } && groups[2].newFaqList.none { it.isShowAns })
    }

    @Test
    fun aRefusedSaveReportsTheServersMessage() {
        val model = NotificationsViewModel(repo, preferences)
        // The session ends on the server, so the save is refused.
        preferences.saveHeaderTokens("stale-token", null)

        val answer = saveAndAwait(model) { model.onEvent(UiStateEvent.OnSaveList) }

        assertEquals(UiObserver.OnErrorResponse("Unauthenticated. Please sign in again."), answer)
        assertFalse(model.uiState.value.isCallUpdateNotification)
    }

    @Test
    fun afterAFailedSaveBackSavesAgainAndLeaves() {
        TestSupport.launchAt(NavigationItem.NotificationScreen.route).use { scenario ->
            compose.waitForText("SMS notifications")
            compose.onAllNodes(isToggleable())[1].performClick() // every SMS notification on
            val port = URI(BackendStub.baseUrl()).port
            BackendStub.stop()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitFor { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Failed to connect") }
            BackendStub.start(port) // afresh: Ada signs up again
            preferences.saveHeaderTokens(null, null)
            TestSupport.signIn()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitFor { BackendStub.rows("users").single().get("order_place").asString == "3" }
            compose.waitFor { compose.onAllNodes(hasText("SMS notifications")).fetchSemanticsNodes().isEmpty() }
        }
    }
}
