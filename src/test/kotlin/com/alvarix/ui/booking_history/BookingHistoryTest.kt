/*
 * Seeds bookings through the repository, then opens MainActivity on the booking history and checks
 * the active and completed tabs, pull-to-refresh and cancelling. setUp signs in and keeps the
 * user's id, which book passes so every seeded row belongs to the signed-in user. Bookings are
 * made before openHistory, except in the refresh test, where one is added after the first, empty
 * page has loaded.
 */
package com.alvarix.ui.booking_history

import com.alvarix.TestSupport
import com.alvarix.TestSupport.repo
import com.alvarix.TestSupport.waitForText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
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
import com.alvarix.utils.getDayOfMonthSuffix
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Booking history and cancelling a booking, from MainActivity's booking-notification link, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class BookingHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Empty until setUp stores the signed-in user's id.
     */
    private var userId = ""

    @Before
    fun setUp() {
        TestSupport.startBackend()
        userId = TestSupport.signIn().id.toString()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /**
     * Books for tomorrow at 07:00 PM with the given guests and status and returns the response's
     * data; !! fails the test at once if the call returned none.
     */
    private fun book(restaurantId: String, guests: String, status: String) = runBlocking {
        repo.callBookTable(
            userId, restaurantId, "", "Ada", guests, "ada@example.com", "7700900123", "",
            LocalDate.now().plusDays(1).toString(), "Fri 07:00 PM", status
        ).data!!
    }

    /** MainActivity opened from a booking notification, whose intent names the booking history. */
    private fun openHistory() {
        // The pair goes to launch as the intent's extra, and unlike the booking tests no
        // restaurant is chosen first.
        scenario = TestSupport.launch("destination" to "reservation_history")
    }

    @Test
    fun activeAndCompletedBookingsAreListed() {
        val active = book("1", "4", "Pending")
        val past = book("2", "2", "Pending")
        // Cancelling the second booking through the repository should move it under Completed,
        // shown as Cancelled with its reason, while the first stays active.
        runBlocking { repo.callCancelBooking(past.id!!, "Cancel", "Plans changed") }
        openHistory()
        compose.waitForText("Please wait for the restaurant to confirm your booking.")
        compose.onNodeWithText("Reservation ID: " + active.booking_id).assertExists()
        compose.onNodeWithText("Spice House").assertExists()
        compose.onNodeWithText("Luigi's Pizza").assertDoesNotExist()
        compose.onNodeWithText("Completed").performClick()
        compose.waitForText("Luigi's Pizza")
        compose.onNodeWithText("Cancelled").assertExists()
        compose.onNodeWithText("Details").performClick()
        compose.waitForText("Reason:  Plans changed")
        val today = LocalDate.now()
        // getDayOfMonthSuffix's text is quoted into the pattern, so it prints literally right
        // after the day number.
        compose.onNodeWithText(today.format(DateTimeFormatter.ofPattern("d'${getDayOfMonthSuffix(today.dayOfMonth)}' MMM yyyy"))).assertExists() // Requested:
    }

    @Test
    fun pullingDownFetchesNewBookings() {
        openHistory()
        // The first, empty page has arrived before the booking is made elsewhere.
        compose.waitForText("Seems like you don't have any upcoming bookings.")
        book("2", "3", "Pending")
        // The pause lets any refresh that was already running finish; the booking still being
        // absent shows the list does not update on its own.
        Thread.sleep(1500)
        compose.onNodeWithText("Luigi's Pizza").assertDoesNotExist()
        // Pressing at 30% of the height and moving down 30 steps of 2% each drags 60% of the
        // height in all, which pulls the list to refresh.
        compose.onRoot().performTouchInput {
            down(Offset(centerX, height * 0.3f))
            repeat(30) { moveBy(Offset(0f, height * 0.02f)) }
            up()
        }
        compose.waitForText("Luigi's Pizza")
    }

    @Test
    fun bookingIsCancelledWithAReason() {
        val booking = book("1", "4", "Pending")
        openHistory()
        compose.waitForText("Cancel Reservation")
        compose.onNodeWithText("Cancel Reservation").performClick()
        compose.waitForText("Cancellation reason")
        // Submitting an empty reason is refused with an error before the reason is typed.
        compose.onNodeWithText("Submit").performClick()
        compose.waitForText("Please enter cancellation reason")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Plans changed")
        compose.onNodeWithText("Submit").performClick()
        // Cancelling removes the booking from the active list; the stored row is then expected to
        // carry status Cancel and the reason.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Spice House").fetchSemanticsNodes().isEmpty() }
        val row = BackendStub.rows("bookings").single { it["id"].asString == booking.id }
        assertEquals("Cancel", row["status"].asString)
        assertEquals("Plans changed", row["cancel_reason"].asString)
    }
}
