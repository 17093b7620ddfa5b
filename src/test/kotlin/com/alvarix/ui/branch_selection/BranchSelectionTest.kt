package com.alvarix.ui.branch_selection

import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.wallet.WalletTestSupport
import kotlinx.coroutines.runBlocking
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
    @get:Rule
    val compose = createEmptyComposeRule()

    private val preferences get() = MyApp.ourInstance.myPreferences
    private val cartDao get() = MyApp.ourInstance.appdataBase().cartDao()

    @Before
    fun setUp() {
        BackendStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, BackendStub.baseUrl())
        // A returning guest with no branch yet: the splash opens branch selection.
        preferences.skipIntro(true)
        preferences.login_skipped(true)
    }

    @After
    fun tearDown() = BackendStub.stop()

    private fun onDb(block: () -> Unit) = Thread(block).apply { start(); join() }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun chooseBranch(name: String) {
        waitForText("Select a branch")
        compose.onNodeWithText(name).performClick()
        compose.onAllNodes(hasClickAction()).filterToOne(SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
    }

    @Test
    fun cancellingTheBasketQuestionKeepsBasketAndBranch() {
        onDb { cartDao.insertAll(CartItem(menu_id = 1, res_id = 1, menu_name = "Samosa", quantity = 1, total = 3.5f)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            chooseBranch("Birmingham")
            waitForText("You currently have items in your basket")
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            assertNull(preferences.getBranchModel())
            var left = 0
            onDb { left = cartDao.getAllCartItems().size }
            assertEquals(1, left)
            compose.onNodeWithText("Select a branch", substring = true).assertExists()
        }
    }

    /** Branch selection in MainActivity; the menu route it opens waits for its screen in AppNavHost, so a plain stand-in shows it. */
    @OptIn(ExperimentalSharedTransitionApi::class)
    private fun showWithMenuStandIn(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { activity ->
        val baseViewModel = ViewModelProvider(activity)[BaseViewModel::class.java]
        activity.setContent {
            val navController = rememberNavController()
            SharedTransitionLayout {
                NavHost(navController, NavigationItem.SELECTBRACH.route) {
                    composable(NavigationItem.SELECTBRACH.route) { SelectBranchScreen(navController, this, baseViewModel) }
                    composable("${NavigationItem.RESTAURANT_MENU.route}/{RESTAURANT_ID}") { Text("menu " + it.arguments?.getString("RESTAURANT_ID")) }
                }
            }
        }
    }

    @Test
    fun continuingClearsTheBasketStoresTheBranchAndOpensItsMenu() {
        // A signed-in customer's basket is on the server as well.
        val user = WalletTestSupport.signedInCustomer()
        val repo = NetworkModule.provideUserManagementRepo()
        fun serverBasket() = runBlocking { repo.callGetCartItems() }.data!!.size
        runBlocking { repo.callUpdateCartOnline(user.id.toString(), """[{"menu_id":101,"quantity":1}]""") }
        assertEquals(1, serverBasket())
        onDb { cartDao.insertAll(CartItem(menu_id = 1, res_id = 1, menu_name = "Samosa", quantity = 1, total = 3.5f)) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            showWithMenuStandIn(scenario)
            chooseBranch("Wolverhampton")
            waitForText("You currently have items in your basket")
            compose.onNodeWithText("Continue").performClick()
            waitForText("menu 3")
            assertEquals("Wolverhampton", preferences.getBranchModel()?.branch)
            var left = -1
            compose.waitUntil(10_000) { onDb { left = cartDao.getAllCartItems().size }; left == 0 }
            compose.waitUntil(10_000) { serverBasket() == 0 }
        }
    }
}
