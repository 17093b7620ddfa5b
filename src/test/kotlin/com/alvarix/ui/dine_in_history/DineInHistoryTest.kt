package com.alvarix.ui.dine_in_history

import android.Manifest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.Branch
import com.alvarix.ui.dine_in.DineInTestSupport
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Dine-in history: opened from the profile tab, a table's code scanned, the customer's orders by tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = DineInTestSupport(compose)

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    /** From MainActivity: the branch's menu (Table Cafe, which takes dine-in orders), the profile tab, Dine In History. */
    private fun openHistory() {
        val preferences = MyApp.ourInstance.myPreferences
        preferences.skipIntro(true)
        preferences.setBranchModel(Branch("3", "High Street", "Table Cafe"))
        preferences.setCurrentRestaurantId("3")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.scenario = ActivityScenario.launch(MainActivity::class.java)
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        compose.waitUntil(10_000) { compose.onAllNodes(tab).fetchSemanticsNodes().size == 4 }
        compose.onAllNodes(tab)[3].performClick() // the profile tab
        app.waitForText("Dine In History")
        // Its row may sit under the bottom bar, so the click goes to the row itself rather than to a point on screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("Dine In History").performSemanticsAction(SemanticsActions.OnClick)
        app.waitForText("Submit")
        app.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
    }

    @Test
    fun openOrdersAreActiveAndFinishedOnesCompleted() {
        app.placeOrder("5", "Completed")
        app.placeOrder("3", "Order Taken")
        openHistory()
        app.waitForText("Order Taken")
        compose.onNodeWithText("Completed").performClick()
        // The tab and the completed order's status.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Completed").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Order Taken").assertDoesNotExist()
    }

    @Test
    fun noOrdersSaysSo() {
        openHistory()
        app.waitForText("Seems like you don't have any Active Dine In orders.")
    }
}
