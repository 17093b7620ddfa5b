/*
 * Implements one Function1 whose body is picked by an integer case id. A single class therefore
 * serves typeface caching, session timers, lifecycle and callback registration, checkout events,
 * payment analytics, view inflation, node tracking and path drawing. Each case casts its two
 * captured values and the call argument to the types it expects, so a mismatched id or argument
 * ends in a ClassCastException. Cases that add an observer, callback, entry or child return a
 * DisposeAction built from that pair. Most other cases return Unit. The captured pair is fixed at
 * construction, and only the argument changes from call to call.
 */
package app.font2

import actionresult.ActionOutcome
import actionresult.FailedOutcome
import actionresult.FailureSource
import actionresult.PendingArgs
import actionresult.ResultHandler
import activityresult.CallbackRegistry
import anchors.AnchorItem
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import appupdate.UpdateInfo
import bindings.LayoutBinding
import callbacks.ActivityCallback
import callbacks.ResultCallback
import checkout.CheckoutEvents
import checkout.CheckoutState
import checkout.OptionSelected
import com.alvarix.compose_collapsing_app_bar.CollapsingTopAppBarLazyColumnState
import com.alvarix.compose_collapsing_app_bar.applyCollapsingState
import com.alvarix.ui.common_widget.updateTextFields
import com.alvarix.ui.credit.onCreditResult
import com.alvarix.ui.credit.onCreditsLoaded
import com.alvarix.ui.home.HomePageViewModel
import com.stripe.android.networking.PaymentAnalyticsEvent
import credit.CreditResult
import dispatch.HandlerDispatcher
import drawing.DrawCalls
import effects.DisposeAction
import errors.ErrorCodes
import focus.FocusHandle
import geometry.PaintBrush
import geometry.PathOutline
import geometry.PathShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.NodeCoordinates
import node.NodeDrawScope
import observe.ObserveBlock
import options.PaymentOption
import outcome.OutcomeCallback
import overlay.OverlayBinding
import paymentapi.AnalyticsRequestFactory
import paymentapi.PaymentsRepository
import paymentparams.CardUpdateParams
import paymentparams.ConfirmationTokenParams
import paymentparams.CreateParams
import paymentparams.MethodTypes
import paymentparams.PaymentConfirmParams
import paymentparams.SetupConfirmParams
import paymentparams.UpdateParams
import placement.PlacementInfo
import registry.Registry
import registry.RegistryEntry
import registry.RegistryGroup
import registry.RegistryImpl
import screen.ScreenLifecycleObserver
import screen.ScreenState
import session.TokenSession
import session.TokenTimer
import sessionconfig.SessionConfig
import snapshot.FieldState
import snapshot.SnapshotState
import snapshot.ValueState
import app.ui.sheet.TaskRunnable
import text.TextValue
import timing.DurationMath
import tracking.EmptyDisposeAction
import tracking.NodeListener
import tracking.NodeObserver
import tracking.TrackedEntry
import tracking.TrackingHost
import tracking.TrackingNode
import typefacecache.TypefaceCache
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * One-argument lambda shared by several call sites: [switchId] selects the body,
 * and the captured values are kept in [firstArg] and [secondArg].
 */
class DelegatingLambda(
    val switchId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Ids with no case of their own fall through to the else branch, so any switchId outside 0 to
     * 28 is treated as a registry-group unregister. Several cases, such as 2, 3 and 10 through 14,
     * use only the captured pair and ignore p1.
     */
    override fun invoke(p1: Any?): Any? = when (switchId) {
        0 -> {
            val cache = firstArg as TypefaceCache
            val request = secondArg as FontRequest
            val result = p1 as FontResult
            // The update runs while holding cache.lock. A non-cacheable result evicts any entry
            // stored earlier for the same request, so later lookups miss instead of reusing a
            // stale result.
            synchronized(cache.lock) {
                if (result.isCacheable()) {
                    cache.results.put(request, result)
                } else {
                    cache.results.remove(request)
                }
            }
            Unit
        }
        1 -> {
            val session = firstArg as TokenSession
            val config = secondArg as SessionConfig
            val token = p1 as String
            val timeout = config.timeout
            val handler = session.handler as Handler
            // The timeout is converted to milliseconds, and a TaskRunnable for the session is
            // posted on the session's handler before the new TokenTimer is installed and start is
            // called. The timer shares that same handler.
            handler.postDelayed(TaskRunnable(3, session), DurationMath.toMillis(timeout))
            session.activeToken = TokenTimer(token, handler)
            session.start()
            Unit
        }
        2 -> {
            val screen = firstArg as ScreenState
            val owner = secondArg as LifecycleOwner
            val observer = ScreenLifecycleObserver(screen)
            // The observer is handed to the owner's lifecycle through its a method. The returned
            // DisposeAction carries the same owner and observer pair.
            owner.lifecycle.a(observer)
            DisposeAction(4, owner, observer)
        }
        3 -> {
            val bindingRef = firstArg as Ref.ObjectRef<*>
            val hidden = secondArg as ValueState
            // Nothing happens while the state is false or before the binding reference has been
            // set. GONE removes the overlay from layout as well as from drawing.
            if (hidden.value as Boolean) {
                val binding = bindingRef.element as OverlayBinding?
                if (binding != null) {
                    binding.overlay.visibility = View.GONE
                }
            }
            Unit
        }
        // Cases 4 through 8 only cast their values and forward them to functions elsewhere in the
        // app, passing the argument as the last parameter.
        4 -> applyCollapsingState(
            firstArg as Function1<Any?, Any?>,
            secondArg as CollapsingTopAppBarLazyColumnState,
            p1 as PlacementInfo,
        )
        5 -> updateTextFields(firstArg as FieldState, secondArg as FieldState, p1 as TextValue)
        6 -> onCreditsLoaded(firstArg as FocusHandle, secondArg as SnapshotState, p1 as ArrayList<*>)
        7 -> onCreditResult(firstArg as Context, secondArg as SnapshotState, p1 as CreditResult)
        8 -> HomePageViewModel.handleUpdateInfo(
            firstArg as HomePageViewModel,
            secondArg as Activity,
            p1 as UpdateInfo,
        )
        9 -> {
            val events = firstArg as CheckoutEvents
            val uiState = secondArg as SnapshotState
            val option = p1 as PaymentOption
            // The selection is read from the snapshot when the option arrives, so the event pairs
            // the new option with whatever was selected at that moment.
            events.send(OptionSelected(option, (uiState.value as CheckoutState).selected))
            Unit
        }
        10 -> {
            val dispatcher = firstArg as HandlerDispatcher
            val task = secondArg as com.google.firebase.messaging.k_2
            // Drops any still-pending post of this task from the dispatcher's handler. If the task
            // has already run or was never posted, nothing changes.
            dispatcher.handler.removeCallbacks(task)
            Unit
        }
        11 -> {
            val registry = firstArg as CallbackRegistry
            val callback = secondArg as ActivityCallback
            // Cases 11 and 12 differ only in the callback type. Each registers the callback first,
            // then returns a DisposeAction carrying the registry and callback.
            registry.register(callback)
            DisposeAction(7, registry, callback)
        }
        12 -> {
            val registry = firstArg as CallbackRegistry
            val callback = secondArg as ResultCallback
            registry.register(callback)
            DisposeAction(8, registry, callback)
        }
        13 -> {
            val repository = firstArg as PaymentsRepository
            val params = secondArg as ConfirmationTokenParams
            val factory = repository.analyticsFactory
            val event = PaymentAnalyticsEvent.ConfirmationTokenCreate
            // Falls back to an empty set when there are no create params, so the analytics request
            // always receives a non-null set.
            val productUsage = params.createParams?.productUsage() ?: emptySet<Any?>()
            val request = AnalyticsRequestFactory.create(factory, event, productUsage, null, null, null, 60)
            repository.analyticsExecutor.execute(request)
            Unit
        }
        14 -> {
            val repository = firstArg as PaymentsRepository
            val params = secondArg as UpdateParams
            val factory = repository.analyticsFactory
            val cardType = MethodTypes.card
            // The update params must be CardUpdateParams, because any other UpdateParams subtype
            // fails this cast. The method code is sent as the fixed string card.
            val productUsageTokens = (params as CardUpdateParams).productUsageTokens
            val request = AnalyticsRequestFactory.create(
                factory, PaymentAnalyticsEvent.PaymentMethodUpdate, productUsageTokens, "card", null, null, 56,
            )
            repository.analyticsExecutor.execute(request)
            Unit
        }
        15 -> {
            val repository = firstArg as PaymentsRepository
            val params = secondArg as SetupConfirmParams
            val result = p1 as Result<*>
            val factory = repository.analyticsFactory
            // The method code is null when there are no create params. The repository derives the
            // error message from the Result passed in, so the same event is sent for every
            // outcome.
            val paymentMethodCode = params.createParams?.code
            val errorMessage = repository.errorMessageOf(result)
            val request = AnalyticsRequestFactory.create(
                factory, PaymentAnalyticsEvent.SetupIntentConfirm, null, paymentMethodCode, null, errorMessage, 26,
            )
            repository.analyticsExecutor.execute(request)
            Unit
        }
        16 -> {
            val repository = firstArg as PaymentsRepository
            val createParams = secondArg as CreateParams
            val factory = repository.analyticsFactory
            val paymentMethodCode = createParams.code
            val productUsage = createParams.productUsage()
            val request = AnalyticsRequestFactory.create(
                factory, PaymentAnalyticsEvent.PaymentMethodCreate, productUsage, paymentMethodCode, null, null, 56,
            )
            repository.analyticsExecutor.execute(request)
            Unit
        }
        17 -> {
            val params = firstArg as PaymentConfirmParams
            val repository = secondArg as PaymentsRepository
            val result = p1 as Result<*>
            val createdCode = params.createParams?.code
            // Create params take precedence over source params. Only when create params are absent
            // is the source type used, and with neither present the code is null.
            val paymentMethodCode: String? = if (createdCode != null) {
                createdCode
            } else {
                val source = params.sourceParams
                if (source != null) {
                    // known source types are reported as they are, any other (or none) as "unknown"
                    when (source.type) {
                        "bancontact" -> "bancontact"
                        "alipay" -> "alipay"
                        "three_d_secure" -> "three_d_secure"
                        "wechat" -> "wechat"
                        "eps" -> "eps"
                        "p24" -> "p24"
                        "card" -> "card"
                        "ideal" -> "ideal"
                        "multibanco" -> "multibanco"
                        "sepa_debit" -> "sepa_debit"
                        else -> "unknown"
                    }
                } else {
                    null
                }
            }
            val factory = repository.analyticsFactory
            val errorMessage = repository.errorMessageOf(result)
            val request = AnalyticsRequestFactory.create(
                factory, PaymentAnalyticsEvent.PaymentIntentConfirm, null, paymentMethodCode, null, errorMessage, 26,
            )
            repository.analyticsExecutor.execute(request)
            Unit
        }
        18 -> {
            val onPlaced = firstArg as Function2<Any?, Any?, Any?>
            val item = secondArg as AnchorItem
            val coordinates = p1 as NodeCoordinates
            // Placement is reported under the item's key rather than the item itself.
            onPlaced.invoke(item.key, coordinates)
            Unit
        }
        19 -> {
            val fragment = firstArg as Fragment?
            val inflate = secondArg as Function3<Any?, Any?, Any?, Any?>
            val context = p1 as Context
            // The fragment's own inflater is preferred. The context's inflater is used when there
            // is no fragment or the fragment yields null.
            val inflater: LayoutInflater = if (fragment != null) {
                fragment.layoutInflater ?: LayoutInflater.from(context)
            } else {
                LayoutInflater.from(context)
            }
            // A fresh FrameLayout is passed as the parent together with false, so the root is
            // inflated against it without being attached. The result is then cast to
            // LayoutBinding.
            val binding = inflate.invoke(inflater, FrameLayout(context), false) as LayoutBinding
            val root = binding.root
            // keeps the binding reachable from its root view
            root.setTag(2131296374, binding)
            // Returns the root view rather than the binding.
            root
        }
        20 -> {
            val host = firstArg as TrackingHost
            val entry = secondArg as TrackedEntry
            // Every registration adds the entry and sets active to true, not only the first one.
            host.registry.add(entry)
            host.active.value = true
            DisposeAction(9, host, entry)
        }
        21 -> {
            val scope = firstArg as CoroutineScope
            val node = secondArg as TrackingNode
            // UNDISPATCHED runs the observe block on the caller's thread until its first
            // suspension, before launch returns. The Job is not kept, and the EmptyDisposeAction
            // is built without any reference to it.
            scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = ObserveBlock(node, null) as suspend CoroutineScope.() -> Unit,
            )
            EmptyDisposeAction(0)
        }
        22 -> {
            val node = firstArg as TrackingNode
            val child = secondArg as TrackingNode
            node.children.add(child)
            DisposeAction(10, node, child)
        }
        23 -> {
            val node = firstArg as TrackingNode
            val listener = secondArg as NodeListener
            // Unlike cases 22 and 24, nothing is added to the node here. Only the DisposeAction is
            // built from the pair.
            DisposeAction(11, node, listener)
        }
        24 -> {
            val node = firstArg as TrackingNode
            val observer = secondArg as NodeObserver
            node.observers.add(observer)
            DisposeAction(12, node, observer)
        }
        25 -> {
            val handler = firstArg as ResultHandler
            val callback = secondArg as OutcomeCallback
            val parcelable = p1 as Parcelable
            val savedState: SavedStateHandle = handler.savedState
            val argsKey = handler.argsKey
            // The pending arguments stored under argsKey decide the outcome. When they exist, c is
            // called on the key with null, and the factory builds the outcome from their request,
            // mode and options plus the parcelable.
            val args = savedState.a(argsKey) as PendingArgs?
            val outcome: ActionOutcome = if (args != null) {
                savedState.c(argsKey, null)
                handler.outcomeFactory.create(args.request, args.mode, args.options, parcelable)
            } else {
                // Without stored arguments the callback still runs, receiving a FailedOutcome
                // whose code comes from ErrorCodes for this exception.
                val error = IllegalStateException("Arguments should have been initialized before handling result!")
                FailedOutcome(error, ErrorCodes.codeOf(error), FailureSource)
            }
            // Both paths end in exactly one callback invocation.
            callback.invoke(outcome)
            Unit
        }
        26 -> {
            val registry = firstArg as Registry
            val entry = secondArg as RegistryEntry
            (registry as RegistryImpl).unregister(entry)
            Unit
        }
        27 -> {
            val path = firstArg as PathShape
            val brush = secondArg as PaintBrush
            val scope = p1 as NodeDrawScope
            // Content is drawn first so the path lands on top of it. Case 28 does the same with
            // the outline's path.
            scope.drawContent()
            DrawCalls.drawPath(scope, path, brush, 0.0f, null, 60)
            Unit
        }
        28 -> {
            val outline = firstArg as PathOutline
            val brush = secondArg as PaintBrush
            val scope = p1 as NodeDrawScope
            scope.drawContent()
            DrawCalls.drawPath(scope, outline.path, brush, 0.0f, null, 60)
            Unit
        }
        else -> {
            val registry = firstArg as Registry
            val group = secondArg as RegistryGroup
            (registry as RegistryImpl).unregister(group)
            Unit
        }
    }
}
