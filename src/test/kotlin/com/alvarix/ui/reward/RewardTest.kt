/*
 * Tests the rewards screen. Before each test, setUp starts the backend, signs in and launches
 * MainActivity; afterwards, tearDown closes that scenario and then stops the backend. Each test
 * opens the reward route through showRewards. The tests check the points progress against the
 * scheme's total, the reward point saved in preferences, the connection-failure toast, the
 * customer's own points when the fetch fails, and the toast when no mail app can handle the
 * support address.
 */
package com.alvarix.ui.reward

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Loyalty points: the restaurant's scheme fetched from the backend stand-in against the customer's points. */
@RunWith(RobolectricTestRunner::class)
class RewardTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        TestSupport.startBackend()
        TestSupport.signIn()
        scenario = TestSupport.launch()
    }

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
    }

    private fun showRewards() = TestSupport.open(scenario, NavigationItem.RewardScreen.route)

    @Test
    fun theSchemeIsFetchedAndShownAgainstTheCustomersPoints() {
        showRewards()
        compose.waitForText("0 / 100")
        compose.waitForText("Earn 100 points more to get 10.0%  OFF")
        // The fetched scheme is also saved in preferences, and its total of 100 matches the 0 /
        // 100 shown on screen.
        assertEquals(100, MyApp.ourInstance.myPreferences.rewardPoint?.reward_totalpoint)
    }

    @Test
    fun aFailedFetchShowsItsMessage() {
        // Stopping the backend before navigating makes the reward fetch fail to connect; tearDown
        // still calls stop again afterwards.
        BackendStub.stop()
        showRewards()
        compose.waitFor { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Failed to connect") }
    }

    @Test
    fun aFailedFetchStillShowsTheCustomersPoints() {
        val prefs = MyApp.ourInstance.myPreferences
        // Thirty earned points are saved on the logged-in user before the fetch fails, so the 30
        // in "30 / " comes from the user, not from the scheme.
        prefs.saveLoggedInUser(prefs.loggedInUser!!.copy(total_earn_point = 30))
        BackendStub.stop()
        showRewards()
        compose.waitForText("30 / ")
    }

    @Test
    fun theSupportAddressWithNoMailAppSaysSo() {
        showRewards()
        compose.waitForText("0 / 100")
        // With checkActivities(true), Robolectric refuses intents that no activity resolves, so
        // tapping the mail address finds no app to open.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        compose.clickText("rewards@mail.example")
        compose.waitForToast("No email app found")
    }
}
