/*
 * Routes a one-argument function-reference call to one of ten branches chosen by kind, and casts
 * receiver to the type each branch expects. The branches pass scan URIs, toggle a node's enabled
 * state, show query text, and dispatch sync statuses, screen events and fetch events. Others apply
 * a reducer or an error to a FlowStore's state. Any other kind handles a key event for text input
 * and returns whether it was consumed. FlowStore writes use compareAndSet retry loops, so each new
 * state is rebuilt from the latest value until it wins.
 */
package app.cardscan.ui

import J0.S_2
import R1.P
import W1.a_2
import W1.x_2
import android.view.KeyCharacterMap
import app.dispatch.Dispatcher
import app.errors.ErrorBody
import app.fetch.FetchEvent
import app.payment.ui.Fetcher
import app.flow.FlowState
import app.flow.FlowStore
import app.message.ShowText
import app.presenter.Presenter
import app.presenter.TextMessage
import app.challenge.ResourceArgFactory
import app.scan.ScanViewModel
import app.screen.ScreenEvent
import app.sync.SyncStatus
import app.update.StateUpdate
import ce.A_2
import app.compose.foundation.f_2
import app.compose.foundation.h_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import n0.m
import y0.a0_2
import y1.b_2
import y1.c_2
import zc.Q0_2

class ViewActionRouter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Kind, fixed at construction, is the only selector; a kind paired with a receiver of the
     * wrong type fails with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // uri may be null and has no effect on the returned value, which always comes from
            // ResourceArgFactory.create.
            0 -> {
                val uri = p1 as String?
                val viewModel = this.receiver as ScanViewModel
                if (uri != null) {
                    viewModel.scanState.value
                }
                ResourceArgFactory.create("")
            }
            // When disabled, each key held in H0 and then J0, if set, is passed to A_2.w; after
            // that state.a() runs and J0 is cleared. When enabled, only V0 runs.
            1 -> {
                val enabled = p1 as Boolean
                val node = this.receiver as h_2
                val state = node.H0
                if (!enabled) {
                    if (node.u0 != null) {
                        val holders = state.c
                        val states = state.a
                        var s = 0
                        // The final array element is never visited, and an array with fewer than
                        // two words skips the loop entirely.
                        val last = states.size - 2
                        if (last >= 0) {
                            while (true) {
                                var x = states[s]
                                // each metadata byte below 0x80 marks an occupied slot of the set
                                val hasFullSlots = ((x.inv() shl 7) and x and (-9187201950435737472L)) != (-9187201950435737472L)
                                // A word is skipped only when all eight of its bytes have the top
                                // bit set and the lowest bit clear, meaning none of them holds a
                                // key.
                                if (hasFullSlots) {
                                    var j = 0
                                    // n is 8 for every word before the last and 7 for the last.
                                    // With s < last, (s - last).inv() is non-negative, so ushr 31
                                    // gives 0; with s == last it is -1, giving 1.
                                    val n = 8 - ((s - last).inv() ushr 31)
                                    while (j < n) {
                                        // The low byte of x is slot j's metadata; x shr 8 then
                                        // moves the next byte down, so bytes are read from the
                                        // least significant upward.
                                        val isFull = (x and 0xFFL) < 128L
                                        if (isFull) {
                                            // The slot index is the word times eight plus the
                                            // byte, so word 2, byte 3 is slot 19 in holders.
                                            val key = holders[(s shl 3) + j] as m
                                            A_2.w(
                                                node.z0(),
                                                null,
                                                null,
                                                f_2(node, key, null, 0),
                                                3,
                                            )
                                        }
                                        x = x shr 8
                                        ++j
                                    }
                                    // Only the last word gives n of 7, so this break ends the scan
                                    // right after it.
                                    if (n != 8) {
                                        break
                                    }
                                }
                                if (s == last) {
                                    break
                                }
                                ++s
                            }
                        }
                        val selectedItem = node.J0
                        if (selectedItem != null) {
                            A_2.w(
                                node.z0(),
                                null,
                                null,
                                f_2(node, selectedItem, null, 1),
                                3,
                            )
                        }
                    }
                    // J0 is read and used above before it is cleared here, so these steps must
                    // stay after the calls.
                    state.a()
                    node.J0 = null
                    node.W0()
                } else {
                    node.V0()
                }
                Unit
            }
            2 -> {
                val query = p1 as String
                val suggestionsPresenter = this.receiver as Presenter
                suggestionsPresenter.show(ShowText(query))
                // The query is shown first and then posted as a TextMessage, both from the same
                // string.
                Presenter.post(suggestionsPresenter, TextMessage(query, 6))
                Unit
            }
            3 -> { val status = p1 as SyncStatus; (this.receiver as Dispatcher).dispatch(status); Unit }
            4 -> { val value = p1 as ScreenEvent; (this.receiver as Presenter).onScreenEvent(value); Unit }
            5 -> {
                // The reducer receives the store's current update, which may be null, and its
                // result replaces currentUpdate before any state write.
                val reducer = p1 as (Any?) -> Any?
                val store = this.receiver as FlowStore
                val currentState = store.state
                val context = store.reference
                val update = reducer(store.currentUpdate) as StateUpdate?
                store.currentUpdate = update
                if (update != null) {
                    // The reference is written before the state loop starts, so it already holds
                    // the new target when the state changes.
                    context.value = update.target
                    // If another writer replaced the value between the read and compareAndSet, the
                    // copy is rebuilt from the newer FlowState, so no concurrent change is
                    // overwritten.
                    while (true) {
                        val previous = currentState.value
                        val builder = previous as FlowState
                        val nextState = update.available
                        if (currentState.compareAndSet(previous, builder.copy(update.content, nextState))) break
                    }
                } else {
                    // With no update, the state is rebuilt from the resolved settings and from
                    // whether the session state holds a value, both re-read on each retry.
                    context.value = null
                    while (true) {
                        val previous = currentState.value
                        val builder = previous as FlowState
                        val sessionActive = store.source.session.state.value != null
                        if (currentState.compareAndSet(
                                previous,
                                builder.copy(
                                    FlowStore.resolve(store.settings.value, store.config),
                                    sessionActive,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
                Unit
            }
            6 -> {
                val error = p1 as ErrorBody
                val flowStore = this.receiver as FlowStore
                val stateFlow = flowStore.state
                while (true) {
                    val previous = stateFlow.value
                    val builder = previous as FlowState
                    // Only the error field changes; the same retry loop keeps fields that other
                    // writers change concurrently.
                    if (stateFlow.compareAndSet(previous, builder.copy(error = error))) break
                }
                Unit
            }
            7 -> { val fetchEvent = p1 as FetchEvent; (this.receiver as Fetcher).onEvent(fetchEvent); Unit }
            // Handled exactly like kind 3: the SyncStatus goes to the receiving Dispatcher.
            8 -> { val urlSourceStatus = p1 as SyncStatus; (this.receiver as Dispatcher).dispatch(urlSourceStatus); Unit }
            else -> {
                // Android key event: only key-down events (action 0) with a non-control unicode
                // character can produce text.
                val event = (p1 as b_2).a
                val keyInput = this.receiver as a0_2
                val selectionState = keyInput.f
                val editable = keyInput.d
                val action = event.action
                var consumed = true
                val commitText: a_2?
                if (action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = keyInput.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((Integer.MIN_VALUE and unicodeChar) != 0) {
                        // a dead key: remember its accent and wait for the next character
                        combiner.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        // A stored accent applies to exactly one following character and is
                        // cleared here. getDeadChar returns 0 when the accent and character do not
                        // combine; then the plain character is committed and the accent is
                        // dropped.
                        val deadKey = combiner.a
                        if (deadKey != null) {
                            combiner.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            if (deadChar != 0) {
                                codePoint = deadChar
                            } else {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a surrogate pair for code points above 0xFFFF, so
                        // the text may be two chars long.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        commitText = a_2(text, 1)
                    } else {
                        commitText = null
                    }
                } else {
                    commitText = null
                }
                if (commitText != null) {
                    // Text is committed only when editable is true; otherwise the event is
                    // reported as unconsumed.
                    if (editable) {
                        keyInput.a(listOf(commitText))
                        selectionState.a = null
                    } else {
                        consumed = false
                    }
                } else if (c_2.c(event) == 2) {
                    // Reached only when no text was produced and c_2.c(event) returned 2; a
                    // command runs if its X flag is false or the field is editable.
                    val command = keyInput.j.a(event)
                    if (command != null && (!command.X || editable)) {
                        // Starts true; the block may clear it, and its final value becomes the
                        // result.
                        val consumedRef = Ref.BooleanRef()
                        consumedRef.element = true
                        val block = Q0_2(command, keyInput, consumedRef, 1)
                        val editorState = keyInput.c
                        val selection = S_2(
                            editorState,
                            keyInput.g,
                            keyInput.a.d(),
                            selectionState,
                        )
                        block.invoke(selection)
                        // onValueChange is called only when the block changed selection.f or
                        // selection.g compared with editorState, so a command with no effect emits
                        // nothing.
                        if (!P.b(selection.f, editorState.b) || selection.g != editorState.a) {
                            val onValueChange = keyInput.k
                            val newSelection = selection.f
                            onValueChange.invoke(x_2.a(editorState, selection.g, newSelection, 4))
                        }
                        val tracker = keyInput.h
                        if (tracker != null) {
                            // Set after every executed command, whether or not the value changed.
                            tracker.e = true
                        }
                        consumed = consumedRef.element
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                // True only after text is committed to an editable field, or after a command whose
                // block left consumedRef true.
                consumed
            }
        }
    }
}
