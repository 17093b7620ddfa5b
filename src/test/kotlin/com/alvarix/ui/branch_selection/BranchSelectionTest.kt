/*
 * Drives branch selection under Robolectric against the backend started in setUp, and checks what
 * a chosen branch does to preferences, the local cart table and, for a signed-in customer, the
 * server basket. Each test launches the app and picks a branch by name through chooseBranch. It
 * then either answers the full-basket question or waits for the branch's menu. Preferences and the
 * cart DAO are read through getters on MyApp.ourInstance. Database work goes through onDb, which
 * finishes before the test moves on.
 */
package com.alvarix.ui.branch_selection

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performClick
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing a branch from the start: it is stored, its menu opens, and a full basket is asked about first. */
@RunWith(RobolectricTestRunner::class)
class BranchSelectionTest {
    // Effects on a queued dispatcher, which the test clock runs on the main thread as the app's would: the branch
    // screen navigates after a database read on another thread.
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * A getter rather than a stored value, so every access reads the preferences object that
     * MyApp.ourInstance holds at that moment.
     */
    private val preferences get() = MyApp.ourInstance.myPreferences
    private val cartDao get() = MyApp.ourInstance.appdataBase().cartDao()

    @Before
    fun setUp() {
        // The backend comes up before any preference is written or the app is launched.
        TestSupport.startBackend()
        // A returning guest with no branch yet: the splash opens branch selection.
        preferences.skipIntro(true)
        preferences.login_skipped(true)
    }

    @After
    fun tearDown() = BackendStub.stop()

    /**
     * Runs the block on a new thread and joins it, so cart reads and writes happen off the test
     * thread yet are complete, and their results visible, before the next line.
     */
    private fun onDb(block: () -> Unit) = Thread(block).apply { start(); join() }

    private fun chooseBranch(name: String) {
        // Waits for the screen title first, so the taps below find the branch list drawn.
        compose.waitForText("Select a branch")
        compose.onNodeWithText(name).performClick()
        // The confirming control is the one clickable node with no Text. filterToOne fails the
        // test if no node or several nodes match, so the screen must keep exactly one such node.
        compose.onAllNodes(hasClickAction()).filterToOne(SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
    }

    @Test
    fun cancellingTheBasketQuestionKeepsBasketAndBranch() {
        // One cart row before launch makes the basket non-empty, which is what brings up the
        // question after a branch is picked.
        onDb { cartDao.insertAll(CartItem(menu_id = 1, res_id = 1, menu_name = "Samosa", quantity = 1, total = 3.5f)) }
        TestSupport.launch().use {
            chooseBranch("Birmingham")
            compose.waitForText("You currently have items in your basket")
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            // After Cancel no branch is stored, the single cart row is still there and the
            // selection title is still shown.
            assertNull(preferences.getBranchModel())
            var left = 0
            // left is written on the other thread; the join inside onDb makes the write visible
            // here.
            onDb { left = cartDao.getAllCartItems().size }
            assertEquals(1, left)
            compose.onNodeWithText("Select a branch", substring = true).assertExists()
        }
    }

    @Test
    fun choosingABranchStoresItAndOpensItsMenu() {
        TestSupport.launch().use {
            chooseBranch("Birmingham")
            compose.waitForText("Breakfast") // the branch's menu category
            assertEquals("Birmingham", preferences.getBranchModel()?.branch)
            // The stored restaurant id must match the one the backend gives that branch.
            assertEquals("3", preferences.getCurrentRestaurantId())
        }
    }

    @Test
    fun continuingClearsTheBasketStoresTheBranchAndOpensItsMenu() {
        // A signed-in customer's basket is on the server as well.
        val user = TestSupport.signIn()
        val repo = TestSupport.repo
        // Reads the server basket synchronously; the !! fails the test if the response carries no
        // data.
        fun serverBasket() = runBlocking { repo.callGetCartItems() }.data!!.size
        // Seeds one item on the server so that Continue has a server-side basket to clear as well
        // as the local one.
        runBlocking { repo.callUpdateCartOnline(user.id.toString(), """[{"menu_id":101,"quantity":1}]""") }
        assertEquals(1, serverBasket())
        onDb { cartDao.insertAll(CartItem(menu_id = 1, res_id = 1, menu_name = "Samosa", quantity = 1, total = 3.5f)) }
        TestSupport.launch().use {
            chooseBranch("Wolverhampton")
            compose.waitForText("You currently have items in your basket")
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("What are we")
            assertEquals("Wolverhampton", preferences.getBranchModel()?.branch)
            var left = -1
            // Each poll reads the cart on another thread. left starts at -1 so that nothing counts
            // as empty before a read has completed.
            compose.waitUntil(10_000) { onDb { left = cartDao.getAllCartItems().size }; left == 0 }
            // The server basket is cleared asynchronously too, so it is polled for up to 10
            // seconds.
            compose.waitUntil(10_000) { serverBasket() == 0 }
        }
    }
}
