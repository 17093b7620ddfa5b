/*
 * Packs many unrelated two-argument callbacks into one Function2 class, where the integer kind
 * picks which body runs and the captured object supplies the state for that body. Each branch
 * casts captured, first and second to the types it expects, so a mismatched kind or argument fails
 * with a ClassCastException. Some branches render composable content, some compare or filter
 * values, some compute sheet anchors, and some react to snapshot change sets. The two scatter-set
 * branches walk the set's packed metadata directly and only fall back to ordinary iteration when
 * the set is not a ScatterSetWrapper.
 */
package app.dispatch

import anchors.AnchorMap
import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cardwidget.ViewModelBinding
import catalog.Item26
import channels.Producer
import app.material.DineInContext
import app.payment.ui.Fetcher
import collection.ObserverSet
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import composition.Owner16
import coroutines.Builders
import coroutines.ResumableTask
import details.DetailsState
import app.bind.ErrorDetail
import app.bind.IdentifierSpec
import elements.LocaleResult
import flowui.FlowContentKt
import forms.PhoneEntry
import geometry.Offset
import graphics.PackedColors
import holders.SheetHolderFn
import input.CoroutineScopeLike
import java.text.Collator
import kotlin.jvm.internal.Ref
import layout.Arrangement
import layout.LayoutModifiers
import layout.RowLayout
import layout.RowScopeInstance
import modifier.Alignment
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.ComposeUiNodeProperties
import panel.PanelState
import panel.PanelValue
import panel.PopupHost
import payments.PaymentsEntry
import results.ResultHolder
import runtime.ComposeCache
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import runtime.ComposerSnapshot
import runtime.Disposable
import runtime.EventSnapshot
import runtime.State
import screens.CoroutineKt
import screens.DetailsKt
import screens.PaymentsKt
import screens.ResultKt
import app.challenge.ScreenPanel
import screens.VerificationKt
import screens.WalletKt
import sections.SectionHolder
import sections.SectionInner
import sections.SectionState
import selection.SpecHolder
import sheet.AnchorsBuilder
import sheet.LocalSheet
import sheet.SheetBuilder
import sheet.SheetState
import sheet.SheetValue
import sheetui.SheetScreensKt
import snapshots.ScatterSetWrapper
import snapshots.Tracker
import state.Tracked
import streams.FlowTask
import streams.StreamHolder
import summary.SummaryState
import app.payment.flow.PaymentFlowTask
import unit.Constraints
import unit.Rect
import verification.VerificationItem
import app.ui.lambdas.WalletLoader

/**
 * One class standing for several lambdas; [kind] selects the body.
 */
class MultiLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Secondary constructor with the captured value first and kind last; the middle Int is ignored
     * and the call forwards to the primary constructor.
     */
    constructor(captured: Any?, unused: Int, kind: Int) : this(kind, captured)

    /**
     * Branches that only render return Unit; the others return a comparison, a Boolean, a Pair, a
     * Map or a String.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        28 -> (captured as ResultHolder).let { c ->
            ResultKt.ResultContent(c, first as Composer, ComposerKt.updateChangedFlags(1))
            Unit
        }
        27 -> (captured as DetailsState).let { a ->
            DetailsKt.DetailsContent(a, first as Composer, ComposerKt.updateChangedFlags(1))
            Unit
        }
        // Orders two Item26 values by name using the captured Collator, so the order follows the
        // collator's locale rules rather than raw char codes.
        26 -> (captured as Collator).let { a ->
            a.compare((first as Item26).name, (second as Item26).name)
        }
        25 -> (captured as SectionHolder).let { c ->
            val a2 = first as SectionState
            val b = second as Boolean
            val inner = a2.selection
            // The state comes back unchanged when there is no selection or when buildContent
            // returns null; otherwise a copy carries a rebuilt SectionInner whose only new field
            // is the built content.
            if (inner == null) a2
            else c.buildContent(inner.isChecked, b)?.let { e ->
                SectionState.copy(
                    a2,
                    false,
                    SectionInner(
                        inner.resultIdentifier,
                        inner.title,
                        inner.subtitle,
                        inner.caption,
                        inner.footnote,
                        e,
                        inner.isChecked,
                        inner.isEnabled
                    ),
                    23
                )
            } ?: a2
        }
        24 -> (captured as CardNumberEditText).let { c ->
            val b = first as LifecycleOwner
            val a = second as ViewModelBinding
            // Collects the binding's updates in a PaymentFlowTask launched on the lifecycle
            // owner's scope, so the collection is tied to that owner's lifecycle.
            a.updates.let { flow -> Builders.launch(
                b.lifecycleScope,
                null,
                null,
                PaymentFlowTask(b, flow, null, c),
                3
            ) }
            Unit
        }
        23 -> (captured as CardMultilineWidget).let { c ->
            val b = first as LifecycleOwner
            val a = second as ViewModelBinding
            // Pushes the widget's synced value into the binding before collecting, but only when
            // the widget has one and it differs from the binding's, which avoids redundant writes.
            if (c.syncedValue != null && a.syncedValue != c.syncedValue) a.setSyncedValue(c.syncedValue)
            a.updates.let { flow -> Builders.launch(
                b.lifecycleScope,
                null,
                null,
                PaymentFlowTask(b, flow, null, c),
                3
            ) }
            Unit
        }
        22 -> (captured as VerificationItem).let { b ->
            VerificationKt.VerificationContent(b, first as Composer, ComposerKt.updateChangedFlags(1))
            Unit
        }
        21 -> (captured as StreamHolder).let { a ->
            ScreenPanel.Panel(a, first as Composer, ComposerKt.updateChangedFlags(1))
            Unit
        }
        20 -> (captured as SummaryState).let { a ->
            CoroutineKt.CoroutineContent(a, first as Composer, ComposerKt.updateChangedFlags(1))
            Unit
        }
        // Forwards only the first argument to the captured function and ignores the second.
        19 -> (captured as Function1<Any?, Unit>).let { f ->
            f(first)
            Unit
        }
        18 -> (captured as Producer).let { b ->
            val a = first as Set<*>
            if (a is ScatterSetWrapper) {
                val elements = a.set.elements
                val metadata = a.set.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Walks the occupied slots of the scatter set, eight per metadata word.
                    while (true) {
                        var slot = metadata[i]
                        // Words that fail this mask test are skipped whole without examining their
                        // slots.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // On every word before the last, i - lastIndex is negative, so its
                            // inverse shifted right by 31 is 0 and count is 8; on the last word
                            // the shift gives 1, so count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Only slots whose metadata byte is below 128 are read as
                                // elements; shifting by 8 moves to the next slot's byte.
                                if ((slot and 0xffL) < 128L) {
                                    val element = elements[(i shl 3) + j]
                                    if (element !is Tracked || element.isReadIn(4)) {
                                        b.trySend(a)
                                        return@let Unit
                                    }
                                }
                                slot = slot shr 8
                            }
                            // A short count means the last word has just been scanned, which ends
                            // the walk.
                            if (count != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                return@let Unit
            }
            // An empty collection sends nothing; any other non-scatter set is checked element by
            // element with the same rule.
            if (a is Collection<*> && a.isEmpty()) return@let Unit
            for (element in a) {
                if (element is Tracked && !element.isReadIn(4)) continue
                b.trySend(a)
                return@let Unit
            }
            Unit
        }
        17 -> (captured as ComposeCache).let { d ->
            val a = first as Set<*>
            var task: Any? = null
            // The state check and the additions to pendingInvalidations both happen under
            // stateLock; the change set is ignored entirely when the state compares below Idle.
            synchronized(d.stateLock) {
                if ((d.state.value as State).compareTo(State.Idle) >= 0) {
                    val pending = d.pendingInvalidations
                    if (a is ScatterSetWrapper) {
                        val elements = a.set.elements
                        val metadata = a.set.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Walks the occupied slots of the scatter set, eight per metadata word.
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            val element = elements[(i shl 3) + j]
                                            // An element qualifies when it is not Tracked or is
                                            // read in 1, so untracked objects are always queued.
                                            if (element !is Tracked || element.isReadIn(1)) {
                                                pending.add(element)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                    } else {
                        for (element in a) {
                            if (element is Tracked && !element.isReadIn(1)) continue
                            pending.add(element)
                        }
                    }
                    // Any waiting task is taken inside the lock but resumed after leaving it, so
                    // its continuation does not run while stateLock is held.
                    task = d.takeResumableTask()
                }
            }
            if (task != null) (task as ResumableTask).resumeWith(Unit)
            Unit
        }
        16 -> (captured as Owner16).let { d ->
            if (second is ComposerSnapshot) {
                // The pending ObserverSet is created lazily on the first ComposerSnapshot and then
                // stored on the owner for later calls.
                var pending = d.pendingSet as ObserverSet?
                if (pending == null) {
                    pending = ObserverSet()
                    d.pendingSet = pending
                }
                pending.insert(second)
                (d.tracker as Tracker).push(second)
            }
            // These checks are independent, so a value that matches more than one type is handled
            // by each matching branch.
            if (second is EventSnapshot) d.record(second)
            if (second is Disposable) second.dispose()
            Unit
        }
        15 -> (captured as WalletLoader).let { c ->
            val a = first as Composer
            WalletKt.WalletContent(c, a, ComposerKt.updateChangedFlags(1))
            Unit
        }
        14 -> (captured as SpecHolder).let { b ->
            val x = first as RectF
            val y = second as RectF
            val xR = PackedColors.toBounds(x)
            val yR = PackedColors.toBounds(y)
            // When the spec's kind is 22 the rectangles only need to overlap; otherwise the first
            // rectangle's center must lie inside the second.
            if (b.kind == 22) xR.overlaps(yR)
            else yR.contains(xR.center())
        }
        13 -> (captured as PaymentsEntry).let { a ->
            val c = first as Composer
            PaymentsKt.PaymentsContent(a, c, ComposerKt.updateChangedFlags(1))
            Unit
        }
        12 -> (captured as FlowTask).let { b ->
            val a = first as Composer
            FlowContentKt.FlowContent(b, a, ComposerKt.updateChangedFlags(1))
            Unit
        }
        11 -> (captured as PanelState).let { c ->
            val b = first as Rect
            // u is the maximum height allowed by the constraints; the content height is read from
            // the low 32 bits of the packed size.
            val u = Constraints.maxHeight((second as Constraints).value).toFloat()
            val v = linkedMapOf<PanelValue, Float>().apply {
                this[PanelValue.Hidden] = u
                // With u of 1000 and a content height of 700 the anchors are Hidden at 1000,
                // PartiallyExpanded at 500 and Expanded at 300; with a height of 300 no partial
                // anchor is added and Expanded sits at 700.
                if ((b.packedValue and 0xffffffffL).toInt() > u / 2 && !c.skipPartiallyExpanded) this[PanelValue.PartiallyExpanded] = u / 2f
                val height = (b.packedValue and 0xffffffffL).toInt()
                // A zero content height adds no Expanded anchor, and maxOf keeps the offset at
                // zero or above when the content is taller than u.
                if (height != 0) this[PanelValue.Expanded] = maxOf(0f, u - height)
            }
            val w = AnchorMap(v)
            // The current target's ordinal picks a preferred value, which falls back step by step
            // to one present in the new anchors, and Hidden is always present.
            val z = when ((c.draggableState.targetValue.value as PanelValue).ordinal) {
                0 -> PanelValue.Hidden
                1 -> PanelValue.Expanded.let { if (v.containsKey(it)) it else PanelValue.Hidden }
                2 -> PanelValue.PartiallyExpanded.let { if (v.containsKey(it)) it else PanelValue.Expanded }.let { if (v.containsKey(it)) it else PanelValue.Hidden }
                else -> throw NoWhenBranchMatchedException()
            }
            w to z
        }
        10 -> (captured as PopupHost).let { b ->
            val a = first as Composer
            b.Content(a, ComposerKt.updateChangedFlags(1))
            Unit
        }
        9 -> (captured as SheetHolderFn).let { b ->
            val a = first as Composer
            SheetScreensKt.SheetContent(b, a, ComposerKt.updateChangedFlags(1))
            Unit
        }
        8 -> (captured as Fetcher).let { c ->
            val b = first as Boolean
            val e = second as List<*>
            // A true flag short-circuits; otherwise the result is true only if some DineInContext
            // in the list reports its option available under the current setting.
            if (b) true
            else e.filterIsInstance<DineInContext>().let { d ->
                d.isNotEmpty() && d.any { p -> p.option.isAvailable(c.config.settings.isEnabled.invoke() as Boolean) }
            }
        }
        7 -> (captured as SheetState).let { a ->
            val d = first as Rect
            val height = Constraints.maxHeight((second as Constraints).value).toFloat()
            // The SheetBuilder fills an AnchorsBuilder with anchors computed from the available
            // height, the sheet state and the measured size.
            val sheetBuilder = SheetBuilder(height, a, d, 0)
            val builder = AnchorsBuilder()
            sheetBuilder.invoke(builder)
            val anchors = builder.anchors
            val u = LocalSheet(anchors)
            val w = a.draggableState
            val hasAnchors = w.anchors().anchorMap.size > 0
            var value = w.currentValue.value as SheetValue
            // The current value is kept only when the draggable state has no anchors yet and the
            // value exists in the new anchors; otherwise it is chosen from the target, falling
            // back from HalfExpanded to Expanded to Hidden.
            if (hasAnchors || !anchors.containsKey(value)) {
                value = when ((w.targetValue.value as SheetValue).ordinal) {
                    0 -> SheetValue.Hidden
                    1, 2 -> SheetValue.HalfExpanded.let { if (anchors.containsKey(it)) it else SheetValue.Expanded }.let { if (anchors.containsKey(it)) it else SheetValue.Hidden }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            u to value
        }
        6 -> (captured as Function3<Any?, Any?, Any?, Any?>).let { c ->
            val composer = first as ComposerImpl
            val flags = second as Int
            // Composition is skipped when shouldExecute says the inputs allow it, in which case
            // the whole group is jumped over.
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                val modifier = LayoutModifiers.fillMaxWidth(EmptyModifier, 1.0f)
                val policy = RowLayout.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 54)
                val hash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeUiNodeProperties.Constructor
                composer.startReusableNode()
                // A new layout node is created only while inserting; on recomposition the existing
                // node is reused and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerKt.updateNode(ComposeUiNodeProperties.SetMeasurePolicy, composer, policy)
                ComposerKt.updateNode(ComposeUiNodeProperties.SetResolvedCompositionLocals, composer, locals)
                val setHash = ComposeUiNodeProperties.SetCompositeKeyHash
                // The composite key hash is written only when inserting or when the remembered
                // value differs, which avoids rewriting it on every recomposition.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    NodeUpdates.applyCompositeKeyHash(hash, composer, hash, setHash)
                }
                ComposerKt.updateNode(ComposeUiNodeProperties.SetModifier, composer, materialized)
                // The row content receives RowScopeInstance, and end(true) must follow it to close
                // the reusable node opened above.
                c.invoke(RowScopeInstance, composer, 6)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Consumes the pointer change and stores the offset's packed Long in the shared LongRef so
        // the enclosing code can read the last position.
        5 -> (captured as Ref.LongRef).let { c -> (first as CoroutineScopeLike).let { a -> (second as Offset).let { b -> a.consume(); c.element = b.packedValue }; Unit } }
        4 -> (captured as ErrorDetail).let { a ->
            val c = first as PhoneEntry
            // Produces a two-entry map: the given phone entry under the error's identifier, and a
            // fresh entry built from the controller's current text under the paired spec.
            mapOf(a.identifier to c, IdentifierSpec.pairedSpec to PhoneEntry(a.controller.currentText(), true))
        }
        3 -> (captured as LocaleResult).let { a2 ->
            val value = first as String
            val minLength = second as Int?
            Pair(value, value.length >= (minLength ?: 0) || a2.acceptsAny)
        }
        2 -> (captured as RemoteAction).let {
            val composer = first as ComposerImpl
            // Each label read is wrapped in its own replace group, which end(false) closes before
            // the string is returned.
            composer.startReplaceGroup(-1376593684)
            val title = it.title.toString()
            composer.end(false)
            title
        }
        1 -> (captured as TextClassification).let {
            val composer = first as ComposerImpl
            composer.startReplaceGroup(950061013)
            // String.valueOf turns a null label into the text "null" instead of throwing.
            val label = java.lang.String.valueOf(it.label)
            composer.end(false)
            label
        }
        0 -> (captured as TextItem).let {
            val composer = first as ComposerImpl
            composer.startReplaceGroup(666084174)
            val label = it.label
            composer.end(false)
            label
        }
        else -> (captured as CharArray).let { a ->
            (first as CharSequence).indexOfAny(a, second as Int, false).let { if (it >= 0) Pair(it, 1) else null }
        }
    }
}
