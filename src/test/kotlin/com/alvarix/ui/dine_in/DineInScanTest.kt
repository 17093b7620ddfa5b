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
    fun codeNamingNoTableSaysSo() {
        app.scan("NOT-A-TABLE")
        compose.onNodeWithText("Submit").performClick()
        // The toast is no compose change, so the main looper is run while waiting for it.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals("This QR code is not one of ours.", ShadowToast.getTextOfLatestToast())
    }
}
