/*
 * Builds one of several composable bodies chosen by caseIndex, with the constructors storing their
 * arguments in the generic state, params and content slots that invoke later casts back. Case 0
 * wraps content in a box node and supplies an animated content color through ContentColor. Cases 1
 * and 2 hand the stored flags, interaction source, colors and shape to MenuStyle.container and
 * FieldStyle.container. Any other index lays content out in a selectable, padded row. Each body
 * either emits its UI or skips to the group end, depending on the low bits of the changed mask.
 */
package app.material

import animation.ColorAnimations
import composable.ComposableLambda
import graphics.Color
import graphics.Shape
import interaction.InteractionSource
import interaction.MutableInteractionSource
import layout.BoxKt
import layout.ColumnLayout
import layout.HorizontalArrangement
import layout.PaddingKt
import layout.PaddingValues
import layout.RowScope
import motion.SheetContent
import node.ComposeUiNode
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import selection.SelectableKt
import ui.Alignment
import ui.BoxLayout
import ui.ModifierCompanion
import util.DamageRing

/**
 * Several composable content lambdas sharing one class; [caseIndex] selects the body.
 */
class ContentLambda private constructor(
    val caseIndex: Int,
    val expanded: Boolean,
    val enabled: Boolean,
    val state: Any,
    val params: Any,
    val content: Any,
) : (Any?, Any?) -> Any? {

    /**
     * Selects case 0; colors go into state, the animation spec into params, and the lambda into
     * content.
     */
    constructor(
        colors: StateColors,
        expanded: Boolean,
        enabled: Boolean,
        animationSpec: SheetContent,
        flag: Boolean,
        content: ComposableLambda,
    ) : this(0, expanded, enabled, colors, animationSpec, content)

    /**
     * Uses index 3, which reaches the else branch of invoke; state holds the click callback and
     * params holds the padding.
     */
    constructor(
        expanded: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        contentPadding: PaddingValues,
        rowContent: ComposableLambda,
    ) : this(3, expanded, enabled, onClick, contentPadding, rowContent)

    /**
     * The caller picks the index; only branches 1 and 2 read state, params and content as
     * interaction source, field colors and shape.
     */
    constructor(
        expanded: Boolean,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        colors: FieldColors,
        shape: Shape,
        caseIndex: Int,
    ) : this(caseIndex, expanded, enabled, interactionSource, colors, shape)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Is true when the low two bits of changed are anything but 2; for example, changed =
            // 6 gives 6 and 3 = 2, so it is false.
            val skip = (changed and 3) != 2
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute((changed and 1), skip)) {
                val colors = state as StateColors
                // Animates toward the color matching the current enabled/expanded state.
                val animatedColor = ColorAnimations.animateColor(
                    when {
                        // Disabled wins over expanded: with enabled = false and expanded = true,
                        // the target is disabledColor.
                        !enabled -> colors.disabledColor
                        expanded -> colors.activeColor
                        else -> colors.inactiveColor
                    },
                    params as SheetContent,
                    null,
                    composerImpl,
                    0,
                    12,
                )
                // The replace group is opened and closed at once, so it adds an empty group and no
                // nodes.
                composerImpl.startReplaceGroup(-634793532)
                composerImpl.end(false)
                val dialogContent = content as ComposableLambda
                val id = BoxKt.boxMeasurePolicy(Alignment.topStart, false)
                val pushDownCurrent = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
                val persistentCompositionLocalMap = composerImpl.currentCompositionLocalMap()
                val modifier = BoxLayout.materializeModifier(composerImpl, ModifierCompanion.INSTANCE)
                val factory = ComposeUiNode.factory
                composerImpl.startReusableNode()
                // A new node comes from the factory only while inserting; otherwise the existing
                // node at this position is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposerKt.updateNode(ComposeUiNode.setMeasurePolicy, composerImpl, id)
                ComposerKt.updateNode(ComposeUiNode.setCompositionLocalMap, composerImpl, persistentCompositionLocalMap)
                val setKeyHash = ComposeUiNode.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != pushDownCurrent) {
                    DamageRing.updateCompositeKeyHash(pushDownCurrent, composerImpl, pushDownCurrent, setKeyHash)
                }
                ComposerKt.updateNode(ComposeUiNode.setModifier, composerImpl, modifier)
                val value = animatedColor.value as Color
                // Content runs with ContentColor set to the current animated color, so it picks up
                // every animation frame.
                ComposerKt.provide(ContentColor.local.provides(Color(value.value)), dialogContent, composerImpl, 8)
                // Closes the reusable node started before createNode or useNode; skipping it would
                // leave the node group open.
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val skip = (changed and 3) != 2
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute((changed and 1), skip)) {
                // Passes the stored fields straight through, with both float arguments set to
                // zero.
                MenuStyle.container(
                    expanded,
                    enabled,
                    state as InteractionSource,
                    null,
                    params as FieldColors,
                    content as Shape,
                    0.0f,
                    0.0f,
                    composerImpl,
                    100663296,
                    200,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val skip = (changed and 3) != 2
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute((changed and 1), skip)) {
                FieldStyle.container(
                    expanded,
                    enabled,
                    state as MutableInteractionSource,
                    params as FieldColors,
                    content as Shape,
                    composerImpl,
                    114822144,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val composer = p1 as Composer
            // The body runs when the low two bits are not 2, or when the composer is not skipping.
            // With bits equal to 2 and a skipping composer, it jumps to the group end.
            if ((p2 as Int and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                // selectable is applied to the bare modifier first, and padding is chained after
                // it.
                val modifier = PaddingKt.padding(
                    SelectableKt.selectable(ModifierCompanion.INSTANCE, expanded, enabled, state as () -> Unit),
                    params as PaddingValues,
                )
                val horizontalArrangement = HorizontalArrangement.start
                val dialogContent = content as ComposableLambda
                // Items are placed from the start horizontally and centered vertically.
                val id = ColumnLayout.measurePolicy(horizontalArrangement, Alignment.centerVertically, composer, 0)
                val keyHash = ComposerKt.currentCompositeKeyHash(composer)
                val waitContext = composer as ComposerImpl
                val persistentCompositionLocalMap = waitContext.currentCompositionLocalMap()
                val materialized = BoxLayout.materializeModifier(composer, modifier)
                val factory = ComposeUiNode.factory
                waitContext.startReusableNode()
                if (waitContext.inserting) {
                    waitContext.createNode(factory)
                } else {
                    waitContext.useNode()
                }
                ComposerKt.updateNode(ComposeUiNode.setMeasurePolicy, composer, id)
                ComposerKt.updateNode(ComposeUiNode.setCompositionLocalMap, composer, persistentCompositionLocalMap)
                val setKeyHash = ComposeUiNode.setCompositeKeyHash
                // Same insert-or-changed test as in case 0, using the composer's current composite
                // key hash.
                if (waitContext.inserting || waitContext.rememberedValue() != keyHash) {
                    DamageRing.updateCompositeKeyHash(keyHash, waitContext, keyHash, setKeyHash)
                }
                ComposerKt.updateNode(ComposeUiNode.setModifier, composer, materialized)
                // The content lambda receives RowScope as its receiver inside the node just
                // configured.
                dialogContent.invoke(RowScope.INSTANCE, composer, 6)
                waitContext.end(true)
            } else {
                (composer as ComposerImpl).skipToGroupEnd()
            }
            Unit
        }
    }
}
