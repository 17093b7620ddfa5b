/*
 * Drives the favourites feature end to end: each test starts the backend, signs a user in and
 * launches the app, and the backend is stopped afterwards. The first test marks a restaurant on a
 * cuisine's list and waits until the server's favourites hold its id. It then opens the favourites
 * page in the same activity and unmarks the restaurant there, checking both the empty-state text
 * and the server. The second test calls a view model directly and waits for the favourite call's
 * success to reach its observable value.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.base.BaseViewModel
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.ResourceStatus

/** Favourites: a restaurant marked from a cuisine's list is on the favourites page, and unmarked there. */
@RunWith(RobolectricTestRunner::class)
class MyFavouriteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun aMarkedRestaurantIsListedAndUnmarkedThere() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        TestSupport.loadHome(user.id.toString())
        // Each call asks the repository again, so waitFor can poll it until the server's list
        // changes; the list is reduced to restaurant ids.
        fun favourites() = runBlocking { TestSupport.repo.callFavouriteRestaurantsApi(user.id.toString()) }.data!!.map { it.id }
        // The route is the list route followed by "/1/Indian", and use closes the activity when
        // the block ends.
        TestSupport.launchAt("${NavigationItem.RESTAURANTLIST.route}/1/Indian").use { scenario ->
            compose.waitForText("Spice House")
            // onNodeWithContentDescription fails if several nodes match, so this relies on exactly
            // one heart being on screen.
            compose.onNodeWithContentDescription("Favourite Image").performClick()
            // Exactly one favourite, restaurant 1, must be on the server before the page is
            // opened.
            compose.waitFor { favourites() == listOf(1) }
            // The favourites page is opened inside the running activity, so the sign-in and home
            // data loaded above stay in place.
            TestSupport.open(scenario, NavigationItem.MyFavouriteScreen.route)
            compose.waitForText("1 restaurants")
            compose.onNodeWithText("Spice House").assertExists()
            compose.onNodeWithContentDescription("Favourite Image").performClick()
            // Only the start of the empty-state text is matched, which leaves out its apostrophe.
            compose.waitForText("Seems like you haven")
            compose.waitFor { favourites().isEmpty() }
        }
    }

    @Test
    fun aFavouriteMarkedAfterTheListIsRefreshedReachesItsObservers() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        val model = BaseViewModel(TestSupport.repo)
        // The list is refreshed before the favourite call, which is the order the test name
        // describes.
        model.updateList()
        model.callFavouriteActionApi(hashMapOf("restaurant_id" to "1", "customer_id" to user.id.toString(), "is_favourite" to "0"))
        // waitFor runs on the compose rule, so an activity is launched for the wait and closed
        // afterwards by use.
        TestSupport.launch().use { compose.waitFor { model.favouriteRestaurant.value?.status == ResourceStatus.SUCCESS } }
    }
}
