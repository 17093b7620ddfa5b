/*
 * Launches MainActivity with the intro skipped and waits for the sign-in screen. It then saves a
 * user through the preferences, sends a session_out local broadcast from inside the activity, and
 * checks that the stored user has been cleared. The backend is stopped after the test.
 */
package com.alvarix.notification

import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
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
        TestSupport.startBackend()
        MyApp.ourInstance.myPreferences.skipIntro(true)
        TestSupport.launch().use { scenario ->
            compose.waitForText("Sign In")
            // The user is saved inside the activity and confirmed before the broadcast, so the
            // later null reflects the broadcast and not a missing save.
            scenario.onActivity { MyApp.ourInstance.myPreferences.saveLoggedInUser(User(id = 7, first_name = "Ann")) }
            assertNotNull(MyApp.ourInstance.myPreferences.loggedInUser)
            scenario.onActivity { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("session_out")) }
            // waitForIdle lets the receiver run before loggedInUser is read again.
            compose.waitForIdle()
            assertNull(MyApp.ourInstance.myPreferences.loggedInUser)
        }
    }
}
