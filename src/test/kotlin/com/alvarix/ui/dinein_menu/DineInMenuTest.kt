package com.alvarix.ui.dinein_menu

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import com.alvarix.base.MyApp
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The dine-in menu from the server: items into the table's basket, the count stepper, the menu search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val basket get() = MyApp.ourInstance.myPreferences.selectedOrderItemList

    @Before
    fun setUp() {
        TestSupport.startBackend()
        scenario = TestSupport.openDineInMenu(TestSupport.signIn())
        compose.waitForText("Veggie Burger")
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** The clickable controls in screen order: the cheeseburger's add, then the veggie burger's add (or its minus and plus). */
    private fun control(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()

    @Test
    @Config(qualifiers = "w360dp-h280dp") // short enough for the menu to scroll under its search bar
    fun searchNarrowsTheMenuAndItsItemsGoIntoTheBasket() {
        compose.onNodeWithText("Drinks").assertExists() // the server's categories
        compose.onNode(hasText("Burgers") and !hasClickAction()).assertExists() // beside its tab, the title its items are grouped under
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        compose.waitForText("Table Cafe")
        TestSupport.afterDebounce()
        compose.onAllNodes(hasClickAction())[3].performClick() // the search bar's search icon
        compose.waitForText("Search Menu")
        compose.onNode(hasSetTextAction()).performTextInput("veg")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Cheeseburger")).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasClickAction()).onLast().performClick() // the veggie burger's add
        compose.waitUntil(10_000) { basket.isNotEmpty() }
        assertEquals(listOf("Veggie Burger" to 1), basket.map { it.product_name to it.quantity })
    }

    @Test
    fun theStepperCountsUp() {
        control(1)
        compose.waitForText("£7.50")
        control(2)
        compose.waitForText("£15.00")
        assertEquals(listOf("Veggie Burger" to 2), basket.map { it.product_name to it.quantity })
    }

    /** Taking one off a plain item after an item with add-ons was added leaves the plain item's other ones. */
    @Test
    fun oneTakenOffAfterAnItemWithAddOnsLeavesTheRest() {
        control(1)
        compose.waitForText("£7.50")
        control(2)
        compose.waitForText("£15.00")
        control(0) // the cheeseburger's add opens its add-ons
        compose.waitForText("Bacon")
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(10_000) { basket.size == 2 }
        TestSupport.afterDebounce()
        control(2) // the veggie burger's minus
        compose.waitUntil(10_000) { basket.first().quantity == 1 }
        assertEquals(listOf("Veggie Burger" to 1, "Cheeseburger" to 1), basket.filter { !it.i_delete }.map { it.product_name to it.quantity })
    }

    @Test
    fun theLastOneTakenOffEmptiesTheBasket() {
        control(1)
        compose.waitForText("View Basket")
        control(1)
        // The line stays, marked deleted, and no longer counts.
        compose.waitUntil(10_000) { basket.single().i_delete }
        compose.onNodeWithText("View Basket").assertDoesNotExist()
    }
}
