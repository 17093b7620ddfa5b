/*
 * Packs many small single-argument callbacks into one function class, and the integer `kind` picks
 * which behavior `invoke` runs against the captured `target`. Kinds 0 through 28 each have their
 * own branch, and any other kind falls through to the fragment-removal branch. The branches cover
 * drawing (indicator clipping and scaling), composition-runtime bookkeeping (recomposer shutdown,
 * read tracking), sheet UI state mapping, back navigation and edit-command logging. Several
 * branches return further callback objects that capture the same target, such as `DisposeLambda`
 * and `CapturingLambda`, so the caller owns what happens next.
 */
package app.material

import android.app.Dialog
import android.view.View

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.view.PaymentAuthWebViewActivity

import java.util.concurrent.CancellationException

class MultiLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Builds kind 17 with the command as `target`, so the log branch can mark the current command.
     */
    constructor(command: input.EditCommand?, processor: editing.EditProcessor?) : this(17, command)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Clips the shape's outline to a strip of the given thickness along the bottom edge.
                val receiver = target as IndicatorLineNode
                val drawScope = p1 as drawing.CacheDrawScope
                // The thickness is in dp, and multiplying by the density gives pixels. Example: 2
                // dp at density 3 gives d = 6.
                val thickness = (receiver.thickness.current() as units.DpValue).value
                val d = drawScope.getDensity() * thickness
                val internalPath = graphics.Paths.create()
                // The receiver's own shape wins. When it is null, the indicator shape token is
                // looked up in the shapes supplied through the local consumer.
                val outline = (receiver.shape ?: ShapeLookup.fromToken(
                    node.LocalConsumers.currentValueOf(receiver, ShapeLookup.LocalShapes) as ShapeScheme,
                    tokens.ShapeKey.Indicator
                )).createOutline_Pq9zytI(drawScope.params.size(), drawScope.params.getLayoutDirection(), drawScope)
                if (outline is graphics.OutlineRectangle) {
                    graphics.PathOps.addRect(internalPath, (outline as graphics.OutlineRectangle).rect)
                } else if (outline is graphics.OutlineRounded) {
                    graphics.PathOps.addRoundRect(internalPath, (outline as graphics.OutlineRounded).roundRect)
                } else if (outline is graphics.OutlineGeneric) {
                    graphics.PathOps.addPath(internalPath, (outline as graphics.OutlineGeneric).path)
                } else {
                    // Only rectangle, rounded and generic outlines are handled, and anything else
                    // throws.
                    throw NoWhenBranchMatchedException()
                }
                val internalPath2 = graphics.Paths.create()
                val left = 0.0f
                // The packed size keeps the width in the upper 32 bits and the height in the lower
                // 32, each stored as float bits. With height 100 and d 6, the strip spans y from
                // 94 to 100.
                val top = java.lang.Float.intBitsToFloat((drawScope.params.size() and 4294967295L).toInt()) - d
                val right = java.lang.Float.intBitsToFloat((drawScope.params.size() shr 32).toInt())
                val bottom = java.lang.Float.intBitsToFloat((drawScope.params.size() and 4294967295L).toInt())
                graphics.PathOps.addRect(internalPath2, geometry.Rect(left, top, right, bottom))
                val internalPath3 = graphics.Paths.create()
                // The strip is combined with the outline path into a third path, which the content
                // callback receives along with the receiver.
                internalPath3.op(internalPath2, internalPath, 1)
                return drawScope.onDrawWithContent(callbacks.CapturingLambda(14, internalPath3, receiver))
            }
            1 -> {
                val receiver = target as animation.AnimatedValue
                val drawScope = p1 as graphics.LayerScope
                val tag = (receiver.value() as Number).toFloat()
                val d = IndicatorScale.scaledSize(drawScope, tag)
                val e = IndicatorScale.baseSize(drawScope, tag)
                // A zero base size would divide by zero, so the scale falls back to 1. Example:
                // scaled 24 over base 20 gives 1.2.
                val ratio = if (e == 0.0f) 1.0f else d / e
                val layerScope = drawScope as graphics.LayerScopeImpl
                layerScope.setScale(ratio)
                layerScope.setOrigin(IndicatorScale.ORIGIN)
                return Unit
            }
            2 -> {
                val dialog: Dialog = target as PopupDialog
                // The dialog is shown immediately. The returned object captures the same dialog
                // for the caller's later disposal step.
                dialog.show()
                return effects.DisposeLambda(3, dialog)
            }
            3 -> {
                val receiver = target as runtime.IntState
                val pf = p1 as units.IntSizeBox
                // Only the upper 32 bits of the packed size are kept, stored as an int with no
                // float conversion.
                val intBitsToFloat = (pf.packedValue shr 32).toInt()
                (receiver as runtime.IntStateImpl).setIntValue(intBitsToFloat)
                return Unit
            }
            4 -> {
                val receiver = target as AnchorKey?
                val filter = p1 as AnchorEntry
                // This is a filter predicate. A null receiver matches exactly the entries whose
                // key is null.
                return filter.key == receiver
            }
            5 -> {
                val receiver = target as DismissTarget?
                return effects.DisposeLambda(4, receiver)
            }
            6 -> {
                val receiver = target as bounds.BoundsHolder
                val it = p1 as layout.Coordinates
                // The holder's bounds are replaced on every coordinates callback.
                receiver.bounds = layout.CoordinateMath.boundsOf(it, true)
                return Unit
            }
            7 -> {
                (target as runtime.ValueReceiver).receive(p1)
                return Unit
            }
            8 -> {
                val receiver = target as runtime.RecomposerCore
                val it = p1 as Throwable?
                val exception = CancellationException("Recomposer effect job completed")
                exception.initCause(it)
                val lock = receiver.stateLock
                // All state changes happen under the state lock. With a running job, the state
                // moves to ShuttingDown, the job is cancelled, the continuation is cleared and a
                // completion callback is attached. Without a job, the close cause is recorded and
                // the state goes straight to ShutDown.
                synchronized(lock) {
                    val recomposer = receiver.runnerJob
                    if (recomposer != null) {
                        receiver.state.updateState(null, runtime.RecomposerState.ShuttingDown)
                        recomposer.cancel(exception)
                        receiver.workContinuation = null
                        recomposer.invokeOnCompletion(callbacks.CapturingLambda(26, receiver, it))
                    } else {
                        receiver.closeCause = exception
                        receiver.state.updateState(null, runtime.RecomposerState.ShutDown)
                    }
                }
                return Unit
            }
            9 -> {
                val receiver = target as collections.ObjectList
                if (p1 is snapshots.ReadTracked) {
                    // Read-tracked values are marked before they are appended. Every value is
                    // added either way.
                    p1.markRead(4)
                }
                receiver.add(p1)
                return Unit
            }
            10 -> {
                val receiver = target as sheet.ConfirmationInteractor
                val it = p1 as sheetstate.CompletionState
                val relevant = receiver.host.uiState.flow.getValue() as sheetstate.FormState
                val listenerSatisfied = relevant.enabled
                val mandateAccepted = it is sheetstate.Completed
                // The first flag comes from the form's `enabled`, and the third is true only when
                // the completion state is `Completed`.
                return screens.ButtonState(listenerSatisfied, false, mandateAccepted, com.alvarix.ui.feedback.FeedbackAction(15))
            }
            11 -> {
                val receiver = target as sheet.StateMapper
                val it = p1 as sheetui.SheetState
                return it.withConfig(receiver.config)
            }
            12 -> {
                val receiver = target as sheet.SelectionInteractor
                val it = p1 as screens.SelectionState
                val conditionH = receiver.args.processing
                val conditionE = it.primaryEnabled
                val conditionF = it.editing
                val listener = fields.ActionLambda(13, receiver)
                // The button is enabled exactly when the args are not processing. The selection's
                // editing and primary-enabled flags fill the next two positions.
                return screens.ButtonState(!conditionH, conditionF, conditionE, listener)
            }
            13 -> {
                val receiver = target as PaymentAuthWebViewActivity
                // If the view can go back it steps back one page. Otherwise the activity's `k()`
                // runs.
                if (receiver.m().d.canGoBack()) {
                    receiver.m().d.goBack()
                } else {
                    receiver.k()
                }
                return Unit
            }
            14 -> {
                val receiver = target as fonts.FontResolver
                val it = p1 as fonts.TypefaceRequest
                // The font family is dropped (passed as null), while weight, style, synthesis and
                // cache key are kept. The resolved result is then read through `getValue()`.
                return receiver.resolve(fonts.TypefaceRequest(null, it.weight, it.style, it.synthesis, it.cacheKey)).getValue()
            }
            15 -> {
                val receiver = target as brands.BrandSelector
                val it = p1 as List<choices.BrandChoice>
                // An empty list yields the selector's default choice.
                return it.firstOrNull() ?: receiver.defaultChoice
            }
            16 -> {
                val receiver = target as errors.ErrorReporter
                val it = p1 as errors.ReportedException
                // The exception is stored before `report()` is called.
                receiver.lastException = it
                receiver.report()
                return Unit
            }
            17 -> {
                val receiver = target as input.EditCommand?
                val it = p1 as input.EditCommand
                // The three-space prefix keeps lines aligned with the " > " marker that flags the
                // command identical to `target`. Example: committing "abc" with cursor 1 logs "
                // CommitTextCommand(text.length=3, newCursorPosition=1)".
                val sb = StringBuilder(if (receiver === it) " > " else "   ")
                val commandString = when (it) {
                    is input.CommitTextCommand -> {
                        "CommitTextCommand(text.length=" + it.annotatedText.text.length + ", newCursorPosition=" + it.newCursorPosition + ')'
                    }
                    is input.SetComposingTextCommand -> {
                        "SetComposingTextCommand(text.length=" + it.annotatedText.text.length + ", newCursorPosition=" + it.newCursorPosition + ')'
                    }
                    is input.SetComposingRegionCommand -> {
                        // These command types log their own `toString()`. The text commands above
                        // log only the text length, not the text itself.
                        it.toString()
                    }
                    is input.DeleteSurroundingTextCommand -> {
                        it.toString()
                    }
                    is input.DeleteSurroundingTextInCodePointsCommand -> {
                        it.toString()
                    }
                    is input.SetSelectionCommand -> {
                        it.toString()
                    }
                    is input.FinishComposingTextCommand -> {
                        "FinishComposingTextCommand()"
                    }
                    is input.DeleteAllCommand -> {
                        "DeleteAllCommand()"
                    }
                    else -> {
                        "Unknown EditCommand: " + (it::class.simpleName ?: "{anonymous EditCommand}")
                    }
                }
                sb.append(commandString)
                return sb.toString()
            }
            18 -> {
                val receiver = target as capture.PendingRequest
                return receiver.result
            }
            19 -> {
                val receiver = target as BacsMandateConfirmationActivity
                // `BackPressedAction` is sent to the activity's `k()` result.
                receiver.k().d(bacs.BackPressedAction.INSTANCE)
                return Unit
            }
            20 -> {
                val receiver = target as com.alvarix.ui.feedback.FeedbackAction
                return receiver.invoke()
            }
            21 -> {
                val receiver = target as screens.SheetHostActivity
                receiver.viewModel().onBack()
                return Unit
            }
            22 -> {
                val receiver = target as screens.LabeledItem
                val it = p1 as semantics.SemanticsReceiver
                semantics.SemanticsProps.setLabel(it, receiver.item.label)
                return Unit
            }
            23 -> {
                val controller = target as platform.KeyboardController?
                if (controller != null) {
                    (controller as platform.KeyboardControllerImpl).hide()
                }
                return Unit
            }
            24 -> {
                val registry = (target as saveable.SaveableHolder).registry
                // A missing registry treats every value as saveable.
                return registry?.canBeSaved(p1) ?: true
            }
            25 -> {
                // Returns false (the sheet stays) for a US bank account form that has a result; its screens get flagged instead.
                val receiver = target as CustomerSheetActivity
                val it = p1 as sheetmodal.SheetValue
                // Sheet values other than Hidden are always accepted.
                return if (it == sheetmodal.SheetValue.Hidden) {
                    val viewModel = receiver.l()
                    val panelState = viewModel.screenSource.supplier.invoke() as customer.ScreenState
                    when (panelState) {
                        is customer.ListScreen, is customer.EditScreen, is customer.LoadingScreen -> {
                            true
                        }
                        is customer.AddPaymentScreen -> {
                            if (panelState.paymentMethodCode == "us_bank_account" && panelState.bankAccountResult != null) {
                                val state = viewModel.backStack
                                // This is a compare-and-set retry loop. It rebuilds the whole back
                                // stack and retries if another writer changed it, so no concurrent
                                // update is lost. Every AddPaymentScreen in the stack gets the
                                // copied flags.
                                while (true) {
                                    val current = state.getValue()
                                    val newValue = (current as List<customer.ScreenState>).map {
                                        if (it is customer.AddPaymentScreen) customer.AddPaymentScreen.copyWith(it, null, null, null, null, null, false, false, null, null, false, null, null, false, true, null, 917503) else it
                                    }
                                    if (state.compareAndSet(current, newValue)) break
                                }
                                false
                            } else {
                                true
                            }
                        }
                        else -> {
                            // Screen states outside the four handled kinds throw.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    true
                }
            }
            26 -> {
                val receiver = target as customer.CustomerSheetModel
                val event = p1 as cards.CardBrand
                // Each card brand is emitted as an event in Edit mode.
                receiver.editEvents.emit(editor.EditEvent(editor.EditMode.Edit, event))
                return Unit
            }
            27 -> {
                val receiver = target as snapshots.StateObserver
                synchronized(receiver.lock) {
                    // Both the current map and its scope must be set, or the `!!` throws. The read
                    // set is created lazily and registered under the scope before the read is
                    // recorded into it.
                    val composition = receiver.currentMap!!
                    val parameters = composition.currentScope!!
                    val coroutineContext = composition.currentToken
                    var snapshotStateSet = composition.currentReads
                    if (snapshotStateSet == null) {
                        snapshotStateSet = collections.ObjectSet()
                        composition.currentReads = snapshotStateSet
                        composition.scopeToValues.put(parameters, snapshotStateSet)
                    }
                    composition.recordRead(p1, coroutineContext, parameters, snapshotStateSet)
                }
                return Unit
            }
            28 -> {
                val receiver = target as sheetui.EventDispatcher
                val it = p1 as results.LauncherResult?
                receiver.dispatch(sheetui.ResultEvent(it))
                return Unit
            }
            else -> {
                val receiver = target as FragmentManager?
                val v: View = p1 as FragmentContainerView
                val findFragmentById = if (receiver != null) receiver.findFragmentById(v.getId()) else null
                // Nothing happens without a manager or a fragment in this container's id, or once
                // the manager's state is saved. Otherwise the fragment goes through `h` on a new
                // transaction, which then runs. The transaction throws IllegalStateException when
                // its `i` flag is set.
                if (findFragmentById != null && receiver != null && !receiver.isStateSaved()) {
                    val transaction = androidx.fragment.app.a_2(receiver)
                    transaction.h(findFragmentById)
                    if (transaction.i) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.s.B(transaction, false)
                }
                return Unit
            }
        }
    }
}
