/*
 * Bundles several two-argument suspend bodies for paging flows behind one class. invoke never runs
 * a body on the receiving instance. It builds a fresh PagingSuspendLambda with the same case and
 * captured value, stores the call's arguments in collector and argument, and then calls
 * invokeSuspend, which casts those fields as that case expects. Most bodies emit into the
 * FlowCollector passed first, while case 6 returns a new PageResult and the fallback case returns
 * a fetch result.
 */
package app.state

import android.util.Log
import app.caller.CallerScope
import app.delay.DragState
import app.delay.LambdaDispatcher
import app.delay.Loader
import app.delay.Reader
import app.events.PrefetchConfig
import app.flow.FlowTransform
import app.hint.PagingDataHolder
import app.paging.ListenableFlow
import app.paging.PageResult
import app.paging.PagingData
import app.paging.PagingDataWrapper
import app.paging.PagingSnapshot
import app.paging.Placeholder
import app.receiver.RetryReceiver
import app.repo.CallArguments
import app.repo.ReusableFactory
import app.source.PagingSourceFactory
import app.sync.CountHolder
import app.sync.PagingSourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Several two-argument suspend lambdas in one class; [caseIndex] selects the body
 * and [capturedArg] holds what that body captured.
 */
class PagingSuspendLambda(
    private val caseIndex: Int,
    private val capturedArg: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * First invoke argument: a FlowCollector in the emitting cases, a Reader in case 4 and a
     * CallerScope in the fallback case; it stays null until invoke fills in a fresh copy.
     */
    private var collector: Any? = null
    /**
     * Usually the second invoke argument; case 6 puts p1 here instead, and case 4 keeps the Loader
     * from the secondary constructor.
     */
    private var argument: Any? = null

    /**
     * Case 4 needs two captured values, so the DragState goes into capturedArg and the Loader is
     * parked in argument.
     */
    constructor(loader: Loader, dragState: DragState)
        : this(4, dragState) {
        argument = loader
    }

    /**
     * Each call works on its own copy, so repeated calls never overwrite this instance's collector
     * or argument.
     */
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            2 -> {
                val self = PagingSuspendLambda(2, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            8 -> {
                val self = PagingSuspendLambda(8, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            1 -> {
                val self = PagingSuspendLambda(1, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            0 -> {
                val self = PagingSuspendLambda(0, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            5 -> {
                val self = PagingSuspendLambda(5, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            6 -> {
                // Case 6 uses only p1, the previous PageResult or null, and ignores p2.
                val self = PagingSuspendLambda(6, capturedArg)
                self.argument = p1
                self.invokeSuspend()
            }
            4 -> {
                // Rebuilt through the secondary constructor so the Loader travels with the copy;
                // p2 is ignored.
                val self = PagingSuspendLambda(argument as Loader, capturedArg as DragState)
                self.collector = p1
                self.invokeSuspend()
            }
            7 -> {
                val self = PagingSuspendLambda(7, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
            else -> {
                // Any index not matched above, including 3 itself, runs the case-3 body.
                val self = PagingSuspendLambda(3, capturedArg)
                self.collector = p1
                self.argument = p2
                self.invokeSuspend()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invokeSuspend(): Any? {
        when (caseIndex) {
            0 -> {
                // argument must be an array of at least five values, passed in order; the one
                // combined value is emitted.
                val followUp = (capturedArg as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                    (argument as Array<*>)[0],
                    (argument as Array<*>)[1],
                    (argument as Array<*>)[2],
                    (argument as Array<*>)[3],
                    (argument as Array<*>)[4]
                )
                (collector as FlowCollector<Any?>).emit(followUp)
                return Unit
            }
            1 -> {
                // Same as case 0, but with six array values and a six-argument function.
                val args = argument as Array<*>
                val followUp = (capturedArg as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                    args[0], args[1], args[2], args[3], args[4], args[5]
                )
                (collector as FlowCollector<Any?>).emit(followUp)
                return Unit
            }
            2 -> {
                // emitAll collects the mapped Flow into collector, so this suspends until that
                // inner flow completes.
                val followUp = (capturedArg as Function1<Any?, Any?>).invoke(argument)
                (collector as FlowCollector<Any?>).emitAll(followUp as Flow<Any?>)
                return Unit
            }
            3 -> {
                // The transform may suspend; exactly one result is emitted per call.
                val followUp = (capturedArg as suspend (Any?) -> Any?).invoke(argument)
                (collector as FlowCollector<Any?>).emit(followUp)
                return Unit
            }
            // The loader receives a dispatcher that pairs the drag state with the Reader passed as
            // the first invoke argument.
            4 -> {
                (argument as Loader).invoke(
                    LambdaDispatcher(0, capturedArg as DragState, collector as Reader)
                )
                return Unit
            }
            5 -> {
                // Each incoming PagingData is emitted wrapped together with the captured source
                // factory.
                val wrapped = PagingDataWrapper(capturedArg as PagingSourceFactory, argument as PagingData<Any?>)
                (collector as FlowCollector<Any?>).emit(wrapped)
                return Unit
            }
            6 -> {
                val loader = capturedArg as ListenableFlow
                val pageResult = argument as PageResult<Any?>?
                val pagingSource = loader.generateNewPagingSource(pageResult?.snapshot?.pagingSource)
                // Starts from the previous snapshot's current state; with no previous result the
                // state stays null and the initial key becomes null.
                var state = pageResult?.snapshot?.currentPagingState()
                // Fall back to the previous state when the new one has no pages
                if (state?.pages.isNullOrEmpty() && pageResult != null) {
                    // For example, if the snapshot's state has no pages but the stored state holds
                    // three, the stored one is used.
                    val previousState = pageResult.state
                    if (previousState != null && !previousState.pages.isEmpty()) {
                        state = previousState
                    }
                }
                // Fall back to the previous state when only it knows the anchor position
                if (state?.anchorPosition == null && pageResult?.state?.anchorPosition != null) {
                    // This step can replace a state chosen by the page check above.
                    state = pageResult.state
                }
                // The refresh key is computed by the new PagingSource, not by the old one.
                val initialKey = if (state == null) {
                    null
                } else {
                    val refreshKey = pagingSource.getRefreshKey(state)
                    // Level 3 is Log.DEBUG, so the key is logged only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("Paging", 3)) {
                        val message = "Refresh key $refreshKey returned from PagingSource $pagingSource"
                        Log.d("Paging", message, null)
                    }
                    refreshKey
                }
                // The old generation's jobs are cancelled only after its snapshot and state have
                // been read above.
                if (pageResult != null) {
                    pageResult.snapshot.pageEventJob.cancel(null)
                }
                if (pageResult != null) {
                    pageResult.job.cancel(null)
                }
                // Each refresh yields a new snapshot and a fresh Job, and the chosen state is kept
                // as the fallback for the next generation.
                return PageResult(
                    PagingSnapshot(
                        initialKey,
                        pagingSource,
                        loader.config,
                        loader.retryEvents.flow,
                        state,
                        loader::refresh
                    ),
                    state,
                    Job()
                )
            }
            7 -> {
                val transform = capturedArg as ListenableFlow
                val pageResult = argument as PageResult<Any?>
                // The snapshot's page events are wrapped with a FlowTransform before they reach
                // PagingData.
                val pageEvents = FlowTransform(pageResult.snapshot.pageEventFlow, PrefetchConfig(2, 6, null))
                val retryEvents = transform.retryEvents
                // A retry receiver and a holder of the snapshot let consumers act back on this
                // generation.
                val pagingData = PagingData(
                    pageEvents,
                    RetryReceiver(transform, retryEvents),
                    PagingDataHolder(pageResult.snapshot),
                    Placeholder.INSTANCE
                )
                (collector as FlowCollector<Any?>).emit(pagingData)
                return Unit
            }
            else -> {
                val provider = capturedArg as PagingSourceProvider
                // The provider yields a new factory on each call; its result is returned directly,
                // not emitted.
                val factory = provider.factoryProvider.get() as ReusableFactory
                val fetch = factory.execute(collector as CallerScope, argument as CallArguments, CountHolder(provider, 1))
                return fetch
            }
        }
    }
}
