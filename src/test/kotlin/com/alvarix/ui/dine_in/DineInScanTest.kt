package com.alvarix.ui.dine_in

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Dine-in start: MainActivity's graph opens the dine-in page, the camera hands it a QR code and Submit looks it up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = DineInTestSupport(compose)

    @Before
    fun setUp() {
        app.start(signIn = false)
        app.open(NavigationItem.DINEINPAGE.route + "/0")
        app.waitForText("Submit")
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun scannedTableCodeOpensTheRestaurant() {
        app.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
        app.waitForText("Continue with table reservation")
        compose.onNodeWithText("You're at").assertExists()
    }

    @Test
    fun aTableChosenFromTheFloorIsConfirmed() {
        app.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
        app.waitForText("Continue with table reservation")
        compose.onNodeWithText("Continue with table reservation").performClick()
        app.waitForText("T2")
        compose.onNodeWithText("Select Table").performClick()
        assertEquals("Please select table", toast())
        compose.onNodeWithText("T2").performClick()
        compose.onNodeWithText("Select Table").performClick()
        app.waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        app.waitForText("T2 for 1 People", substring = true)
        compose.onNodeWithText("Explore Menu").assertExists()
    }

    @Test
    fun codeNamingNoTableSaysSo() {
        app.scan("NOT-A-TABLE")
        compose.onNodeWithText("Submit").performClick()
        assertEquals("This QR code is not one of ours.", toast())
    }

    /** The toast is no compose change, so the main looper is run while waiting for it. */
    private fun toast(): String {
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        return ShadowToast.getTextOfLatestToast().toString()
    }
}
