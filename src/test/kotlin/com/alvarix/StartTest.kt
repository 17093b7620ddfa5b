package com.alvarix

import com.alvarix.TestSupport.waitForText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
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
    fun freshInstallGoesFromSplashToOnboarding() {
        TestSupport.startBackend()
        TestSupport.launch().use {
            val firstPage = ApplicationProvider.getApplicationContext<MyApp>().getString(R.string.order_easily)
            compose.waitForText(firstPage)
            compose.onNodeWithText(firstPage).assertExists()
        }
    }

    @Test
    fun introSkippedWithNoUserGoesToTheSignInChoice() {
        TestSupport.startBackend()
        MyApp.ourInstance.myPreferences.skipIntro(true)
        TestSupport.launch().use {
            compose.waitForText("Sign In")
            compose.onNodeWithText("Create Account").assertExists()
        }
    }

    @Test
    fun failingSiteSettingsLeavesTheAppOnTheSplash() {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        TestSupport.launch().use { scenario ->
            lateinit var model: BaseViewModel
            scenario.onActivity { model = ViewModelProvider(it)[BaseViewModel::class.java] }
            compose.waitUntil(10_000) { model.siteSetting.value?.status == ResourceStatus.ERROR }
            compose.waitForIdle()
            compose.onNodeWithContentDescription("App Logo").assertExists()
        }
    }
}
