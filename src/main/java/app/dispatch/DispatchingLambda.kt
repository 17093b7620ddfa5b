/*
 * Implements a single (Any?) -> Any? function type whose body is picked by an integer kind, so
 * many unrelated callbacks share one class. Each constructor stores up to three captured values in
 * first, second and third and fixes kind. invoke casts those slots back to the types its branch
 * expects and treats arg as the per-call input. The slots are vals, so an instance always runs the
 * same branch. A kind whose slots hold other types fails with ClassCastException only when
 * invoked, and kinds outside 0 to 27 fall through to the final edit-command branch.
 */
package app.dispatch

import actions.ActionLambda
import activityresult.ComponentHost
import activityresult.ResultLauncher
import addressconfig.AddressFormat
import addressconfig.BillingAddressConfig
import addressflow.AddressViewModel
import addressresult.AddressLauncherResult
import alignment.HorizontalAligner
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import animation.AnimationScope
import bankaccount.BankAccountState
import bankaccount.BankAccountViewModel
import bankconfig.BankConfigurationFactory
import banklauncher.BankAccountLauncher
import bindings.LayoutBinding
import bridge.ChallengeBridge
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.booking.selectPaymentMethod
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeWebView
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import common.CompositeHolder
import common.SelectionAdjustment
import contentcallbacks.ContentCallbacks
import contentsources.ContentSource
import contextmenu.TextClassificationItem
import contextmenu.TextContextMenuComponent
import contextmenu.TextContextMenuData
import contextmenu.TextContextMenuItem
import contextmenu.TextContextMenuKeys
import contextmenu.TextContextMenuSeparator
import contextmenu.TextContextMenuSession
import disposables.DisposeLambda
import disposables.ObserverLambda
import draggable.AnchoredDragNode
import draggable.AnimateTask
import drawing.DrawHelpers
import drawnode.NodeDrawScope
import drawscope.ContentDrawer
import drawscope.DrawScopeBase
import drawscope.FillStyle
import effects.AnchoredOffsetNode
import effects.DisposeHandle
import effects.SizeSupplier
import elements.ElementSpec
import eventlog.EventLogger
import geometry.SizeValue
import gesture.PointerChange
import gesture.SelectionGestureHandler
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.LayerScope
import graphics.LayerScopeImpl
import graphics.PivotValue
import graphics.ShadowValue
import helpers.ContentFactory
import helpers.RectFactory
import inject.ValueProvider
import input.EditorValue
import input.InputSession
import input.OffsetTranslator
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lambdaholder.ComposableLambdaHolder
import lambdas.AddressResultTask
import lambdas.ClickLambda
import launchers.LauncherFactory
import launchers.PaymentLauncher
import layout.ChildPlacer
import layout.LayoutMeasureScope
import layout.MeasuredChild
import lazyvalue.LazySource
import lifecycleobservers.SourceObserver
import material.DismissState
import material.IndexedCallback
import material.IndicatorDefaults
import material.SheetCompletionLambda
import material.SheetState
import menu.ContextMenuScope
import menu.MenuSeparator
import menubuilder.MenuBuilderScope
import menuclick.MenuClickLambda
import observers.StateObserver
import padding.PaddingSpec
import registry.RegistrySource
import reporting.ErrorReporter
import runtime.MutableValueState
import runtime.ValueState
import saveable.StateEntry
import payment.StateHolder
import scrolling.ScrollAxis
import scrolling.ScrollConfig
import scrolling.ScrollNode
import scrolling.ScrollSession
import scrolling.ScrollSettings
import scrolling.ScrollTarget
import selection.SelectionController
import selection.SelectionLambda
import selection.SelectionTask
import semantics.LabeledAction
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import sheetitems.PrimaryItem
import sheetitems.SecondaryItem
import sheetitems.SelectableOption
import sheetitems.SheetItem
import sheetitems.TertiaryItem
import suppliers.ProviderLambda
import tasks.CallbackTask
import textfield.TextEditorState
import textfield.TextMenuOption
import textlayout.ParagraphGroup
import textlayout.StyledRange
import textlayout.TextSpanRange
import textlayout.TextSpanStyle
import textstyle.Decoration
import textstyle.UnspecifiedForeground
import transform.CanvasTransform
import viewtree.ViewTreeUtils
import wallet.WalletEnvironment
import wallet.WalletLauncher

/**
 * A single function object whose behaviour is selected by [kind];
 * [first], [second] and [third] hold the values captured for that behaviour.
 */
class DispatchingLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke and is fixed at construction. Values 0 to 27 each have their
     * own branch; any other value runs the final edit-command branch.
     */
    @JvmField
    val kind: Int

    /**
     * The second captured value, whose type depends on kind. For example it is a Context for kinds
     * 0, 3, 20 and 24, and a Job for kind 21.
     */
    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(context: Context, eventLogger: EventLogger, errorReporter: ErrorReporter) {
        // Wallet-launcher variant (kind 24). The logger goes in first and the context in second,
        // matching the casts made in that branch.
        kind = 24
        second = context
        first = eventLogger
        third = errorReporter
    }

    /**
     * Stores the context in second whatever the argument order, giving the same slot layout as the
     * general constructor. It suits branches that cast second to a Context.
     */
    constructor(first: Any?, third: Any?, context: Context, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = context
    }

    /**
     * General form: slots are stored as given, and kind must match the types that the chosen
     * branch casts them to.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Scroll-animation step (kind 22). first and third hold the shared float holders that each
     * invocation reads and updates.
     */
    constructor(previousValue: Ref.FloatRef, target: ScrollTarget, velocity: Ref.FloatRef, config: ScrollConfig) {
        kind = 22
        first = previousValue
        second = target
        third = velocity
    }

    /**
     * Scroll-consumption check (kind 21). The job is kept in second so that branch can cancel it.
     */
    constructor(node: ScrollNode, settings: ScrollSettings, job: Job, session: ScrollSession) {
        kind = 21
        first = node
        second = job
        third = session
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each branch returns Unit unless it builds an object, such as a dispose handle, a web
        // view or a launcher, which becomes the result of invoke.
        return when (kind) {
            // Fills a context menu scope from the menu data. Plain items become labelled entries
            // with an optional icon, classification items become text-action entries, and
            // separators are appended directly. Any other component type adds nothing.
            0 -> {
                val data = first as TextContextMenuData
                val context = second as Context?
                val session = third as TextContextMenuSession
                val scope = arg as ContextMenuScope
                val components = data.components
                val size = (components as Collection<*>).size
                for (index in 0 until size) {
                    val component = (components as List<*>)[index] as TextContextMenuComponent
                    if (component is TextContextMenuItem) {
                        val label = MenuLabelLambda(0, component)
                        // A leading icon of 0 means the item has no icon, so the entry gets null
                        // instead of an icon lambda.
                        val icon = if (component.leadingIcon == 0) {
                            null
                        } else {
                            ComposableLambdaHolder(MenuIconLambda(0, component), true, -1930700965)
                        }
                        ContextMenuScope.item(scope, label, icon, ActionLambda(3, component, session), 6)
                    } else if (component is TextClassificationItem) {
                        // Classification entries need API 28 or later and a non-null context. On
                        // older releases, or without a context, they add no menu entry at all.
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (context != null) {
                                val actionIndex = component.actionIndex
                                val classification = component.classification
                                // A negative action index makes the entry stand for the whole
                                // classification. Its label, icon and click are then built from
                                // the classification rather than from one of its actions.
                                if (actionIndex < 0) {
                                    val label = MenuLabelLambda(1, classification)
                                    val drawable = classification.icon
                                    val icon = if (drawable != null) {
                                        ComposableLambdaHolder(MenuIconLambda(1, drawable), true, -1123224187)
                                    } else {
                                        null
                                    }
                                    ContextMenuScope.item(scope, label, icon, ActionLambda(4, context, classification), 6)
                                } else {
                                    // The index must lie within the classification's action list,
                                    // otherwise this lookup throws.
                                    val action = classification.actions[actionIndex]
                                    // Index 0 always gets an icon; other actions get one only when
                                    // shouldShowIcon returns true. For example, index 2 with
                                    // shouldShowIcon false gets null.
                                    val isPrimary = actionIndex == 0
                                    val label = MenuLabelLambda(2, action)
                                    val icon = if (!isPrimary && !action.shouldShowIcon()) {
                                        null
                                    } else {
                                        ComposableLambdaHolder(MenuIconLambda(2, action), true, -1261173016)
                                    }
                                    ContextMenuScope.item(scope, label, icon, ClickLambda(6, action), 6)
                                }
                            }
                        }
                    } else if (component is TextContextMenuSeparator) {
                        // Separators bypass item creation and go straight into the scope's entry
                        // list.
                        scope.entries.add(MenuSeparator)
                    }
                }
                Unit
            }

            // Builds the confirmation-challenge web view from a context. The factory creates the
            // view, the client factory supplies its WebViewClient, and the bridge is exposed to
            // page scripts under the name Android.
            1 -> {
                val viewFactory = first as (Any?) -> Any?
                val clientFactory = second as () -> Any?
                val handler = third as ChallengeBridge
                val context = arg as Context
                val view: WebView = viewFactory(context) as IntentConfirmationChallengeWebView
                // The client and the script interface are set before loadUrl, because an interface
                // added with addJavascriptInterface is visible only from the next page load.
                view.webViewClient = clientFactory() as WebViewClient
                view.addJavascriptInterface(handler, "Android")
                view.loadUrl("https://b.stripecdn.com/mobile-confirmation-challenge/assets/index.html?v=1")
                view
            }

            // Handles one pointer change during a selection drag. It updates the selection only
            // when the controller is enabled, the text is non-empty and a layout result exists.
            2 -> {
                val gestureHandler = first as SelectionGestureHandler
                val adjustment = second as SelectionAdjustment
                val consumed = third as Ref.BooleanRef
                val change = arg as PointerChange
                val position = change.position
                val manager = gestureHandler.manager as SelectionController
                // If any check fails, the change is left unconsumed, so other handlers still see
                // it.
                val handled = if (manager.isEnabled() &&
                    manager.currentValue().annotatedString.text.length != 0 &&
                    manager.textState?.layoutResult() != null
                ) {
                    gestureHandler.updateSelection(manager.currentValue(), position, false, adjustment)
                    true
                } else {
                    false
                }
                // The shared flag is only ever set to true here, never reset, so it records
                // whether any change in the gesture was handled.
                if (handled) {
                    change.consume()
                    consumed.element = true
                }
                Unit
            }

            // Adds the standard text actions to a menu builder, enclosed by separators: cut, copy,
            // paste, select all and, from API 26, autofill. Each entry is added only when its
            // condition holds, but its click lambda is built either way.
            3 -> {
                val manager = first as SelectionController
                val scope = third as CoroutineScope
                val context = second as Context
                val builder = arg as MenuBuilderScope
                val items = builder.components
                val separator = TextContextMenuSeparator
                items.add(separator)

                // Cut needs a non-collapsed selection, an editable field and a clipboard.
                val canCut = !TextSpanRange.isCollapsed(manager.currentValue().selection) &&
                    manager.isEditable() && manager.clipboard != null
                // Each menu action runs a SelectionTask on the captured coroutine scope; the
                // actions differ only in the task's numeric kind.
                val cutAction = ActionLambda(scope, SelectionTask(manager, null, 1))
                val cutResources = context.resources
                val cutClick = MenuClickLambda(10, cutAction, null)
                if (canCut) {
                    val title = cutResources.getString(android.R.string.cut)
                    items.add(TextContextMenuItem(TextContextMenuKeys.Cut, title, android.R.attr.actionModeCutDrawable, cutClick))
                }

                // Copy has the same conditions as cut except that the field need not be editable.
                val canCopy = !TextSpanRange.isCollapsed(manager.currentValue().selection) && manager.clipboard != null
                val copyAction = ActionLambda(scope, SelectionTask(manager, null, 2))
                val copyResources = context.resources
                val copyClick = MenuClickLambda(10, copyAction, null)
                if (canCopy) {
                    val title = copyResources.getString(android.R.string.copy)
                    items.add(TextContextMenuItem(TextContextMenuKeys.Copy, title, android.R.attr.actionModeCopyDrawable, copyClick))
                }

                // Paste ignores the selection. It needs an editable field, a clipboard and a
                // pasteAvailable state of true; that state is cast to Boolean, so a null value
                // throws.
                val canPaste = manager.isEditable() && (manager.pasteAvailable.value as Boolean) && manager.clipboard != null
                val pasteAction = ActionLambda(scope, SelectionTask(manager, null, 3))
                val pasteResources = context.resources
                val pasteClick = MenuClickLambda(10, pasteAction, null)
                if (canPaste) {
                    val title = pasteResources.getString(android.R.string.paste)
                    items.add(TextContextMenuItem(TextContextMenuKeys.Paste, title, android.R.attr.actionModePasteDrawable, pasteClick))
                }

                // Select all is hidden only when the selection already covers the whole text. For
                // example, in 10 characters, a selection of 0..10 hides it but a cursor at 10 does not.
                val canSelectAll = TextSpanRange.max(manager.currentValue().selection) -
                    TextSpanRange.min(manager.currentValue().selection) !=
                    manager.currentValue().annotatedString.text.length
                // Select all is the only entry whose click gets a second lambda; the other entries
                // pass null in that position.
                val selectAllDismiss = SelectionLambda(manager, 0)
                val selectAllAction = SelectionLambda(manager, 1)
                val selectAllResources = context.resources
                val selectAllClick = MenuClickLambda(10, selectAllAction, selectAllDismiss)
                if (canSelectAll) {
                    val title = selectAllResources.getString(android.R.string.selectAll)
                    items.add(TextContextMenuItem(TextContextMenuKeys.SelectAll, title, android.R.attr.actionModeSelectAllDrawable, selectAllClick))
                }

                // Autofill is offered only from API 26, on an editable field whose selection is
                // collapsed to a cursor, which is the opposite of the cut and copy condition.
                if (Build.VERSION.SDK_INT >= 26) {
                    val autofill = TextMenuOption.Autofill
                    val canAutofill = manager.isEditable() && TextSpanRange.isCollapsed(manager.currentValue().selection)
                    val autofillAction = SelectionLambda(manager, 2)
                    val autofillResources = context.resources
                    val autofillClick = MenuClickLambda(10, autofillAction, null)
                    if (canAutofill) {
                        val key = autofill.key
                        val title = autofillResources.getString(autofill.titleRes)
                        val icon = autofill.iconAttr
                        items.add(TextContextMenuItem(key, title, icon, autofillClick))
                    }
                }
                // The same separator object closes the block, so the actions sit between two
                // separators even when none of them qualifies.
                items.add(separator)
                Unit
            }

            // Places the child of an anchored-drag node along its axis. During lookahead it uses
            // the anchor position of the target value; otherwise it uses the current offset.
            4 -> {
                val measureScope = first as LayoutMeasureScope
                val node = second as AnchoredDragNode
                val child = third as MeasuredChild
                val placer = arg as ChildPlacer
                val offset = if (measureScope.isLookingAhead()) {
                    node.state.anchors().positionOf(node.state.targetValue.value)
                } else {
                    node.state.currentOffset()
                }
                val orientation = node.orientation
                // Only the axis matching the node's orientation gets the offset, and the other
                // stays 0. For example, a horizontal node at offset 12.6 places the child at (13,
                // 0).
                val offsetX = if (orientation == ScrollAxis.Horizontal) offset else 0.0f
                val offsetY = if (orientation == ScrollAxis.Vertical) offset else 0.0f
                ChildPlacer.placeRelative(placer, child, offsetX.roundToInt(), offsetY.roundToInt())
                Unit
            }

            // Copies scale, alpha and transform origin from three states onto a graphics layer
            // each time the layer block runs. Both scale axes read the same state, so the scaling
            // is uniform.
            5 -> {
                val pivotState = first as MutableValueState
                val scaleState = second as ValueState
                val alphaState = third as ValueState
                val layerScope = arg as LayerScope
                val scale = (scaleState.value as Number).toFloat()
                // The cast assumes the scope passed in is a LayerScopeImpl; any other
                // implementation throws here.
                val layer = layerScope as LayerScopeImpl
                layer.setScaleX(scale)
                layer.setScaleY((scaleState.value as Number).toFloat())
                layer.setAlpha((alphaState.value as Number).toFloat())
                layer.setTransformOrigin((pivotState.value as PivotValue).packed)
                Unit
            }

            // Hands an address-launcher result, together with the view model and activity, to a
            // coroutine launched on the captured scope. The branch itself returns immediately.
            6 -> {
                val scope = first as CoroutineScope
                val viewModel = second as AddressViewModel
                val activity = third as AddressElementActivity
                val result = arg as AddressLauncherResult
                scope.launch(block = AddressResultTask(viewModel, activity, result, null))
                Unit
            }

            // Launches an animation of the sheet toward the float target and attaches a completion
            // handler built from the sheet state and the finished callback. invokeOnCompletion
            // fires however the job ends, including cancellation.
            7 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val onFinished = third as () -> Any?
                val target = arg as Float
                scope.launch(block = AnimateTask(sheetState, target, null, 1))
                    .invokeOnCompletion(SheetCompletionLambda(sheetState, onFinished, 1))
                Unit
            }

            // Draws content clipped to a horizontal band around the supplied size. The band's
            // position comes from the aligner inside the padded canvas width, it is widened by the
            // default indicator padding on both sides, and it is limited to the canvas edges.
            8 -> {
                val sizeSupplier = first as SizeSupplier
                val padding = second as PaddingSpec
                val aligner = third as HorizontalAligner
                val contentDrawer = arg as ContentDrawer
                val packedSize = (sizeSupplier.get() as SizeValue).packed
                // Sizes are packed as two float bit patterns, with the width in the high 32 bits
                // and the height in the low 32 bits.
                val width = Float.fromBits((packedSize shr 32).toInt())
                // A width of zero or less skips the clip and draws the content unchanged.
                if (width > 0.0f) {
                    val extraPadding = IndicatorDefaults.padding
                    val drawScope = contentDrawer as NodeDrawScope
                    val extraPx = drawScope.toPx(extraPadding)
                    val params = drawScope.canvasParams
                    val startPx = drawScope.toPx(padding.startPadding(drawScope.layoutDirection))
                    val endPx = drawScope.toPx(padding.endPadding(drawScope.layoutDirection))
                    // The aligner works within the canvas width minus start and end padding, and
                    // its result is shifted right by the start padding. For example, width 40
                    // centred in 200 − 16 − 16 = 168 gives 64, so left = 80.
                    val left = aligner.align(
                        width.roundToInt(),
                        (Float.fromBits((params.size() shr 32).toInt()) - startPx - endPx).roundToInt(),
                        drawScope.layoutDirection
                    ) + startPx
                    val two = 2f
                    val halfWidth = width / two
                    val center = left + halfWidth
                    // The centre minus half the width is left again, so the band runs from left −
                    // extra to left + width + extra, clamped to 0 and to the canvas width. With
                    // left 80, width 40 and extra 8, that is 72 to 128.
                    val rawLeft = center - halfWidth - extraPx
                    val clipLeft = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = center + halfWidth + extraPx
                    val canvasWidth = Float.fromBits((params.size() shr 32).toInt())
                    val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // Vertically the clip spans minus half to plus half of the supplied height,
                    // centred on y = 0.
                    val top = -height / two
                    val bottom = height / two
                    val drawContext = params.drawContext
                    val previousSize = drawContext.currentSize()
                    // The canvas is saved before clipping and restored in the finally block, so
                    // the clip is undone even if drawContent throws.
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as CanvasTransform).clipRect(clipLeft, top, clipRight, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        DrawHelpers.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    (contentDrawer as NodeDrawScope).drawContent()
                }
                Unit
            }

            // Adds a lifecycle observer wrapping the event callback, then returns a DisposeHandle
            // built from the dispose callback, the owner and that same observer.
            9 -> {
                val lifecycleOwner = first as LifecycleOwner
                val onEvent = second as (Any?) -> Any?
                val onDispose = third as () -> Any?
                val observer = ObserverLambda(1, onEvent)
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeHandle(onDispose, lifecycleOwner, observer, 0)
            }

            // Sets the dismiss semantics action, labelled with the captured string. The action
            // lambda captures the coroutine scope and the dismiss state.
            10 -> {
                val label = first as String
                val scope = second as CoroutineScope
                val dismissState = third as DismissState
                val semantics = arg as SemanticsConfig
                val action = ActionLambda(16, scope, dismissState)
                semantics.set(SemanticsActionKeys.dismiss, LabeledAction(label, action))
                Unit
            }

            // Same placement rule as kind 4, but for an anchored-offset node. It places the child
            // with placeAt and 0.0f as the last argument, instead of placeRelative.
            11 -> {
                val measureScope = first as LayoutMeasureScope
                val node = second as AnchoredOffsetNode
                val child = third as MeasuredChild
                val placer = arg as ChildPlacer
                val offset = if (measureScope.isLookingAhead()) {
                    node.state.anchorMap().offsetFor(node.state.targetValue.value)
                } else {
                    node.state.currentOffset()
                }
                val orientation = node.orientation
                val offsetX = if (orientation == ScrollAxis.Horizontal) offset else 0.0f
                // The negated test is equivalent to kind 4: Y receives the offset only for a
                // vertical node.
                val offsetY = if (orientation != ScrollAxis.Vertical) 0.0f else offset
                // Direct placement is switched on only around this single placeAt call and
                // switched off right after it.
                placer.isDirectPlacement = true
                placer.placeAt(child, offsetX.roundToInt(), offsetY.roundToInt(), 0.0f)
                placer.isDirectPlacement = false
                Unit
            }

            // Calls exactly one of three callbacks according to the sheet item's subtype. Any
            // other subtype throws NoWhenBranchMatchedException.
            12 -> {
                val onPrimary = first as () -> Any?
                val onSecondary = second as () -> Any?
                val onTertiary = third as () -> Any?
                val item = arg as SheetItem
                when (item) {
                    is PrimaryItem -> onPrimary()
                    is SecondaryItem -> onSecondary()
                    is TertiaryItem -> onTertiary()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            // Applies the chosen option synchronously through the select callback, then launches a
            // CallbackTask with the done callback. That task therefore starts only after onSelect
            // has returned.
            13 -> {
                val onSelect = first as (Any?) -> Any?
                val scope = second as CoroutineScope
                val onDone = third as (Any?) -> Any?
                val option = arg as SelectableOption
                onSelect(option)
                scope.launch(block = CallbackTask(onDone, 2, null))
                Unit
            }

            // Builds a bank-account launcher from the host's activity result registry, stores it
            // on the view model, and returns a dispose lambda over the state and view model.
            14 -> {
                val viewModel = first as BankAccountViewModel
                val host = second as ComponentHost?
                val state = third as BankAccountState
                // The host must be non-null; a null host throws NullPointerException here, before
                // anything is registered.
                host!!
                val args = viewModel.args
                val instantDebits = args.instantDebits
                val clientKey = args.clientKey
                val launcher: BankAccountLauncher
                // Instant debits and the regular flow register under different keys and send
                // results to different view-model handlers. The launcher constructor also takes
                // the configuration and client key in opposite orders in the two cases.
                if (instantDebits) {
                    val configuration = args.configuration
                    val registered = host.activityResultRegistry.register(
                        "CollectBankAccountForInstantDebitsLauncher",
                        CollectBankAccountContract(),
                        viewModel::handleInstantDebitsResult
                    )
                    launcher = BankAccountLauncher(registered, configuration, clientKey)
                } else {
                    val registered = host.activityResultRegistry.register(
                        "CollectBankAccountLauncher",
                        CollectBankAccountContract(),
                        viewModel::handleCollectBankAccountResult
                    )
                    // The regular flow gets its configuration from the factory called with null,
                    // rather than from the arguments.
                    val configuration = BankConfigurationFactory.create(null)
                    launcher = BankAccountLauncher(registered, clientKey, configuration)
                }
                // The launcher is assigned before the dispose lambda is created and returned.
                viewModel.launcher = launcher
                DisposeLambda(3, state, viewModel)
            }

            // Creates one shared reference holder. Both the registered SourceObserver and the
            // returned handle receive that same holder, along with the source and callback or the
            // owner and observer.
            15 -> {
                val lifecycleOwner = first as LifecycleOwner
                val source = second as RegistrySource
                val callback = third as (Any?) -> Any?
                val reference = Ref.ObjectRef<Any?>()
                val observer = SourceObserver(source, reference, callback, 1)
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeHandle(lifecycleOwner, observer, reference)
            }

            // Observes the LiveData with the owner's lifecycle, pushing values into the state
            // through a StateObserver. LiveData delivers values only while the owner is at least
            // started, and the returned dispose lambda keeps the LiveData and the observer.
            16 -> {
                val liveData = first as LiveData<Any?>
                val lifecycleOwner = second as LifecycleOwner
                val state = third as MutableValueState
                val observer = StateObserver(2, state)
                liveData.observe(lifecycleOwner, observer)
                DisposeLambda(6, liveData, observer)
            }

            // Delegates to selectPaymentMethod with three states and the chosen payment method,
            // and returns its result.
            17 -> selectPaymentMethod(
                first as MutableValueState,
                second as MutableValueState,
                third as MutableValueState,
                arg as PaymentMethod
            )

            // Creates content through ContentFactory for the given string id, passing the captured
            // source, spec and callbacks.
            18 -> {
                val source = first as ContentSource
                val spec = second as ElementSpec
                val callbacks = third as ContentCallbacks
                val id = arg as String
                ContentFactory.create(source, spec, id, callbacks)
            }

            // Registers a saveable entry under a key. It drops any saved state stored for that
            // key, stores the entry, and returns a handle over the holder, key and entry.
            19 -> {
                val holder = first as StateHolder
                val key = second
                val entry = third as StateEntry
                val registries = holder.registries
                // require throws IllegalArgumentException with this message, so a reused key is
                // rejected before either map is changed.
                require(!registries.containsKey(key)) { "Key $key was used multiple times " }
                holder.savedStates.remove(key)
                registries.set(key, entry)
                DisposeHandle(holder, key, entry, 2)
            }

            // Passes the binding stored as a view tag to the update callback. Then, for a
            // ViewGroup, it walks the children with a callback that carries a fragment manager.
            20 -> {
                val update = first as (Any?) -> Any?
                val fragment = third as Fragment?
                val context = second as Context
                val view = arg as View
                // The tag must hold a LayoutBinding; a missing tag or any other type throws at the
                // cast below.
                val tag = view.getTag(2131296374)
                update(tag as LayoutBinding)
                val group = view as? ViewGroup
                if (group != null) {
                    // The fragment's child manager takes precedence. Without a fragment, a
                    // FragmentActivity context supplies its support manager; otherwise the
                    // callback receives null.
                    val fragmentManager: FragmentManager? = fragment?.childFragmentManager
                        ?: (context as? FragmentActivity)?.supportFragmentManager
                    ViewTreeUtils.forEachChild(group, IndexedCallback(29, fragmentManager))
                }
                Unit
            }

            // Checks that a scroll step was fully consumed. It turns the delta into an offset,
            // scrolls through the session, converts the consumed amount back, and cancels the job
            // when less was consumed than was asked for.
            21 -> {
                val node = first as ScrollNode
                val job = second as Job
                val session = third as ScrollSession
                val delta = arg as Float
                // On a node that is not reversed the sign flips the delta; on a reversed node it
                // keeps it. Multiplying the result by the same sign restores the caller's sign, so
                // delta 10 scrolls −10, and consuming −10 reports 10.
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val scaled = sign * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val sessionLogic = session.logic
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(sessionLogic.performScroll(sessionLogic.outerScope, offset, 1))
                ) * sign
                // The comparison is by magnitude. For example, with delta 10 and 6 consumed, the
                // job is cancelled with a CancellationException naming both values.
                if (abs(consumed) < abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        delta + ")"
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    job.cancel(exception)
                }
                Unit
            }

            // Runs one animation frame: scrolls the target by the change in animated value since
            // the previous frame, then stores the new value and velocity in the shared holders.
            22 -> {
                val previousValue = first as Ref.FloatRef
                val target = second as ScrollTarget
                val velocity = third as Ref.FloatRef
                val animation = arg as AnimationScope
                val delta = (animation.valueState.value as Number).toFloat() - previousValue.element
                val consumed = target.scrollBy(delta)
                // The previous value is taken from the animation, not from what was consumed, so
                // distance the target did not consume is not carried into the next frame.
                previousValue.element = (animation.valueState.value as Number).toFloat()
                velocity.element = (animation.velocity() as Number).toFloat()
                // A gap above 0.5 between requested and consumed distance means the target stopped
                // short, and the animation is cancelled. For example, delta 5 with 4 consumed
                // cancels it, but 4.6 consumed does not.
                if (abs(delta - consumed) > 0.5f) {
                    animation.cancelAnimation()
                }
                Unit
            }

            // Builds a payment launcher around the host activity launcher passed in. Two suppliers
            // read from the lazy source, the request code may be null, and the enabled flag and
            // option set come from the factory's two value providers.
            23 -> {
                val launcherFactory = first as LauncherFactory
                val requestCode = second as Int?
                val lazySource = third as LazySource
                val hostActivityLauncher = arg as ResultLauncher
                val firstSupplier = ProviderLambda(lazySource, 3)
                val secondSupplier = ProviderLambda(lazySource, 4)
                val dependencies = launcherFactory.dependencies
                // The providers are read on every invocation, so each launcher gets the values
                // current at that moment. A non-Boolean or non-Set value throws at these casts.
                val enabled = (dependencies.primary as ValueProvider).get() as Boolean
                val options = (dependencies.secondary as ValueProvider).get() as Set<*>
                PaymentLauncher(firstSupplier, secondSupplier, hostActivityLauncher, requestCode, true, enabled, options)
            }

            // Creates a wallet launcher for the given environment. It uses the captured context,
            // logger and reporter, a fixed billing address config and two flags set to true.
            24 -> {
                val context = second as Context
                val eventLogger = first as EventLogger
                val errorReporter = third as ErrorReporter
                val environment = arg as WalletEnvironment
                WalletLauncher(
                    context,
                    environment,
                    BillingAddressConfig(false, AddressFormat.Min, false),
                    true,
                    true,
                    eventLogger,
                    errorReporter
                )
            }

            // Stores the new editor value and its plain text in two states. The change callback
            // runs only when the text differs from what the text state held, so moving the cursor
            // in "abc" updates the value state without calling it.
            25 -> {
                val onValueChange = first as (Any?) -> Any?
                val valueState = second as MutableValueState
                val textState = third as MutableValueState
                val newValue = arg as EditorValue
                valueState.value = newValue
                // The comparison must happen before the text state is overwritten; if the order
                // were reversed, every update would look unchanged.
                val unchanged = (textState.value as String?) == newValue.annotatedString.text
                val annotatedString = newValue.annotatedString
                textState.value = annotatedString.text
                if (!unchanged) {
                    onValueChange(annotatedString.text)
                }
                Unit
            }

            // Draws a text field. It paints one highlight, then the paragraphs, clipping when the
            // text exceeds its box; nothing at all is drawn while the editor has no layout result.
            26 -> {
                val state = first as TextEditorState
                val value = second as EditorValue
                val mapping = third as OffsetTranslator
                val drawScope = arg as DrawScopeBase
                val layoutHolder = state.layoutResult()
                if (layoutHolder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val highlighted = (state.highlightedRange.value as TextSpanRange).packed
                    val preview = (state.previewRange.value as TextSpanRange).packed
                    val layout = layoutHolder.value
                    val input = layout.input
                    val paragraphs = layout.paragraphs
                    val paint = state.highlightPaint
                    val selectionColor = state.selectionColor
                    // Only one range is painted per draw, in the priority order highlighted,
                    // preview, selection. A non-collapsed highlighted range therefore hides the
                    // selection.
                    if (!TextSpanRange.isCollapsed(highlighted)) {
                        paint.setColor(selectionColor)
                        // Range ends are mapped from original to transformed offsets. When both
                        // ends map to the same offset, no path is drawn.
                        val start = mapping.originalToTransformed(TextSpanRange.min(highlighted))
                        val end = mapping.originalToTransformed(TextSpanRange.max(highlighted))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextSpanRange.isCollapsed(preview)) {
                        val styleColor = input.style.color()
                        // a packed value of 16 means the style sets no colour
                        val boxedColor: ColorValue? = if (styleColor == 16L) null else ColorValue(styleColor)
                        val baseColor = boxedColor?.packed ?: ColorValue.Default
                        // The preview is painted in the text colour at one fifth of its alpha, so
                        // an opaque colour is drawn at alpha 0.2.
                        paint.setColor(ColorValue.withAlpha(ColorValue.alpha(baseColor) * 0.2f, baseColor))
                        val start = mapping.originalToTransformed(TextSpanRange.min(preview))
                        val end = mapping.originalToTransformed(TextSpanRange.max(preview))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextSpanRange.isCollapsed(value.selection)) {
                        paint.setColor(selectionColor)
                        val selection = value.selection
                        val start = mapping.originalToTransformed(TextSpanRange.min(selection))
                        val end = mapping.originalToTransformed(TextSpanRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    val size = layout.size
                    // clip when the laid-out text is larger than the space it was given
                    val needsClip = ((size shr 32).toInt() < paragraphs.width ||
                        paragraphs.didExceedMaxLines ||
                        (size and 0xffffffffL).toInt() < paragraphs.height) && input.overflow != 3
                    // When input.overflow equals 3, no clip is applied even if the text is larger
                    // than its box.
                    if (needsClip) {
                        // The clip rectangle starts at offset 0 and packs the integer width and
                        // height as float bits, with the width high and the height low, the same
                        // layout as the sizes in kind 8.
                        val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val heightBits = (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
                        val clip = RectFactory.fromOffsetAndSize(0L, (heightBits and 0xffffffffL) or (widthBits shl 32))
                        canvas.save()
                        DrawCanvas.clipRect(canvas, clip)
                    }
                    // A missing decoration, shadow or draw style falls back to none, no shadow and
                    // fill respectively.
                    val spanStyle = input.style.spanStyle
                    val styleDecoration = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val decoration = styleDecoration ?: Decoration.None
                    val styleShadow = spanStyle.shadow
                    val shadow = styleShadow ?: ShadowValue.None
                    val styleDrawStyle = spanStyle.drawStyle
                    val drawStyle = styleDrawStyle ?: FillStyle
                    try {
                        // A brush foreground paints with the foreground's alpha, or 1.0 for the
                        // unspecified foreground. Otherwise a solid colour is used, with the
                        // default colour for the unspecified case.
                        val brush = foreground.brush()
                        if (brush != null) {
                            val alpha = if (foreground !== UnspecifiedForeground) foreground.alpha() else 1.0f
                            ParagraphGroup.paintBrush(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== UnspecifiedForeground) foreground.color() else ColorValue.Default
                            ParagraphGroup.paintColor(paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // The restore is guarded by the same flag as the save, so save and restore
                        // stay balanced even when painting throws.
                        if (needsClip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }

            // Called once per range, in order, to swap out one style range. A range is replaced
            // only when the previous range equalled the target and this range is a TextSpanStyle
            // with the target's start and end.
            27 -> {
                val previousMatched = first as Ref.BooleanRef
                val target = second as StyledRange
                val replacementStyle = third as TextSpanStyle?
                val range = arg as StyledRange
                val result = if (previousMatched.element) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    if (item is TextSpanStyle && start == target.start && end == target.end) {
                        // A null replacement style becomes a default TextSpanStyle.
                        StyledRange(replacementStyle ?: TextSpanStyle(), start, end)
                    } else {
                        range
                    }
                } else {
                    range
                }
                // The flag is updated after the decision, so a match affects the range that
                // follows the target. For example, with ranges A then B, where A equals the
                // target, A is returned unchanged and B may be replaced.
                previousMatched.element = target == range
                result
            }

            else -> {
                // Applies a list of edit commands. The processor produces a new value, the input
                // session (if one is set) is updated with it, and the callback receives it. The
                // session is read from the shared reference on every call, so changes made to it
                // elsewhere are seen here.
                val processor = first as CompositeHolder
                val onValueChange = second as (Any?) -> Any?
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = arg as List<*>
                val session = sessionRef.element as InputSession?
                val newValue = processor.process(commands)
                session?.updateState(null, newValue)
                onValueChange(newValue)
                Unit
            }
        }
    }
}
