/*
 * Opens MainActivity directly at the dine-in page and, in each test, feeds a QR code to the
 * scanner through compose.scan and taps Submit. A code the backend recognises leads to the
 * restaurant and its table floor, where a table must be picked before Select Table goes on. A code
 * it does not recognise ends in a toast. Toasts are read right after the click, without waiting.
 */
package com.alvarix.ui.dine_in

import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.scan
import com.alvarix.TestSupport.toast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.ui.app_navigation.NavigationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Dine-in start: MainActivity's graph opens the dine-in page, the camera hands it a QR code and Submit looks it up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        scenario = TestSupport.launchAt(NavigationItem.DINEINPAGE.route + "/0")
        // Every test starts only once the page, with its Submit button, is drawn.
        compose.waitForText("Submit")
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    @Test
    fun scannedTableCodeOpensTheRestaurant() {
        // The scanned value fills the page's code before Submit looks it up.
        compose.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
        compose.waitForText("Continue with table reservation")
        compose.onNodeWithText("You're at").assertExists()
    }

    @Test
    fun aTableChosenFromTheFloorIsConfirmed() {
        compose.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
        compose.waitForText("Continue with table reservation")
        compose.onNodeWithText("Continue with table reservation").performClick()
        compose.waitForText("T2")
        compose.onNodeWithText("Select Table").performClick()
        // Select Table with no table chosen only shows a toast.
        assertEquals("Please select table", compose.toast())
        compose.onNodeWithText("T2").performClick()
        compose.onNodeWithText("Select Table").performClick()
        compose.waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        // Matched as a substring, because the chosen table and party size are only part of the
        // text shown.
        compose.waitForText("T2 for 1 People", substring = true)
        compose.onNodeWithText("Explore Menu").assertExists()
    }

    @Test
    fun codeNamingNoTableSaysSo() {
        compose.scan("NOT-A-TABLE")
        compose.onNodeWithText("Submit").performClick()
        // An unknown code produces a toast.
        assertEquals("This QR code is not one of ours.", compose.toast())
    }
}
