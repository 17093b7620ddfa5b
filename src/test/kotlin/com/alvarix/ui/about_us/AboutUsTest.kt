/*
 * Opens About us in MainActivity, taps Privacy Policy and checks which address the in-app WebView
 * loads. setUp starts the backend and points alvarix.webUrl at it. tearDown closes the activity,
 * stops the backend and clears the setting so other tests do not inherit it. webViews walks the
 * window's views depth-first to find WebViews.
 */
package com.alvarix.ui.about_us

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * About us and its pages in the in-app web view (both in MainActivity's AppNavHost), which the
 * alvarix.webUrl setting points at this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AboutUsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Nullable so tearDown can run even when a test fails before launching.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        System.setProperty("alvarix.webUrl", BackendStub.baseUrl())
    }

    @After
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
        System.clearProperty("alvarix.webUrl")
    }

    /**
     * Recurses through each ViewGroup's children and collects every WebView; children of a WebView
     * itself are not searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aboutUsOpensThePrivacyPolicyInTheWebView() {
        scenario = TestSupport.launchAt(NavigationItem.AboutUsScreen.route)
        compose.waitForText("Terms & Conditions")

        compose.onNodeWithText("Privacy Policy").performClick()

        // The lambda captures the activity inside onActivity and is re-run by waitFor, so each
        // check sees the views present at that moment; singleOrNull yields null with zero or
        // several WebViews, which keeps the wait going.
        lateinit var loaded: () -> String?
        scenario!!.onActivity { activity ->
            loaded = { webViews(activity.window.decorView).singleOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        }
        compose.waitFor { loaded() != null }
        // The page path is appended to baseUrl with no separator added.
        assertEquals("${BackendStub.baseUrl()}privacy-policy", loaded())
    }
}
