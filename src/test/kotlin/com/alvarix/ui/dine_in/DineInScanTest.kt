package com.alvarix.ui.dine_in

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.di.NetworkModule
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.AppNavHost
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.CompoundBarcodeView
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

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${BackendStub.start(0)}/")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController()
                AppNavHost(navController = navController, baseViewModel = hiltViewModel())
                LaunchedEffect(Unit) { navController.navigate(NavigationItem.DINEINPAGE.route + "/0") }
            }
        }
        waitForText("Submit")
    }

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun scan(code: String) {
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        CompoundBarcodeView.show(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
        waitForText(code)
    }

    @Test
    fun scannedTableCodeOpensTheRestaurant() {
        scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
        waitForText("Continue with table reservation")
        compose.onNodeWithText("You're at").assertExists()
    }

    @Test
    fun codeNamingNoTableSaysSo() {
        scan("NOT-A-TABLE")
        compose.onNodeWithText("Submit").performClick()
        // The toast is no compose change, so the main looper is run while waiting for it.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals("This QR code is not one of ours.", ShadowToast.getTextOfLatestToast())
    }
}
