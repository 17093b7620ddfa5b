package com.alvarix.ui.menu

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.Restaurant
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.help.HelpStand
import com.alvarix.ui.help.HelpStand.waitForText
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
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
    }

    @Test
    fun theRestaurantsReviewsAreListedWithTheirAuthors() {
        HelpStand.startBackend()
        val user = HelpStand.signIn()
        val orderId = HelpStand.placeOrder(user)
        runBlocking { HelpStand.repo.callSendRatings(orderId.toString(), "1", user.id.toString(), "1", 4, "Lovely curry", "") }
        val json = Uri.encode(Gson().toJson(Restaurant(id = 1)))
        scenario = HelpStand.launchAt("${NavigationItem.ReviewScreen.route}/$json")
        compose.waitForText("Lovely curry")
        compose.onNodeWithText("Customer Review").assertExists()
        compose.onNodeWithText("Ada").assertExists()
    }
}
