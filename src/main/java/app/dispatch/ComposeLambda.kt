/*
 * Packs up to three captured values and an integer selector into one two-argument function object,
 * so that many unrelated composable bodies and callbacks can share a single class. Each
 * constructor stores the values in first, second and third and fixes kind. invoke then switches on
 * kind and casts the captured values and both call arguments back to the types that branch
 * expects. A branch either emits layout nodes itself, updates a shared value map, or forwards
 * everything to another composable. Most branches take the composer as args0, but branch 1 takes a
 * string and a list, and branch 24 takes a float delta.
 */
package app.dispatch

import address.ScreenConfig
import androidx.lifecycle.B_2
import app.bind.FieldObserver
import app.bind.FieldValuesHolder
import app.bind.IdentifierSpec
import app.bind.LocaleResult
import app.bind.SectionState
import app.payment.flow.FlowState
import banners.BannerStyle
import collections.CollectionUtils2
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import composable.ComposableLambda
import composable.ComposableLambdaFactory
import config.Config
import details.DetailStyle
import drag.DragController
import drag.DragScope
import entries.EntryState
import errors.ErrorBody
import foundation.Arrangement
import foundation.BoxExt
import foundation.IntrinsicSize
import foundation.PaddingExt
import foundation.PaddingValues
import foundation.RowKt
import foundation.RowScope
import graphics.ColorFilter
import kotlin.jvm.internal.Ref
import labels.DisplayText
import layout.ColumnContent
import link.LinkState
import links.LinkEntry
import links.LinkScreens
import manage.ManageActions
import manage.ManageState
import material.ContentColors
import material.Dimens
import material.PaddedContent
import material.SlotContent
import material.TwoSlotLayout
import model.FieldEntry
import navigation.Navigator
import node.ComposeUiNode
import observers.LifecycleEffects
import options.OptionGroup
import resolve.Resolver
import rows.Appearance
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.ComposerKt
import runtime.MutableState
import screens.ChoiceList
import screens.ErrorMessage
import screens.LocaleSection
import app.challenge.QrCodeScreens
import screens.SheetHeader
import screens.SheetItemRow
import scrolling.ScrollExt
import scrolling.ScrollState
import settings.SettingsLayout
import sheets.SheetItem
import sheets.SheetState
import support.ComposeCache
import theme.ThemeColors
import theme.ThemeProvider
import theme.ThemeShape
import theme.ThemeText
import ui.Alignment
import ui.BoxLayout
import ui.Modifier
import ui.ModifierCompanion
import ui.Placement
import util.NodeContent
import widgets.Banner
import widgets.ConfirmDialog
import widgets.EntryRow
import widgets.FlowWidgets
import widgets.LinkButton

// Two-argument function that runs one of several composable or callback bodies,
// selected by [kind], over the three captured values.
class ComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch. Values 0 to 26 each have their own branch, and any other value
     * falls to the final else branch, which renders SettingsLayout.content.
     */
    @JvmField val kind: Int
    /**
     * The three slots have no fixed type, and each branch casts them differently. A constructor
     * call must put its values in the slot order that its kind expects, or the cast in invoke
     * throws ClassCastException.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?

    constructor(linkState: LinkState, modifier: Modifier, onDismiss: Function0<*>, flags: Int) {
        // Kind 5 hands second to LinkButton.render as the LinkState, first as the Modifier and
        // third as the dismiss callback.
        kind = 5
        second = linkState
        first = modifier
        third = onDismiss
    }

    /**
     * Every branch uses unchecked casts, so a mismatch between kind and the stored values only
     * shows up here, at call time. All branches return Unit except branch 1, which returns null
     * when no observer was captured.
     */
    override fun invoke(args0: Any?, args1: Any?): Any? = when (kind) {
        // Places content inside a single box node aligned top-start. The box's offset is read from
        // the offset state through a remembered DensityLambda.
        0 -> {
            val mod = first as Modifier
            val offset = second as MutableState<*>
            val content = third as ComposableLambda
            val s = args0 as ComposerImpl
            val mask = args1 as Int

            // The body runs only when shouldExecute allows it, given bit 0 of mask and whether the
            // low two bits differ from 2. Otherwise skipToGroupEnd skips the whole group and the
            // node keeps what it had.
            if (s.shouldExecute(mask and 1, (mask and 3) != 2)) {
                val subOffset = s.rememberedValue()
                // ComposerCompanion.Empty marks a slot with nothing remembered yet. The first pass
                // builds the DensityLambda and stores it, and later passes reuse the stored
                // instance instead of allocating a new one.
                val factory = if (subOffset == ComposerCompanion.Empty) {
                    DensityLambda(offset, 0).also { s.updateRememberedValue(it) }
                } else {
                    subOffset
                }

                val modifier = ColumnContent.offset(mod, factory as Function1<Any?, Any?>)
                val boxModifier = BoxExt.measurePolicy(Alignment.topStart, true)
                // The key hash, current locals and materialized modifier are gathered here and
                // written into the node by the update calls after the node is started.
                val hash = s.compoundKeyHash.hashCode()
                val scroll = s.currentLocals()
                val surfaceModifier = BoxLayout.materialize(s, modifier)

                // Starts a reusable node. A fresh node is created only while the composer is
                // inserting; otherwise the existing node is reused. The update calls must follow
                // this so they act on that node.
                s.startReusableNode()
                if (s.inserting) s.createNode(ComposeUiNode.nodeFactory) else s.useNode()

                // The measure policy, locals, key hash and modifier are applied in that order,
                // with reconcile run between the hash and the modifier.
                ComposerKt.update(ComposeUiNode.setMeasurePolicy, s, boxModifier)
                ComposerKt.update(ComposeUiNode.setLocalMap, s, scroll)
                ComposerKt.updateCompositeHash(s, hash, ComposeUiNode.setCompositeKeyHash)
                ComposerKt.reconcile(s, ComposeUiNode.checkNode)
                ComposerKt.update(ComposeUiNode.setModifier, s, surfaceModifier)
                val lambda = content
                NodeContent.emit(0, lambda, s, true)
            } else {
                s.skipToGroupEnd()
            }
            Unit
        }

        // Merges the optional key and the field pairs into the holder's shared value map. It then
        // records whether every stored value equals its default, using an empty string when no
        // default exists.
        1 -> {
            val predicates = first as FieldValuesHolder
            val observer = second as FieldObserver?
            val defaults = third as Map<IdentifierSpec, String>?
            val key = args0 as String?
            val pairs = args1 as List<Pair<IdentifierSpec, FieldEntry>>

            // A non-null key is written under IdentifierSpec.defaultKey before the pairs are
            // merged. A pair with that same identifier therefore overwrites it.
            key?.let { predicates.values[IdentifierSpec.defaultKey] = it }

            // When pairs repeat an identifier, the last pair's value wins, since associateBy keeps
            // the last element for each key.
            val resolved = pairs.associateBy({ it.first }, { it.second.value })

            // putAll overwrites matching entries and leaves all other entries in place, so values
            // from earlier calls stay in the map and still take part in the check below.
            predicates.values.putAll(resolved)

            // An empty map counts as matching; otherwise every entry must equal its default.
            // Example: defaults {A to x} with map {A to x, B to y} gives false, because B has no
            // default and y differs from the empty fallback.
            val valid = predicates.values.isEmpty() ||
                predicates.values.all { (predKey, predValue) ->
                    (defaults?.get(predKey) ?: "") == predValue
                }

            // The result is stored on the holder whether or not an observer was captured.
            predicates.matchesDefaults = valid

            // With an observer, the result is sent as the string true or false under the
            // observer's identifier. Without one, the branch returns null instead of Unit.
            if (observer != null) {
                val spec = observer.identifier
                val result = valid.toString()
                val lastKnown = mapOf(spec to result)
                // The lookup finds the single entry just built, so update receives that string
                // exactly once.
                lastKnown[spec]?.let { value ->
                    observer.target.update(value)
                }
                Unit
            } else {
                null
            }
        }

        // Lays out a column arranged from the top and aligned to the start. The column holds a
        // two-slot layout of an optional header and body, followed by scaffoldContent.
        2 -> {
            val headerContent = first as Function2<*, *, *>?
            val bodyContent = second as Function2<*, *, *>?
            val scaffoldContent = third as ComposableLambda
            val s = args0 as ComposerImpl
            val mask = args1 as Int

            if (s.shouldExecute(mask and 1, (mask and 3) != 2)) {
                val columnArrangement = Arrangement.top
                val alignment = Alignment.start
                val column = RowKt.columnPolicy(columnArrangement, alignment, s, 0)
                val hash = s.compoundKeyHash.hashCode()
                val scroll = s.currentLocals()
                val rowModifier = BoxLayout.materialize(s, ModifierCompanion.empty)

                s.startReusableNode()
                if (s.inserting) s.createNode(ComposeUiNode.nodeFactory) else s.useNode()

                ComposerKt.update(ComposeUiNode.setMeasurePolicy, s, column)
                ComposerKt.update(ComposeUiNode.setLocalMap, s, scroll)
                val setter = ComposeUiNode.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from it, so an unchanged hash causes no write.
                if (s.inserting || s.rememberedValue() != hash) {
                    ComposeCache.applyKeyHash(hash, s, hash, setter)
                }
                ComposerKt.update(ComposeUiNode.setModifier, s, rowModifier)

                // Each optional slot opens a replace group whose key differs between the null and
                // non-null case. Switching between having and lacking a header therefore replaces
                // that group rather than reusing its slots.
                val header = if (headerContent == null) {
                    s.startReplaceGroup(-97968969)
                    s.end(false)
                    null
                } else {
                    s.startReplaceGroup(-97968968)
                    val text = SlotContent(headerContent, 0, 0.toByte())
                    ComposableLambdaFactory.create(1737550099, text, s).also { s.end(false) }
                }

                // Unlike the header, whose arms each close their own group, both body arms rely on
                // the single s.end(false) below. That call must stay after the if.
                val body = if (bodyContent == null) {
                    s.startReplaceGroup(-97547524)
                    null
                } else {
                    s.startReplaceGroup(-97547523)
                    val text = SlotContent(bodyContent, 1, 0.toByte())
                    ComposableLambdaFactory.create(1265552690, text, s)
                }
                s.end(false)

                // Either slot may be null here, and TwoSlotLayout.render receives both exactly as
                // built.
                TwoSlotLayout.render(header, body, s, 6)

                val lambda = scaffoldContent
                NodeContent.emit(0, lambda, s, true)
            } else {
                s.skipToGroupEnd()
            }
            Unit
        }

        // Provides the ColorFilter held in colorState as ContentColors.local. That value is in
        // scope for a PaddedContent wrapper built from the padding and content.
        3 -> {
            val colorState = second as MutableState<*>
            val expandState = first as PaddingValues
            val content = third as ComposableLambda
            val s = args0 as ComposerImpl
            val mask = args1 as Int

            if (s.shouldExecute(mask and 1, (mask and 3) != 2)) {
                val provider = ContentColors.local
                // The cast requires the state to hold a ColorFilter; any other value fails at this
                // line.
                val filter = colorState.value as ColorFilter
                val provided = provider.provides(filter)

                val composable = ComposableLambdaFactory.create(
                    -869936862,
                    PaddedContent(expandState, content, 0),
                    s
                )
                ComposerKt.provide(provided, composable, s, 56)
            } else {
                s.skipToGroupEnd()
            }
            Unit
        }

        // Builds a scrollable column whose height is capped at Dimens.maxHeight and sized to its
        // intrinsic maximum. content is invoked inside that column.
        4 -> {
            val mod = first as Modifier
            val colorScheme = second as ScrollState
            val content = third as ComposableLambda
            val s = args0 as ComposerImpl
            val mask = args1 as Int

            if (s.shouldExecute(mask and 1, (mask and 3) != 2)) {
                // Modifier order matters here. heightIn first bounds the height between 0 and
                // Dimens.maxHeight, then height asks for the intrinsic maximum, and scroll
                // attaches the captured ScrollState to the result.
                val shape = ScrollExt.scroll(
                    PaddingExt.height(
                        PaddingExt.heightIn(mod, 0.0f, Dimens.maxHeight, 1),
                        IntrinsicSize.Max
                    ),
                    colorScheme,
                    true
                )
                val arrangement = Arrangement.top
                val alignment = Alignment.start
                val row = RowKt.columnPolicy(arrangement, alignment, s, 0)
                val hash = s.compoundKeyHash.hashCode()
                val scroll = s.currentLocals()
                val surface = BoxLayout.materialize(s, shape)

                s.startReusableNode()
                if (s.inserting) s.createNode(ComposeUiNode.nodeFactory) else s.useNode()

                ComposerKt.update(ComposeUiNode.setMeasurePolicy, s, row)
                ComposerKt.update(ComposeUiNode.setLocalMap, s, scroll)
                val setter = ComposeUiNode.setCompositeKeyHash
                if (s.inserting || s.rememberedValue() != hash) ComposeCache.applyKeyHash(hash, s, hash, setter)
                ComposerKt.update(ComposeUiNode.setModifier, s, surface)

                // s.end(true) closes the reusable node started above, once content has been
                // composed into it.
                content.invoke(RowScope.instance, s, 6)
                s.end(true)
            } else {
                s.skipToGroupEnd()
            }
            Unit
        }

        // From here on, each composable branch forwards its captured values to one function. The
        // flags argument is ComposerKt.updateChangedFlags applied to a fixed value, and args1 is
        // not read.
        5 -> {
            val onDismiss = third as Function0<Unit>
            val direction = second as LinkState
            val callback = first as Modifier
            val s = args0 as Composer

            // The slots are reordered for this call: second becomes the first argument and first
            // the second.
            LinkButton.render(direction, callback, onDismiss, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        6 -> {
            val inputType = first as String
            val qrCode = second as FlowState
            val resultCallbackBody = third as Function1<Any?, Unit>
            val s = args0 as Composer

            FlowWidgets.input(inputType, qrCode, resultCallbackBody, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        7 -> {
            val emailCheck = third as Function1<Any?, Unit>
            val phoneCheck = second as Function1<Any?, Unit>
            val submitAction = first as Function1<Any?, Unit>
            val s = args0 as Composer

            // The call takes first, second and third in slot order, although the locals are
            // declared in reverse.
            FlowWidgets.actions(submitAction, phoneCheck, emailCheck, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        8 -> {
            // The activity stored in first receives the screen config from second and the
            // navigator from third, together with the composer.
            val activity = first as AddressElementActivity
            val screenConfig = second as ScreenConfig
            val navigator = third as Navigator
            val s = args0 as Composer

            val classInit = AddressElementActivity.h0
            activity.f(screenConfig, navigator, s, ComposerKt.updateChangedFlags(9))
            Unit
        }

        9 -> {
            val modifier = first as Modifier
            val placement = second as Placement
            val content = third as ComposableLambda
            val s = args0 as Composer

            ThemeProvider.frame(modifier, placement, content, s, ComposerKt.updateChangedFlags(385))
            Unit
        }

        10 -> {
            // count may be null and is passed on unchanged.
            val colors = first as ThemeColors
            val shape = second as ThemeShape
            val count = third as Int?
            val s = args0 as Composer

            ThemeProvider.indicator(colors, shape, count, s, ComposerKt.updateChangedFlags(3073))
            Unit
        }

        11 -> {
            val action = third as String
            val theme = second as ThemeText
            val merchantName = first as DisplayText
            val s = args0 as Composer

            // The call takes first, second, third in slot order; the locals are simply declared in
            // reverse.
            ThemeProvider.caption(merchantName, theme, action, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        12 -> {
            val colors = first as ThemeColors
            val text = second as ThemeText
            val count = third as Int?
            val s = args0 as Composer

            ThemeProvider.badge(colors, text, count, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        13 -> {
            val payload = second as Function1<Any?, Unit>
            val onDone = third as Function0<Unit>
            // The owner comes from first, the payload callback from second and the completion
            // callback from third.
            val owner = first as B_2
            val s = args0 as Composer

            LifecycleEffects.observe(owner, payload, onDone, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        14 -> {
            val translator = first as LocaleResult
            val section = second as SectionState
            val appearance = third as Appearance
            val s = args0 as Composer

            LocaleSection.render(translator, section, appearance, s, ComposerKt.updateChangedFlags(9))
            Unit
        }

        15 -> {
            val modifier = first as Modifier
            val source = second as List<*>
            val callback = third as Function1<Any?, Any?>
            val s = args0 as Composer

            ChoiceList.render(modifier, source, callback, s, ComposerKt.updateChangedFlags(7))
            Unit
        }

        16 -> {
            val resolver = third as Resolver
            val modifier = first as Modifier
            val error = second as ErrorBody
            val s = args0 as Composer

            // ErrorMessage.render takes the error from second first, then the resolver from third,
            // then the modifier from first.
            ErrorMessage.render(error, resolver, modifier, s, ComposerKt.updateChangedFlags(433))
            Unit
        }

        17 -> {
            val slot = first as SheetState
            val expiry = second as String
            val onCancelClick = third as Function0<Unit>
            val s = args0 as Composer

            SheetHeader.render(slot, expiry, onCancelClick, s, ComposerKt.updateChangedFlags(7))
            Unit
        }

        18 -> {
            val item = second as SheetItem
            val onClick = third as Function1<Any?, Unit>
            val modifier = first as Modifier
            val s = args0 as Composer

            // The item from second leads the call and the modifier from first comes last.
            SheetItemRow.render(item, onClick, modifier, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        19 -> {
            val text = first as String
            val secondaryText = second as String
            val onClose = third as Function0<Unit>
            val s = args0 as Composer

            QrCodeScreens.showQrCodeWebView(text, secondaryText, onClose, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        20 -> {
            val options = second as List<*>
            val group = first as OptionGroup
            val onSelect = third as Function1<Any?, Unit>
            val s = args0 as Composer

            // The group from first comes before the options from second.
            CollectionUtils2.render(group, options, onSelect, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        21 -> {
            val message = first as String
            val onConfirm = second as Function0<Unit>
            val onDismiss = third as Function0<Unit>
            val s = args0 as Composer

            // ConfirmDialog.show takes the flags first and the message last, unlike the other
            // forwarding branches, which end with the composer and flags.
            ConfirmDialog.show(ComposerKt.updateChangedFlags(1), onConfirm, onDismiss, s, message)
            Unit
        }

        22 -> {
            val title = first as String
            val subtitle = second as String
            val style = third as BannerStyle
            val s = args0 as Composer

            Banner.show(title, subtitle, style, s, ComposerKt.updateChangedFlags(513))
            Unit
        }

        23 -> {
            val style = third as DetailStyle
            val onItem = second as Function1<Any?, Unit>
            val source = first as EntryState
            val s = args0 as Composer

            EntryRow.render(source, onItem, style, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        // offsetRef holds the distance already scrolled during this drag, so each call scrolls
        // only by the part of delta beyond it. Example, when reverseIfNeeded leaves values
        // unchanged: offsetRef 10 and delta 25 request 15. If 12 comes back, offsetRef becomes 22,
        // and a next call with delta 25 requests 3.
        24 -> {
            val offsetRef = first as Ref.FloatRef
            val controller = second as DragController
            val scope = third as DragScope
            val delta = args0 as Float

            // Scrolls by the part of the drag not yet applied and records what was consumed.
            val target = controller.toOffset(controller.reverseIfNeeded(delta - offsetRef.element))
            val animation = scope.controller
            val translated = animation.performScroll(animation.scrollScope, target, 1)
            val newOffset = controller.reverseIfNeeded(controller.toFloat(translated))
            // The amount is added rather than assigned, so offsetRef keeps a running total across
            // calls.
            offsetRef.element += newOffset
            Unit
        }

        25 -> {
            val entry = first as LinkEntry
            val onPrimary = second as Function0<Unit>
            val onSecondary = third as Function0<Unit>
            val s = args0 as Composer

            LinkScreens.content(entry, onPrimary, onSecondary, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        26 -> {
            val state = second as ManageState
            // The activity comes from first and the state from second, and the call takes the
            // state before the actions from third.
            val activity = first as ManageActivity
            val actions = third as ManageActions
            val s = args0 as Composer

            val classInit = ManageActivity.q0
            activity.k(state, actions, s, ComposerKt.updateChangedFlags(1))
            Unit
        }

        else -> {
            // Any kind outside 0 to 26 lands here. A wrong kind does not fail by itself; it fails
            // on these casts unless the slots happen to hold this branch's types.
            val modifier = first as Modifier
            val config = second as Config
            val content = third as ComposableLambda
            val s = args0 as Composer

            SettingsLayout.content(modifier, config, content, s, ComposerKt.updateChangedFlags(385))
            Unit
        }
    }

    /**
     * Fixes kind 3 and stores padding in first and the color state in second, matching the casts
     * in branch 3.
     */
    constructor(colorState: MutableState<*>, padding: PaddingValues, content: ComposableLambda) {
        kind = 3
        second = colorState
        first = padding
        third = content
    }

    /**
     * kind comes from the caller, and the modifier always goes in first. The flags argument
     * affects no field.
     */
    constructor(second: Any?, third: Any?, modifier: Modifier, flags: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        first = modifier
    }

    /**
     * General form: the three values are stored in the order given, under the given kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Stores exactly what the four-argument form stores; flags affects no field.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
