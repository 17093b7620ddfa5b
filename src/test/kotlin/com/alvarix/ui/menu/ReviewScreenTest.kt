/*
 * Opens the reviews screen directly at its route with a restaurant passed as JSON, after a real
 * rating has been stored for that restaurant. The backend is started, a user signs in and places
 * an order, and a rating is sent against that order's id. The test then waits for the review text
 * and checks the heading and the author's name.
 */
package com.alvarix.ui.menu

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A restaurant's reviews, at the route its business information links to. */
@RunWith(RobolectricTestRunner::class)
class ReviewScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() = TestSupport.stop(scenario)

    @Test
    fun theRestaurantsReviewsAreListedWithTheirAuthors() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        val orderId = TestSupport.placeOrder(user.id)
        runBlocking { TestSupport.repo.callSendRatings(orderId.toString(), "1", user.id.toString(), "1", 4, "Lovely curry", "") }
        // The JSON contains braces, quotes and colons, so Uri.encode escapes it before it becomes
        // a route path segment.
        val json = Uri.encode(Gson().toJson(Restaurant(id = 1)))
        scenario = TestSupport.launchAt("${NavigationItem.ReviewScreen.route}/$json")
        // Waits for the review fetched from the server before the heading and author are checked.
        compose.waitForText("Lovely curry")
        compose.onNodeWithText("Customer Review").assertExists()
        compose.onNodeWithText("Ada").assertExists()
    }
}
