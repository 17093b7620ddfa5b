package com.alvarix.ui.booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.AppNavHost
import com.alvarix.ui.app_navigation.NavigationItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Book a table: the restaurant page's booking sheets (contact, date and time, guests), the preview, the phone check
 * and the booking, against the backend stand-in. The restaurant page is not in the interim graph yet, so the sheets
 * are opened over MainActivity's AppNavHost as the restaurant page opens them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class TableBookingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private val preferences get() = MyApp.ourInstance.myPreferences

    @Before
    fun setUp() {
        BackendStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        preferences.skipIntro(true)
        preferences.saveLoggedInUser(runBlocking {
            NetworkModule.provideUserManagementRepo().userSignUpApiCall(
                hashMapOf(
                    "first_name" to "Ada", "last_name" to "Lovelace", "username" to "ada@example.com",
                    "phone_number" to "7700900123", "password" to "secret1", "device_id" to "test"
                )
            ).data!!
        })
    }

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForToast(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    }

    /** The restaurant page's "book a table" with its own restaurant and the signed-in user's details. */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun openBooking(restaurantId: String, restaurantName: String, seats: Int) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController()
                val entry by navController.currentBackStackEntryAsState()
                AppNavHost(navController = navController, baseViewModel = hiltViewModel())
                // The restaurant page leaves composition, sheets and all, once the booking is confirmed.
                if (entry?.destination?.route?.startsWith(NavigationItem.RESERVATION_CONFIRM_SUCCESS.route) != true) {
                    val user = preferences.getLoggedInUser()
                    TableBookingPage1(
                        navHostController = navController,
                        restaurantId = restaurantId,
                        restaurantName = restaurantName,
                        customerName = user?.first_name,
                        customerEmail = user?.username,
                        customermobileno = user?.phone_number,
                        seatsnos = seats,
                    )
                }
            }
        }
        waitForText("Reserve a table")
    }

    /** Contact page as filled in, then tomorrow at the given time. */
    private fun chooseTomorrowAt(time: String) {
        compose.onNodeWithText("Continue").performClick()
        val today = java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        waitForText(today)
        compose.onNodeWithText(today).performClick()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForText(time)
        compose.onNodeWithText(time).performClick()
        compose.onNodeWithText("Next").performClick()
        waitForText("No. of guests")
    }

    @Test
    fun bookingWithoutDepositIsConfirmed() {
        openBooking("1", "Spice House", 10)
        chooseTomorrowAt("07:00 PM")
        compose.onAllNodesWithContentDescription("Close Button")[1].performClick()
        waitForText("02")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Window seat")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        waitForText("Preview")
        compose.onNodeWithText("Book").performClick()
        waitForText("Verify Phone Number")
        compose.waitUntil(10_000) { BackendStub.lastCode("7700900123") != null }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(BackendStub.lastCode("7700900123")!!)
        waitForText("Reservation Sent")
        compose.onNodeWithText("2 People", substring = true).assertExists()
        val booking = BackendStub.rows("bookings").single()
        assertEquals("Pending", booking["status"].asString)
        assertEquals("2", booking["guest_count"].asString)
        assertEquals("Window seat", booking["booking_instruction"].asString)
        assertEquals("ada@example.com", booking["booking_email"].asString)
    }
}
