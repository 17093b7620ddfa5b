/*
 * Packs up to four captured values plus an integer selector into one Function1, and on each invoke
 * runs the branch picked by switchId. Branches 0 to 2 assemble auth, verification and location
 * view models from an AppComponent. Branches 3 and 4 forward a Boolean to UI handlers. Branch 5
 * submits a payment. Branches 6 to 8 are per-frame animation and scroll callbacks, 9 sums measured
 * item sizes, and the fallback opens a text input session. Callers must store values in the slot
 * order the chosen branch casts them from, or the cast throws ClassCastException.
 */
package app.ui.lambdas

import actions.ActionLambda
import animation.AnimatedValue
import animation.AnimationFrame
import animation.AnimationSnapshot
import animation.AnimationSupport
import animation.RepeatingTransition
import animation.TransitionEntry
import callbacks.CallbackLambda
import checkout.CheckoutState
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasketKt
import com.alvarix.ui.search_menu.SearchKt
import com.google.firebase.messaging.p_2
import coroutines.Builders
import coroutines.CoroutineScope
import data.AppConfig
import data.SessionStore
import data.SignUpDetails
import app.injection.AppComponent
import geo.AddressResolver
import gestures.FloatChecks
import app.delay.Orientation
import gestures.ScrollScope
import inject.SingletonProvider
import jobs.JobLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import listing.ListConfig
import location.LocationModule
import location.LocationViewModel
import measure.MeasureSnapshot
import orders.OrderDetails
import payment.PaymentViewModel
import paymentflow.PaymentRequests
import paymentmethod.PaymentConfig
import places.PlacesClient
import predicates.OffsetPredicate
import processing.ProcessEvent
import runtime.MutableSnapshotState
import runtime.ReadableState
import runtime.StateObserver
import runtime.StateValue
import scrolling.ScrollDispatcher
import text.DisposeResult
import text.InputController
import textinput.ImeOptions
import textinput.InputSession
import textinput.TextInputService
import textinput.TextValue
import verify.VerifyViewModel

/**
 * The four slots are untyped and only gain meaning from switchId, so the same slot holds unrelated
 * types in different branches.
 */
class UiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val switchId: Int
) : Function1<Any?, Any?> {

    /**
     * Stores placesClient in the fourth slot, not its parameter position, because branch 2 reads
     * it from there.
     */
    constructor(
        component: AppComponent,
        placesClient: PlacesClient,
        function: Function1<*, *>,
        secondFunction: Function1<*, *>
    ) : this(component, function, secondFunction, placesClient, 2)

    /**
     * Swaps the order so the callback lands in the second slot and the snapshot in the third,
     * matching branch 6.
     */
    constructor(
        animatedValue: AnimatedValue,
        snapshot: AnimationSnapshot,
        function: Function1<*, *>?,
        changed: Ref.BooleanRef
    ) : this(animatedValue, function, snapshot, changed, 6)

    /**
     * The Int argument is discarded, and config moves up to the fourth slot for branch 9.
     */
    constructor(
        list: ArrayList<*>,
        counter: Ref.IntRef,
        items: List<*>,
        ignored: Int,
        config: ListConfig
    ) : this(list, counter, items, config, 9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any switchId outside 0 to 9, including negatives, falls through to the text input
        // branch.
        when (switchId) {
            0 -> {
                val component = first as AppComponent
                val function = second as Function1<*, *>
                val secondFunction = third as Function1<*, *>
                val thirdFunction = fourth as Function1<*, *>
                // The last argument is a bound method reference, so the view model calls
                // verifyDuringSignUp on the repository instance fetched here.
                return AuthViewModel(
                    component.appConfig,
                    component.apiServiceProvider.get(),
                    component.localStorageProvider.get(),
                    component.userRepository(),
                    component.resourceProvider,
                    component.eventLogger(),
                    function,
                    secondFunction,
                    component.sessionStore,
                    thirdFunction,
                    component.authRepository()::verifyDuringSignUp
                )
            }
            1 -> {
                val component = first as AppComponent
                val function = second as Function1<*, *>
                val text = third as String
                val details = fourth as SignUpDetails
                // Each get() on a provider is evaluated at construction time, so the view model
                // receives the instances current at this call.
                return VerifyViewModel(
                    component.localStorageProvider.get(),
                    component.userRepository(),
                    component.cartRepositoryProvider.get(),
                    component.eventLogger(),
                    component.appConfig,
                    component.sessionStore,
                    p_2(
                        component.clientFactoryProvider.get().create(component.authRepository().baseUrl),
                        component.userRepository(),
                        component.eventLogger(),
                        component.sessionStore
                    ),
                    function,
                    text,
                    details
                )
            }
            2 -> {
                val component = first as AppComponent
                val placesClient = fourth as PlacesClient
                val function = second as Function1<*, *>
                val secondFunction = third as Function1<*, *>
                // The client targets the auth repository's base URL and is passed into p_2
                // together with the user repository, event logger and session store.
                val client = component.clientFactoryProvider.get().create(component.authRepository().baseUrl)
                val appConfig = component.appConfig
                val userRepository = component.userRepository()
                val messagingClient = p_2(client, component.userRepository(), component.eventLogger(), component.sessionStore)
                val providers = (component.locationComponent.module as LocationModule).providers
                val config = (providers.Y as SingletonProvider<*>).get() as AppConfig
                val store = (providers.Z as SingletonProvider<*>).get() as SessionStore
                // The resolver takes the same places client that is also handed to the view model
                // directly.
                val resolver = AddressResolver(placesClient, config, store)
                val localStorage = component.localStorageProvider.get()
                val cartRepository = component.cartRepositoryProvider.get()
                val eventLogger = component.eventLogger()
                val sessionStore = component.sessionStore
                return LocationViewModel(
                    appConfig,
                    placesClient,
                    userRepository,
                    messagingClient,
                    resolver,
                    localStorage,
                    cartRepository,
                    sessionStore,
                    eventLogger,
                    function,
                    secondFunction
                )
            }
            3 -> {
                val component = first as CartViewModel
                val tip_fun_prev = second as MutableSnapshotState<*>
                val cartViewModel = third as MutableSnapshotState<*>
                val brand_fun_prev = fourth as MutableSnapshotState<*>
                // The lambda argument must be a Boolean; anything else fails the cast before the
                // handler runs.
                return OnlineOrderBasketKt.onRewardSelected(
                    component,
                    tip_fun_prev,
                    cartViewModel,
                    brand_fun_prev,
                    p1 as Boolean
                )
            }
            4 -> {
                val tip_fun_prev = first as MutableSnapshotState<*>
                val city = second as CoroutineScope
                val brand_fun_prev = third as StateValue
                val state = fourth as StateObserver
                return SearchKt.onCheckoutDismissed(
                    tip_fun_prev,
                    city,
                    brand_fun_prev,
                    state,
                    p1 as Boolean
                )
            }
            5 -> {
                val paymentViewModel = first as PaymentViewModel
                val checkoutState = second as CheckoutState
                val orderDetails = third as OrderDetails
                val paymentConfig = fourth as PaymentConfig
                val selectedPaymentMethodCode = p1 as String
                // The payment method code comes from the lambda argument, while the view model,
                // checkout state, order and config are fixed when the lambda is built.
                val request = PaymentRequests.build(
                    selectedPaymentMethodCode,
                    paymentViewModel,
                    checkoutState,
                    orderDetails,
                    paymentConfig
                )
                val event = ProcessEvent(request, false)
                val processor = paymentViewModel.eventProcessor
                // The action is built on every call, but it only reaches a coroutine when the
                // started flag was still false.
                val action = ActionLambda(20, processor, event)
                // Only the first caller starts the processing job.
                if (!processor.started.getAndSet(true)) {
                    // Launching on the processor's own scope ties the job's lifetime to that scope
                    // rather than to the caller.
                    Builders.launch(processor.scope, null, null, JobLambda(action, processor, null, 19), 3)
                }
                return Unit
            }
            6 -> {
                val animatedValue = first as AnimatedValue
                val snapshot = third as AnimationSnapshot
                val function = second as Function1<AnimatedValue, Any?>?
                val changed = fourth as Ref.BooleanRef
                val frame = p1 as AnimationFrame
                AnimationSupport.updateState(frame, animatedValue.state)
                val current = frame.value
                // For example, if the frame reports 120 and the bounds end at 100, clamp returns
                // 100 and the clamped branch runs.
                val clamped = AnimatedValue.clamp(animatedValue, current.value)
                if (clamped != current.value) {
                    // The value left its bounds: pin it and stop the animation.
                    animatedValue.state.valueState.value = clamped
                    snapshot.valueState.value = clamped
                    // The callback runs after both states hold the pinned value, so it sees the
                    // clamped result.
                    function?.invoke(animatedValue)
                    frame.cancel()
                    // The flag is set through the shared ref so the code that started the
                    // animation can see that it was stopped at a bound.
                    changed.element = true
                } else {
                    // Within bounds the frame keeps running, and the callback is notified on every
                    // frame.
                    function?.invoke(animatedValue)
                }
                return Unit
            }
            7 -> {
                val timeState = first as MutableSnapshotState<*>
                val transition = second as RepeatingTransition
                val scaleRef = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTimeNanos = p1 as Long
                // A non-null state stored in timeState overrides the frame clock, which lets play
                // time be driven from outside.
                val nested = timeState.value as ReadableState<*>?
                val playTime = if (nested != null) (nested.value as Number).toLong() else frameTimeNanos
                val startTime = transition.startTimeNanos
                val animations = transition.animations
                // Restart all entries on the first frame or when the duration scale changed.
                if (startTime == Long.MIN_VALUE || scaleRef.element != AnimationSupport.durationScale(scope.coroutineContext)) {
                    // The start is taken from the frame time, not from playTime.
                    transition.startTimeNanos = frameTimeNanos
                    val items = animations.items
                    val size = animations.size
                    for (i in 0 until size) {
                        (items[i] as TransitionEntry).restart = true
                    }
                    scaleRef.element = AnimationSupport.durationScale(scope.coroutineContext)
                }
                val scale = scaleRef.element
                // A scale of zero would divide by zero below, so this branch skips timing
                // entirely.
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    val items = animations.items
                    val size = animations.size
                    for (i in 0 until size) {
                        val entry = items[i] as TransitionEntry
                        val target = entry.animation.targetValue
                        entry.value.value = target
                        // Marking restart makes each entry re-anchor its offset once a nonzero
                        // scale resumes.
                        entry.restart = true
                    }
                } else {
                    // Example: playTime 3,000,000 ns, start 1,000,000 ns and scale 2.0 give
                    // elapsed 1,000,000 ns, so a larger scale slows the animations.
                    val elapsed = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val items = animations.items
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val entry = items[i] as TransitionEntry
                        if (!entry.finished) {
                            entry.transition.refreshState.value = false
                            if (entry.restart) {
                                entry.restart = false
                                // Anchoring the offset to the current elapsed time makes a
                                // restarted entry begin at entry time zero.
                                entry.offsetNanos = elapsed
                            }
                            val entryTime = elapsed - entry.offsetNanos
                            val value = entry.animation.valueAt(entryTime)
                            entry.value.value = value
                            // Finished entries are skipped on later frames, so their last value
                            // stays in place.
                            entry.finished = entry.animation.isFinishedAt(entryTime)
                        }
                        if (!entry.finished) {
                            allFinished = false
                        }
                    }
                    // The transition reports running while at least one entry is unfinished; the
                    // zero-scale branch leaves this flag untouched.
                    transition.running.value = !allFinished
                }
                return Unit
            }
            8 -> {
                val previous = first as Ref.FloatRef
                val dispatcher = second as ScrollDispatcher
                val scrollScope = third as ScrollScope
                val stopCondition = fourth as OffsetPredicate
                val frame = p1 as AnimationFrame
                // The frame carries an absolute offset, and previous holds the amount already
                // scrolled. For example, frame 25 and previous 10 give a delta of 15.
                val delta = (frame.value.value as Number).toFloat() - previous.element
                if (!FloatChecks.isNearlyZero(delta)) {
                    // Stop when the scroll could not consume the whole delta.
                    if (!FloatChecks.isNearlyZero(delta - dispatcher.dispatchScroll(scrollScope, delta))) {
                        // If only 12 of a delta of 15 is consumed, the remainder of 3 ends the
                        // animation, and previous is not advanced.
                        frame.cancel()
                        return Unit
                    }
                    previous.element += delta
                }
                // The stop test runs on the accumulated offset even when the delta was nearly
                // zero.
                if (stopCondition.invoke(previous.element) as Boolean) {
                    frame.cancel()
                }
                return Unit
            }
            9 -> {
                val sizes = first as MutableList<Int>?
                val counter = second as Ref.IntRef
                val items = third as List<*>
                val config = fourth as ListConfig
                val snapshot = p1 as MeasureSnapshot
                val measured = snapshot.items
                // A null item list counts as zero items, so a total of 0 is still recorded.
                val count = measured?.count() ?: 0
                var total = 0
                for (i in 0 until count) {
                    val orientation = config.orientation
                    val vertical = Orientation.Vertical
                    var packed = 0L
                    val size: Long
                    // Sizes are packed: width in the high 32 bits, height in the low 32 bits.
                    if (orientation == vertical) {
                        val current = snapshot.items
                        if (current != null) {
                            packed = current.sizeAt(i)
                        }
                        // Vertical lists sum the low half. For a packed value of (100 shl 32) or
                        // 40, this adds 40.
                        size = 0xffffffffL and packed
                    } else {
                        val current = snapshot.items
                        if (current != null) {
                            packed = current.sizeAt(i)
                        }
                        // Horizontal lists sum the high half, so the same packed value adds 100.
                        size = packed shr 32
                    }
                    total += size.toInt()
                }
                // Each call appends one total, and when the list is null nothing is recorded.
                sizes?.add(total)
                if (counter.element != items.size) {
                    // The counter advances once per call and stops growing once it equals the item
                    // count.
                    counter.element++
                }
                return Unit
            }
            else -> {
                val controller = first as InputController
                val service = second as TextInputService
                val textValue = third as TextValue
                val imeOptions = fourth as ImeOptions
                if (controller.isActive()) {
                    val state = controller.state
                    val onValueChange = controller.onValueChange
                    val onImeAction = controller.onImeAction
                    // The ref is created empty so the callback can reach the session, which only
                    // exists after startInput returns.
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    val callback = CallbackLambda(state, onValueChange, sessionRef, 28)
                    val platformInput = service.platformInput
                    platformInput.startInput(textValue, imeOptions, callback, onImeAction)
                    val session = InputSession(service, platformInput)
                    // The new session is published to the service, the callback's ref and the
                    // controller, so all three share one instance.
                    service.currentSession.set(session)
                    sessionRef.element = session
                    controller.session = session
                }
                // A DisposeResult is returned whether or not a session was started.
                return DisposeResult()
            }
        }
    }
}
