package com.alvarix.ui.edit_dinein_product

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.dine_in.DineInTestSupport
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
    private val app = DineInTestSupport(compose)
    private val basket get() = MyApp.ourInstance.myPreferences.selectedOrderItemList

    @Before
    fun setUp() {
        app.start()
        app.open(NavigationItem.DineInMenuScreen.route + "/" + app.restaurantJson() + "/null")
        app.waitForText("Cheeseburger")
        compose.onAllNodes(hasClickAction()).onFirst().performClick() // the cheeseburger's add
        app.waitForText("Bacon")
    }

    @After
    fun tearDown() = app.stop()

    private fun baconPlus() =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Bacon"))).onFirst().performClick()

    @Test
    fun addOnsAndRemovedIngredientsGoWithTheItem() {
        baconPlus()
        compose.onNodeWithText("Ingredients").performClick()
        compose.onAllNodes(hasText("Remove")).onFirst().performClick() // pickles
        app.waitForText("Removed")
        compose.onNodeWithText("Confirm").performClick()
        app.waitForText("£9.00")
        val line = basket.single()
        assertEquals("Cheeseburger", line.product_name)
        assertEquals(listOf("Extras", "Bacon"), line.order_item_addons?.map { it.addon_name })
        assertEquals(listOf("Pickles" to true), line.order_item_ingredients?.map { it.ingredient_name to it.is_without })
    }

    @Test
    fun noMoreAddOnsThanTheGroupAllows() {
        repeat(3) { baconPlus() }
        app.waitForText("You can select maximum 2 addons")
    }
}
