package com.alvarix.notification

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's broadcasts: a lost connection opens the no-internet page. */
@RunWith(RobolectricTestRunner::class)
class AppBroadcastsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    private fun launchAtSignIn(): ActivityScenario<MainActivity> {
        BackendStub.start(0)
        MyApp.ourInstance.myPreferences.skipIntro(true)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Sign In")
        return scenario
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun send(scenario: ActivityScenario<MainActivity>, intent: Intent) =
        scenario.onActivity { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }

    @Test
    fun noInternetBroadcastOpensTheNoInternetPage() {
        launchAtSignIn().use {
            send(it, Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false))
            waitForText("No connection!")
        }
    }
}
