/*
 * Runs one of thirty suspending tasks inside a coroutine scope, chosen by caseIndex, each working
 * on the single captured object. The tasks fall into a few kinds: collecting a view model's or
 * view's flow into a collector object, emitting one event, running one animation or scroll, or
 * waiting a fixed delay and then changing a value. A caller must pair each index with a captured
 * object of the type that case casts to. Flow-collecting cases suspend until their flow completes
 * or the scope is cancelled.
 */
package app.coroutines

import actions.ActionCollector
import actions.ActionLambda
import bank.BankAccountViewModel
import bank.EffectCollector
import banner.TimedBanner
import cache.CachedValue
import cardinput.CardNumberCollector
import challenge.ChallengeCollector
import challenge.ChallengeViewModel
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardNumberEditText
import confirmation.ConfirmationFailure
import confirmation.ConfirmationHandler
import confirmation.ConfirmationResult
import confirmation.ConfirmationSuccess
import details.DetailsView
import errors.errorMessage
import formelements.ControllerField
import formelements.FieldGroup
import formelements.MappedCollector
import formelements.SectionElement
import formelements.TargetField
import forms.FormObserver
import input.PressAction
import jobs.JobLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import lists.ListState
import loading.Loader
import material.SwipeModel
import material.TooltipModel
import motion.Animator
import navigation.NavigationEvent
import navigation.NavigationObserver
import navigation.Navigator
import pager.PagerModel
import prompt.PromptLambda
import prompt.PromptModel
import readers.StateReader
import scrolling.scrollBy
import sheet.SheetController
import sheet.SheetEffects
import sheet.SheetLambda
import sheet.SheetViewModel
import state.MutableFlag
import state.MutableFloatValue
import state.snapshotFlowOf
import sync.SyncTask
import timing.DelayedStop

/**
 * Runs one of several suspending blocks against [captured]; [caseIndex] selects the block.
 */
class SuspendLambdaDispatch(val captured: Any, val caseIndex: Int) : suspend (CoroutineScope) -> Any? {

  /**
   * Wraps a plain suspend function with index 5, so invoking this object calls that function and
   * returns Unit.
   */
  constructor(function: suspend () -> Any?) : this(function, 5)

  @Suppress("LongMethod", "UNCHECKED_CAST")
  @OptIn(ExperimentalCoroutinesApi::class)
  override suspend fun invoke(scope: CoroutineScope): Any? {
    // Each branch casts captured to the type its case needs; an index paired with a different type
    // throws ClassCastException. Any index outside 0 to 28 falls to the else branch.
    when (caseIndex) {
      0 -> {
        val node = captured as PointerInputNode
        // The handler is made the receiver so that node.invoke() runs with the handler in scope.
        with(node.pointerInputHandler) { node.invoke() }
        return Unit
      }
      1 -> {
        val activity = captured as IntentConfirmationChallengeActivity
        // Returns whatever collect yields once the events flow ends.
        return (activity.l0.value as ChallengeViewModel).events
          .collect(ChallengeCollector(0, activity))
      }
      2 -> {
        val model = captured as ChallengeViewModel
        // collectLatest cancels the running action for an older result as soon as a newer result
        // arrives.
        model.store.results.collectLatest(ActionLambda(model, null, 6))
        return Unit
      }
      3 -> {
        val activity = captured as CollectBankAccountActivity
        return (activity.m0.value as BankAccountViewModel).effects.collect(
            EffectCollector(0, activity),
          )
      }
      4 -> {
        (captured as BankAccountViewModel).start()
        return Unit
      }
      5 -> {
        (captured as suspend () -> Any?).invoke()
        return Unit
      }
      6 -> {
        val activity = captured as PaymentLauncherConfirmationActivity
        return activity.l().effects.collect(
            EffectCollector(5, activity),
          )
      }
      7 -> {
        val controller = captured as SheetController
        controller.state.collect(EffectCollector(6, controller))
        return Unit
      }
      8 -> {
        val sheetEffects = captured as SheetEffects
        return sheetEffects.effects.collect(EffectCollector(7, sheetEffects))
      }
      9 -> {
        (captured as SheetViewModel).dismissRequests.emit(Unit)
        return Unit
      }
      10 -> {
        return (captured as CachedValue).load()
      }
      11 -> {
        val model = captured as PagerModel
        // Snapshot reads are turned into a flow; mapLatest drops unfinished work for a stale value
        // before the collector sees it.
        snapshotFlowOf(StateReader(9, model))
          .mapLatest(JobLambda(model, null, 3))
          .collect(ChallengeCollector(1, model))
        return Unit
      }
      12 -> {
        (captured as SwipeModel).offset.animateTo(0.0f)
        return Unit
      }
      13 -> {
        (captured as Animator).animateTo(0.0f)
        return Unit
      }
      14 -> {
        val tooltip = captured as TooltipModel
        val ref = kotlin.jvm.internal.v_2()
        tooltip.source.events().collect(ActionCollector(7, ref, tooltip))
        return Unit
      }
      15 -> {
        (captured as PressAction).invoke()
        return Unit
      }
      16 -> {
        val messaging = captured as com.google.firebase.messaging.p_2
        (messaging.Z as (Boolean) -> Any?).invoke(true)
        // fails when no handler is set
        messaging.Y as ConfirmationHandler
        val result: ConfirmationResult =
          ConfirmationFailure(IllegalStateException("Not handled!"), null)
        // A failure without a message falls back to text built from its cause.
        when (result) {
          is ConfirmationSuccess -> {}
          is ConfirmationFailure ->
            (messaging.h0 as (Any?) -> Any?).invoke(result.message ?: errorMessage(result.cause))
        }
        (messaging.Z as (Boolean) -> Any?).invoke(false)
        return Unit
      }
      17 -> {
        val elements = (captured as FormObserver).elements
        // Takes the first TargetField across all sections; stays null if there is none.
        val target =
          elements.filterIsInstance<SectionElement>().flatMap { it.fields }
            .filterIsInstance<TargetField>()
            .firstOrNull()
        // A direct ControllerField in any section wins over one from a FieldGroup. With sections A
        // holding a FieldGroup g and B holding ControllerField c, c is chosen. g's controller
        // field is used only when no section has a direct one.
        val controllerField =
          elements.filterIsInstance<SectionElement>().flatMap { it.fields }
            .filterIsInstance<ControllerField>()
            .firstOrNull()
            ?: elements.filterIsInstance<SectionElement>().flatMap { it.fields }
              .filterIsInstance<FieldGroup>()
              .firstOrNull()
              ?.controllerField()
        // When no controller field is found, nothing is collected and the case returns at once.
        controllerField?.controller?.valueFlow?.collect(
          MappedCollector(EffectCollector(11, target), 9),
        )
        return Unit
      }
      18 -> {
        val text = captured as CardNumberEditText
        return text
          .E0
          .changes
          .collect(CardNumberCollector(text, 0))
      }
      19 -> {
        (captured as SyncTask).execute()
        return Unit
      }
      20 -> {
        val loader = captured as Loader
        // Suspends until the block finishes on the loader's context, then returns Unit.
        withContext(
          loader.context,
          JobLambda(loader, null, 26),
        )
        return Unit
      }
      21 -> {
        val view = captured as DetailsView
        return view.fieldGroup.controllerField().controller.valueFlow
          .collect(EffectCollector(15, view))
      }
      22 -> {
        (captured as Navigator).commands.emit(NavigationEvent.DISMISS)
        return Unit
      }
      23 -> {
        val observer = captured as NavigationObserver
        return observer.events.collect(EffectCollector(16, observer))
      }
      24 -> {
        val stop = captured as DelayedStop
        // After five seconds, the job is stopped only if the counter check still holds. Otherwise
        // the job keeps running.
        delay(5000L)
        if ((stop.counter as androidx.lifecycle.g_2).c <= 0) {
          stop.job?.cancel()
          // Clearing the reference leaves no stale job behind for later checks.
          stop.job = null
        }
        return Unit
      }
      25 -> {
        val model = captured as PromptModel
        // combine emits only after both flows have produced a value, then again on each change to
        // either one; collectLatest cancels the previous prompt work.
        combine(
            model.primary,
            model.secondary,
            SheetLambda(model, null, 1),
          )
          .collectLatest(PromptLambda(model, null, 0))
        return Unit
      }
      26 -> {
        // Waits 1.5 seconds before calling onElapsed; cancelling the scope first skips the call.
        delay(1500L)
        (captured as TimedBanner).onElapsed.invoke()
        return Unit
      }
      27 -> {
        val listState = captured as ListState
        // Scrolls by the negated offset, so an offset of 120 gives scrollBy(-120) and returns the
        // list to the start of its current position.
        scrollBy(
            listState,
            0 - listState.position.offset(),
          )
        return Unit
      }
      28 -> {
        // Waits 250 ms, then resets the value to zero.
        delay(250L)
        (captured as MutableFloatValue).setFloat(0.0f)
        return Unit
      }
      else -> {
        // Waits 400 ms, then sets the flag. This applies to index 29 and to any other unmatched
        // index.
        delay(400)
        (captured as MutableFlag).setValue(true)
        return Unit
      }
    }
  }
}
