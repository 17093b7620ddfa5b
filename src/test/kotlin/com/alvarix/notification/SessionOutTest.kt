package com.alvarix.notification

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session_out broadcast (sent on a 401) signs the user out. */
@RunWith(RobolectricTestRunner::class)
class SessionOutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun sessionOutSignsTheUserOut() {
        BackendStub.start(0)
        MyApp.ourInstance.myPreferences.skipIntro(true)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Sign In")).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { MyApp.ourInstance.myPreferences.saveLoggedInUser(User(id = 7, first_name = "Ann")) }
            assertNotNull(MyApp.ourInstance.myPreferences.loggedInUser)
            scenario.onActivity { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("session_out")) }
            compose.waitForIdle()
            assertNull(MyApp.ourInstance.myPreferences.loggedInUser)
        }
    }
}
