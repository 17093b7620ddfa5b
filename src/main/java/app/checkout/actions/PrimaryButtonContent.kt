/*
 * Builds a primary button inside a Box layout node that takes the caller's modifier. The button
 * fills the width, takes its height, corner shape and colors from `PrimaryButtonTheme`, has zero
 * elevation, and carries the test tag "PrimaryButtonTag". Its label comes from a kind-0
 * `ComposableSlot` built from `state` and `label`. `StateOverlay` is emitted after the button in
 * the same box. The button's enabled flag comes from `state`, while `enabled` and `onError` are
 * passed only to the overlay.
 */
package app.checkout.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.payment.ui2.PrimaryButtonTheme

class PrimaryButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val state: PointerInputOwner,
    private val enabled: Boolean,
    private val onError: () -> Unit,
    private val label: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // With no tracked parameters, this skips when the masked bits equal 2, meaning the force
        // bit is clear, and the composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Emits a Box layout node holding the button and its overlay.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A node is created on first insertion; otherwise the existing node is reused and only
            // its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            val buttonHeight = PrimaryButtonTheme.shape(composer).height
            val buttonModifier = Modifier.height(buttonHeight).fillMaxWidth(1.0f).testTag("PrimaryButtonTag")
            // The button is enabled only for `PointerInputOwner.Enabled`; any other state disables
            // it regardless of `enabled`.
            val isEnabled = state == PointerInputOwner.Enabled
            val noElevation = 0.dp
            // All five elevation values are zero, so the button never casts a shadow in any
            // interaction state.
            val elevation = ButtonDefaults.elevation(
                noElevation, noElevation, noElevation, noElevation, noElevation, composer, 28086, 0
            )
            val shape = PrimaryButtonTheme.shape(composer).cornerShape
            val background = PrimaryButtonTheme.colors(composer).background
            val onBackground = PrimaryButtonTheme.colors(composer).onBackground
            // The disabled colors reuse the enabled theme colors; only the disabled content color
            // is dimmed, to 38% alpha.
            val disabledBackground = PrimaryButtonTheme.colors(composer).background
            val disabledOnBackground = PrimaryButtonTheme.colors(composer).onBackground
            val contentColor = composer.consume(LocalContentColor)
            if (composer.consume(LocalColors).isLight) {
                contentColor.luminance()
            } else {
                contentColor.luminance()
            }
            val colors = ButtonDefaults.buttonColors(
                background,
                onBackground,
                disabledBackground,
                disabledOnBackground.copy(alpha = 0.38f),
                composer,
                0,
                0
            )
            // The label lambda is remembered under a fixed key, so its instance is kept across
            // recompositions and updated with the current slot.
            val content = rememberComposableLambda(-2006276858, true, ComposableSlot(0, state, label), composer)
            K0.Y_2.c(
                onClick, buttonModifier, isEnabled, elevation, shape, null, colors, null, content,
                composer, 805306368, 328
            )
            // Box stacks later children above earlier ones, so the overlay draws on top of the
            // button.
            StateOverlay(state, enabled, onError, composer, 6)
            // Closes the Box node, making both the button and the overlay its children.
            composer.endNode()
        }
    }
}
