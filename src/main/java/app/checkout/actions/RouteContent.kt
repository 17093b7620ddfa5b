/*
 * Renders one navigation route: `kind` 0 uses the primary screen content and any other kind the
 * secondary. Both read their arguments from `contentProvider`, and when it returns null they pass
 * a missing-arguments result to `builder` and compose nothing.
 */
package app.checkout.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.checkout.args.ScreenArgs
import app.payment.ui2.ScreenContentHelper

class RouteContent(
    private val builder: (Any?) -> Unit,
    private val kind: Int,
    private val contentProvider: () -> ScreenArgs?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Only 0 selects the primary screen; every other value, negatives included, selects the
        // secondary one.
        when (kind) {
            0 -> {
                // Without arguments the screen cannot be shown, so a result is reported instead.
                val entry = contentProvider() ?: return builder(ScreenContentHelper.missingArgsResult())
                val localBuilder = builder
                // The same `builder` that receives the missing-arguments result is handed to the
                // screen content.
                ScreenContentHelper.primaryContent(entry, localBuilder, composer, 0)
            }
            else -> {
                // The `return` leaves `invoke` after `builder` runs, so nothing is composed for
                // this entry.
                val entry = contentProvider() ?: return builder(ScreenContentHelper.missingArgsResult())
                val localBuilder = builder
                ScreenContentHelper.secondaryContent(entry, localBuilder, composer, 0)
            }
        }
    }
}
