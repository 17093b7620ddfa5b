/*
 * Drives the cheeseburger's add-on sheet on the dine-in menu and then reads the order lines the
 * app keeps in its preferences. setUp starts the backend, signs in, opens the dine-in menu, taps
 * the first clickable node (the cheeseburger's add) and waits for Bacon, so each test begins
 * inside the open sheet. One test checks that a chosen add-on and a removed ingredient travel on
 * the single basket line, and the other checks the group's cap on add-ons.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.base.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A dine-in item with add-ons: its sheet offers the server's add-ons and ingredients and a quantity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DineInEditProductTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var user: User
    /**
     * This is a getter, so each read returns the list as it stands at that moment, for example
     * after Confirm has written the line.
     */
    private val basket get() = MyApp.ourInstance.myPreferences.selectedOrderItemList

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.openDineInMenu(user)
        compose.waitForText("Cheeseburger")
        compose.onAllNodes(hasClickAction()).onFirst().performClick() // the cheeseburger's add
        compose.waitForText("Bacon")
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /**
     * Clicks the first clickable node that shares a parent with the Bacon label, which these tests
     * use as Bacon's plus, so each call adds one bacon.
     */
    private fun baconPlus() =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Bacon"))).onFirst().performClick()

    @Test
    fun addOnsAndRemovedIngredientsGoWithTheItem() {
        baconPlus()
        compose.onNodeWithText("Ingredients").performClick()
        compose.onAllNodes(hasText("Remove")).onFirst().performClick() // pickles
        compose.waitForText("Removed")
        compose.onNodeWithText("Confirm").performClick()
        // Waiting for the price makes the line's write happen before the basket is read, so
        // single() finds exactly one line.
        compose.waitForText("£9.00")
        val line = basket.single()
        assertEquals("Cheeseburger", line.product_name)
        // The group's name, Extras, comes before the chosen add-on in the stored list.
        assertEquals(listOf("Extras", "Bacon"), line.order_item_addons?.map { it.addon_name })
        assertEquals(listOf("Pickles" to true), line.order_item_ingredients?.map { it.ingredient_name to it.is_without })
    }

    @Test
    fun noMoreAddOnsThanTheGroupAllows() {
        // A third tap goes past a group that allows two, so the sheet shows its limit message.
        repeat(3) { baconPlus() }
        compose.waitForText("You can select maximum 2 addons")
    }
}
