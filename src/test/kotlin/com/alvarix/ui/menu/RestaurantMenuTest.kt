/*
 * Drives a restaurant's menu screen under Robolectric through Compose semantics queries, checking
 * what it lists and how taps change the basket. Each test opens the menu with openMenu and keeps
 * the returned scenario so tearDown can stop it. Tests that need server data first start the
 * backend and sign in. The basket is read back with cart() and the bottom-bar count is matched
 * with badge. Most steps wait on a condition with until before acting, and taps inside sheets and
 * dialogs are spaced by run(1100).
 */
package com.alvarix.ui.menu

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestSupport
import com.alvarix.TestSupport.cart
import com.alvarix.TestSupport.openMenu
import com.alvarix.TestSupport.plusOf
import com.alvarix.TestSupport.run
import com.alvarix.TestSupport.shows
import com.alvarix.TestSupport.until
import com.alvarix.TestSupport.waitForText
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A restaurant's menu opened from the start, and its items put into the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class RestaurantMenuTest {
    /**
     * An empty compose rule: it launches no activity itself, so the tests attach to the activity
     * that openMenu or launchAt starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stays null if a test fails before openMenu returns; tearDown receives whatever was set.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() = TestSupport.stop(scenario)

    /** The bottom bar's basket badge: a count not inside a menu row. */
    private fun badge(count: Int) = hasText(count.toString()) and !hasAnyAncestor(hasAnyChild(hasText("£", substring = true)))

    /**
     * Checks a price, a description and an offer label, each by exact text; the offer label keeps
     * its trailing space.
     */
    @Test
    fun theMenuListsCategoriesItemsAndOffers() {
        // No backend is started here, so these assertions rest only on what openMenu loads.
        scenario = compose.openMenu()
        compose.onNodeWithText("£3.50").assertExists()
        compose.onNodeWithText("Mild, medium or hot").assertExists()
        compose.onNodeWithText("FLAT 10% OFF ").assertExists()
    }

    @Test
    fun anItemIsAddedRaisedLoweredAndRemovedAndTheBadgeFollows() {
        scenario = compose.openMenu()
        compose.onNode(plusOf("Onion Bhaji")).performClick()
        // The first tap puts one row with quantity 1 into the basket, and the badge must show 1
        // before the test goes on.
        compose.until { cart().singleOrNull()?.quantity == 1 && compose.shows(badge(1)) }

        // Once the item is in the basket its row holds two controls matching plusOf: index 0
        // lowers the quantity and index 1 raises it.
        compose.until { compose.onAllNodes(plusOf("Onion Bhaji")).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(plusOf("Onion Bhaji"))[1].performClick()
        compose.until { cart().single().quantity == 2 && compose.shows(badge(2)) }
        // Two Onion Bhaji at £3.50 each: 2 × 3.5 = 7.0.
        assertEquals(7.0f, cart().single().total)

        compose.onAllNodes(plusOf("Onion Bhaji"))[0].performClick()
        compose.until { cart().single().quantity == 1 && compose.shows(badge(1)) }
        compose.onAllNodes(plusOf("Onion Bhaji"))[0].performClick()
        // Lowering from 1 removes the row entirely, so the cart is empty and no badge is left.
        compose.until { cart().isEmpty() && !compose.shows(badge(1)) }
    }

    @Test
    fun anItemIsAddedWithItsChosenVariantAndAddOn() {
        scenario = compose.openMenu()
        // Unlike Onion Bhaji, this item opens a sheet of sizes and add-ons instead of adding at
        // once.
        compose.onNode(plusOf("Chicken Curry")).performClick()
        compose.until { compose.shows(hasText("Large")) }
        compose.run(1100) // taps are debounced
        compose.onNodeWithText("Large").performClick()
        compose.until { !compose.shows(hasText("Plain rice")) }
        compose.onNodeWithText("Pilau rice").performClick()
        // Waits until the sheet's Add button and the recomputed price £13.00 for Large with Pilau
        // rice are both shown.
        compose.until { compose.shows(hasText("Add") and hasText("£13.00")) }
        compose.run(1100)
        compose.onNodeWithText("Add").performClick()
        compose.until { cart().isNotEmpty() && compose.shows(badge(1)) }
        val item = cart().single()
        assertEquals("Large", item.menu_size)
        // The add-on is stored as "group : choice".
        assertEquals("Rice : Pilau rice", item.addon_name)
        assertEquals(13.0f, item.total)
    }

    @Test
    fun anItemFromAnotherRestaurantsBasketAsksAndConfirmingStartsANewBasketWithIt() {
        scenario = compose.openMenu()
        // The insert runs on its own thread and join blocks until it finishes, so the Pizza row
        // exists before the tap.
        Thread { MyApp.ourInstance.appdataBase().cartDao().insertAll(CartItem(menu_name = "Pizza", quantity = 1)) }.apply { start(); join() }
        // Marks the basket as belonging to restaurant 2, so adding from this menu conflicts with
        // it.
        TestSupport.prefs.saveOrderRestaurant(Restaurant(id = 2))
        compose.onNode(plusOf("Onion Bhaji")).performClick()
        compose.until { compose.shows(hasText("Start new basket?")) }
        compose.onNodeWithText("Continue").performClick()
        // Confirming replaces the basket: the Pizza row is gone and only Onion Bhaji remains.
        compose.until { cart().singleOrNull()?.menu_name == "Onion Bhaji" }
    }

    /** The header's first row: back, favourite, search. */
    private fun headerButton(index: Int) = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Spice House")))[index]

    /**
     * Needs the backend, a signed-in user and a placed order, because a rating can only be sent
     * against that order's id.
     */
    @Test
    fun theInfoIconOpensTheBusinessInformationWithMapHoursAndDatedReviews() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        val orderId = TestSupport.placeOrder(user.id)
        runBlocking { TestSupport.repo.callSendRatings(orderId.toString(), "1", user.id.toString(), "1", 4, "Lovely curry", "") }
        scenario = compose.openMenu()
        // The info icon is found as a clickable node with an empty content description that sits
        // beside the restaurant name.
        compose.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText("Spice House"))).performClick()
        compose.until { compose.shows(hasText("Lovely curry", substring = true)) }
        compose.onNodeWithText("Location").assertExists()
        compose.onNodeWithText("Opening Times").assertExists()
        // The expected text has two spaces between the day and the hours.
        compose.onNodeWithText("Sunday  11:00 - 23:00").assertExists()
        // The review was sent moments earlier, so its date is expected to be today in dd/MM/yyyy.
        compose.onNodeWithText(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))).assertExists()
    }

    @Test
    fun theHeartMakesTheRestaurantAFavouriteOnTheServer() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        scenario = compose.openMenu()
        headerButton(1).performClick()
        // Restaurant 1 first shows up in the app's in-memory favourites list.
        compose.until { MyApp.ourInstance.listOfAllFavRestaurants!!.contains(1) }
        // The server's own favourites list for the user is then checked to hold Spice House alone.
        val favourites = runBlocking { TestSupport.repo.callFavouriteRestaurantsApi(user.id.toString()) }.data!!
        assertEquals(listOf("Spice House"), favourites.map { it.restaurant?.restaurant_name })
    }

    @Test
    fun aQueryKeepsOnlyTheMatchingItemsAndOneIsAddedFromThem() {
        scenario = compose.openMenu()
        // Index 2 of the header buttons is search.
        headerButton(2).performClick()
        compose.until { compose.shows(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("oni on")
        // The query "oni on" is expected to keep Onion Bhaji and drop Chicken Curry.
        compose.until { !compose.shows(hasText("Chicken Curry")) && compose.shows(hasText("Onion Bhaji")) }
        compose.run(1100) // taps are debounced
        compose.onNodeWithText("Onion Bhaji").performClick() // a single-price item: its sheet has no sizes to pick
        compose.until { compose.shows(hasText("Add")) }
        compose.run(1100)
        compose.onNodeWithText("Add").performClick()
        compose.until { cart().singleOrNull()?.menu_name == "Onion Bhaji" }
    }

    @Test
    fun aBasketOverTheOfferPriceEarnsTheFreeProductChosenInItsDialog() {
        TestSupport.startBackend()
        TestSupport.signIn()
        scenario = compose.openMenu()
        compose.onNode(plusOf("Chana Masala")).performClick()
        // Each pass waits for the quantity to reach that pass's number and for the two row
        // controls to exist, then raises it once; three raises after the first add give 4.
        for (quantity in 1..3) {
            compose.until { cart().singleOrNull()?.quantity == quantity && compose.onAllNodes(plusOf("Chana Masala")).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(plusOf("Chana Masala"))[1].performClick()
        }
        compose.until { cart().single().quantity == 4 && compose.shows(hasText("View Basket")) }
        compose.onNodeWithText("View Basket").performClick()
        compose.until { compose.shows(hasText("Collection")) }
        compose.run(1100)
        // Choosing collection is what brings up the free-product prompt.
        compose.onNodeWithText("Collection").performClick()
        compose.until { compose.shows(hasText("Claim your free product(s)")) }
        compose.onNodeWithText("Claim your free product(s)").performClick()
        compose.until { compose.shows(hasText("Onion Bhaji")) }
        compose.onNodeWithText("Onion Bhaji").performClick()
        compose.onNodeWithText("Add Product").performClick()
        // The prompt text changes once a free product has been picked.
        compose.until { compose.shows(hasText("Free product(s) selected, Click to view/change")) }
        assertTrue(compose.shows(hasText("Onion Bhaji")))
    }
}
