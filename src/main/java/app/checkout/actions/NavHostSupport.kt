/*
 * Hosts navigation content and publishes the host's measured size as a `DpSize` through a
 * composition local. `NavHost` remembers a mutable `IntSize` state and hands it to
 * `SizedNavHostContent`. It also reads that state's value to pass it to `ProvideContentSize`, so
 * any write to the state recomposes `NavHost`. `ProvideContentSize` then converts the size with
 * the current density and provides it to the content.
 */
package app.checkout.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

object NavHostSupport {
    /** Size of the navigation host content in dp. */
    @JvmField
    val defaultEnterExit: ProvidableCompositionLocal<DpSize?> = staticCompositionLocalOf { null }

    /**
     * Points at the same local object, so a value provided through either name is seen through
     * both.
     */
    @JvmField
    val defaultEnterExitAlias: ProvidableCompositionLocal<DpSize?> = defaultEnterExit

    @JvmStatic
    fun NavHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier,
        builder: NavGraphBuilder.() -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1633503243)
        // Only three parameters are compared; the modifier's bits are set unconditionally to
        // 0x180.
        val dirty = (if (composer.changedInstance(navController)) 4 else 2) or changed or
            (if (composer.changed(startDestination)) 32 else 16) or 0x180 or
            (if (composer.changedInstance(builder)) 2048 else 1024)
        val resolvedModifier: Modifier
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            // This is recomputed on each non-skipped composition and captured by the content
            // lambda.
            val insetsDiffer = p0.b_2.e(composer).s != p0.b_2.e(composer).r
            composer.startReplaceGroup(-228117693)
            var remembered = composer.rememberedValue()
            // The state is created once and survives recomposition, so a size written earlier is
            // kept.
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf<IntSize?>(null)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val contentSize = remembered as MutableState<IntSize?>
            composer.endReplaceGroup()
            ProvideContentSize(
                contentSize.value,
                rememberComposableLambda(
                    -1551798703,
                    true,
                    SizedNavHostContent(insetsDiffer, navController, startDestination, builder, contentSize),
                    composer
                ),
                composer,
                48
            )
            resolvedModifier = Modifier
        }
        // When the scope is invalidated, the function re-runs with the same arguments and the low
        // bit of `changed` set.
        composer.endRestartGroup()?.updateScope { restartComposer, _ ->
            NavHost(navController, startDestination, resolvedModifier, builder, restartComposer, changed or 1)
        }
    }

    /** Converts the measured size to dp and provides it to [content]. */
    @JvmStatic
    fun ProvideContentSize(size: IntSize?, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.startRestartGroup(-649629311)
        if ((((if (composer.changed(size)) 4 else 2) or changed) and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val density = composer.consume(LocalDensity)
            // Example: 300×600 px at density 2.0 becomes 150.dp × 300.dp; a null size is provided
            // as null.
            val dpSize = if (size != null) {
                with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
            } else {
                null
            }
            CompositionLocalProvider(defaultEnterExit provides dpSize, content, composer, 56)
        }
        composer.endRestartGroup()?.updateScope { restartComposer, _ ->
            ProvideContentSize(size, content, restartComposer, changed or 1)
        }
    }
}
