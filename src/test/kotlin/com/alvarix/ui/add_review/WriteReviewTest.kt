package com.alvarix.ui.add_review

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.composable
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.OrderDetail
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.help.HelpStand
import com.alvarix.ui.help.HelpStand.waitFor
import com.alvarix.ui.help.HelpStand.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Writing a review of an order's restaurant. The sheet is opened as the order screens open it: over
 * the order, with the order's details from the server (those screens are not in AppNavHost yet).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// At 360dp wide the design scale is 1: the stars are 24dp, 16dp apart, 24dp under the heading.
@Config(qualifiers = "w360dp-h800dp")
class WriteReviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: User
    private var orderId = 0
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        HelpStand.startBackend()
        user = HelpStand.signIn()
        orderId = HelpStand.placeOrder(user)
    }

    @After
    fun tearDown() {
        scenario?.close()
        BackendStub.stop()
    }

    private fun openReview() {
        scenario = HelpStand.launch("order") { nav ->
            composable("order") {
                var order by remember { mutableStateOf<OrderDetail?>(null) }
                LaunchedEffect(Unit) { order = HelpStand.repo.callFetchOrderDetails(orderId.toString()).data }
                order?.let { WriteReviewScreen(navController = nav, orderDetail = it) {} }
            }
        }
        compose.waitForText("Rate your food out of 5")
    }

    /** Taps the last of the five stars under the heading. */
    private fun tapFifthStar() {
        compose.onNodeWithText("Rate your food out of 5").performTouchInput {
            click(Offset(centerX + 80.dp.toPx(), height + 36.dp.toPx()))
        }
    }

    @Test
    fun aStarredReviewIsSentAndThanked() {
        openReview()
        tapFifthStar()
        compose.onNodeWithText("Submit Review").assertIsEnabled().performClick()

        compose.waitForText("Thanks for your review!")
        val review = BackendStub.rows("reviews").single()
        assertEquals(orderId, review.get("order_id").asInt)
        assertEquals(5, review.get("rating").asInt)
    }

    @Test
    fun aReviewWithoutStarsIsNotSent() {
        openReview()
        compose.onNodeWithText("Submit Review").assertIsNotEnabled().performClick()
        assertTrue(BackendStub.rows("reviews").isEmpty())
    }

    @Test
    fun aSecondReviewOfTheOrderIsRefusedWithTheServersMessage() {
        runBlocking {
            HelpStand.repo.callSendRatings(orderId.toString(), "1", user.id.toString(), "1", 4, "Lovely", "")
        }
        openReview()
        tapFifthStar()
        compose.onNodeWithText("Submit Review").assertIsEnabled().performClick()

        compose.waitFor { ShadowToast.getTextOfLatestToast() == "You have already reviewed this order." }
        compose.onNodeWithText("Rate your food out of 5").assertExists()
    }
}
