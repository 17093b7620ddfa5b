/*
 * Adapts two kinds of composable content to one three-argument function, where the argument order
 * is the changing value, the composer and the change flags. Each constructor fixes `kind`, and
 * `invoke` branches on it. Kind 0 draws a text field decoration box around the inner content it
 * receives. Kind 1 emits a row node holding a field, an optional hint and an optional trailing
 * slot, and the trailing slot appears only when the boolean argument is true. Both branches
 * compute a change bit for the argument first, then either run or skip the group.
 */
package app.material

class ComposeLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Set by the constructor: the first one sets 0 and the second sets 1. `invoke` treats every
     * value other than 0 as the row branch.
     */
    val kind: Int
    /**
     * The field slots mean different things per kind. The declared parameter types of each
     * constructor show what `invoke` casts each slot back to.
     */
    val field0: Any?
    val extra0: Boolean
    val extra1: Boolean
    val field1: Any?
    val field2: Any?
    val field3: Any?
    val field4: Any?
    val field5: Any?
    val field6: Any?

    constructor(
        field0: input.TextFieldValue?, extra0: Boolean, extra1: Boolean,
        field1: input.VisualTransformation?, field2: interaction.InteractionSource?,
        field3: Function2<*, *, *>?, field4: Function2<*, *, *>?, field5: FieldColors?, field6: graphics.Shape?
    ) {
        // Kind 0 holds the text value, visual transformation, interaction source, two slot
        // functions, colors and shape. `field0` must be non-null because `invoke` casts it without
        // a null check.
        kind = 0
        this.field0 = field0
        this.extra0 = extra0
        this.extra1 = extra1
        this.field1 = field1
        this.field2 = field2
        this.field3 = field3
        this.field4 = field4
        this.field5 = field5
        this.field6 = field6
    }

    constructor(
        extra0: Boolean, extra1: Boolean,
        field0: lambdas.ComposableLambda?, field1: String?, field2: String?, field3: String?,
        field4: fields.FieldState?, field5: String?, field6: Function3<*, *, *, *>?
    ) {
        // Kind 1 holds the header lambda, three strings, the field state, the hint and the
        // trailing slot. `field4` must be non-null, or the cast in `invoke` throws.
        kind = 1
        this.extra0 = extra0
        this.extra1 = extra1
        this.field0 = field0
        this.field1 = field1
        this.field2 = field2
        this.field3 = field3
        this.field4 = field4
        this.field5 = field5
        this.field6 = field6
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // In this branch p1 is the inner content that the decoration box wraps.
                val next = p1 as Function2<*, *, *>?
                val composer = p2 as runtime.Composer
                var flags = (p3 as Number).toInt()
                // Bits 1–2 (mask 6) hold p1's change state. When they are 0 the state is unknown,
                // so it is computed here: 4 if the instance changed, 2 if it did not.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as runtime.ComposerImpl).changedInstance(next)) 4 else 2
                }
                // 19 covers bits 0, 1 and 4. Only the pattern 18 ("same" plus bit 4, with bit 0
                // clear) allows skipping. Example: incoming 16, unchanged, gives 18 and can skip.
                // Incoming 0, unchanged, gives 2, which is not 18, so the body must run.
                val needsEvaluation = (flags and 19) != 18
                val capture = flags and 1
                val impl = composer as runtime.ComposerImpl
                if (impl.shouldExecute(capture, needsEvaluation)) {
                    // The container is a remembered lambda that captures the interaction source,
                    // colors, shape and `extra0`. The last argument shifts the flags left by 3 and
                    // masks with 112, which moves p1's change bits into the slot of the second
                    // parameter. Example: flags 4 gives 32.
                    FieldDefaults.INSTANCE.DecorationBox(
                        (field0 as input.TextFieldValue).annotatedText.text,
                        next,
                        extra0,
                        extra1,
                        field1 as input.VisualTransformation?,
                        field2 as interaction.InteractionSource?,
                        false,
                        field3 as Function2<*, *, *>?,
                        null,
                        field4 as Function2<*, *, *>?,
                        field5 as FieldColors?,
                        null,
                        lambdas.ComposableLambdas.remember(
                            1409265477,
                            choices.ContainerLambda(
                                3,
                                field2 as interaction.InteractionSource?,
                                field5 as FieldColors?,
                                field6 as graphics.Shape?,
                                extra0
                            ),
                            impl
                        ),
                        impl,
                        (flags shl 3) and 112
                    )
                } else {
                    // This keeps the slot table in step when nothing is recomposed.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val next = p1 as Boolean
                val composer = p2 as runtime.Composer
                val flags = (p3 as Number).toInt()
                val changedFlags = if ((flags and 6) == 0) {
                    // This is the same change-bit scheme as kind 0, compared with `changed` on the
                    // boolean value instead of an instance check.
                    flags or if ((composer as runtime.ComposerImpl).changed(next)) 4 else 2
                } else {
                    flags
                }
                // Skipping happens only when the flags say the value is unchanged and the composer
                // is actually skipping. Otherwise the whole row is emitted.
                if ((changedFlags and 19) == 18 && (composer as runtime.ComposerImpl).isSkipping()) {
                    (composer as runtime.ComposerImpl).skipToGroupEnd()
                } else {
                    val arrangement = foundation.Arrangements.spacedBy(12)
                    val alignment = ui.Alignments.centerVertically
                    val header = field0 as lambdas.ComposableLambda?
                    val title = field1 as String?
                    val subtitle = field2 as String?
                    val detail = field3 as String?
                    val fieldState = field4 as fields.FieldState
                    val hint = field5 as String?
                    val trailing = field6 as Function3<Any?, Any?, Any?, Any?>?
                    val rowPolicy = foundation.RowMeasure.rowMeasurePolicy(arrangement, alignment, composer, 54)
                    val keyHash = runtime.ComposeOps.currentKeyHash(composer)
                    val composer2 = composer as runtime.ComposerImpl
                    val scope = composer2.currentLocalMap()
                    val baseModifier = ui.EmptyModifier.INSTANCE
                    val materialized = ui.ModifierMaterializer.materialize(composer, baseModifier)
                    val factory = node.NodeSetters.factory
                    // This starts the row's node. A new node is created only while inserting, and
                    // an existing one is reused otherwise. The `endGroup(true)` at the end closes
                    // this node.
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(factory)
                    } else {
                        composer2.useNode()
                    }
                    runtime.ComposeOps.set(node.NodeSetters.setMeasurePolicy, composer, rowPolicy)
                    runtime.ComposeOps.set(node.NodeSetters.setLocalMap, composer, scope)
                    val setValue = node.NodeSetters.setKeyHash
                    // The key hash is applied on insert or whenever it differs from the remembered
                    // value, so an unchanged hash does no work.
                    if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                        outlined.ComposeHelpers.applyKeyHash(keyHash, composer2, keyHash, setValue)
                    }
                    runtime.ComposeOps.set(node.NodeSetters.setModifier, composer, materialized)
                    val status = fieldState.status
                    val rowScope = foundation.RowScopeImpl.INSTANCE
                    // Statuses other than the two compact ones let the field fill the remaining row width.
                    val modifier = if (status !is fields.NarrowStatus && status !is fields.IconStatus)
                        rowScope.weight(1.0f, baseModifier, true)
                    else
                        baseModifier
                    widgets.FieldRows.Field(
                        extra0,
                        extra1,
                        header,
                        title,
                        subtitle,
                        detail,
                        fieldState,
                        modifier,
                        composer,
                        0
                    )
                    // Each conditional child sits in its own replace group, so the group structure
                    // stays the same whether or not the hint or trailing content is present.
                    composer2.startReplaceGroup(-2131514142)
                    if (hint != null) {
                        widgets.Labels.Hint(hint, null, false, false, composer, 0, 14)
                    }
                    composer2.endGroup(false)
                    composer2.startReplaceGroup(-2131511234)
                    // The trailing content is drawn only when it is supplied and the boolean p1 is
                    // true. It receives the row scope so it can use row modifiers.
                    if (trailing != null && next) {
                        trailing.invoke(rowScope, composer, 6)
                    }
                    composer2.endGroup(false)
                    composer2.endGroup(true)
                }
                return Unit
            }
        }
    }
}
