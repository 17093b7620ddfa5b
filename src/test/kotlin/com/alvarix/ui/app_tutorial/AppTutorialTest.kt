package com.alvarix.ui.app_tutorial

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.prefs
import com.alvarix.TestSupport.waitForText
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app tutorial from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppTutorialTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** A customer (phone verified) who has not seen the intro saves the sign-in's profile form; the tutorial follows, page by page. */
    @Test
    fun savedProfileOpensTheTutorialPageByPage() {
        TestSupport.startBackend()
        val phone = TestSupport.signIn().phone_number!!
        TestSupport.call("POST", "otp/send", "phone_number" to phone)
        TestSupport.call("POST", "otp/verify", "phone_number" to phone, "otp" to BackendStub.lastCode(phone)!!)
        prefs.skipIntro(false)
        scenario = TestSupport.launchAt(NavigationItem.PROFILE_EDIT.route + "/true")
        compose.waitForText("Save Details")
        compose.clickText("Save Details")
        listOf("Browse restaurants", "Order online", "Book a table").forEach {
            compose.waitForText(it)
            compose.clickText("Next")
        }
        compose.waitForText("Scan your table and order from your seat")
        compose.waitForText("Get started")
    }
}
