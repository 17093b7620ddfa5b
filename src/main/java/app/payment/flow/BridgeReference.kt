/*
 * Routes two-argument calls from bound function references to their receiver, choosing the target
 * by id. The cases start a Link launch with fixed express and launch settings, forward
 * confirmation and processing calls, pass item toggles and text actions to handlers, and react to
 * focus-state changes on focus nodes. Focus changes pin the node while it holds focus and unpin it
 * when focus leaves. Casts are unchecked, so each id expects exactly the receiver and argument
 * types its branch casts to.
 */
package app.payment.flow

import actions.ActionItem
import callables.BinaryCallable
import com.alvarix.ui.help.NodeLookupAction
import com.stripe.android.link.LinkActivity
import confirmation.ActionHandler
import confirmation.ConfirmationHandler
import confirmation.ItemToggleHandler
import descriptors.ElementLayout
import flows.NodeTask
import focus.FocusState
import focus.FocusStateValue
import focusable.FocusableNode
import focusnodes.FocusTrackingNode
import interaction.FocusGained
import interaction.FocusLost
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import launching.launchTask
import markers.ElementTracker
import metadata.PaymentMethodMetadata
import model.ConfirmationParams
import nodes.invalidateNode
import nodes.observeNodeReads
import pinning.PinnedHandle
import processing.PaymentProcessor
import saved.SavedItem
import selectionui.PinLookupAction

// Several bound function references share this class; [id] selects the target.
class BridgeReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val id: Int
) : j_2(arity, flags, owner, boundReceiver, name, signature), BinaryCallable {

    /**
     * The id fixed at construction decides how the two arguments are cast and which receiver
     * method runs.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.id) {
            0 -> {
                val configuration = first as LinkConfiguration
                val metadata = second as PaymentMethodMetadata
                val activity = receiver as LinkActivity
                val launcher = activity.Z
                // When the activity has no launcher, nothing starts and the call still returns
                // Unit.
                if (launcher != null) {
                    // Express mode is disabled and the account info is empty, so only the
                    // configuration and metadata passed in vary between launches.
                    val expressMode = LinkExpressMode.DISABLED
                    val accountInfo = LinkAccountInfo(null, null)
                    val launchMode = DefaultLaunchMode
                    launcher.start(LaunchArgs(accountInfo, configuration, expressMode, launchMode, metadata), null)
                }
                return Unit
            }

            1 -> {
                val params = first as ConfirmationParams?
                val continuation = second as Continuation<*>?
                val result = (receiver as ConfirmationHandler).confirm(params, continuation)
                // A suspended call returns the marker unchanged so the caller resumes later, while
                // any other result is wrapped as a successful Result.
                return if (result !== COROUTINE_SUSPENDED) Result.success(result) else result
            }

            2 -> {
                val item = first as SavedItem?
                val checked = second as Boolean
                (receiver as ItemToggleHandler).onToggle(item, checked)
                return Unit
            }

            3 -> {
                val item = first as ActionItem?
                val text = second as String
                (receiver as ActionHandler).onAction(item, text)
                return Unit
            }

            4 -> {
                val params = first as ConfirmationParams?
                val continuation = second as Continuation<*>?
                PaymentProcessor.process(receiver as PaymentProcessor, params, continuation)
                return COROUTINE_SUSPENDED
            }

            5 -> {
                val item = first as ActionItem?
                val text = second as String
                (receiver as ActionHandler).onAction(item, text)
                return Unit
            }

            6 -> {
                val item = first as ActionItem?
                val text = second as String
                (receiver as ActionHandler).onAction(item, text)
                return Unit
            }

            // Id 7 reacts to a focus transition by pinning the node when it gains focus and
            // unpinning it when it loses focus.
            7 -> {
                val previous = first as FocusState
                val current = second as FocusState
                val node = receiver as FocusTrackingNode
                // A detached node is ignored, and so is a change where focused-ness stays the
                // same, so pin and unpin calls stay paired.
                if (node.attached) {
                    val focused = (current as FocusStateValue).isFocused()
                    if (focused != (previous as FocusStateValue).isFocused()) {
                        if (focused) {
                            // The lookup action fills the reference during the observed read; if
                            // it sets nothing, the handle is null and no pin happens.
                            val ref = Ref.ObjectRef<PinnedHandle?>()
                            observeNodeReads(node, PinLookupAction(10, ref, node))
                            val handle = ref.element
                            handle?.pin()
                            node.pinHandle = handle
                        } else {
                            // Unpinning before clearing the field releases the previous pin
                            // exactly once.
                            node.pinHandle?.unpin()
                            node.pinHandle = null
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val previous = first as FocusState
                val current = second as FocusState
                val node = receiver as FocusableNode
                if (node.attached) {
                    val focused = (current as FocusStateValue).isFocused()
                    if (focused != (previous as FocusStateValue).isFocused()) {
                        // The callback runs first with the new focus flag, before pinning or
                        // emitting interactions.
                        node.onFocusChange?.invoke(focused)
                        if (focused) {
                            launchTask(node.scope(), null, null, NodeTask(node, null, 6), 3)
                            val ref = Ref.ObjectRef<PinnedHandle?>()
                            observeNodeReads(node, NodeLookupAction(13, ref, node))
                            val handle = ref.element
                            handle?.pin()
                            node.pinHandle = handle
                            val placed = node.placedNode
                            // On gaining focus the observer is notified only when a placed node
                            // exists and its tail node is attached, while losing focus always
                            // notifies.
                            if (placed != null && placed.tailNode().attached) {
                                node.notifyObserver()
                            }
                        } else {
                            node.pinHandle?.unpin()
                            node.pinHandle = null
                            node.notifyObserver()
                        }
                        // The node is invalidated after every real focus transition, whichever way
                        // it went.
                        invalidateNode(node)
                        val interactions = node.interactions
                        if (interactions != null) {
                            // Any earlier FocusGained still stored is closed with a matching
                            // FocusLost before the new one is sent, so every gained interaction is
                            // paired with a lost one.
                            if (focused) {
                                val gained = node.focusInteraction
                                if (gained != null) {
                                    node.emitInteraction(interactions, FocusLost(gained))
                                    node.focusInteraction = null
                                }
                                val next = FocusGained()
                                node.emitInteraction(interactions, next)
                                node.focusInteraction = next
                            } else {
                                val gained = node.focusInteraction
                                if (gained != null) {
                                    node.emitInteraction(interactions, FocusLost(gained))
                                    node.focusInteraction = null
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            // Id 9 stores and returns whether the child at index is nullable without being marked
            // optional.
            9 -> {
                val layout = first as ElementLayout
                val index = (second as Number).toInt()
                val tracker = receiver as ElementTracker
                // For example, a nullable child that is not optional gives true, while an optional
                // child gives false whatever its nullability.
                val unmarked = !layout.isOptionalAt(index) && layout.childAt(index).isNullable()
                tracker.unmarkedNull = unmarked
                return unmarked
            }

            else -> {
                // Ids other than 0 to 9 fall through to the same text-action forwarding as ids 3,
                // 5 and 6.
                val item = first as ActionItem?
                val text = second as String
                (receiver as ActionHandler).onAction(item, text)
                return Unit
            }
        }
    }
}
