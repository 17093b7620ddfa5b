/*
 * Packs many unrelated suspend actions into one function object: the integer index fixed at
 * construction picks which branch `invoke` runs. Each branch casts the two captured values, and
 * sometimes the invocation argument, to the types it needs, so a wrong pairing fails with
 * ClassCastException at call time rather than at construction. The branches cover scrolling and
 * flinging, auto-scroll loops, flow collection and forwarding, page loading, event emission,
 * selection updates and gesture detection. Most branches return Unit. Branches 3, 19, 24 and 26
 * return the value of their final call instead.
 */
package app.compose.foundation

import autoscroll.AutoScroller
import builders.FlowBuilderLambda
import callbacks.CallbackCollector
import collectors.ScopeCollector
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import data.DataRepository
import data.DataSource
import errors.Failure
import events.EventBus
import flows.FilteringFlow
import flows.FlowLambda
import flows.FlowOperators
import flows.ForwardingCollector
import flows.SharedSource
import focus.FocusTarget
import gesturehandlers.GestureHandlerLambda
import gestures.AutoScrollDistances
import gestures.Axis
import gestures.GestureLambda
import gestures.PointerGestures
import gestures.ScrollDispatchNode
import gestures.ScrollEvent
import gestures.ScrollLogic
import gestures.ScrollNode
import gestures.Settler
import gestures.TapGestures
import gestures.VelocityEvent
import handlers.IndexedCollector
import interaction.InteractionEvent
import interaction.InteractionSinkImpl
import interaction.InteractionStream
import items.ItemController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loadcache.CacheOwner
import loaders.LoaderLambda
import loading.ChannelLambda
import loading.LoadFlows
import loading.LoadScope
import loading.LoadState
import loading.PageLoader
import loading.PageRequest
import loadsupport.IndexedFlow
import motion.MotionSpec
import operators.OperatorFlow
import pointer.PointerScope
import predicates.PredicateLambda
import records.ItemRecord
import requests.DataRequest
import scrolling.ScrollStateHolder
import selection.Annotated
import selection.Cleared
import selection.Edited
import selection.Picked
import selection.Reset
import selection.SelectionChange
import selection.SelectionController
import selectionstate.SelectionSource
import selectionstate.SelectionState
import sheet.ErrorEvent
import sheet.EventViewModel
import sheet.MessageEvent
import sheets.SheetHost
import streams.BlockFlow
import support.ScrollEffects
import tasks.TaskLambda
import text.SelectionTarget
import text.TapLambda
import transforms.TransformLambda
import ui.StateSlot
import units.ScreenDensity
import units.VelocityMath

/**
 * Suspend lambda whose behaviour is selected by [caseIndex].
 */
class BranchingSuspendLambda : suspend (Any?) -> Any? {

    /**
     * Picks the `invoke` branch. Indices 0 to 26 have their own branch, and any other value,
     * including negatives, falls through to the tap-detection `else` branch.
     */
    val caseIndex: Int

    // Second captured value of the selected case.
    val collector: Any?

    // First captured value; cases that take a receiver use the invocation argument instead.
    val argument: Any?

    constructor(block: Function2<*, *, *>) {
        // Index 14 wraps a flow-building block. The downstream collector arrives later as the
        // invocation argument, so nothing is stored in `argument`.
        caseIndex = 14
        collector = block
        argument = null
    }

    /**
     * Index 13 pairs a channel with the block that feeds it, so the channel can be closed once the
     * block finishes.
     */
    constructor(channel: Channel<*>, block: Function2<*, *, *>) {
        caseIndex = 13
        argument = channel
        collector = block
    }

    /**
     * General form for branches that need only one captured value. The caller must pass an index
     * whose branch casts `collector` to the type actually given.
     */
    constructor(captured: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        collector = captured
        argument = null
    }

    /**
     * General form for branches that read both captured values. The order is `argument`, then
     * `collector`, then index.
     */
    constructor(argument: Any?, captured: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.argument = argument
        collector = captured
    }

    /**
     * The receiver is used only by branches that treat the invocation argument as a scope,
     * collector or request: 3, 4, 8, 10, 14, 16, 22 and 23.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> {
            (argument as InteractionSinkImpl).emit(collector as InteractionEvent)
            Unit
        }
        1 -> {
            // A null job skips the wait, and the work then runs at once on the default scroll
            // context.
            val job = argument as Job?
            job?.join()
            withContext(ScrollContexts.DEFAULT, FlowLambda(collector as PendingWork, null, 8))
            Unit
        }
        2 -> {
            val node = argument as ScrollNode
            val velocity = (collector as VelocityEvent).velocity
            // Reversal flips the sign before the axis is chosen. For example, a vertical node with
            // velocity y = 300 scrolls by 300, or by -300 when reversed.
            val scaled = if (node.isReversed()) {
                VelocityMath.times(-1.0f, velocity)
            } else {
                VelocityMath.times(1.0f, velocity)
            }
            val delta = if (node.orientation == Axis.Vertical) VelocityMath.y(scaled) else VelocityMath.x(scaled)
            ScrollNode.scrollBy(node, delta)
            Unit
        }
        3 -> {
            // The helper job lives only while waiting for one event. The `finally` cancels it even
            // if `receive` throws or this coroutine is cancelled. The received event becomes the
            // return value.
            val job = (receiver as CoroutineScope).launch(block = GestureLambda(2, 0, null))
            try {
                (collector as ReceiveChannel<*>).receive() as ScrollEvent
            } finally {
                job.cancel()
            }
        }
        4 -> {
            val scroller = collector as AutoScroller
            val scope = receiver as CoroutineScope
            try {
                // Handles each received request while the scope stays active.
                while (scope.coroutineContext.isActive) {
                    val event = (scroller.requests as Channel<*>).receive() as ScrollEvent
                    val startPx = (scroller.density as ScreenDensity).toPx(AutoScrollDistances.START)
                    val endPx = (scroller.density as ScreenDensity).toPx(AutoScrollDistances.END)
                    val logic = scroller.scrollLogic as ScrollLogic
                    AutoScroller.scrollTowards(scroller, logic, event, startPx, endPx)
                }
            } finally {
                // Clearing the active job in `finally` also runs when the loop ends through
                // cancellation. The scroller can therefore start a new loop later.
                scroller.activeJob = null
            }
            Unit
        }
        5 -> {
            val logic = argument as ScrollLogic
            // The scroll runs at user-input priority, with the captured block as the scroll body.
            logic.scroll(MutationPriority.UserInput, collector as Function2<*, *, *>)
            Unit
        }
        6 -> {
            val event = argument as VelocityEvent
            // An inverted event negates the velocity before the fling. For example, velocity 500
            // with `inverted` set flings at -500.
            val sign = if (event.inverted) -1.0f else 1.0f
            val logic = (collector as ScrollDispatchNode).scrollLogic
            val velocity = VelocityMath.times(sign, event.velocity)
            logic.fling(velocity, false)
            Unit
        }
        7 -> {
            (argument as Job).join()
            (collector as Settler).settle()
            Unit
        }
        8 -> {
            val downstream = receiver as FlowCollector<Any?>
            val lastIndex = Ref.IntRef()
            // The index reference is created fresh on every invocation, so each collection starts
            // from the Int.MIN_VALUE sentinel rather than from state left by an earlier run.
            lastIndex.element = Int.MIN_VALUE
            val source = (collector as EventBus).shared as SharedSource
            val transform = TransformLambda(2, 5, null)
            val upstream = OperatorFlow(7, source, transform)
            upstream.collect(ForwardingCollector(lastIndex, downstream))
            Unit
        }
        9 -> {
            val flow = argument as Flow<*>
            val action = IndexedCollector(21, collector as EventBus)
            // Here the shared index starts at the IntRef default of 0, unlike branch 8.
            val lastIndex = Ref.IntRef()
            flow.collect(ForwardingCollector(action, lastIndex))
            Unit
        }
        10 -> {
            val loader = collector as PageLoader
            val scope = receiver as LoadScope
            val upstream = loader.source.flow as BlockFlow
            val step = GestureLambda(2, 1, null)
            // The upstream block flow is filtered before the loader transform sees it. The
            // attached result is then collected into the load scope, so this call suspends for as
            // long as that collection runs.
            val filtered = FilteringFlow(step, upstream)
            val transform = LoaderLambda(loader, null, 6)
            val builder = FlowBuilderLambda(filtered, transform, null, 19)
            val flow = BlockFlow(builder)
            val attached = LoadFlows.attach(IndexedFlow(flow, 5), LoaderLambda(null, loader, 7))
            attached.collect(ScopeCollector(3, scope))
            Unit
        }
        11 -> {
            val updates = FlowOperators.observe((argument as LoadState).source)
            val action = IndexedCollector(23, collector as LoadScope)
            // Collection suspends until the observed source completes or this coroutine is
            // cancelled.
            updates.collect(action)
            Unit
        }
        12 -> {
            val changes = (argument as LoadState).changes
            // Each change is passed to a collector that holds the captured channel.
            changes.collect(IndexedCollector(24, collector as Channel<*>))
            Unit
        }
        13 -> {
            val channel = argument as Channel<*>
            // Closes the channel when the block ends, with its failure as cause if it failed.
            try {
                coroutineScope(ChannelLambda(channel, collector as Function2<*, *, *>, null))
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
            }
            Unit
        }
        14 -> {
            val downstream = receiver as FlowCollector<*>
            // `coroutineScope` does not return until every child the block launches has finished,
            // so the flow's collection completes only after all its producers do.
            coroutineScope(FlowBuilderLambda(downstream, collector as Function2<*, *, *>, null))
            Unit
        }
        15 -> {
            val list = ArrayList<Any?>()
            val interactions = (argument as InteractionStream).events()
            // A fresh list is created for each invocation and handed to the callback collector
            // together with the state slot.
            interactions.collect(CallbackCollector(18, list, collector as StateSlot))
            Unit
        }
        16 -> {
            val request = receiver as PageRequest
            val cache = (collector as CacheOwner).cache
            // The request is queued on the cache's executor together with the cache, not handled
            // inline.
            cache.queue.execute(TaskLambda(cache, request, null, 7))
            Unit
        }
        17 -> {
            val sink = (argument as EventViewModel).events
            // A failure becomes an ErrorEvent. Branch 18 emits a plain string as a MessageEvent.
            sink.emit(ErrorEvent(Failure(collector as Throwable)))
            Unit
        }
        18 -> {
            val sink = (argument as EventViewModel).events
            sink.emit(MessageEvent(collector as String))
            Unit
        }
        19 -> {
            val controller = argument as SelectionController
            val current = controller.state
            // The base state keeps the current fields but replaces the last constructor value with
            // a fixed constant. Each change type below then applies its own constant.
            val base = SelectionState(
                current.id,
                current.label,
                current.detail,
                current.mode,
                current.extra,
                current.items,
                3808,
            )
            // This `when` is an expression with no `else`, so every SelectionChange subtype must
            // be listed here. Adding a subtype stops compilation until it is handled.
            val updated = when (val change = collector as SelectionChange) {
                is Picked -> SelectionState.copyWith(base, change.choice, null, change.note, 2015)
                is Edited -> SelectionState.copyWith(base, null, change.text, null, 3967)
                is Annotated -> SelectionState.copyWith(base, null, null, change.note, 1535)
                is Cleared -> SelectionState.copyWith(base, null, null, null, 3071)
                is Reset -> {
                    val source = SelectionSource.UserSelected
                    SelectionState.copyWith(base, null, null, null, 4031)
                }
            }
            // The update's result is returned from `invoke` instead of Unit.
            SelectionController.update(controller, updated)
        }
        20 -> {
            val scope = argument as PointerScope
            val handler = GestureHandlerLambda(collector as FocusTarget, null, 4)
            // Suspends inside the pointer scope until the gesture handler bound to the focus
            // target finishes.
            PointerGestures.awaitGesture(scope, handler)
            Unit
        }
        21 -> {
            val state = argument as ScrollStateHolder
            val spec = collector as MotionSpec
            ScrollEffects.animate(state, spec)
            Unit
        }
        22 -> {
            val scope = receiver as androidx.lifecycle.K_2
            val state = (collector as SheetHost).interactor.state
            // Suspends until the sheet state yields a value that passes the predicate. Only then
            // does it switch context to emit that value.
            val value = FlowOperators.first(state, PredicateLambda(2, 4, null))
            withContext(scope.b, EmitLambda(scope, value, null))
            Unit
        }
        23 -> {
            val downstream = receiver as FlowCollector<Any?>
            // The repository load runs before the emit, so the collector sees only a fully loaded
            // value.
            val value = DataRepository.load(collector as DataRepository)
            downstream.emit(value)
            Unit
        }
        24 -> {
            val source = (argument as DataRepository).source.value as DataSource
            // The fetch result is returned directly, unlike the Unit-returning branches.
            source.fetch(collector as DataRequest)
        }
        25 -> {
            val store = (argument as ItemController).store
            // Stores the captured record in the item controller's store.
            store.put(collector as ItemRecord)
            Unit
        }
        26 -> {
            val activity = argument as ManageActivity
            val state = activity.m().e
            // Returns whatever `collect` yields, passing the activity and the state slot to the
            // callback collector.
            state.source.collect(CallbackCollector(20, activity, collector as StateSlot))
        }
        else -> {
            val scope = argument as PointerScope
            val target = collector as SelectionTarget
            // Any unmatched index reaches this branch. It detects taps in the pointer scope and
            // routes them to the selection target.
            TapGestures.detect(scope, onTap = TapLambda(target, 2))
            Unit
        }
    }
}
