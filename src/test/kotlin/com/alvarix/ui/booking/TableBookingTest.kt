/*
 * Drives the table-booking flow in MainActivity under Robolectric with a Compose test rule, then
 * checks both the screens and the rows that BackendStub recorded. Each test starts the backend and
 * signs in first. openBooking then picks a restaurant id and opens the reservation sheet.
 * chooseTomorrowAt and bookForTwo must follow in that order, because each one starts on the screen
 * the one before it leaves. bookForTwo's hook runs while the preview is showing, before Confirm,
 * and the last two tests call classifyTimes directly without opening any activity.
 */
package com.alvarix.ui.booking

import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.Branch
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * Book a table: MainActivity's restaurant page and its "Make a reservation", then the booking sheets (contact, date and
 * time, guests), the preview, the phone check and the booking, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class TableBookingTest {
    /**
     * The rule is created empty because TestSupport.launch starts the activity, not the rule; the
     * rule only finds and waits on the Compose nodes of whichever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stays null in tests that never launch the activity, such as the classifyTimes ones; tearDown
     * passes it to TestSupport.stop either way.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /**
     * Saves a card ending 4242 through the repository before the activity opens, so the deposit
     * step has a saved card to pick; runBlocking waits for the suspend call to finish.
     */
    private fun saveVisaCard() = runBlocking {
        TestSupport.repo.callSaveCard(
            hashMapOf("stripe_token_id" to "pm_card_visa", "card_number" to "4242", "card_brand" to "Visa",
                "exp_month" to "12", "exp_year" to "2030")
        )
    }

    /** The signed-in user's booking sheet from the page of restaurant [restaurantId] (the branch's home page). */
    private fun openBooking(restaurantId: String) {
        // Both preferences are written before launch so MainActivity opens on that restaurant's
        // page; the id sets the booking rules seen below, with "2" taking a deposit and "3"
        // allowing at most two guests.
        TestSupport.prefs.setBranchModel(Branch(restaurantId, "High Street", "Branch"))
        TestSupport.prefs.setCurrentRestaurantId(restaurantId)
        scenario = TestSupport.launch()
        compose.waitForText("Make a reservation")
        compose.clickText("Make a reservation")
        compose.waitForText("Reserve a table")
    }

    /** Contact page as filled in, then tomorrow at the given time. */
    private fun chooseTomorrowAt(time: String) {
        compose.onNodeWithText("Continue").performClick()
        // The date row first shows today's date as dd-MMM-yyyy under the default locale, so the
        // same text is built here to find and tap it; a different format on screen would make
        // waitForText time out.
        val today = java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        compose.waitForText(today)
        compose.onNodeWithText(today).performClick()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The date opens a platform DatePickerDialog, not a Compose node, so it is taken from
        // Robolectric's latest shown dialog and set directly; Calendar.add rolls over month and
        // year ends, so 31 December becomes 1 January of the next year.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForText(time)
        compose.onNodeWithText(time).performClick()
        // The contact page's Continue and this sheet's Continue can both be in the tree, so the
        // last match is taken.
        compose.onAllNodesWithText("Continue").onLast().performClick()
        compose.waitForText("No. of guests")
    }

    /** Two guests and a note, then the preview's Confirm. */
    private fun bookForTwo(beforeBooking: () -> Unit = {}) {
        // Index 1 of the nodes described as Close Button is the guest counter's plus; one tap
        // takes the count from 01 to 02, which the next line waits for.
        compose.onAllNodesWithContentDescription("Close Button")[1].performClick()
        compose.waitForText("02")
        // The note goes into the last text field on the guests sheet.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Window seat")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        compose.waitForText("Preview")
        // The hook runs while the preview is showing and before Confirm, so a test can assert on
        // the preview or edit it first.
        beforeBooking()
        compose.onNodeWithText("Confirm").performClick()
    }

    @Test
    fun bookingWithoutDepositIsConfirmed() {
        openBooking("1")
        chooseTomorrowAt("07:00 PM")
        bookForTwo()
        compose.waitForText("Reservation Sent")
        compose.onNodeWithText("2 People", substring = true).assertExists()
        // single() also fails the test unless exactly one booking row was written.
        val booking = BackendStub.rows("bookings").single()
        assertEquals("Pending", booking["status"].asString)
        assertEquals("2", booking["guest_count"].asString)
        assertEquals("Window seat", booking["booking_instruction"].asString)
        assertEquals("ada@example.com", booking["booking_email"].asString)
    }

    @Test
    fun depositGoesToStripeWhoseUnpaidAnswerLeavesTheBookingUnconfirmed() {
        saveVisaCard()
        openBooking("2")
        chooseTomorrowAt("07:00 PM")
        // Luigi's takes a deposit of 5 per person, shown in the preview for the guests chosen.
        bookForTwo { compose.waitForText("Total Payable Amount: £10.00") }
        // With a deposit, Confirm leads to a payment step whose button carries the amount: 2
        // guests × 5 = 10.00.
        compose.waitForText("10.00 & Confirm")
        compose.onNodeWithText("4242", substring = true).performClick()
        compose.onNodeWithText("10.00 & Confirm", substring = true).performClick()
        // After the unpaid answer the booking row is left Processing, and one payment row has been
        // written.
        compose.waitForToast("Card authentication failed, Please retry")
        val booking = BackendStub.rows("bookings").single()
        assertEquals("Processing", booking["status"].asString)
        assertEquals(1, BackendStub.rows("payments").size)
        // A retry pays for the same booking.
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForText("10.00 & Confirm")
        assertEquals(1, BackendStub.rows("bookings").size)
    }

    @Test
    fun aDepositWhosePaymentCannotStartCanBeTriedAgain() {
        saveVisaCard()
        openBooking("2")
        chooseTomorrowAt("07:00 PM")
        bookForTwo()
        compose.waitForText("10.00 & Confirm")
        compose.onNodeWithText("4242", substring = true).performClick()
        // BackendStub is stopped after the card is picked, so the payment cannot start; the test
        // passes once an enabled Confirm appears again.
        BackendStub.stop()
        compose.onNodeWithText("10.00 & Confirm", substring = true).performClick()
        compose.waitFor { compose.onAllNodes(hasText("Confirm") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSiteThatAsksForItChecksThePhoneBeforeBooking() {
        openBooking("1")
        // booking_verify "1" asks for the phone check, and the saved user's mobile is set to "1",
        // which differs from the 7700900123 the code is later sent to.
        TestSupport.prefs.saveSiteSettings(TestSupport.prefs.getSiteSetting()!!.copy(booking_verify = "1"))
        TestSupport.prefs.saveLoggedInUser(TestSupport.prefs.getLoggedInUser()!!.copy(mobile = "1"))
        chooseTomorrowAt("07:00 PM")
        bookForTwo()
        compose.waitForText("Verify Phone Number")
        // Polls for up to 10 seconds for the code BackendStub issued to 7700900123, then types it
        // into the last text field.
        compose.waitUntil(10_000) { BackendStub.lastCode("7700900123") != null }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(BackendStub.lastCode("7700900123")!!)
        compose.waitForText("Reservation Sent")
    }

    @Test
    fun guestsChangedInThePreviewAreBooked() {
        openBooking("1")
        chooseTomorrowAt("07:00 PM")
        bookForTwo {
            // The second Edit on the preview opens the guests sheet; while it is open, 02 shows
            // twice, in the preview and in the sheet, so the wait checks for both before tapping
            // plus.
            compose.onAllNodesWithText("Edit")[1].performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("02").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithContentDescription("Close Button").onLast().performClick()
            compose.waitForText("03")
            compose.onAllNodesWithText("Continue").onLast().performClick()
            // Once the sheet closes, the preview shows the new count as a bare 3.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("3").fetchSemanticsNodes().isNotEmpty() }
        }
        compose.waitForText("Reservation Sent")
        compose.onNodeWithText("3 People", substring = true).assertExists()
        assertEquals("3", BackendStub.rows("bookings").single()["guest_count"].asString)
    }

    @Test
    fun contactPageNamesWhatIsMissingOrWrong() {
        openBooking("1")
        // Text fields by index are 0 name, 1 email and 2 mobile; an empty name and a three-digit
        // mobile bring up both errors at once.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("")
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("123")
        compose.onNodeWithText("Continue").performClick()
        compose.waitForText("Please enter name")
        compose.onNodeWithText("Please enter valid mobile number").assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Ada")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("ada@")
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("7700900123")
        compose.onNodeWithText("Continue").performClick()
        compose.waitForText("Please enter valid email address")
        // Once name and mobile are corrected, only the email error remains, and the absent Select
        // date shows the page did not move on.
        compose.onNodeWithText("Please enter name").assertDoesNotExist()
        compose.onNodeWithText("Select date").assertDoesNotExist()
    }

    @Test
    fun aTimeMustBeChosenBeforeGoingOn() {
        openBooking("1")
        compose.onNodeWithText("Continue").performClick()
        // 10:00 PM on screen means the times have loaded, but none is picked, so Continue must
        // stay on the sheet and show the toast.
        compose.waitForText("10:00 PM")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        compose.waitForToast("Please select reservation time")
        compose.onNodeWithText("No. of guests").assertDoesNotExist()
    }

    @Test
    fun guestsStopAtTheRestaurantsLimit() {
        openBooking("3") // Table Cafe seats two
        chooseTomorrowAt("12:30 PM")
        compose.onAllNodesWithContentDescription("Close Button")[1].performClick()
        compose.waitForText("02")
        // A second plus at 02 is refused with the toast, and the count stays 02.
        compose.onAllNodesWithContentDescription("Close Button")[1].performClick()
        compose.waitForToast("You can only select maximum 2 guests.")
        compose.onNodeWithText("02").assertExists()
    }

    @Test
    fun timesAreGroupedIntoTheFourSittings() {
        // The pairs are each sitting's edge times: 11:30 AM is still Morning, 12:00 PM starts
        // Lunch, 04:30 PM ends it, 05:00 PM starts Evening, and 08:00 PM starts Dinner.
        assertEquals(
            mapOf(
                "Morning" to listOf("06:30 AM", "11:30 AM"), "Lunch" to listOf("12:00 PM", "04:30 PM"),
                "Evening" to listOf("05:00 PM", "07:30 PM"), "Dinner" to listOf("08:00 PM", "10:00 PM"),
            ),
            classifyTimes(listOf("06:30 AM", "11:30 AM", "12:00 PM", "04:30 PM", "05:00 PM", "07:30 PM", "08:00 PM", "10:00 PM")),
        )
    }

    @Test
    fun timesAreGroupedOnADeviceInAnotherLanguage() {
        val deviceLocale = java.util.Locale.getDefault()
        // With a Korean default locale, day periods are not written AM and PM, yet 07:00 PM must
        // still fall in Evening; finally restores the locale so later tests are not affected.
        java.util.Locale.setDefault(java.util.Locale.KOREA)
        try {
            assertEquals(listOf("07:00 PM"), classifyTimes(listOf("07:00 PM"))["Evening"])
        } finally {
            java.util.Locale.setDefault(deviceLocale)
        }
    }
}
