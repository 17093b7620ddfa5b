package com.alvarix.ui.dine_in

import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitForText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The table's basket, opened from the dine-in menu, shows what was added and its total (and settles: no endless recomposition). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInBasketTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User

    @After
    fun tearDown() = TestSupport.stop(scenario)

    @Test
    fun basketShowsTheItemAndItsTotal() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.openDineInMenu(user)
        compose.waitForText("Veggie Burger")
        compose.onAllNodes(hasClickAction())[1].performClick() // the veggie burger's add
        compose.waitForText("View Basket")
        compose.clickText("View Basket")
        compose.waitForText("Total")
        compose.onNodeWithText("Veggie Burger").assertExists()
        compose.onAllNodesWithText("7.5", substring = true).onFirst().assertExists()
    }
}
