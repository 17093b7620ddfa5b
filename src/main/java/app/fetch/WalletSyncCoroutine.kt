/*
 * A single suspend function object runs one of several unrelated jobs, chosen by an integer case
 * that each constructor fixes. The constructors pack their typed inputs into untyped receiver and
 * argument fields, and invoke casts them back, so each branch's casts must match the constructor
 * that built the object. Case 0 loads through a session's client and returns that result. Cases 1
 * and 3 animate a float. Case 2 drives the sync-request flow on a view model. Case 4 runs a
 * user-triggered repository sync. Any other case sends or queues a parcel. Every case except 0
 * returns Unit.
 */
package app.fetch

import actions.SuspendAction
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import app.challenge.toErrorMessage
import app.parcel.ParcelPayload
import app.parcel.SyncTrigger
import app.payment.flow.WebFallbackMode
import app.payment.ui.SheetTarget
import app.payment.ui.SyncViewModel
import app.ui.lambdas.WalletLoader
import clients.SyncClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import outcomes.PaymentResult
import requests.SyncRequest
import results.ResultWrapper
import statuses.SyncEnabled
import statuses.SyncIdle
import wallet.WalletSyncManager

/**
 * Suspend block shared by several sync and animation actions; [caseId] selects which one runs.
 */
class WalletSyncCoroutine private constructor(private val caseId : Int, private val receiver: Any?, private val argument: Any, private val flag: Boolean = false) : suspend (CoroutineScope) -> Any? {

    constructor(session: SyncSession, id: String, flag: Boolean) : this(0, session, id, flag)

    /**
     * The caller's caseId must be 1 or 3, the only branches that cast receiver to Animatable and
     * argument to AnimationSpec.
     */
    constructor(animatable: Animatable<Float, *>, flag: Boolean, spec: AnimationSpec<Float>, caseId: Int) : this(caseId, animatable, spec, flag)

    constructor(viewModel: SyncViewModel, request: SyncRequest) : this(2, viewModel, request)

    constructor(loader: WalletLoader) : this(4, null, loader)

    constructor(flag: Boolean, manager: WalletSyncManager, payload: ParcelPayload) : this(5, manager, payload, flag)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseId) {

            0 -> {
                val session = receiver as SyncSession
                val client = session.client as SyncClient
                val id = argument as String
                // Only this branch returns a value from invoke: whatever load produces.
                client.load(id, flag, session.params.key, session.options())
            }

            1 -> {
                val animator = receiver as Animatable<Float, *>
                // A true flag animates to the full value 1.0, and a false flag animates to 0.8.
                val f = if (flag) 1.0f else 0.8f
                @Suppress("UNCHECKED_CAST")
                val spec = argument as AnimationSpec<Float>
                animator.animateTo(f, spec)
                Unit
            }

            2 -> {
                val z = argument as SyncRequest
                val vm = receiver as SyncViewModel
                val coordinator = vm.syncCoordinator
                val account = z.item.settings
                // prepare runs before any null check, so it also receives a null account.
                coordinator.prepare(account)
                // synced is true only when every condition holds: account and target are non-null,
                // the policy is active and not paused, the mode ordinal is 0 or 1, and
                // coordinator.sync returns true. For example, mode ordinal 2 gives false without
                // calling sync.
                val synced = if (account == null) {
                    false
                } else {
                    val target = account.target
                    if (target == null) {
                        false
                    } else {
                        val policy = coordinator.registry.lookup(target).policy()
                        if (policy.isActive() && !policy.isPaused) {
                            // Only the first two modes start a sync.
                            when (account.mode.ordinal) {
                                0, 1 -> coordinator.sync(target)
                                2, 3 -> false
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            false
                        }
                    }
                }
                // The enabled status without web fallback is shown on the top wallet sheet only
                // after a sync has started.
                if (synced) {
                    vm.showStatus(
                        SyncEnabled(WebFallbackMode.ENABLED_NO_WEB_FALLBACK),
                        SheetTarget.SheetTopWallet
                    )
                }
                vm.selection.select(z.selection)
                val status = z.status
                // Idle and enabled statuses from the request are skipped, and any other status is
                // applied to the view model.
                if (status !is SyncIdle && status !is SyncEnabled) {
                    vm.applyStatus(status)
                }
                vm.itemState.set(z.item)
                // This suspends until pendingResult completes. A value that is not a
                // PaymentResult, or one without an error, leaves message null.
                val result = vm.pendingResult.await() as? PaymentResult
                val message = result?.error?.toErrorMessage()
                // complete runs only when no sync started, and it may receive a null message.
                if (!synced) {
                    vm.complete(z.item, message)
                }
                Unit
            }

            3 -> {
                val animator = receiver as Animatable<Float, *>
                val f = if (flag) 1.0f else 0.8f
                @Suppress("UNCHECKED_CAST")
                val spec = argument as AnimationSpec<Float>
                animator.animateTo(f, spec)
                Unit
            }

            4 -> {
                val loader = argument as WalletLoader
                loader.uiState.update { it.copy(loading = true) }
                val proposalId = loader.account.draft.proposalId.value
                // The previous value is saved so that it, not a fixed true, is restored once the
                // sync returns or throws.
                val oldValueForSync = loader.syncGuard.enabled
                loader.syncGuard.enabled = false
                // The guard is restored whether or not the sync succeeds.
                val result = try {
                    loader.repository.sync(proposalId, SyncTrigger.USER_ACTION, true, loader.sessionIdProvider.sessionId())
                } catch (t: Throwable) {
                    loader.syncGuard.enabled = oldValueForSync
                    throw t
                }
                loader.syncGuard.enabled = oldValueForSync
                // handleResult runs only after a successful sync, because a thrown error has
                // already left this branch.
                loader.handleResult(ResultWrapper.toSyncResult(result), SuspendAction(loader, null, 3))
                Unit
            }

            else -> {
                val data = argument as ParcelPayload
                val manager = receiver as WalletSyncManager
                // A true flag sends at once through the companion's sendNow, and a false flag
                // enqueues the payload on this manager.
                if (flag) WalletSyncManager.sendNow(manager, data) else manager.enqueue(data)
                Unit
            }
        }
    }
}
