/*
 * Exercises the review form reached from a delivered order's receipt. Each test starts the
 * backend, signs in and places an order. openReview marks the order Delivered, launches at its
 * receipt, scrolls to Add review, taps it and waits for the rating heading. Stars are tapped by
 * position relative to that heading, and the stored reviews rows show what reached the backend.
 * tearDown hands the possibly null scenario to TestSupport.stop.
 */
package com.alvarix.ui.add_review

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.alvarix.ui.app_navigation.NavigationItem
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.model.User
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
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

/** Writing a review of a delivered order's restaurant, from its receipt in MainActivity's AppNavHost. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// At 360dp wide the design scale is 1: the stars are 24dp, 16dp apart, 24dp under the heading.
@Config(qualifiers = "w360dp-h800dp")
class WriteReviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var user: User
    /**
     * Set in setUp from placeOrder before any test uses it.
     */
    private var orderId = 0
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        orderId = TestSupport.placeOrder(user.id)
    }

    @After
    fun tearDown() = TestSupport.stop(scenario)

    private fun openReview() {
        // The status is set before launch, so the receipt opens on an order that is already
        // Delivered.
        BackendStub.setOrderStatus(orderId, "Delivered")
        scenario = TestSupport.launchAt("${NavigationItem.RECEIPT.route}/$orderId")
        compose.waitForText("Add review")
        // performScrollTo brings the button on screen before the click, as it may lie below the
        // 800dp window.
        compose.onNodeWithText("Add review").performScrollTo().performClick()
        compose.waitForText("Rate your food out of 5")
    }

    /** Taps the last of the five stars under the heading. */
    private fun tapFifthStar() {
        compose.onNodeWithText("Rate your food out of 5").performTouchInput {
            // If the five 24dp stars, 16dp apart, are centred under the heading, the fifth centre
            // lies 2 × (24 + 16) = 80dp right of the middle one. Its vertical centre is height +
            // 24dp gap + 12dp half star = height + 36dp below the heading's top.
            click(Offset(centerX + 80.dp.toPx(), height + 36.dp.toPx()))
        }
    }

    @Test
    fun aStarredReviewIsSentAndThanked() {
        openReview()
        tapFifthStar()
        // assertIsEnabled fails if the star tap did not register.
        compose.onNodeWithText("Submit Review").assertIsEnabled().performClick()

        compose.waitForText("Thanks for your review!")
        // single() fails if no review, or more than one, was stored.
        val review = BackendStub.rows("reviews").single()
        assertEquals(orderId, review.get("order_id").asInt)
        assertEquals(5, review.get("rating").asInt)
    }

    @Test
    fun aReviewWithoutStarsIsNotSent() {
        openReview()
        // The click on a disabled button is expected to do nothing, so no reviews row may appear.
        compose.onNodeWithText("Submit Review").assertIsNotEnabled().performClick()
        assertTrue(BackendStub.rows("reviews").isEmpty())
    }

    @Test
    fun aSecondReviewOfTheOrderIsRefusedWithTheServersMessage() {
        openReview()
        // Meanwhile the order is reviewed from another device
        runBlocking {
            // The direct repo call stores a review for the same order first, so the form's send
            // meets one already there.
            TestSupport.repo.callSendRatings(orderId.toString(), "1", user.id.toString(), "1", 4, "Lovely", "")
        }
        tapFifthStar()
        compose.onNodeWithText("Submit Review").assertIsEnabled().performClick()

        compose.waitFor { ShadowToast.getTextOfLatestToast() == "You have already reviewed this order." }
        // The heading still showing means the form stays open after the refusal.
        compose.onNodeWithText("Rate your food out of 5").assertExists()
    }
}
