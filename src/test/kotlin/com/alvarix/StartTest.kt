/*
 * Runs MainActivity under Robolectric and checks where the splash screen leads. One test points
 * the base URL at a port nothing listens on and expects the logo to stay; the other stores branch
 * 999 as the chosen restaurant and expects the logo to go. tearDown stops the backend stub after
 * each test.
 */
package com.alvarix

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.lifecycle.ViewModelProvider
import com.alvarix.TestSupport.waitFor
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Branch
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.ResourceStatus
import java.net.ServerSocket

/** The start: MyApp and MainActivity come up and the splash screen's start-up chain decides where to go. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun failingSiteSettingsLeavesTheAppOnTheSplash() {
        // Port 0 takes a free port and use closes it at once, so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        TestSupport.launch().use { scenario ->
            lateinit var model: BaseViewModel
            scenario.onActivity { model = ViewModelProvider(it)[BaseViewModel::class.java] }
            // Waits, up to ten seconds, on the view model's state rather than the screen, so the
            // logo check comes after the failure has landed.
            compose.waitUntil(10_000) { model.siteSetting.value?.status == ResourceStatus.ERROR }
            // Lets recomposition from the error settle before asserting.
            compose.waitForIdle()
            compose.onNodeWithContentDescription("App Logo").assertExists()
        }
    }

    /** The branch a returning guest chose is gone from the server: the start still goes on to the menu. */
    @Test
    fun storedRestaurantThatNoLongerLoadsStillLeavesTheSplash() {
        TestSupport.startBackend()
        TestSupport.prefs.skipIntro(true)
        TestSupport.prefs.login_skipped(true)
        TestSupport.prefs.setBranchModel(Branch("999", "Old Street", "Closed Place"))
        TestSupport.prefs.setCurrentRestaurantId("999")
        TestSupport.launch().use {
            // The logo vanishing means the splash has moved on; waitFor advances the main looper
            // so its delays run.
            compose.waitFor { compose.onAllNodesWithContentDescription("App Logo").fetchSemanticsNodes().isEmpty() }
        }
    }
}
