package com.alvarix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestSupport
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the backend and socket stand-ins, launches MyApp and
 * MainActivity in Robolectric, lets the splash screen's start-up chain run, prints the text on the screen and saves a
 * screenshot to app/target/screenshot.png, on a phone's screen (xxhdpi), where the icons' words read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        TestSupport.startBackend()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                compose.mainClock.advanceTimeBy(System.getProperty("alvarix.wait", "5000").toLong())
                compose.waitForIdle()
                val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
                    generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
                println("--- text on the screen ---")
                texts.forEach(::println)
                val file = File("target/screenshot.png")
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("screenshot: ${file.absolutePath}")
            }
        } finally {
            BackendStub.stop()
        }
    }
}
