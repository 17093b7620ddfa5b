/*
 * Runs one of many small actions chosen by an integer mode, so that a single callable type can
 * stand in for many separate lambdas. The constructor stores the mode and two untyped arguments,
 * and invoke casts first and second to whatever that mode expects; a wrong type fails with
 * ClassCastException when invoke runs, not when the object is built. The actions range from UI
 * state updates (bottom sheets, selection magnifier, accessibility listeners, view inflation) to
 * checkout handling, reflection lookups and an HTTPS request. Each mode returns either Unit or a
 * value, such as an offset, a map, a Boolean, a view bundle or a response.
 */
package app.payments

import app.accessibility.AccessibilityListeners
import app.accessibility.ServicesListenerApi
import app.accessibility.StateTask
import app.action.ActionEvent
import app.authentication.AuthenticatorConfig
import app.bankform.BankFormArguments
import app.bankform.BankFormState
import app.bind.BoundValue
import app.binding.ShippingFormViews
import app.challenge.SyncItem
import app.collection.PackedSet
import app.compat.ListenerCasts
import app.composition.ComposableBlock
import app.composition.SharedCounter
import app.dimension.DimensionValue
import app.errors.ConnectionFailures
import app.errors.ReportableErrors
import app.events.SheetEventSink
import app.feedback.FeedbackEvent
import app.forms.FormHandler
import app.geometry.ScreenOffset
import app.input.InputEvent
import app.input.InputHandler
import app.layout.LayoutDensity
import app.lifecycle.UsageTracker
import app.logging.RequestLogger
import app.matching.TextPattern
import app.material.BottomSheetStateHolder
import app.material.DismissState
import app.material.ObserverRegistry
import app.material.OwnerPredicate
import app.material.SheetPosition
import app.material.SheetStateTask
import app.material.StateOwner
import app.model.BankSelection
import app.model.SavedSelection
import app.model.SyncStatus
import app.network.ApiConnection
import app.network.ApiRequest
import app.network.RequestExecutor
import app.polling.PollingModel
import app.polling.PollingStatus
import app.polling.PollingUiState
import app.reporting.AuthenticatorError
import app.reporting.AuthenticatorLogger
import app.screens.EditScreen
import app.screens.ScreenNavigator
import app.selection.SelectionController
import app.sheet.CheckoutCallback
import app.sheet.CheckoutModel
import app.sheet.CheckoutSource
import app.sheet.SheetLayout
import app.sheet.SheetModel
import app.state.ChangeRecorder
import app.state.ObservedValue
import app.state.SnapshotValue
import app.state.StateCallback
import app.textfield.DragHandle
import app.textlayout.ConnectionSetup
import app.textmenu.ActivityOptionsSupport
import app.textmenu.ItemContentLambda
import app.unit.PixelOffset
import app.unit.PixelSize
import app.util.Rounding
import app.util.ViewLookup
import com.alvarix.model.Category
import com.alvarix.model.FAQ
import com.alvarix.ui.help.HelpAnswerScreenKt
import com.alvarix.ui.sort_filter.SortFilterPageKt
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import android.app.PendingIntent
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * mode picks the branch in invoke, and first and second are that branch's inputs, kept as Any? and
 * cast only inside the branch.
 */
class DispatchingCallable(val mode: Int, val first: Any?, val second: Any?) : () -> Any {

    /**
     * Builds mode 5 with the context stored as first and the config as second, the reverse of the
     * parameter order.
     */
    constructor(config: AuthenticatorConfig, context: Context) : this(5, context, config)

    /**
     * Builds mode 7, which launches block in scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(7, scope, block)

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // Used by PlacesFactory.create, which hands this callable to
                // createPlacesClientOrFallback so that initialization runs only after the Places
                // class is found.
                PlacesFactory.initializePlaces(first as android.content.Context, second as String)
                Unit
            }
            1 -> {
                val ref = first as Ref.ObjectRef<Any?>
                // Runs the producer and stores its result in the shared reference, so the caller
                // can read it through ref.element after invoke returns.
                ref.element = (second as () -> Any?).invoke()
                Unit
            }
            2 -> {
                val density = first as LayoutDensity
                val dimension = second as () -> DimensionValue
                // Converts the dimension to pixels with the given density, then packs the rounded
                // value into a PixelOffset.
                val pixels = density.toPixels(dimension.invoke())
                val packed = Rounding.roundToPacked(pixels)
                PixelOffset(packed)
            }
            3 -> {
                val handler = first as InputHandler
                val event = second as InputEvent
                handler.onEvent.invoke(event)
                Unit
            }
            4 -> {
                val context = first as android.content.Context
                val classification = second as TextClassification
                // The request code comes from the classified text's hash, or 0 when there is no
                // text. Equal texts therefore reuse the same PendingIntent, and
                // FLAG_UPDATE_CURRENT replaces its intent.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    classification.text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
                )
                // On API 34 and later the intent is sent with a basic ActivityOptions bundle
                // prepared by ActivityOptionsSupport, and a cancelled intent is only logged. Below
                // 34 it is sent without options.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(ActivityOptionsSupport.prepare(android.app.ActivityOptions.makeBasic()).toBundle())
                    } catch (error: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $error")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            5 -> {
                val context = first as android.content.Context
                val authenticators = second as AuthenticatorConfig
                // Starts as an empty map, so a disabled flag or a failed lookup both return an
                // empty map rather than null.
                var result: Map<*, *> = emptyMap<Any?, Any?>()
                if (authenticators.includePaymentSheetAuthenticators) {
                    try {
                        // Reads the static INSTANCE field and calls its declared get method by
                        // reflection. Any exception along the way is reported with
                        // PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND and is not rethrown.
                        val instanceField = PaymentSheetNextActionHandlers::class.java.getDeclaredField("INSTANCE")
                        val instance = instanceField.get(null)
                        val getMethod = instance.javaClass.getDeclaredMethod("get")
                        result = getMethod.invoke(instance) as Map<*, *>
                    } catch (error: Exception) {
                        val reporter = AuthenticatorLogger.reporterFor(context)
                        val error_d = AuthenticatorError.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND
                        reporter.report(error_d, ReportableErrors.from(error))
                    }
                }
                result
            }
            6 -> {
                (first as Function1<Any?, Unit>).invoke(second as BoundValue)
                Unit
            }
            7 -> {
                val block = second as suspend () -> Unit
                (first as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    block()
                }
                Unit
            }
            8 -> {
                val manager = first as SelectionController
                // The magnifier's packed size. Its upper 32 bits hold the width used in the
                // distance check below.
                val magnifierSize = ((second as ObservedValue).value as PixelSize).packedValue
                // Packed "unspecified" offset, kept whenever no center can be computed.
                var center = 9205357640488583168L
                // Each null or empty step below leaves center at the unspecified value, so the
                // magnifier only gets a position when a drag, text, handle, layout and visible
                // text all exist.
                val dragPosition = manager.currentDragPosition()
                if (dragPosition != null) {
                    val position = dragPosition.packedValue
                    val transformedText = manager.transformedText()
                    if (transformedText != null && transformedText.text.length != 0) {
                        val handle = manager.draggingHandle.value as DragHandle?
                        if (handle != null) {
                            val selectionOffset = when (handle) {
                                // The selection is packed with the start in the upper 32 bits and
                                // the end in the lower 32, so the cursor and start handles read
                                // the upper half and the end handle reads the lower half.
                                DragHandle.Cursor, DragHandle.SelectionStart -> manager.currentValue().selection shr 32
                                DragHandle.SelectionEnd -> manager.currentValue().selection and 0xffffffffL
                            }.toInt()
                            val state = manager.state
                            if (state != null) {
                                val layoutProxy = state.layoutResult()
                                if (layoutProxy != null) {
                                    val currentState = manager.state
                                    if (currentState != null) {
                                        val visibleText = currentState.textDelegate.text
                                        if (visibleText != null) {
                                            // Maps the original offset into the transformed text
                                            // and clamps it to 0..length, so a stale offset past
                                            // the end still finds a line.
                                            val offset = manager.offsetMapping.originalToTransformed(selectionOffset)
                                                .coerceIn(0, visibleText.text.length)
                                            // Takes the x coordinate from the upper 32 bits of the
                                            // packed drag position, after converting it into the
                                            // text layout's inner coordinates.
                                            val dragX = Float.fromBits((layoutProxy.toInnerCoordinates(position) shr 32).toInt())
                                            val layout = layoutProxy.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(offset)
                                            val lineLeft = layout.lineLeft(line)
                                            val lineRight = layout.lineRight(line)
                                            // Clamps the drag x to the line's horizontal extent.
                                            // Using min and max keeps this correct when lineLeft
                                            // is greater than lineRight.
                                            val centerX = dragX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // A center is set only when the magnifier size is
                                            // zero, or when the drag is within half the magnifier
                                            // width of the clamped x. Example: dragX 250 on a line
                                            // spanning 10..200 gives centerX 200. With a magnifier
                                            // width of 80 the distance of 50 exceeds 40, so center
                                            // stays unspecified.
                                            if (PixelSize.equalsPacked(magnifierSize, 0L) ||
                                                !(Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.lineTop(line)
                                                // centerY is the vertical midpoint of the line. It
                                                // is packed with centerX in the upper 32 bits and
                                                // centerY in the lower 32.
                                                val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                                center = (centerX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ScreenOffset(center)
            }
            9 -> {
                val model = first as SheetModel
                val events = second as SheetEventSink
                // A null selection is not recorded, but completeSelection still runs in every
                // case.
                val selection = model.selection.state.value as SyncStatus?
                if (selection != null) {
                    events.recordSelection(selection)
                }
                model.completeSelection()
                Unit
            }
            10 -> {
                val model = first as CheckoutModel
                val handler = model.confirmationHandler
                val events = second as SheetEventSink
                val selectionState = model.selection
                val current = selectionState.state.value as SyncStatus?
                if (current != null) {
                    events.recordSelection(current)
                }
                // Reads the selection state a second time, after recording it.
                val selection = selectionState.state.value as SyncStatus?
                if (selection is SavedSelection) {
                    val method = selection.method
                    val item = model.configState.value as SyncItem?
                    if (item != null && handler.canHandle(item.details, method) &&
                        (model.layoutMode() != SheetLayout.Horizontal &&
                            model.navigationHandler.backStack.currentScreen.invoke() !is EditScreen)
                    ) {
                        handler.handle(method, CheckoutCallback(model, 2))
                        return Unit
                    }
                }
                // Every other case, including a null or unsaved selection, falls through to a
                // regular checkout tagged as a sheet bottom buy.
                model.checkout(selection, CheckoutSource.SheetBottomBuy)
                Unit
            }
            11 -> {
                (first as Function1<Any, Unit>).invoke(second as FeedbackEvent)
                Unit
            }
            12 -> {
                val sheetState = first as BottomSheetStateHolder
                val scope = second as CoroutineScope
                // The sheet task is launched only when the anchored state accepts moving to
                // PartiallyExpanded. The branch returns true whether or not it launches.
                if (sheetState.anchoredState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    scope.launch(block = SheetStateTask(sheetState, null, 7))
                }
                true
            }
            13 -> {
                val owner = first as StateOwner
                val registry = second as ObserverRegistry
                // Entries are removed only when the given owner differs from the registry's own
                // owner. The recompose scope is then invalidated, if there is one.
                if (owner != registry.owner) {
                    val entries = registry.entries
                    entries.removeAll(OwnerPredicate(4, owner))
                    registry.recomposeScope?.invalidate()
                }
                Unit
            }
            14 -> {
                (first as Function1<Any, Unit>).invoke(second as ActionEvent)
                Unit
            }
            15 -> {
                val listeners = first as AccessibilityListeners
                val manager = second as AccessibilityManager
                // Unregisters the state listener first, then the touch exploration listener if one
                // was registered.
                manager.removeAccessibilityStateChangeListener(listeners)
                val touchListener = listeners.touchModeListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services listener is removed only on API 33 and later, and only when it
                // exists.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listeners.servicesListener
                    if (servicesListener != null) {
                        ServicesListenerApi.removeServicesListener(manager, ListenerCasts.asServicesListener(servicesListener))
                    }
                }
                Unit
            }
            16 -> {
                val scope = first as CoroutineScope
                val dismissState = second as DismissState
                scope.launch(block = StateTask(dismissState, null, 0))
                true
            }
            17 -> {
                (first as Function1<String, Unit>).invoke(second as String)
                Unit
            }
            18 -> {
                val tracker = first as UsageTracker
                val callback = second as StateCallback
                val counter = tracker.counter as SharedCounter
                // The callback fires only when the shared counter is exactly zero. Any other count
                // does nothing.
                if (counter.get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            19 -> {
                val set = first as PackedSet
                val recorder = second as ChangeRecorder
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata word is excluded from the scan, so lastIndex is two below the
                // size. An array shorter than two words records nothing.
                val lastIndex = metadata.size - 2
                // Walk the metadata words; a byte below 0x80 marks an occupied slot.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // Words that fail this mask test are skipped without looking at their
                        // bytes.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for each word before lastIndex and 7 for the word at
                            // lastIndex, because (index - lastIndex).inv() is negative only when
                            // index equals lastIndex. Example: with 3 words, index 0 scans 8 slots
                            // and index 1 scans 7.
                            val slots = 8 - (index - lastIndex).inv().ushr(31)
                            for (slot in 0 until slots) {
                                if ((word and 0xFFL) < 128L) {
                                    // Slot k of word i maps to element i * 8 + k, and the word is
                                    // shifted right by 8 bits after each slot so that its low byte
                                    // belongs to the next slot.
                                    recorder.record(elements[(index shl 3) + slot])
                                }
                                word = word shr 8
                            }
                            // A partial word can only be the last one, so the loop stops there.
                            if (slots != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index += 1
                    }
                }
                Unit
            }
            20 -> {
                (first as ScreenNavigator).navigate(second)
                Unit
            }
            21 -> {
                val context = first as android.content.Context
                val this_ = second as ShippingInfoWidget
                // Inflates the layout into the widget itself, then looks up each required child
                // view. Any missing view throws NullPointerException naming its resource, before
                // the ShippingFormViews bundle is built.
                LayoutInflater.from(context).inflate(2131493000, this_)
                val country = ViewLookup.findChildView(this_, 2131296468) as CountryTextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296468)}")
                val name = ViewLookup.findChildView(this_, 2131296544) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296544)}")
                val phone = ViewLookup.findChildView(this_, 2131296545) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296545)}")
                val address1 = ViewLookup.findChildView(this_, 2131296547) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296547)}")
                val address2 = ViewLookup.findChildView(this_, 2131296550) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296550)}")
                val city = ViewLookup.findChildView(this_, 2131296551) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296551)}")
                val state = ViewLookup.findChildView(this_, 2131296553) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296553)}")
                val postal_code = ViewLookup.findChildView(this_, 2131296554) as StripeEditText?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296554)}")
                val shipping_info_name_layout = ViewLookup.findChildView(this_, 2131296951) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296951)}")
                val address_line_1_layout = ViewLookup.findChildView(this_, 2131296952) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296952)}")
                val address_line_2_layout = ViewLookup.findChildView(this_, 2131296954) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296954)}")
                val phone_number_layout = ViewLookup.findChildView(this_, 2131296957) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296957)}")
                val city_layout = ViewLookup.findChildView(this_, 2131296958) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296958)}")
                val state_layout = ViewLookup.findChildView(this_, 2131296960) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296960)}")
                val postal_code_layout = ViewLookup.findChildView(this_, 2131296961) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${this_.resources.getResourceName(2131296961)}")
                ShippingFormViews(this_, country, name, phone, address1, address2, city, state, postal_code, shipping_info_name_layout, address_line_1_layout, address_line_2_layout, phone_number_layout, city_layout, state_layout, postal_code_layout)
            }
            22 -> {
                val callback = first as Function1<Any, Unit>
                val content = second as () -> Any?
                val lambda = ItemContentLambda(12, content)
                callback.invoke(ComposableBlock(lambda, true, -1604931859))
                Unit
            }
            23 -> {
                val state = first as BankFormState
                val handler = second as FormHandler
                // Keeps the selection only when it is a BankSelection, and passes null otherwise.
                val selection = if (state.selection is BankSelection) state.selection as BankSelection else null
                BankFormArguments(
                    state.isReady, state.config, state.customer, handler, state.showCheckbox, state.isSaveEnabled,
                    state.isVerified, state.title, state.subtitle, state.merchantName, selection, state.contactDetails,
                    state.label, state.collectionConfig, state.isProcessing, state.showsMandate, state.sheetMode,
                    state.description, state.isPrimary, state.billingConfig
                )
            }
            24 -> {
                val firstAction = first as () -> Any?
                val secondAction = second as () -> Any?
                firstAction.invoke()
                // The second action runs only after the first returns. If the first throws, the
                // second never runs.
                secondAction.invoke()
                Unit
            }
            25 -> {
                // Returns whatever onCategoryClick returns.
                SortFilterPageKt.onCategoryClick(first as Function1<Any, Unit>, second as Category)
            }
            26 -> {
                val activity = first as PollingActivity
                // The view model handles failure only when the current polling state is Failed.
                // Every other state does nothing.
                if (((second as SnapshotValue).value as PollingUiState).pollingState == PollingStatus.Failed) {
                    (activity.viewModel as PollingModel).handleFailure()
                }
                Unit
            }
            27 -> {
                (first as TextPattern).matches(second as CharSequence)
            }
            28 -> {
                val executor = first as RequestExecutor
                val request = second as ApiRequest
                val configure = ConnectionSetup(23)
                val f = request.url()
                val url = URL(f)
                val connection = url.openConnection()
                // The cast requires the URL to open an HTTPS connection, and any other scheme
                // throws ClassCastException. ConnectionSetup then configures the connection from
                // the request before the response is read.
                val conn = connection as HttpsURLConnection
                configure.invoke(conn, request)
                val create = ApiConnection(conn)
                val requestUrl = request.url()
                val logger = executor.logger as RequestLogger
                // Reading the response is wrapped so that any failure is logged first. An
                // IOException is then converted by ConnectionFailures together with the request
                // URL, and any other error is rethrown unchanged.
                val result = runCatching {
                    val response = create.response()
                    logger.info(response.toString())
                    response
                }
                val error = result.exceptionOrNull()
                if (error == null) {
                    result.getOrThrow()
                } else {
                    logger.error("Exception while making Stripe API request", error)
                    throw if (error is IOException) {
                        ConnectionFailures.fromIOException(error, requestUrl)
                    } else {
                        error
                    }
                }
            }
            else -> {
                // Any mode not matched above, including negative values, lands here and is treated
                // as a FAQ click.
                HelpAnswerScreenKt.onFaqClick(first as Function1<Any, Unit>, second as FAQ)
            }
        }
    }
}
