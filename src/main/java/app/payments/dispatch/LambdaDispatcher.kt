/*
 * Routes many one-argument callbacks through one function object: payment results, form fields,
 * bottom sheets, accessibility state, drawing, country selection and font loading. The integer
 * case picks the body, the two constructor values are its captured context, and the call argument
 * is its input. Each body casts these values to the types it expects, so a wrong pairing fails
 * with ClassCastException when invoked, not when built. State is shared only through captured
 * objects such as Ref holders, writable states and controllers, which is how repeated calls
 * accumulate or compare values. Case 22 builds a case 21 dispatcher as its draw block, and
 * unmatched ids, negatives included, fall to the font-resolution body.
 */
package app.payments.dispatch

import accessibility.AccessibilityStateTracker
import accessibility.ModifierHolder
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autofill.AndroidAutofillHandler
import autofill.AutofillHandler
import autofill.AutofillNode
import bankresult.BankAccountResult
import banking.BankAccountDetails
import challenge.ChallengeResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.CountryTextInputLayout
import config.StarterConfig
import di.InstanceProvider
import effects.DisposalCallback
import fields.BringIntoViewTask
import fields.CheckboxController
import fields.FocusTrackingController
import fields.TextFieldController
import focus.FocusInfo
import fonts.NamedFontFamily
import forms.FormToggleController
import graphics.LayerScope
import graphics.LayerScopeImpl
import graphics.OutlineShape
import graphics.ShapeOutline
import graphics.SolidColorBrush
import hosts.AuthHost
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lambdas.DrawBlockAdapter
import app.coroutines.SuspendLambdaDispatch
import launchers.LauncherRegistry
import model.PaymentMethod
import model.StripeIntentData
import modifiers.BaseModifier
import modifiers.ChainedModifier
import modifiers.UiModifier
import navigation.NavigationController
import navigation.PopUpOptions
import org.json.JSONObject
import semantics.SemanticsReceiver
import sheet.ModalSheetState
import sheet.SheetModifierHolder
import sheet.SheetValue
import snapshot.ControllerState
import snapshot.ReadObserver
import snapshot.ReadableState
import snapshot.RecomposeController
import snapshot.WritableState
import starters.HostStarter
import starters.LauncherStarter
import synthesis.FontSynthesis
import uikit.AnimatedBorderNode
import uikit.ColorProvider
import uikit.FocusTarget
import uikit.LabelLayoutState
import uikit.LayerScaleMath
import uilayout.NodeCoordinates
import uinode.NodeDrawScope

/**
 * Single function object that runs one of several lambda bodies, chosen by [caseId],
 * over the two captured values and the invocation argument.
 */
class LambdaDispatcher(
    val caseId: Int,
    val capturedA: Any?,
    val capturedB: Any?,
) : Function1<Any?, Any?> {

    // The route is accepted but not stored.
    constructor(
        command: screens.NavigationCommand?,
        controller: NavigationController?,
        route: String?,
    ) : this(18, command, controller)

    /**
     * Runs the body for caseId and returns its value. Most cases return Unit; the others return a
     * result object, a launched Job, a disposal callback, a view, a draw result or a typeface.
     */
    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            0 -> {
                // Builds the bank-account result for the incoming intent: the captured details'
                // payment-method JSON is parsed, and title, subtitle and selection are copied into
                // the linked payment.
                val viewModel = capturedA as CollectBankViewModel
                val details = capturedB as BankAccountDetails
                val intent = argument as StripeIntentData
                val json = details.paymentMethodJson
                var paymentMethod: PaymentMethod?
                try {
                    val obj = JSONObject(json)
                    paymentMethod = parsers.PaymentMethodJsonParser(0).parse(obj)
                } catch (e: Exception) {
                    viewModel.logger.error("Failed to parse PaymentMethod", e)
                    paymentMethod = null
                }
                val payment: bankresult.LinkedBankPayment?
                if (paymentMethod != null) {
                    val title = details.title
                    val subtitle = details.subtitle
                    val selected = details.selected
                    payment = bankresult.LinkedBankPayment(paymentMethod, title, subtitle, selected)
                } else {
                    payment = null
                }
                // The result is always built, even on a parse failure. For example, malformed JSON
                // yields BankAccountResult(intent, null, null), with the intent still carried
                // through.
                return BankAccountResult(intent, null, payment)
            }
            1 -> {
                val activity = capturedA as Stripe3ds2TransactionActivity
                val args = capturedB as transaction.TransactionArgs
                val challengeResult = argument as ChallengeResult
                // The challenge result is handled on the activity's lifecycle scope, so the work
                // is cancelled with that scope when the activity is destroyed; the launched Job is
                // the return value.
                return activity.lifecycleScope.launch(
                    block = threeds.ChallengeResultTask(activity, challengeResult, args, null, 0)
                )
            }
            2 -> {
                val firstStart = capturedA as Ref.IntRef
                val lastEnd = capturedB as Ref.IntRef
                val match = argument as MatchResult
                // -1 is the "no match yet" sentinel, so only the first match sets the start. For
                // example, matches covering 3..5 and then 9..10 leave firstStart 3 and lastEnd 11.
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                // range.last is inclusive, so adding 1 stores an exclusive end that is overwritten
                // on every match and ends at the last one.
                lastEnd.element = match.range.last + 1
                // Every match is answered with an empty string, whatever its text.
                return ""
            }
            3 -> {
                val registryProvider = capturedA as InstanceProvider
                val starterConfig = capturedB as StarterConfig
                val host = argument as AuthHost
                // A launcher present in the registry takes priority; the host and config are used
                // only when the registry has no launcher.
                val launcher = (registryProvider.get() as LauncherRegistry).launcher
                return if (launcher != null) LauncherStarter(launcher) else HostStarter(host, starterConfig)
            }
            4 -> {
                val measured = capturedA as Ref.BooleanRef
                val totalHeight = capturedB as Ref.IntRef
                val coordinates = argument as NodeCoordinates
                // The flag makes this run once per flag object: only the first coordinates
                // callback adds its height. Later calls change nothing, even if the size has
                // changed, so heights 40 then 50 add 40.
                if (!measured.element) {
                    // the low 32 bits of the packed size hold the height
                    totalHeight.element += (0xffffffffL and coordinates.size()).toInt()
                    measured.element = true
                }
                return Unit
            }
            5 -> {
                val scope = capturedA as CoroutineScope
                val requester = capturedB as scrolling.BringIntoViewHandle
                val focusInfo = argument as FocusInfo
                // Only gaining focus launches the bring-into-view task; losing focus does nothing.
                if ((focusInfo as focus.FocusInfoImpl).isFocused()) {
                    scope.launch(block = BringIntoViewTask(requester, null, 0))
                }
                return Unit
            }
            6 -> {
                val controller = capturedA as FocusTrackingController
                val focusedState = capturedB as WritableState
                val focusInfo = argument as FocusInfo
                // The stored value is the previous focus state and must be read before it is
                // overwritten below; otherwise a change could never be detected.
                val wasFocused = focusedState.getValue() as Boolean
                val focusImpl = focusInfo as focus.FocusInfoImpl
                // The flow is pushed only on a real transition, so repeated events with the same
                // focus state do not emit.
                if (wasFocused != focusImpl.isFocused()) {
                    uistate.StateFlows.update(focusImpl.isFocused(), controller.focusFlow, null)
                }
                // Always written, so the next event compares against this one.
                focusedState.setValue(focusImpl.isFocused())
                return Unit
            }
            7 -> {
                val controller = capturedA as CheckboxController
                val checkedState = capturedB as WritableState
                // Pushes the negation of the current state into the controller flow. The state
                // itself is not written here, so it must be updated from that flow for the next
                // toggle to flip back.
                uistate.StateFlows.update(!(checkedState.getValue() as Boolean), controller.checkedFlow, null)
                return Unit
            }
            8 -> {
                val controller = capturedA as TextFieldController
                val onAutofill = capturedB as Function1<Any?, Any?>
                val text = argument as String
                // When the controller reports an autofill kind, its name goes to the callback
                // before the value changes, so the callback sees the kind ahead of the new text.
                val kind = controller.autofillKind()
                if (kind != null) {
                    onAutofill.invoke(kind.name)
                }
                controller.onValueChange(text)
                return Unit
            }
            9 -> {
                val focusedState = capturedA as WritableState
                val controller = capturedB as TextFieldController
                val focusInfo = argument as FocusInfo
                val wasFocused = focusedState.getValue() as Boolean
                val focusImpl = focusInfo as focus.FocusInfoImpl
                if (wasFocused != focusImpl.isFocused()) {
                    // Unlike case 6, the controller is told through onFocusChange instead of a
                    // flow; the compare-then-store order is the same.
                    controller.onFocusChange(focusImpl.isFocused())
                }
                focusedState.setValue(focusImpl.isFocused())
                return Unit
            }
            10 -> {
                val onDismiss = capturedA as Function0<Any?>
                val shouldClose = capturedB as Function0<Any?>?
                val sheet = argument as uistate.ClosableSheet
                // The dismiss callback runs on every call, even when the sheet ends up staying
                // open.
                onDismiss.invoke()
                // A missing shouldClose counts as true. So the sheet closes unless a supplied
                // check returns false.
                if (if (shouldClose != null) (shouldClose.invoke() as Boolean) else true) {
                    sheet.close()
                }
                return Unit
            }
            11 -> {
                val sheetState = capturedA as ModalSheetState
                val swipeState = sheetState.swipeState
                val scope = capturedB as CoroutineScope
                val receiver = argument as SemanticsReceiver
                // No sheet actions are published while the sheet is hidden.
                if (sheetState.isVisible()) {
                    val dismissAction = sheet.SheetSemanticsAction(sheetState, scope, 0)
                    receiver.set(semantics.SemanticsActionKeys.dismiss, semantics.AccessibilityActionSpec(null, dismissAction))
                    val currentValue = swipeState.currentValueState.getValue()
                    val halfExpanded = SheetValue.HalfExpanded
                    // Expand is offered only from the half-expanded state. From any other state,
                    // collapse is offered, but only if a half-expanded anchor exists to collapse
                    // to. The three actions differ by the integer passed to SheetSemanticsAction.
                    if (currentValue == halfExpanded) {
                        val expandAction = sheet.SheetSemanticsAction(sheetState, scope, 1)
                        receiver.set(semantics.SemanticsActionKeys.expand, semantics.AccessibilityActionSpec(null, expandAction))
                    } else if (swipeState.anchors().positions.containsKey(halfExpanded)) {
                        val collapseAction = sheet.SheetSemanticsAction(sheetState, scope, 2)
                        receiver.set(semantics.SemanticsActionKeys.collapse, semantics.AccessibilityActionSpec(null, collapseAction))
                    }
                }
                return Unit
            }
            12 -> {
                val holder = capturedA as SheetModifierHolder
                val base = capturedB as BaseModifier
                val modifier = argument as UiModifier
                // The captured base goes first in the chain and the incoming modifier is applied
                // after it; the holder's state is replaced, not appended to.
                val chained = ChainedModifier(base, modifier)
                holder.modifierState.setValue(chained)
                return Unit
            }
            13 -> {
                val controller = capturedA as FormToggleController
                val checkedState = capturedB as ReadableState
                // Same toggle as case 7 but through a read-only state; only the flow is written.
                uistate.StateFlows.update(!(checkedState.getValue() as Boolean), controller.checkedFlow, null)
                return Unit
            }
            14 -> {
                val path = capturedA as graphics.DrawPath
                val node = capturedB as AnimatedBorderNode
                val drawScope = argument as NodeDrawScope
                // The content is drawn first so that the path is drawn on top of it.
                drawScope.drawContent()
                // Throws NullPointerException if the node has no color animatable when drawing.
                val animatable = node.colorAnimatable!!
                val color = (animatable.currentValue() as graphics.ColorValue).packed
                // The colour is read from the animatable's current value at each draw, so the
                // border follows the animation frame by frame.
                drawing.CanvasDrawScope.drawPathWithBrush(drawScope, path, SolidColorBrush(color), 0.0F, null, 60)
                return Unit
            }
            15 -> {
                val labelState = capturedA as LabelLayoutState
                val scaleAnimation = capturedB as animation.AnimatedValue
                val layerScope = argument as LayerScope
                val offset = labelState.config.labelOffset.floatValue()
                // The low 32 bits of the packed size are read as float bits to get the layer
                // height.
                val height = java.lang.Float.intBitsToFloat((0xffffffffL and (layerScope as LayerScopeImpl).packedSize).toInt())
                // Skips the transform when either value is NaN, or when the height is zero, which
                // would make the origin division below undefined.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0F) {
                    val scale = (scaleAnimation.currentValue() as Number).toFloat()
                    val scaleX = LayerScaleMath.scaleX(layerScope, scale)
                    val impl = layerScope as LayerScopeImpl
                    impl.setScaleX(scaleX)
                    impl.setScaleY(LayerScaleMath.scaleY(layerScope, scale))
                    // The origin's vertical fraction places the pivot offset pixels below the
                    // layer's bottom edge. For example, offset 10 and height 40 give (10 + 40) /
                    // 40 = 1.25, while 0.5 keeps it horizontally centred.
                    impl.setTransformOrigin(graphics.GraphicsUtils.transformOrigin(0.5F, (offset + height) / height))
                }
                return Unit
            }
            16 -> {
                val holder = capturedA as ModifierHolder
                val outer = capturedB as UiModifier
                val inner = argument as UiModifier
                val chained = ChainedModifier(outer, inner)
                holder.modifierState.setValue(chained)
                return Unit
            }
            17 -> {
                val view = capturedA as View
                val state = capturedB as WritableState
                // The listener is added on each call, and the returned disposal object carries the
                // view and that listener.
                val listener = screens.LayoutChangeListener(view, state)
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                return DisposalCallback(2, view, listener)
            }
            18 -> {
                val command = capturedA as screens.NavigationCommand
                val controller = capturedB as NavigationController
                val options = argument as navigation.NavigationOptions
                // singleTop is always copied from the command; the pop-up settings change only
                // when the command has a pop-up behavior.
                options.singleTop = command.singleTop
                val popUpBehavior = command.popUpBehavior
                if (popUpBehavior != null) {
                    // ToStart is the only handled behavior; any other value throws
                    // NoWhenBranchMatchedException.
                    if (popUpBehavior != screens.PopUpBehavior.ToStart) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Pops back to the graph's start destination.
                    options.popUpToId = controller.graph().startDestinationId
                    options.popUpToInclusive = false
                    val popUpOptions = PopUpOptions()
                    popUpOptions.inclusive = true
                    // The net settings come from a fresh PopUpOptions whose inclusive is set to
                    // true: popUpToInclusive ends true, and saveState keeps that object's default.
                    options.popUpToInclusive = popUpOptions.inclusive
                    options.popUpToSaveState = popUpOptions.saveState
                }
                return Unit
            }
            19 -> {
                val tracker = capturedA as AccessibilityStateTracker
                val manager = capturedB as AccessibilityManager
                // Only ON_RESUME is handled; every other lifecycle event returns without effect.
                if (argument == Lifecycle.Event.ON_RESUME) {
                    // Each state is seeded with the manager's current value before its listener is
                    // registered, so it is correct before the first change callback arrives.
                    val enabled = manager.isEnabled
                    tracker.enabledState.setValue(enabled)
                    manager.addAccessibilityStateChangeListener(tracker)
                    val touchTracker = tracker.touchExplorationTracker
                    if (touchTracker != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        touchTracker.enabledState.setValue(touchExplorationEnabled)
                        manager.addTouchExplorationStateChangeListener(touchTracker)
                    }
                    // The primary/secondary service states and their listener are only set up on
                    // API 33 and above, and only when a services tracker exists.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesTracker = tracker.servicesTracker
                        if (servicesTracker != null) {
                            val primaryEnabled = AccessibilityStateTracker.isPrimaryServiceEnabled(manager)
                            servicesTracker.primaryServiceEnabled.setValue(primaryEnabled)
                            val secondaryEnabled = AccessibilityStateTracker.isSecondaryServiceEnabled(manager)
                            servicesTracker.secondaryServiceEnabled.setValue(secondaryEnabled)
                            accessibility.AccessibilityListeners.addServicesStateListener(
                                manager,
                                compat.ListenerAdapters.asServicesListener(servicesTracker)
                            )
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val scope = capturedA as CoroutineScope
                val focusTarget = capturedB as FocusTarget
                val focusInfo = argument as FocusInfo
                // Launched on every focus event, gained or lost; the task receives the event and
                // target and decides what to do.
                scope.launch(block = forms.FocusChangeTask(focusInfo, focusTarget, null, 13))
                return Unit
            }
            21 -> {
                val outline = capturedA as ShapeOutline
                val colorProvider = capturedB as ColorProvider
                // The colour is read from the provider each time this block runs, so colour
                // changes show up without rebuilding the outline.
                graphics.GraphicsUtils.drawOutline(argument as drawing.CanvasDrawScope, outline, colorProvider.color())
                return Unit
            }
            22 -> {
                val shape = capturedA as OutlineShape
                val colorProvider = capturedB as ColorProvider
                val cacheScope = argument as drawcache.DrawCacheScope
                // The outline is built from the cache scope's size and layout direction, so it is
                // only recomputed when the cache is invalidated.
                val outline = shape.createOutline_Pq9zytI(cacheScope.params.size(), cacheScope.params.getLayoutDirection(), cacheScope)
                // Case 21 draws the outline computed here, wrapped as the behind-content draw
                // block.
                val drawBlock = LambdaDispatcher(21, outline, colorProvider)
                return cacheScope.onDrawBehind(DrawBlockAdapter(28, drawBlock))
            }
            23 -> {
                val node = capturedA as AutofillNode
                val handler = capturedB as AutofillHandler?
                val focusInfo = argument as FocusInfo
                val bounds = node.boundingBox
                val id = node.id
                // Nothing is reported unless the node has bounds and a handler is present.
                if (bounds != null && handler != null) {
                    if ((focusInfo as focus.FocusInfoImpl).isFocused()) {
                        val androidHandler = handler as AndroidAutofillHandler
                        // The bounds are read again and checked for null, throwing with an
                        // explicit message if the node has not been positioned yet.
                        val box = node.boundingBox
                            ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                        val autofillManager = androidHandler.autofillManager
                        val view = androidHandler.view
                        // Each float edge is rounded to the nearest int; for example, 10.5 becomes
                        // 11 and 10.4 becomes 10.
                        val left = Math.round(box.left)
                        val top = Math.round(box.top)
                        val right = Math.round(box.right)
                        val bottom = Math.round(box.bottom)
                        autofillManager.notifyViewEntered(view, id, Rect(left, top, right, bottom))
                    } else {
                        val androidHandler = handler as AndroidAutofillHandler
                        // Losing focus reports an exit for the same view and node id, with no
                        // bounds.
                        androidHandler.autofillManager.notifyViewExited(androidHandler.view, id)
                    }
                }
                return Unit
            }
            24 -> {
                val onUrlClick = capturedA as Function1<Any?, Any?>
                val text = capturedB as richtext.AnnotatedText
                val offset = argument as Int
                // Passing offset as both start and end collects the URL annotations that cover
                // that one character position.
                onUrlClick.invoke(text.getAnnotations(offset, offset, "URL"))
                return Unit
            }
            25 -> {
                val observer = capturedA as ReadObserver
                val parentObserver = capturedB as caching.ObjectCallback?
                observer.onRead(argument)
                if (parentObserver != null) {
                    parentObserver.accept(argument)
                }
                return Unit
            }
            26 -> {
                val controller = capturedA as RecomposeController
                var cause = capturedB as Throwable?
                var error = argument as Throwable?
                synchronized(controller.stateLock) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation is not treated as an error; only other throwables are
                            // attached as suppressed to the cause. For example, cause E with error
                            // CancellationException leaves E unchanged.
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                errors.ThrowableExtensions.addSuppressed(cause, error)
                            }
                        }
                    } else {
                        cause = null
                    }
                    // Whatever the inputs, the controller ends in ShutDown; a null cause records a
                    // shutdown with no failure.
                    controller.closeCause = cause
                    val stateFlow = controller.stateFlow
                    val shutDown = ControllerState.ShutDown
                    stateFlow.updateState(null, shutDown)
                }
                return Unit
            }
            27 -> {
                val context = capturedA as Context
                val layout = capturedB as CountryTextInputLayout
                val parent = argument as ViewGroup
                // The parent supplies layout parameters, but attachToRoot false keeps the view
                // unattached, so the caller must add it.
                val view = LayoutInflater.from(context).inflate(layout.H1, parent, false)
                // Throws ClassCastException if the inflated root is not a TextView.
                return view as TextView
            }
            28 -> {
                val layout = capturedA as CountryTextInputLayout
                val errorMessage = capturedB as String?
                val country = argument as countries.CountryEntry?
                layout.`setSelectedCountryCode$payments_core_release`(country?.code)
                // A selected country clears and disables the error; no selection shows the
                // captured message, which may itself be null.
                if (country != null) {
                    layout.setError(null)
                    layout.setErrorEnabled(false)
                } else {
                    layout.setError(errorMessage)
                    layout.setErrorEnabled(true)
                }
                return Unit
            }
            else -> {
                val resolver = capturedA as fonts.FontResolver
                val request = capturedB as fonts.TypefaceRequest
                val onAsyncLoad = argument as Function1<Any?, Any?>
                val asyncResolver = resolver.asyncResolver
                val platformLoader = resolver.platformLoader
                val fallbackLoader = resolver.fallbackLoader
                val family = request.fontFamily
                val result: Any?
                if (family !is fonts.FontListFamily) {
                    result = null
                } else {
                    var list: List<Any?> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    // The first pass keeps fonts that match both the requested weight and style
                    // exactly.
                    var matches = ArrayList<Any?>()
                    for (font in list) {
                        if (((font as fonts.FontEntry).weight == weight) && font.style == style) {
                            matches.add(font)
                        }
                    }
                    // Without an exact match, the search is narrowed to fonts of the requested
                    // style if there are any; otherwise all fonts stay candidates.
                    if (matches.isEmpty()) {
                        val styleMatches = ArrayList<Any?>()
                        for (font in list) {
                            if ((font as fonts.FontEntry).style == style) {
                                styleMatches.add(font)
                            }
                        }
                        if (!styleMatches.isEmpty()) {
                            list = styleMatches
                        }
                        // no exact weight: pick the closest available weight, preferring
                        // lighter or heavier fonts depending on the requested weight
                        val regularComparison = weight.compareTo(fonts.FontWeightValue.Regular)
                        val targetWeight = weight.weight
                        // Below Regular, the closest lighter weight wins, and the closest heavier
                        // is only used when nothing lighter exists. If the target is 300 and lies
                        // below Regular, candidates 200 and 500 pick 200.
                        if (regularComparison < 0) {
                            var closestLighter: fonts.FontWeightValue? = null
                            var closestHeavier: fonts.FontWeightValue? = null
                            for (font in list) {
                                val candidate = (font as fonts.FontEntry).weight
                                val candidateWeight = candidate.weight
                                // Each scan tracks the largest weight below the target and the
                                // smallest at or above it.
                                if (candidateWeight.compareTo(targetWeight) < 0) {
                                    if (closestLighter == null || candidateWeight.compareTo(closestLighter.weight) > 0) {
                                        closestLighter = candidate
                                    }
                                } else {
                                    // Reached only when not below the target, so this is an exact
                                    // weight match: both trackers take it and the scan stops.
                                    if (candidateWeight.compareTo(targetWeight) <= 0) {
                                        closestLighter = candidate
                                        closestHeavier = closestLighter
                                        break
                                    }
                                    if (closestHeavier == null || candidateWeight.compareTo(closestHeavier.weight) < 0) {
                                        closestHeavier = candidate
                                    }
                                }
                            }
                            if (closestLighter == null) {
                                closestLighter = closestHeavier
                            }
                            // Every font with the chosen weight is collected, so several style or
                            // file variants may match.
                            matches = ArrayList<Any?>()
                            for (font in list) {
                                if ((font as fonts.FontEntry).weight == closestLighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            val medium = fonts.FontWeightValue.Medium
                            // Above Medium the preference flips: the closest heavier weight wins
                            // when one exists. A target of 600 above Medium with candidates 400
                            // and 800 picks 800.
                            if (weight.compareTo(medium) > 0) {
                                var closestLighter: fonts.FontWeightValue? = null
                                var closestHeavier: fonts.FontWeightValue? = null
                                for (font in list) {
                                    val candidate = (font as fonts.FontEntry).weight
                                    val candidateWeight = candidate.weight
                                    if (candidateWeight.compareTo(targetWeight) < 0) {
                                        if (closestLighter == null || candidateWeight.compareTo(closestLighter.weight) > 0) {
                                            closestLighter = candidate
                                        }
                                    } else {
                                        if (candidateWeight.compareTo(targetWeight) <= 0) {
                                            closestLighter = candidate
                                            closestHeavier = closestLighter
                                            break
                                        }
                                        if (closestHeavier == null || candidateWeight.compareTo(closestHeavier.weight) < 0) {
                                            closestHeavier = candidate
                                        }
                                    }
                                }
                                if (closestHeavier != null) {
                                    closestLighter = closestHeavier
                                }
                                matches = ArrayList<Any?>()
                                for (font in list) {
                                    if ((font as fonts.FontEntry).weight == closestLighter) {
                                        matches.add(font)
                                    }
                                }
                            } else {
                                // Between Regular and Medium, only candidates at or below Medium
                                // are scanned first, preferring the closest heavier weight among
                                // them and otherwise the closest lighter.
                                var closestLighter: fonts.FontWeightValue? = null
                                var closestHeavier: fonts.FontWeightValue? = null
                                for (font in list) {
                                    val candidate = (font as fonts.FontEntry).weight
                                    if (candidate.weight.compareTo(medium.weight) <= 0) {
                                        val candidateWeight = candidate.weight
                                        if (candidateWeight.compareTo(targetWeight) < 0) {
                                            if (closestLighter == null || candidateWeight.compareTo(closestLighter.weight) > 0) {
                                                closestLighter = candidate
                                            }
                                        } else {
                                            if (candidateWeight.compareTo(targetWeight) <= 0) {
                                                closestLighter = candidate
                                                closestHeavier = closestLighter
                                                break
                                            }
                                            if (closestHeavier == null || candidateWeight.compareTo(closestHeavier.weight) < 0) {
                                                closestHeavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (closestHeavier != null) {
                                    closestLighter = closestHeavier
                                }
                                matches = ArrayList<Any?>()
                                for (font in list) {
                                    if ((font as fonts.FontEntry).weight == closestLighter) {
                                        matches.add(font)
                                    }
                                }
                                // If no candidate at or below Medium exists, the scan is repeated
                                // over candidates at or above Medium, again preferring the closest
                                // heavier weight.
                                if (matches.isEmpty()) {
                                    val lowerBound = fonts.FontWeightValue.Medium
                                    var nearestLighter: fonts.FontWeightValue? = null
                                    var nearestHeavier: fonts.FontWeightValue? = null
                                    for (font in list) {
                                        val candidate = (font as fonts.FontEntry).weight
                                        if (lowerBound == null || candidate.weight.compareTo(lowerBound.weight) >= 0) {
                                            val candidateWeight = candidate.weight
                                            if (candidateWeight.compareTo(targetWeight) < 0) {
                                                if (nearestLighter == null || candidateWeight.compareTo(nearestLighter.weight) > 0) {
                                                    nearestLighter = candidate
                                                }
                                            } else {
                                                if (candidateWeight.compareTo(targetWeight) <= 0) {
                                                    nearestLighter = candidate
                                                    nearestHeavier = nearestLighter
                                                    break
                                                }
                                                if (nearestHeavier == null || candidateWeight.compareTo(nearestHeavier.weight) < 0) {
                                                    nearestHeavier = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (nearestHeavier != null) {
                                        nearestLighter = nearestHeavier
                                    }
                                    matches = ArrayList<Any?>()
                                    for (font in list) {
                                        if ((font as fonts.FontEntry).weight == nearestLighter) {
                                            matches.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The first matching entry is the one loaded; when no font matched, as with an
                    // empty list, the fallback loader is used directly.
                    val cache = asyncResolver.cache
                    val resolved: Pair<Any?, Any?>
                    if (matches.size > 0) {
                        val font = matches[0] as fonts.FontEntry
                        val lock = cache.lock as locks.LockObject
                        // The LRU result cache is checked first, then the permanent cache, both
                        // under the shared cache lock.
                        val cached = synchronized(lock) {
                            val key = fonts.FontCacheKey(font)
                            var entry = (cache.resultCache as caching.LruStore).get(key) as fonts.CachedFont?
                            if (entry == null) {
                                entry = (cache.permanentCache as caching.KeyValueStore).get(key) as fonts.CachedFont?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.value
                        } else {
                            loaded = try {
                                platformLoader.load(font)
                            } catch (e: Exception) {
                                // A throwing platform load falls back to the request-level loader.
                                // Its result is cached under this font's key like any other
                                // result.
                                fallbackLoader.invoke(request)
                            }
                            val key = fonts.FontCacheKey(font)
                            // Null results are stored permanently so failures are remembered;
                            // successes go to the size-bounded LRU cache.
                            synchronized(cache.lock as locks.LockObject) {
                                if (loaded == null) {
                                    (cache.permanentCache as caching.KeyValueStore).put(key, fonts.CachedFont(null))
                                } else {
                                    (cache.resultCache as caching.LruStore).put(key, fonts.CachedFont(loaded))
                                }
                            }
                        }
                        // A null load, fresh or cached, is replaced by the fallback typeface
                        // before synthesis.
                        val typeface = if (loaded == null) fallbackLoader.invoke(request) else loaded
                        // Synthesis receives the requested weight and style alongside the chosen
                        // entry, so it can make up the difference when the closest font is not an
                        // exact match.
                        val synthesized = FontSynthesis.apply(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle)
                        resolved = Pair(null, synthesized)
                    } else {
                        val typeface = fallbackLoader.invoke(request)
                        resolved = Pair(null, typeface)
                    }
                    val pending = resolved.first as List<Any?>?
                    val loadedValue = resolved.second
                    // When resolution carries no pending list, the typeface is returned as an
                    // immediate result; otherwise an async load task is started on the resolver's
                    // scope and wrapped as the result.
                    if (pending == null) {
                        result = fonts.ImmediateTypeface(loadedValue, true)
                    } else {
                        val taskCache = asyncResolver.cache
                        val task = fonts.AsyncFontLoadTask(pending, loadedValue, request, taskCache, onAsyncLoad, platformLoader)
                        // UNDISPATCHED starts the task in the calling thread until its first
                        // suspension, before launch returns.
                        asyncResolver.scope.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendLambdaDispatch(task, null, 19))
                        result = fonts.AsyncTypeface(task)
                    }
                }
                // Reached for families that are not list-based: null and default families, named
                // families, loaded families and any others.
                if (result == null) {
                    val platformTypefaces = resolver.platformHolder.typefaces as fonts.PlatformTypefaces
                    val requestedFamily = request.fontFamily
                    val style = request.fontStyle
                    val weight = request.fontWeight
                    val immediate: fonts.ImmediateTypeface? =
                        if (requestedFamily != null && requestedFamily !is fonts.DefaultFontFamily) {
                            // A named family is created by name with the requested weight and
                            // style, and a loaded family returns the typeface it already holds.
                            if (requestedFamily is NamedFontFamily) {
                                fonts.ImmediateTypeface(platformTypefaces.createNamed(requestedFamily, weight, style), true)
                            } else if (requestedFamily !is fonts.LoadedFontFamily) {
                                null
                            } else {
                                fonts.ImmediateTypeface(requestedFamily.typefaceHolder.typeface as Typeface, true)
                            }
                        } else {
                            // A null or default family gets the platform default for the requested
                            // weight and style.
                            fonts.ImmediateTypeface(platformTypefaces.createDefault(weight, style), true)
                        }
                    // Any other family type yields no typeface and fails with "Could not load
                    // font".
                    if (immediate == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    return immediate
                }
                return result
            }
        }
    }
}
