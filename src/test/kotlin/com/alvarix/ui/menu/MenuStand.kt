package com.alvarix.ui.menu

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.Branch
import com.alvarix.model.CartItem
import com.alvarix.ui.help.HelpStand
import com.alvarix.ui.help.HelpStand.waitForText
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The menu jobs' tests: a returning guest whose branch is Spice House (restaurant 1 of the stand-in
 * data), so MainActivity's splash opens its menu, with the app's own bottom bar.
 */
object MenuStand {
    val preferences get() = MyApp.ourInstance.myPreferences

    fun openMenu(compose: ComposeTestRule, restaurantId: String = "1"): ActivityScenario<MainActivity> {
        HelpStand.startBackend()
        preferences.skipIntro(true)
        preferences.login_skipped(true)
        preferences.setBranchModel(Branch(restaurantId, "High Street", "Spice House"))
        preferences.setCurrentRestaurantId(restaurantId)
        // The app's database outlives a test in this JVM: each test starts with an empty basket.
        Thread { MyApp.ourInstance.appdataBase().cartDao().nukeTable() }.apply { start(); join() }
        return ActivityScenario.launch(MainActivity::class.java).also { compose.waitForText("Chicken Curry"); HelpStand.afterDebounce() }
    }

    /** The add (or plus) button of a menu row, found by the row's item name. */
    fun plusOf(name: String): SemanticsMatcher = hasClickAction() and hasAnyAncestor(hasAnyChild(hasText(name)))

    /**
     * The detail sheet's marquee title and a menu row once it has recomposed (its refresh flag flips on each pass) keep
     * the screen busy for ever, so from here the test moves the clock by hand: [ms] of frames, with the main looper's
     * delays run alongside.
     */
    fun ComposeTestRule.run(ms: Long) {
        mainClock.autoAdvance = false
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            mainClock.advanceTimeBy(100)
        }
    }

    /** Moves the clock by hand until [condition] holds (ten seconds at most). */
    fun ComposeTestRule.until(condition: () -> Boolean) {
        repeat(100) { run(100); if (condition()) return }
        throw AssertionError("condition not met; screen:\n" + onAllNodes(isRoot()).fetchSemanticsNodes().indices.joinToString { onAllNodes(isRoot())[it].printToString(30) })
    }

    fun ComposeTestRule.shows(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    fun cart(): List<CartItem> {
        var items = emptyList<CartItem>()
        Thread { items = MyApp.ourInstance.appdataBase().cartDao().getAllCartItems() }.apply { start(); join() }
        return items
    }
}
