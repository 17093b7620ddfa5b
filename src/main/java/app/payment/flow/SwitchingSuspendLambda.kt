/*
 * Defines one suspend lambda class that holds a case number and two slots, and runs one of thirty
 * unrelated bodies based on that number. The bodies cover payment result handling, sheet and form
 * state updates, analytics requests, stored data reads and writes, coroutine job bookkeeping and
 * an HTTP image fetch. The coroutine machinery calls invoke, which calls create to make a fresh
 * copy bound to the completion and then runs invokeSuspend on that copy. create decides, per case,
 * whether the lambda argument goes into value or both captured objects are carried over. No body
 * suspends, so each call finishes inside invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.payment.flow

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.SavedStateHandle
import app.analytics.FormEvent
import app.analytics.RequestExecutor
import app.analytics.RequestFactory
import app.analytics.StoredEvent
import app.analytics.report.EventReporter
import app.camera.CameraSession
import app.challenge.ContextUtils
import app.challenge.JsonStrings
import app.challenge.errorMessageOf
import app.customer.PaymentMethodList
import app.customer.info.CustomerInfo
import app.fraud.FraudDetectionData
import app.image.ImageRequest
import app.image.callback.FailureListener
import app.link.LinkHost
import app.link.args.LinkArgs
import app.parcel.IntentModel
import app.parcel.MethodOptions
import app.parcel.PaymentMethodModel
import app.payment.address.AddressController
import app.payment.address.AutocompleteEntered
import app.payment.address.AutocompleteHost
import app.payment.address.AutocompleteNavigation
import app.payment.address.AutocompleteSelected
import app.payment.address.EditingState
import app.payment.address.EnteredEvent
import app.payment.address.SelectedEvent
import app.payment.config.CheckoutState
import app.payment.error.OutcomeException
import app.payment.form.FieldsState
import app.payment.form.event.BlurAction
import app.payment.form.event.CompleteAction
import app.payment.form.event.DismissAction
import app.payment.form.event.EditEndAction
import app.payment.form.event.EditStartAction
import app.payment.form.event.FocusAction
import app.payment.form.event.InputAction
import app.payment.form.event.ReshowAction
import app.payment.form.event.ShowAction
import app.payment.form.field.FieldValue
import app.payment.form.tracking.FormCompleted
import app.payment.form.tracking.FormDismissed
import app.payment.form.tracking.FormInteractionHandler
import app.payment.form.tracking.FormTracker
import app.payment.outcome.IntentOutcome
import app.payment.outcome.OutcomeSwitchMaps
import app.payment.result.Canceled
import app.payment.result.Failed
import app.payment.result.ResultProcessor
import app.payment.result.Succeeded
import app.payment.selection.MethodSelection
import app.payment.selection.ProcessingState
import app.payment.selection.Selection
import app.payment.state.ConfirmationFailed
import app.payment.state.ConfirmationIdle
import app.payment.state.ConfirmationStarted
import app.payment.state.ErrorState
import app.payment.state.UnexpectedError
import app.payment.ui.CustomerSelectionController
import app.payment.ui.Layout
import app.payment.ui.SheetViewModel
import app.payment.ui2.EventRecorder
import app.payment.ui2.SelectionLabel
import app.registry.RegistryEntry
import app.scan.ScanController
import app.scan.ScanStatus
import app.session.SessionGuard
import app.sheet.SheetArgs
import app.state.ValueState
import app.wallet.WalletState
import app.wallet.WalletViewModel
import app.widget.CompletionOwner
import app.widget.SheetController
import com.google.android.gms.internal.measurement.g1_2
import com.stripe.android.link.LinkActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Suspend lambda whose body is chosen by [caseIndex]. [value] holds the lambda argument or the
 * first captured object, [capturedArg] the remaining captured object.
 */
class SwitchingSuspendLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField var value: Any?,
    @JvmField val capturedArg: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Builds the case-25 lambda, which runs block on the current thread and lets cancellation of
     * the scope's job interrupt it. The block travels in capturedArg, and create later fills value
     * with the scope.
     */
    constructor(block: Function0<*>, continuation: Continuation<Any?>?) : this(25, null, block, continuation)

    /**
     * Used for cases that capture one object. Here value starts null, and for the cases that
     * create treats as taking an argument, it later receives the lambda argument.
     */
    constructor(captured: Any?, continuation: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, null, captured, continuation)

    /**
     * Used for cases that capture two objects, which are kept in value and capturedArg and carried
     * unchanged into each copy that create makes.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, first, second, continuation)

    /**
     * Returns a fresh instance for each run, so the same lambda can be started many times without
     * runs sharing the mutable value slot.
     */
    override fun create(argument: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // An index missing from both lists, such as 29, becomes index 29 and runs the image fetch
        // at the end of invokeSuspend.
        val created = when (caseIndex) {
            // These cases need both captured objects and ignore argument.
            1, 2, 5, 6, 7, 8, 9, 11, 14, 15, 16, 19, 21, 23, 27, 28 ->
                SwitchingSuspendLambda(value, capturedArg, continuation, caseIndex)
            // These cases receive their input as the lambda argument, which becomes value, for
            // example the CoroutineScope for case 3 or the emitted event for case 10.
            0, 3, 4, 10, 12, 13, 17, 18, 20, 22, 24, 25, 26 ->
                SwitchingSuspendLambda(capturedArg, continuation, caseIndex).also { it.value = argument }
            else -> SwitchingSuspendLambda(capturedArg, continuation, 29).also { it.value = argument }
        }
        return created as Continuation<Unit>
    }

    /**
     * Called with the argument and a continuation. p2 must be a Continuation, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda
        return when (caseIndex) {
            // These cases return the body's result to the caller: the started flag, the selection
            // label, the fraud data, the stored key or the block's return value.
            3, 9, 20, 23, 25 -> lambda.invokeSuspend(Result.success(Unit))
            in 0..28 -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> lambda.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Ignores result because no body suspends. Each branch tests caseIndex in order and returns,
     * and only an index not matched below reaches the image fetch.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (caseIndex == 0) {
            // Here value is the string argument and capturedArg is the activity. Nothing happens
            // when the activity's h0 field is null.
            val input = value as String
            val h0 = (capturedArg as LinkActivity).h0
            if (h0 != null) { h0.a(input, null) }
            return Unit
        }
        if (caseIndex == 1) {
            val host = value as LinkHost
            // Starts the captured link arguments through the host's launcher, wrapped in a
            // ForwardingSuspendLambda.
            host.launcher.launch(ForwardingSuspendLambda(capturedArg as LinkArgs, null))
            return Unit
        }
        if (caseIndex == 2) {
            val methods = value as PaymentMethodList
            // A null list is replaced by an empty list, so the methods are cleared rather than
            // left unchanged.
            val list = capturedArg as List<*>?
            methods.update(list ?: emptyList<Any?>())
            return Unit
        }
        if (caseIndex == 3) {
            val scope = value as CoroutineScope
            val guard = capturedArg as SessionGuard
            // Takes the previous session job out of the guard, leaving null in its place, and
            // hands that job to the launched coroutine together with the guard.
            val andSet = guard.currentSession.getAndSet(null) as Job?
            val session = guard.currentSession
            val job = scope.launch(
                block = IndexedSuspendLambda(andSet, guard, null, 11) as suspend CoroutineScope.() -> Unit
            )
            // Stores the new job only while the slot is still null and then returns true. If
            // another job was stored in the meantime it returns false, and if compareAndSet failed
            // but the slot reads null again it retries. Example: with no competing writer, the
            // first pass returns true.
            var started = false
            while (true) {
                if (session.compareAndSet(null, job)) {
                    started = true
                } else if (session.get() == null) {
                    continue
                }
                return started
            }
        }
        if (caseIndex == 4) {
            val job = (value as CoroutineScope).coroutineContext.job
            val owner = capturedArg as CompletionOwner
            // Registers a completion handler on the scope's job, built from the owner with index
            // 19.
            job.invokeOnCompletion(IndexedFunction(19, owner) as (Throwable?) -> Unit)
            return Unit
        }
        if (caseIndex == 5) {
            val intent = capturedArg as IntentModel
            // Reports success for the captured intent to the result processor.
            ResultProcessor.handle(value as ResultProcessor, Succeeded(intent), intent, null, 4)
            return Unit
        }
        if (caseIndex == 6) {
            val processor = value as ResultProcessor
            val outcome = capturedArg as IntentOutcome
            val intent = outcome.intent()
            val code = outcome.code
            // Derives resultCode. A nonzero outcome code is used as it is; otherwise the intent
            // status selects it through the switch map. A branch that reaches return@l3 ends as 3
            // (Canceled), and a branch that completes the when ends as 1 (Succeeded). A branch
            // that leaves l2 early keeps 0 unless it set 2. Example: code 0 with a status that
            // maps to 3 gives 2, which becomes Failed.
            var resultCode = 0
            run l2@{
                if (code != 0) {
                    resultCode = code
                } else {
                    val status = intent.status()
                    run l3@{
                        // A null status maps to -1, which falls to else and leaves resultCode at
                        // 0, the unknown-error result.
                        when (if (status == null) -1 else OutcomeSwitchMaps.`$SwitchMap$com$stripe$android$model$StripeIntent$Status`[status.ordinal]) {
                            1 -> {
                                // An intent with no next action counts as failed.
                                if (intent.nextAction() == null) {
                                    resultCode = 2
                                    return@l2
                                }
                                val type = outcome.intent().nextActionType()
                                // A null next action type also maps to -1, so it ends as canceled.
                                when (if (type != null) OutcomeSwitchMaps.`$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType`[type.ordinal] else -1) {
                                    -1, 1, 2, 3, 4, 5, 6, 7, 8 -> return@l3
                                    9, 10, 11, 12, 13, 14, 15 -> {}
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            2 -> return@l3
                            3 -> {
                                resultCode = 2
                                return@l2
                            }
                            4, 5, 6 -> {}
                            7 -> {
                                val paymentMethod = outcome.intent().paymentMethod()
                                val details = paymentMethod?.details
                                // Without enabled payment method details, the code stays 0 and
                                // gives the unknown-error result. Otherwise it falls through to
                                // success.
                                if (details == null || !details.enabled) {
                                    return@l2
                                }
                            }
                            else -> return@l2
                        }
                        resultCode = 1
                        return@l2
                    }
                    resultCode = 3
                }
            }
            // Codes 1 to 4 map to Succeeded, Failed, Canceled and a timeout failure. Any other
            // code, including 0, becomes an unknown-error failure that carries the outcome's
            // message.
            val paymentResult = when (resultCode) {
                1 -> Succeeded(outcome.intent())
                2 -> Failed(OutcomeException(outcome.message(), "failedIntentOutcomeError"))
                3 -> Canceled
                4 -> Failed(OutcomeException("Payment fails due to time out. \n" + outcome.message(), "timedOutIntentOutcomeError"))
                else -> Failed(OutcomeException("Payment fails due to unknown error. \n" + outcome.message(), "unknownIntentOutcomeError"))
            }
            ResultProcessor.handle(processor, paymentResult, outcome.intent(), null, 4)
            return Unit
        }
        if (caseIndex == 7) {
            // Wraps the captured throwable as a failed result.
            ResultProcessor.handle(value as ResultProcessor, Failed(capturedArg as Throwable), null, null, 6)
            return Unit
        }
        if (caseIndex == 8) {
            val viewModel = value as SheetViewModel
            val error = capturedArg as IllegalStateException
            // Reports the captured exception as an unexpected error, with a message derived from
            // it.
            SheetViewModel.reportError(viewModel, ErrorState(error, errorMessageOf(error), UnexpectedError))
            return Unit
        }
        if (caseIndex == 9) {
            val viewModel = value as SheetViewModel
            var selection = capturedArg as Selection?
            viewModel.savedStateHandle.set("IN_PROGRESS_PAYMENT_SELECTION", selection)
            if (selection is MethodSelection) {
                val params = selection.params
                // When a method selection matches the current state's details in the horizontal
                // layout, it is copied with the text field's current value placed in its options.
                // Fresh options are used when the params are not MethodOptions, and the copy is
                // then pushed to the view model.
                val state = viewModel.stateFlow.value as CheckoutState?
                if (state != null && viewModel.selectionMatcher.matches(state.details, selection.paymentMethod) &&
                    viewModel.layout() == Layout.Horizontal
                ) {
                    val options = if (params is MethodOptions) params else null
                    selection = MethodSelection.copyOf(
                        selection,
                        null,
                        MethodOptions.copyOf(
                            options ?: MethodOptions(7, null, null),
                            (viewModel.fieldsFlow.value as FieldsState).field.text.value as String,
                            null,
                            14
                        ),
                        3
                    )
                    viewModel.updateSelection(selection)
                }
            }
            // Returns a display label built from the possibly updated selection, or null when
            // there is no selection.
            return if (selection != null) {
                SelectionLabel.create(
                    selection,
                    ContextUtils.resourcesOf(viewModel.application),
                    viewModel.session.display.flow.value as DisplayState
                )
            } else {
                null
            }
        }
        if (caseIndex == 10) {
            val viewModel = capturedArg as SheetViewModel
            val event = value
            // Idle events change nothing.
            if (event !is ConfirmationIdle) {
                if (event is ConfirmationStarted) {
                    val pendingResult = viewModel.pendingResult
                    val handle = viewModel.savedStateHandle
                    val processing = viewModel.processingFlow
                    viewModel.pendingResult = pendingResult
                    // Marks processing both in saved state and in the processing flow.
                    handle.set("processing", true)
                    processing.value = ProcessingState
                    if (processing.value !is ProcessingState) {
                        viewModel.pendingResult = viewModel.pendingResult
                        handle.set("processing", true)
                        processing.value = ProcessingState
                    }
                } else {
                    if (event !is ConfirmationFailed) {
                        // Any event that is not idle, started or failed throws.
                        throw NoWhenBranchMatchedException()
                    }
                    val state = viewModel.stateFlow.value as CheckoutState?
                    if (state != null) {
                        // Restores the current checkout state, if one exists, before reporting the
                        // failure's error.
                        viewModel.restoreState(state, null)
                    }
                    SheetViewModel.reportError(viewModel, event.error)
                }
            }
            return Unit
        }
        if (caseIndex == 11) {
            val controller = value as CustomerSelectionController
            val store = controller.store
            // Copies the stored customer info with the selected method's id, or with a null id
            // when nothing is selected. If no info is stored, null is saved under customer_info.
            val paymentMethod = capturedArg as PaymentMethodModel?
            val info = store.customerInfo.flow.value as CustomerInfo?
            val updated = if (info != null) CustomerInfo.copyOf(info, null, paymentMethod?.id, 1) else null
            // After saving, the callback receives a MethodSelection that wraps the method, which
            // may be null.
            store.savedStateHandle.set("customer_info", updated)
            (controller.onSelectionChanged as (Any?) -> Any?).invoke(MethodSelection(paymentMethod, null, null))
            return Unit
        }
        if (caseIndex == 12) {
            val host = capturedArg as AutocompleteHost
            val autocompleteResult = value
            // Turns the result into an event and writes it under AutocompleteEvent into the
            // previous back stack entry's saved state, where the screen underneath can read it. If
            // there is no navigator, previous entry or handle, the event is dropped.
            if (autocompleteResult is AutocompleteSelected) {
                val event = SelectedEvent(autocompleteResult.address)
                val navigator = host.navigator
                if (navigator != null) {
                    val entry = navigator.previousEntry()
                    if (entry != null) {
                        val handle = entry.savedState.value as SavedStateHandle?
                        if (handle != null) { handle.set("AutocompleteEvent", event) }
                    }
                }
            } else {
                if (autocompleteResult !is AutocompleteEntered) {
                    // Results other than selected or entered throw.
                    throw NoWhenBranchMatchedException()
                }
                val event = EnteredEvent(autocompleteResult.text)
                val navigator = host.navigator
                if (navigator != null) {
                    val entry = navigator.previousEntry()
                    if (entry != null) {
                        val handle = entry.savedState.value as SavedStateHandle?
                        if (handle != null) { handle.set("AutocompleteEvent", event) }
                    }
                }
            }
            val navigator = host.navigator
            // Goes back after delivering the event. When navigateBack returns false, the host is
            // closed instead; with no navigator, neither happens.
            if (navigator != null && !navigator.navigateBack()) { AutocompleteNavigation.close(host) }
            return Unit
        }
        if (caseIndex == 13) {
            val fields = value as Map<*, *>
            val controller = capturedArg as AddressController
            val state = controller.state
            // Field changes are tracked only while the state is EditingState.
            if (state.value is EditingState) {
                val nextTexts = fields.mapValues { (it.value as FieldValue).text }
                // Example: if every field text equals initialTexts, unchanged is true,
                // pendingTexts keeps its old value and the state becomes EditingState(true). If
                // any text differs, the new map is stored and the state becomes
                // EditingState(false).
                val unchanged = nextTexts == controller.initialTexts
                if (!unchanged) { controller.pendingTexts = nextTexts }
                state.value = EditingState(unchanged)
            }
            return Unit
        }
        if (caseIndex == 14) {
            val reporter = value as EventReporter
            val event = capturedArg as TrackedEvent
            // Builds a request from the event and its own params and hands it to the executor.
            reporter.executor.execute(reporter.requestFactory.create(event, event.params()))
            return Unit
        }
        if (caseIndex == 15) {
            // A stored form here can never have the expected type.
            if ((value as FormTracker).pendingForm.get() != null) {
                throw ClassCastException()
            }
            return Unit
        }
        if (caseIndex == 16) {
            val tracker = value as FormTracker
            val executor = tracker.executor
            val requestFactory = tracker.requestFactory
            val event = capturedArg as FormEvent
            // Uses the checkout state's metadata as params, or an empty map when there is no state
            // or no metadata.
            val state = tracker.checkoutState.get() as CheckoutState?
            val params = state?.metadata?.values ?: emptyMap<Any?, Any?>()
            executor.execute(requestFactory.create(event, params))
            return Unit
        }
        if (caseIndex == 17) {
            val action = value
            val handler = capturedArg as FormInteractionHandler
            val handle = handler.savedStateHandle
            val tracker = handler.tracker
            // Focus, input and blur actions are ignored.
            if (action !is FocusAction && action !is InputAction && action !is BlurAction) {
                if (action is CompleteAction) {
                    FormTracker.report(tracker, FormCompleted(tracker.mode, 4))
                } else if (action is DismissAction) {
                    FormTracker.report(tracker, FormDismissed(4))
                } else if (action is EditStartAction) {
                    handler.setEditing(true)
                    // Clearing both keys lets the next show report the form again, even for the
                    // same code.
                    handle.set<Any>("previously_shown_payment_form", null)
                    handle.set<Any>("previously_interacted_payment_form", null)
                } else if (action is EditEndAction) {
                    handler.setEditing(false)
                } else {
                    if (action !is ShowAction && action !is ReshowAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    val code = handler.formArgs.paymentMethod.code()
                    // Reports the shown event only when the code differs from the remembered one,
                    // so a reshow of the same form is not reported twice. Example: showing code X
                    // twice reports once, but after an edit start clears the key, X reports again.
                    if (handle.get<String>("previously_shown_payment_form") != code) {
                        tracker.onFormShown(code)
                        handle.set("previously_shown_payment_form", code)
                    }
                    handler.setEditing(false)
                }
            }
            return Unit
        }
        if (caseIndex == 18) {
            val text = value as String
            val viewModel = capturedArg as WalletViewModel
            // Replaces the wallet state with a copy that carries text. The other arguments go to
            // copyOf exactly as given.
            viewModel.state.update { WalletState.copyOf(it as WalletState, false, null, false, null, text, 127) }
            return Unit
        }
        if (caseIndex == 19) {
            // Dismisses the sheet controller only when the args ask to close on start.
            if ((value as SheetArgs).closeOnStart) {
                SheetController.dismiss(capturedArg as SheetController)
            }
            return Unit
        }
        if (caseIndex == 20) {
            val store = capturedArg as g1_2
            // Any exception while reading or parsing the stored JSON yields null instead of
            // propagating.
            return runCatching {
                val preferences = (store.Z as Lazy<*>).value as SharedPreferences
                val json = JSONObject(preferences.getString("key_fraud_detection_data", null) ?: "")
                val guid = JsonStrings.optString("guid", json)
                // Returns data only when guid, muid and sid are all present. The timestamp
                // defaults to -1 when absent.
                if (guid != null) {
                    val muid = JsonStrings.optString("muid", json)
                    if (muid != null) {
                        val sid = JsonStrings.optString("sid", json)
                        if (sid != null) FraudDetectionData(json.optLong("timestamp", -1L), guid, muid, sid) else null
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.getOrNull()
        }
        if (caseIndex == 21) {
            // Runs the captured block only while the boolean state holds true.
            if ((capturedArg as ValueState).value as Boolean) {
                (value as Function0<*>).invoke()
            }
            return Unit
        }
        if (caseIndex == 22) {
            // On a failed scan, the camera session's job is canceled and the field is set to null.
            if (value as ScanStatus == ScanStatus.Failed) {
                val session: CameraSession = (capturedArg as ScanController).session
                val job = session.job as Job?
                if (job != null) { job.cancel(null) }
                session.job = null
            }
            return Unit
        }
        if (caseIndex == 23) {
            // Stores the event as JSON under a new random key and returns that key. apply writes
            // asynchronously, so the value may not be persisted yet when the key is returned.
            val s1: String = UUID.randomUUID().toString()
            val event = value as StoredEvent
            val s2 = Json.encodeToString(StoredEvent.serializer(), event)
            ((capturedArg as EventRecorder).preferences as Lazy<*>).value
                .let { it as SharedPreferences }
                .edit().putString(s1, s2).apply()
            return s1
        }
        if (caseIndex == 24) {
            val scope = value as CoroutineScope
            val lifecycleScope = capturedArg as LifecycleCoroutineScopeImpl
            val lifecycle = lifecycleScope.lifecycle
            // Only DESTROYED lies below INITIALIZED, so a destroyed lifecycle cancels the scope
            // instead of adding the observer.
            if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                lifecycle.addObserver(lifecycleScope)
            } else {
                scope.coroutineContext.cancel(null)
            }
            return Unit
        }
        if (caseIndex == 25) {
            val coroutineContext = (value as CoroutineScope).coroutineContext
            val block = capturedArg as Function0<*>
            try {
                // ThreadState links the job's cancellation to interrupting this thread while block
                // runs. clearInterrupt in finally removes that link before the method returns or
                // throws.
                val threadState = ThreadState()
                threadState.setup(coroutineContext.job)
                try {
                    return block.invoke()
                } finally {
                    threadState.clearInterrupt()
                }
            } catch (e: InterruptedException) {
                // An interrupt caused by cancellation surfaces as a CancellationException, with
                // the InterruptedException kept as its cause.
                throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
            }
        }
        // Passes the argument to the captured function and drops its result.
        if (caseIndex == 26) {
            (capturedArg as (Any?) -> Any?).invoke(value)
            return Unit
        }
        if (caseIndex == 27) {
            val recorder = value as EventRecorder
            // Follows the same request path as case 14, using the recorder's executor and request
            // factory.
            val o: RequestExecutor = recorder.executor as RequestExecutor
            val d: RequestFactory = recorder.requestFactory as RequestFactory
            val event = capturedArg as TrackedEvent
            o.execute(d.create(event, event.params()))
            return Unit
        }
        if (caseIndex == 28) {
            val entry = value as RegistryEntry
            // Removes the entry's key from the registry once no holders remain; an entry with
            // holders is kept.
            if (entry.holders.isEmpty()) { entry.registry.entries.remove(entry.key) }
            return Unit
        }
        // Fetches the image URL. A 200 response returns the open input stream, which the caller
        // then owns and must close.
        val request = capturedArg as ImageRequest
        val stream = runCatching {
            val connection = URL(request.url as String).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // Any other status closes the error stream, ignoring failures, then disconnects and
            // yields null without notifying the listener.
            if (connection.responseCode == 200) connection.inputStream else {
                runCatching { connection.errorStream?.close() }
                connection.disconnect()
                null
            }
        }
        // Exceptions such as a malformed URL or an I/O error are passed to the listener, and the
        // result is null.
        val e1: Throwable? = stream.exceptionOrNull()
        if (e1 != null) { (request.listener as FailureListener).onFailure(e1) }
        return stream.getOrNull()
    }
}
