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
import com.alvarix.TestSupport
import com.alvarix.TestSupport.scan
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.base.MainActivity
import com.alvarix.model.Branch
import com.alvarix.model.User
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Dine-in history: opened from the profile tab, a table's code scanned, the customer's orders by tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** From MainActivity: the branch's menu (Table Cafe, which takes dine-in orders), the profile tab, Dine In History. */
    private fun openHistory() {
        TestSupport.prefs.skipIntro(true)
        TestSupport.prefs.setBranchModel(Branch("3", "High Street", "Table Cafe"))
        TestSupport.prefs.setCurrentRestaurantId("3")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scenario = TestSupport.launch()
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        compose.waitFor { compose.onAllNodes(tab).fetchSemanticsNodes().size == 4 }
        compose.onAllNodes(tab)[3].performClick() // the profile tab
        compose.waitForText("Dine In History")
        // Its row may sit under the bottom bar, so the click goes to the row itself rather than to a point on screen.
        TestSupport.afterDebounce()
        compose.onNodeWithText("Dine In History").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Submit")
        compose.scan("TABLECAFE-T1")
        compose.onNodeWithText("Submit").performClick()
    }

    @Test
    fun openOrdersAreActiveAndFinishedOnesCompleted() {
        TestSupport.placeDineInOrder(user, "5", "Completed")
        TestSupport.placeDineInOrder(user, "3", "Order Taken")
        openHistory()
        compose.waitForText("Order Taken")
        compose.onNodeWithText("Completed").performClick()
        // The tab and the completed order's status.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Completed").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Order Taken").assertDoesNotExist()
    }

    @Test
    fun noOrdersSaysSo() {
        openHistory()
        compose.waitForText("Seems like you don't have any Active Dine In orders.")
    }
}
