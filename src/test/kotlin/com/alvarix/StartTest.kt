package com.alvarix

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.lifecycle.ViewModelProvider
import com.alvarix.base.BaseViewModel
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
