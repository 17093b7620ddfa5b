/*
 * Runs one of thirty callback bodies through a single Function1, chosen by caseIndex: twenty-nine
 * numbered cases and a fallback for every other index. Each body casts the receiver and argument
 * given at construction to its own types and treats input as that callback's event. The bodies
 * cover drag-release velocity handling, listener and view cleanup, checkout confirmation launches,
 * offset placement of measured children, grid line constraints, card-scan activity results, link
 * styling and outline clipping, and toggle publishing. No state is shared between cases; each body
 * touches only its captured objects and the input. A caller must pair caseIndex with the types
 * that case casts to, or invoke throws ClassCastException.
 */
package app.delay

import android.app.Activity
import android.os.Parcel
import android.view.View
import androidx.lifecycle.viewModelScope
import app.actions.ConfirmActionFactory
import app.anchors.AnchoredOwner
import app.anchors.AnchoredState
import app.anchors.ReleaseHandler
import app.cache.ComposeCache
import app.callbacks.StyleApplier
import app.checkout.CheckoutState
import app.checkout.CheckoutViewModel
import app.checkout.ConfirmTask
import app.checkout.ResultTask
import app.codec.BodyDecoder
import app.common.Checks
import app.confirm.CacheEntry
import app.confirm.ConfirmRequest
import app.confirm.ConfirmSpec
import app.coroutines.CoroutineLaunch
import app.drawing.ContentDrawer
import app.effects.DisposeCallback
import app.errors.ScanException
import app.flow.FlowCollectorTask
import app.flow.MutableValue
import app.geometry.PackedVector
import app.graphics.ButtonShape
import app.graphics.LayerScope
import app.graphics.LayerSettings
import app.graphics.OutlinePath
import app.grid.GridMeasureContext
import app.grid.ItemFactory
import app.grid.LineProvider
import app.grid.Span
import app.layout.PlaceChildrenAction
import app.links.IndicatorState
import app.links.InteractionHolder
import app.links.LinkHighlighter
import app.links.MenuColumn
import app.links.PathShape
import app.links.StyleTarget
import app.material.BarShape
import app.material.LayoutSlot
import app.mode.ModeResolver
import app.modifier.InsetModifier
import app.modifier.LambdaShiftModifier
import app.modifier.ShiftModifier
import app.modifier.ViewTracker
import app.paint.DrawCommands
import app.parcel.ConfirmMode
import app.parcel.ExtraOptions
import app.parcel.OptionValue
import app.parsing.ParserHolder
import app.placement.LayoutPlacer
import app.placement.MeasuredChild
import app.pointer.CoordinatesEvent
import app.progress.ProgressTarget
import app.recollect.RecollectionArgs
import app.recollect.RecollectionData
import app.recollect.RecollectionLauncher
import app.registry.KeyFilter
import app.registry.StateRegistry
import app.result.ActivityOutcome
import app.saving.CompletionHolder
import app.saving.LayoutHost
import app.saving.SaveableHolder
import app.scan.CardScanLauncher
import app.scan.ScanCanceled
import app.scan.ScanFailed
import app.scan.ScanSuccess
import app.scan.ScannedCard
import app.serial.DecodingStrategy
import app.session.ConfirmContext
import app.bind.ToggleStateHolder
import app.state.DineInFailure
import app.state.Store
import app.store.LocalStore
import app.style.ItemStyle
import app.styling.AnnotatedRange
import app.styling.LayoutResult
import app.styling.StyledLink
import app.compose.foundation.BranchingSuspendLambda
import app.toggle.SwitchHolder
import app.units.IntPoint
import app.units.SizeConstraints
import app.wallet.RecognitionResult
import kotlin.jvm.internal.Ref
import kotlin.math.min

// One Function1 that hosts many separate callbacks; caseIndex picks the body run by invoke.
class LambdaDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds the link-style callback of case 25, with layer as the receiver (cast to
     * AnnotatedRange) and state as the argument (cast to InteractionHolder).
     */
    constructor(host: LinkHighlighter, layer: AnnotatedRange, state: InteractionHolder): this(25, layer, state)


    /**
     * Each cast below throws ClassCastException when the stored objects or the input do not match
     * the case, and a null input fails every non-nullable cast. Bodies that place, draw, launch or
     * publish return Unit. The others return what they build: a DisposeCallback, a Result, a list
     * of constraints or a factory product.
     */
    override fun invoke(input: Any?): Any? {

        // Any caseIndex outside 0 to 28, negative values included, runs the last branch, the
        // switch-holder toggle.
        return when (caseIndex) {
            0 -> {
                val state = receiver as DragState
                val content = argument as Content
                // The velocity is a Long that holds two float bit patterns, x in the high 32 bits
                // and y in the low 32, as the projection below reads it.
                val velocity = (input as VelocityEvent).velocity

                // Apply direction
                val reversed = if (state.isReversed()) {
                    // A reversed state scales both packed components by -1 before one axis is
                    // picked, so the sign of the result flips with the direction.
                    PackedVector.scale(-1.0f, velocity)
                } else {
                    PackedVector.scale(1.0f, velocity)
                }

                // Project to correct axis
                val axisVelocity = Float.fromBits(
                    (if (state.orientation == Orientation.Vertical) {
                        // Vertical keeps the low 32 bits, the y float. toInt drops the high half
                        // and Float.fromBits reinterprets the pattern, so the value is not
                        // converted numerically.
                        reversed and 0xffffffffL
                    } else {
                        // Horizontal moves the x float down from the high half. shr sign-extends,
                        // but toInt keeps only the low 32 bits, so the extension is discarded.
                        reversed shr 32
                    }).toInt()
                )

                // Only the single-axis value, passed through the state's converter, reaches the
                // content.
                Content.submit(
                    content,
                    state.converter.convert(axisVelocity)
                )
                Unit
            }
            1 -> {
                val release = receiver as ListenerHandle
                val listener = argument as Listener
                (input as Throwable?)

                // Each call removes this listener from the handle's registry, whatever the
                // Throwable input holds.
                release.registry.remove(listener)
                Unit
            }
            2 -> {
                val releaseDrag         = receiver as ReleaseHandler
                val delayedCoroutine    = argument as DelayedCoroutine
                val velocity            = (input   as VelocityEvent).velocity

                // Direction
                val reversedVelocity = if (delayedCoroutine.started) {
                    // A started coroutine negates the velocity. The packing and axis projection
                    // below match case 0, with the owner standing in as the orientation.
                    PackedVector.scale(-1.0f, velocity)
                } else {
                    PackedVector.scale(1.0f, velocity)
                }
                val orientation = delayedCoroutine.owner
                DragDefaults.shared

                // Project onto correct axis
                val axisVelocity = Float.fromBits(
                    (if (orientation == Orientation.Vertical) {
                        reversedVelocity and 0xffffffffL
                    } else {
                        reversedVelocity shr 32
                    }).toInt()
                )

                // kind chooses how the target consumes the projected velocity. 0 sets the anchored
                // layer state, 1 flings a BarShape, and any other value, negative ones included,
                // releases a progress target.
                when (releaseDrag.kind) {

                    0    -> {
                        val fling  = releaseDrag.target as AnchoredState
                        val decay  = fling.owner as AnchoredOwner
                        // targetFor maps the velocity to the value stored as the layer's velocity.
                        // The offset is then set to 0, so both fields are written in this order on
                        // every release.
                        val anim   = fling.targetFor(axisVelocity)
                        val layer  = decay.state
                        layer.velocity.set(anim)
                        layer.offset.set(0f)
                    }
                    1    -> (releaseDrag.target as BarShape).fling(axisVelocity)

                    else -> {
                        val progress = releaseDrag.target as AnchoredState
                        // The target is cast to AnchoredState again here, so a kind other than 0
                        // or 1 with a different target type throws.
                        ProgressTarget.release(
                            progress.owner as ProgressTarget,
                            progress.offsetFor(axisVelocity)
                        )
                    }
                }
                Unit
            }
            3 -> {
                val detector  = receiver as VelocityDispatcher
                val tracker   = argument as ScrollAxisState
                val scaledVelocity = (input as VelocityEvent).run {
                    // The direction comes from the event's own reversed flag, not from the
                    // tracker.
                    val direction = if (reversed) -1.0f else 1.0f
                    PackedVector.scale(
                        direction,
                        if (tracker.orientation == Orientation.Horizontal) {
                            // The two branches differ only in the final flag passed to
                            // PackedVector.copy along with zero values. The copy is then scaled by
                            // the direction, so the dispatched vector keeps the packed two-float
                            // layout.
                            PackedVector.copy(velocity, .0f, .0f, 1)
                        } else {
                            PackedVector.copy(velocity, .0f, .0f, 2)
                        }
                    )
                }
                detector.dispatch(1, scaledVelocity)
                Unit
            }
            // Drains the accumulated delta. Because pending is read and zeroed before the callback
            // runs, a delta added during the callback is kept for the next call, not lost or
            // passed twice. For example, pending 12.5 calls block(12.5) and leaves pending at 0.
            4 -> {
                val animatable = receiver as AccumulatedDelta
                @Suppress("UNCHECKED_CAST")
                val block      = argument as Function1<Float, Any?>
                (input as Long)

                // 1. Copy current value
                val playTime = animatable.pending

                // 2. Reset the accumulated value
                animatable.pending = 0f

                // 3. Invoke callback with copied value
                block.invoke(playTime)
                Unit
            }
            5 -> {
                val inserter  = receiver as RecollectionLauncher
                val cached    = argument as CacheEntry
                val result    = input as RecollectionData

                // appearance from the cached configuration goes in as the third launch argument.
                // supportsInApp is true exactly when the environment is not restricted.
                val isChargeOnFile = cached.configuration.appearance
                val supportsInApp  = !cached.environment.isRestricted()

                // A null label is sent as an empty string. The launcher's second argument is null.
                inserter.launcher.launch(
                    RecollectionArgs(
                        result.label ?: "",
                        result.kind,
                        isChargeOnFile,
                        supportsInApp
                    ), null
                )
                Unit
            }
            6 -> {
                // handler is a String id compared case-sensitively against the state's primary id
                // and then its secondary id, so the primary id wins when both are equal.
                val handler       = receiver as String
                val clientId      = argument as CheckoutViewModel

                val type       = clientId.config
                val completion = clientId.dispatcher
                val rmEvent    = input as CheckoutState

                when {
                    handler.equals(rmEvent.primaryId, ignoreCase = false) -> {
                        // The resolved mode's ordinal picks the task. Ordinals 0 and 2 launch
                        // ConfirmTask with the completion dispatcher and a last argument of 0 or
                        // 1. Ordinal 1 launches a ResultTask with no dispatcher. Any higher
                        // ordinal throws NoWhenBranchMatchedException.
                        when (ModeResolver.resolve(type).ordinal) {
                            0 -> CoroutineLaunch.launch(clientId.viewModelScope, completion, null,
                                ConfirmTask(clientId, false, null, 0), 2)
                            1 -> CoroutineLaunch.launch(clientId.viewModelScope, null, null,
                                ResultTask(handler, clientId, null), 3)
                            2 -> CoroutineLaunch.launch(clientId.viewModelScope, completion, null,
                                ConfirmTask(clientId, false, null, 1), 2)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    handler.equals(rmEvent.secondaryId, ignoreCase = false) -> {
                        // Same mode split as the primary branch, but ConfirmTask gets true as its
                        // flag, and ordinal 1 launches a FlowCollectorTask.
                        when (ModeResolver.resolve(type).ordinal) {
                            0 -> CoroutineLaunch.launch(clientId.viewModelScope, completion, null,
                                ConfirmTask(clientId, true, null, 0), 2)
                            1 -> CoroutineLaunch.launch(clientId.viewModelScope, null, null,
                                FlowCollectorTask(clientId, null, 11), 3)
                            2 -> CoroutineLaunch.launch(clientId.viewModelScope, completion, null,
                                ConfirmTask(clientId, true, null, 1), 2)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    else -> {
                        // An id matching neither field launches the same BranchingSuspendLambda
                        // carrying the handler, whatever the mode.
                        CoroutineLaunch.launch(clientId.viewModelScope, null, null,
                            BranchingSuspendLambda(clientId, handler, null,
                                18), 3)
                    }
                }
                Unit
            }
            7 -> {
                val modifier  = receiver as ShiftModifier
                val placeable = argument as MeasuredChild

                // rtlAware selects LayoutPlacer.placeRelative. Otherwise place is called directly
                // with a trailing 0f.
                val isRtl    = modifier.rtlAware
                val scope    = (input as LayoutPlacer)


                // Both offsets are converted with scope.toPx before the branch, so either
                // placement path gets the same converted values.
                val xOffset  = scope.toPx(modifier.x)
                val yOffset  = scope.toPx(modifier.y)

                if (isRtl) {
                    LayoutPlacer.placeRelative(scope, placeable, xOffset, yOffset)
                } else {
                    scope.place(placeable, xOffset, yOffset, 0f)
                }
                Unit
            }
            8 -> {
                val modifier   = receiver as LambdaShiftModifier
                val placeable  = argument as MeasuredChild
                val scope      = (input   as LayoutPlacer)


                // Read current offset
                val offsetPacked = (modifier.offset.invoke(scope) as IntPoint).packed
                val xOffset      = (offsetPacked shr 32).toInt()
                // toInt reinterprets the masked low half as signed. For example, packed
                // 0x00000005FFFFFFFF gives x 5 and y -1.
                val yOffset      = (offsetPacked and 0xffffffffL).toInt()

                if (modifier.rtlAware) {
                    LayoutPlacer.placeRelativeLayered(scope, placeable, xOffset, yOffset)
                } else {
                    LayoutPlacer.placeLayered(scope, placeable, xOffset, yOffset, null, 12)
                }
                Unit
            }
            9 -> {
                val imageModifierNode  = receiver as InsetModifier
                val placeable          = argument as MeasuredChild
                val scope              = (input   as LayoutPlacer)


                // The modifier's start and top become the offsets. The RTL choice then works as in
                // case 7.
                val xOffset = scope.toPx(imageModifierNode.start)
                val yOffset = scope.toPx(imageModifierNode.top)

                if (imageModifierNode.rtlAware) {
                    LayoutPlacer.placeRelative(scope, placeable, xOffset, yOffset)
                } else {
                    scope.place(placeable, xOffset, yOffset, 0f)
                }
                Unit
            }
            10 -> {
                val view                  = receiver as ViewTracker
                val payload                = argument as View
                val throwable               = input as DineInFailure?

                view.attach(payload)
                DisposeCallback(
                    15,
                    view,
                    payload
                )
            }
            11 -> {
                val result = receiver as ParserHolder
                val repoReq = argument as DecodingStrategy
                val loadCard = input as String

                // runCatching turns a failed parser cast or any Throwable from decode into a
                // failed Result instead of letting it propagate. The Result itself is the return
                // value.
                runCatching {
                    val wallet = result.parser as BodyDecoder
                    wallet.decode(
                        loadCard,
                        repoReq
                    )
                }

            }
            12 -> {
                val event  = receiver as ConfirmRequest
                val bct    = argument as ConfirmContext
                val current = input as ConfirmActionFactory
                // details goes in as the third createWithDetails argument, and primaryValue and
                // secondaryValue are wrapped into ExtraOptions.
                val payment                 = event.paymentMethod
                val isChargeOnFile          = event.details
                val isAllowlistedPartner    = event.primaryValue
                val isLink                  = event.secondaryValue

                val options = ExtraOptions(isAllowlistedPartner, OptionValue(isLink))

                val error = (bct.mode as ConfirmMode)

                val method = payment.id
                // A payment method without a type throws IllegalArgumentException before the
                // factory is called.
                val paymentInfo = payment.type
                    ?: throw IllegalArgumentException("Required value was null.")

                // Whatever the factory builds is returned from invoke.
                current.createWithDetails(
                    method,
                    paymentInfo,
                    isChargeOnFile,
                    null,
                    null,
                    options,
                    error
                )
            }
            13 -> {
                val current = receiver as ConfirmSpec
                val response       = argument as ConfirmContext
                val currentState         = (input as ConfirmActionFactory)


                val paymentMethod                    = current.paymentMethod
                val paymentDetails                   = current.paymentDetails
                val isPartnerSession = current.partnerSession
                // mode must be a ConfirmMode or the cast throws, as in case 12. This body calls
                // create with the spec's method, details and partner-session flag, and returns its
                // result.
                val   error                  = (response.mode as ConfirmMode)


                currentState.create(
                    paymentMethod,
                    paymentDetails,
                    isPartnerSession,
                    error
                )
            }
            14 -> {
                val state = receiver          as LineProvider
                val constraints      = argument                as GridMeasureContext
                val intValue                  = input                   as Int


                // Builds size constraints for every item of the line at index intValue, each
                // paired with its absolute item index.
                val layoutMeasured        = state.lineAt(intValue)

                val startPlaceable              = layoutMeasured.firstIndex
                val keyProducers                   = layoutMeasured.spans


                val minAxisSize     = keyProducers.size
                // The capacity equals the span count because one pair is added per span. A line
                // with no spans gives an empty list.
                val axisConstraints       = ArrayList<Any?>(minAxisSize)
                var canEvaluateNext = 0
                // overflowCount starts at the line's first item index and rises by one per span.
                // canEvaluateNext is the running sum of spans, so each item gets constraints for
                // its start and width. For example, firstIndex 10 and spans [1, 2, 1] give items
                // 10, 11 and 12 with constraintsFor(0,1), (1,2) and (3,1).
                var overflowCount  = startPlaceable


                for (i in 0 until keyProducers.size) {
                    // packed.toInt() keeps the low 32 bits of the span value as its width.
                    val span = (keyProducers[i] as Span).packed.toInt()

                    val node     = constraints.constraintsFor(canEvaluateNext, span)
                    axisConstraints.add(Pair(overflowCount, SizeConstraints(
                        node
                    )))
                    ++overflowCount
                    canEvaluateNext += span
                }
                axisConstraints

            }
            15 -> {
                val measureResult       = receiver as GridMeasureContext
                val factory             = argument as ItemFactory


                val lastSnapBin = input as Int
                val t0                      = measureResult.lineProvider
                val scrollTarget                = t0.lineCount
                // The span of item lastSnapBin is used as its width. Its constraints start at 0,
                // and the factory gets the index, 0, that width, its own slot and the constraints.
                val itemCount                          = t0.spanOf(lastSnapBin)
                val constraints                            = measureResult.constraintsFor(0, itemCount)

                factory.create(
                    lastSnapBin,
                    0,
                    itemCount,
                    factory.slot,
                    constraints
                )
            }
            16 -> {
                val prevRole          = receiver   as LayoutHost
                val currentRole       = argument as CompletionHolder
                val layerCoordinates       = (input as CoordinatesEvent?)


                // Cancels any pending job, then completes any waiting signal with Unit. Both
                // fields are set to null, so a repeated call finds nothing to cancel or complete.
                prevRole.pending?.cancel()
                prevRole.pending = null

                currentRole.signal?.complete(Unit)
                currentRole.signal = null
                Unit
            }
            17 -> {
                val deps                    = receiver as SaveableHolder
                val captured                 = input            as DineInFailure?
                deps.activeKeys.add(argument)
                // The argument is added to activeKeys uncast before a DisposeCallback with index
                // 16, carrying the same holder and key, is returned.
                DisposeCallback(
                    16,
                    deps,
                    argument
                )
            }
            18 -> {
                val producer            = receiver as StateRegistry
                val existingKey             = argument as KeyFilter
                // A null map is accepted and passed as is into the new SaveableHolder, which is
                // returned.
                val cachedValue               = input  as Map<*, *>?
                SaveableHolder(
                    producer,
                    cachedValue,
                    existingKey
                )
            }
            19 -> {
                val placeables    = receiver          as Store
                @Suppress("UNCHECKED_CAST")
                val children     = argument                as ArrayList<Any>
                (input                   as LayoutPlacer).also { placeablePlacementScope ->
                    val measurePolicy = PlaceChildrenAction(
                        1,
                        children
                    )

                    // motionFrame is true only while PlaceChildrenAction(1, children) runs, so the
                    // placements it makes see the flag set. It is cleared afterwards.
                    placeablePlacementScope.motionFrame = true
                    measurePolicy.invoke(placeablePlacementScope)
                    placeablePlacementScope.motionFrame = false
                    placeables.getValue()
                }
                Unit
            }
            20 -> {
                val card     = receiver as CardScanLauncher
                @Suppress("UNCHECKED_CAST")
                val callback                      = argument as Function1<Any?, Any?>
                val activityResult           = input as ActivityOutcome

                // isLaunching is cleared before the result is examined, on every outcome.
                card.isLaunching = false

                val retry   = card.listener
                val data    = activityResult.data
                val resultCode = activityResult.resultCode

                // Success needs RESULT_OK together with data. RESULT_CANCELED alone gives
                // ScanCanceled. Any other code, or OK without data, becomes ScanFailed with a
                // message holding the code and whether data was present.
                val cameraCard: Any = if (resultCode == Activity.RESULT_OK && data != null) {
                    val creator    = RecognitionResult.CREATOR
                    val extraKey   = "com.google.android.gms.wallet.PaymentCardRecognitionResult"
                    val byteArrayExtra = data.getByteArrayExtra(extraKey)

                    // Rebuild the parcelable from the raw bytes stored in the extra
                    val recognized: RecognitionResult? = if (byteArrayExtra == null) {
                        null
                    } else {
                        // The extra holds a marshalled parcel. unmarshall copies the bytes in,
                        // setDataPosition(0) rewinds so CREATOR reads from the start, and recycle
                        // returns the Parcel to its pool after the object is created.
                        Checks.requireNonNull(creator)
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.size)
                        parcel.setDataPosition(0)
                        val created = creator.createFromParcel(parcel)
                        parcel.recycle()
                        created
                    }

                    // With a missing extra, or a result without a PAN, pan is null and the outcome
                    // is ScanFailed.
                    val pan = recognized?.pan
                    val expiration = recognized?.expiration
                    if (pan != null) {
                        // Month and year stay null when no expiration was recognized, and the
                        // ScannedCard still builds.
                        ScanSuccess(ScannedCard(pan, expiration?.month, expiration?.year))
                    } else {
                        ScanFailed(ScanException("PAN not found in PaymentCardRecognitionResult"))
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    ScanCanceled
                } else {
                    ScanFailed(
                        ScanException(
                            "Invalid activity result: code=$resultCode, " +
                                    "hasData=${data != null}"
                        )
                    )
                }


                // The listener is told first, then the callback gets the same outcome object. The
                // else branch is unreachable because cameraCard is only ever one of the three
                // types above.
                when (cameraCard) {
                    is ScanSuccess  -> {
                        // onSuccess gets no card; only the callback sees the ScannedCard inside
                        // ScanSuccess.
                        retry.onSuccess() // success
                    }

                    is ScanCanceled   -> {
                        retry.onCanceled() // user cancelled
                    }

                    is ScanFailed  -> {
                        retry.onFailure(cameraCard.error) // error
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                callback.invoke(cameraCard)
                Unit
            }
            21 -> {
                val filterInt        = receiver as ItemStyle?
                @Suppress("UNCHECKED_CAST")
                val seconds     = argument as Function1<Any?, Any?>
                // The callback runs only when the new style differs from the captured one by
                // equals. Null to null is skipped, while null to a style, or a style to null, is
                // passed on.
                val three = input as ItemStyle?


                if (filterInt != three) {
                    seconds.invoke(three)
                }
                Unit
            }
            22 -> {
                val indicator = receiver as IndicatorState
                val star = argument as ButtonShape
                val buttonDrawScope = input as ContentDrawer


                // Content is drawn first, so the shape is painted over it.
                buttonDrawScope.drawContent()

                // Either the visible or the forced state being true draws the shape. Both states
                // must hold Booleans or the cast throws.
                if ((indicator.visible.getValue() as Boolean) || (indicator.forced.getValue() as Boolean)) {
                    DrawCommands.drawShape(
                        buttonDrawScope,
                        star,
                        0L,
                        0L,
                        0.0f,
                        null,
                        0,
                        0x7E
                    )
                }
                Unit
            }
            23 -> {
                val bitmap       = receiver as List<*>
                val layoutSlot    = argument as LayoutSlot
                val placers = input as LayoutPlacer

                // resolvePlacements may return null, and then nothing is placed.
                MenuColumn.resolvePlacements(
                    bitmap,
                    layoutSlot.offsetProvider as Function0<*>
                )?.forEach { info ->
                    val pair        = info as Pair<*, *>
                    val placeable   = pair.first as MeasuredChild
                    val provider    = pair.second as Function0<*>?

                    val offsetPx = if (provider != null) {
                        (provider.invoke() as IntPoint).packed
                    } else {
                        // A child without an offset provider is placed at packed offset 0.
                        0L
                    }

                    LayoutPlacer.placeAt(placers, placeable, offsetPx)
                }
                Unit
            }
            24 -> {
                // Nothing happens now beyond building a DisposeCallback with index 17 over the
                // store and the local store, which is returned.
                val store = receiver as Store
                val localStore = argument as LocalStore
                val cachedExceptions = input as DineInFailure?

                DisposeCallback(17, store, localStore)
            }
            25 -> {
                val handler       = receiver       as AnnotatedRange
                val flags         = (argument      as InteractionHolder).flags
                val implicitCht = input            as StyleTarget

                val modOwner = handler.item           as StyledLink
                // Styles fold in the order base, focused, hovered, pressed. Each step calls merge
                // on the accumulated style with the next one, and a null accumulator just takes
                // the next style. For example, flags 5 with a base style give base.merge(focused),
                // then that.merge(null), and finally the result merged with pressed.
                val cachedModifiers =
                    modOwner.styles()?.style

                // Bits 1, 2 and 4 of the flags select which extra styles are merged in
                var nextMod = if ((flags.bits() and 1) != 0) {
                    modOwner.styles()?.focusedStyle
                } else {
                    null
                }
                if (cachedModifiers != null) {
                    nextMod = cachedModifiers.merge(nextMod)
                }

                var nextPosition = if ((flags.bits() and 2) != 0) {
                    modOwner.styles()?.hoveredStyle
                } else {
                    null
                }
                if (nextMod != null) {
                    nextPosition = nextMod.merge(nextPosition)
                }


                val lastMod =
                    if ((flags.bits() and 4) != 0) {
                        val mod = modOwner.styles()
                        mod?.pressedStyle
                    } else {
                        null
                    }


                val finalizedModifier     = if (nextPosition != null) nextPosition.merge(lastMod) else lastMod

                // resultBox starts empty and is handed to the StyleApplier. The registration
                // returned by register overwrites the target's previous one.
                val resultBox = Ref.ObjectRef<Any?>()

                implicitCht.registration =
                    implicitCht.owner
                        .register(StyleApplier(resultBox, handler, finalizedModifier, 27))
                Unit
            }
            26 -> {
                val highlighter = receiver as LinkHighlighter
                val nodeCoordinates = argument as AnnotatedRange
                val shape = input as LayerScope

                // A path is built only when the highlighter's text equals the text of the current
                // layout result's input. A missing or outdated layout leaves the layer unchanged.
                val lastBlurBounds = highlighter.text
                val outlineHolder = highlighter.layoutState

                val ref = outlineHolder.getValue() as LayoutResult?
                val box = ref?.input
                val candidateBlurBounds =
                    if (ref != null && box != null) {
                        box.text
                    } else {
                        null
                    }


                val updatedMask: OutlinePath? =
                    if (lastBlurBounds == candidateBlurBounds) {
                        val maskState = outlineHolder.getValue() as LayoutResult?
                        if (maskState != null) {
                            val blurBounds = maskState.paragraphs
                            val absoluteBounds =
                                LinkHighlighter.nodeAbsoluteOrNull(nodeCoordinates, maskState)
                            if (absoluteBounds != null) {
                                val endLine   = absoluteBounds.end
                                val startLine = absoluteBounds.start
                                // The path covers characters from start to end. end is treated as
                                // exclusive, so boundsFor(end - 1) gives the last character.
                                val alpha     = maskState.pathForRange(startLine, endLine)

                                val leftRadius  = maskState.boundsFor(startLine)
                                val lastLine    = endLine - 1
                                val rightRadius = maskState.boundsFor(lastLine)

                                // A link on one line is shifted left by the smaller left edge of
                                // its first and last characters, while a multi-line link keeps x
                                // at 0. y is the first character's top, so the path is moved to
                                // start at the origin of those bounds.
                                val xVal =
                                    if (blurBounds.lineForOffset(startLine) == blurBounds.lineForOffset(lastLine))
                                        min(rightRadius.left, leftRadius.left)
                                    else
                                        0f

                                val yVal = leftRadius.top

                                // Flips the sign of both packed floats, i.e. translates by (-x, -y)
                                val mask64 = -0x7FFFFFFF80000000L
                                // x's raw float bits go in the high 32 bits and y's in the low 32,
                                // the same packing case 0 reads.
                                val packed64 =
                                    (xVal.toRawBits().toLong() shl 32) or
                                            (yVal.toRawBits().toLong() and 0xFFFFFFFFL)

                                alpha.translate(packed64 xor mask64)
                                alpha
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }


                val target = if (updatedMask != null) {
                    PathShape(updatedMask)
                } else {
                    null
                }


                // When a path exists, the input must be LayerSettings. The shape is applied and
                // clipping is turned on.
                if (target != null) {
                    val qLayer = shape as LayerSettings
                    qLayer.applyShape(target)
                    qLayer.applyClip(true)
                }
                Unit
            }
            27 -> {
                // Either list may be null and is then skipped. Items with fixed offsets are placed
                // before the children with offset providers.
                val items = receiver         as List<*>?
                val secondary = argument                 as List<*>?
                val scope = input as LayoutPlacer

                // Place items (first condition)
                items?.forEach { child ->
                    val mod = child as Pair<*, *>
                    LayoutPlacer.placeAt(
                        scope,
                        mod.first as MeasuredChild,
                        (mod.second as IntPoint).packed
                    )
                }

                // Place children (second condition)
                secondary?.forEach { child ->
                    val mod = child as Pair<*, *>
                    val placeable = mod.first as MeasuredChild
                    // A child without a provider is placed at packed offset 0, as in case 23.
                    val provider = mod.second as Function0<*>?
                    LayoutPlacer.placeAt(
                        scope,
                        placeable,
                        if (provider != null) (provider.invoke() as IntPoint).packed else 0L
                    )
                }
                Unit
            }
            28 -> {
                val launcher        = receiver as ToggleStateHolder
                val s1              = argument as Store
                val s2              = input    as Boolean

                val callback     = launcher.flow as MutableValue

                // The published value depends only on the store: a stored true publishes false,
                // and a stored false publishes true.
                val dashes          = !(s1.getValue() as Boolean)

                ComposeCache.publish(dashes, callback, null)
                Unit
            }
            else -> {
                // Same toggle as case 28, but it publishes into the switch holder's state. Every
                // caseIndex other than 0 to 28 reaches this branch.
                val launcher        = receiver as SwitchHolder
                val s1              = argument as Store
                val s2              = input    as Boolean

                val callback     = launcher.state

                val dashes          = !(s1.getValue() as Boolean)

                ComposeCache.publish(dashes, callback, null)
                Unit
            }

        }

    }
}
