/*
 * Computes a minimum width for a constrained box and lays out the given content inside it. The
 * preferred width is `count` times `widthFraction` in dp, clamped to the `maxWidth` that the
 * `BoxWithConstraintsScope` reports. It emits one Box layout node with that `widthIn` modifier and
 * runs `content` in `BoxScopeInstance` between `startReusableNode` and `endNode`.
 */
package app.checkout.actions

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BoxWithConstraintsContent(
    private val count: Int,
    private val widthFraction: Float,
    private val content: ComposableLambda,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the caller left the scope bits (mask 6) empty, the scope is compared here: 4 marks
        // it changed and 2 marks it the same.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips only when the scope is reported unchanged, the low force bit is clear, and the
        // composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Example: count 5 and widthFraction 40f give 200.dp; with a maxWidth of 160.dp the
            // clamp below yields 160.dp.
            val preferredWidth = (count * widthFraction).dp
            val maxWidth: Dp = scope.maxWidth
            val resolvedWidth = if (preferredWidth > maxWidth) maxWidth else preferredWidth
            // Only a minimum is set, so the box can still grow wider than `resolvedWidth`.
            val boxModifier = Modifier.widthIn(min = resolvedWidth)

            // Emits a Box layout node holding the content.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and updated in place.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is stored in the slot table and pushed to the node only when it is new
            // or has changed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            content.invoke(BoxScopeInstance, composer, 6)
            // Must pair with `startReusableNode` above, or the node tree falls out of step with
            // the slot table.
            composer.endNode()
        }
    }
}
