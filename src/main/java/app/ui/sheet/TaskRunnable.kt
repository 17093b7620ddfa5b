/*
 * Bundles many unrelated deferred jobs into one Runnable. kind picks a branch in run, and target
 * is cast to the type that branch expects, so a kind paired with the wrong target fails with
 * ClassCastException when it runs. Kinds 0 to 28 have their own branches, and every other value,
 * negatives included, falls through to the camera access-priority callback. Several branches
 * synchronize on a lock or collection owned by the target, while the runnable itself keeps no
 * state beyond kind and target. The secondary constructor fixes kind 15 and passes only the intent
 * on.
 */
package app.ui.sheet

import activity.ActivityHost
import activity.PendingRunnableHolder
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.fragment.app.S_2
import androidx.fragment.app.y_2
import androidx.lifecycle.V_2
import androidx.lifecycle.r_2
import auth.AuthError
import auth.AuthFailure
import auth.TaskHolder
import callbacks.TaskCallback
import camera.CallbackBatch
import camera.CameraStateTask
import camera.StateListener
import cameraaccess.AccessPriorityRelay
import capture.ContentCaptureController
import capture.ContentCaptureEvent
import capture.ContentCaptureEventType
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.google.firebase.messaging.B_2
import com.google.firebase.messaging.i_2
import com.google.firebase.messaging.p_2
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CameraPreview
import components.Stoppable
import eager.EagerStateOwner
import endicons.DropdownIconDelegate
import endicons.ExpandIconDelegate
import errors.Failures
import handlers.SwitchHandler
import io.StreamHandler
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import listeners.ListenerNotifier
import platform.SettlingTracker
import recreate.RecreateReflection
import recreate.RecreationCallbacks
import requests.RequestEntry
import requests.RequestKey
import requests.RequestRegistry
import runnables.PairedRunnable
import scanner.ScannerHolder
import shield.CrashGuard
import signals.Signal
import store.PreferenceQueue
import store.QueuedActions
import taskimpl.TaskImpl
import tasks.PendingTask
import v4.EventFlusher
import v4.FlushReason

class TaskRunnable(val kind: Int, val target: Any): Runnable {

    /**
     * The handler argument is not stored; only the intent reaches i_2.a when the runnable runs.
     */
    constructor(handler: i_2, intent: Intent) : this(15, intent)

    override fun run() {
        when (kind) {
            0 -> with(target as SettlingTracker) {
                // settling is cleared before the check, so it reads false whichever branch
                // follows, and also when neither branch runs.
                settling = false
                val sheetBehavior = behavior as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    continueSettlingToState(state)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.s(state)
                }
            }
            1 -> with(target as TaskHolder) {
                // updateQuery runs before the lock is taken. A null toClear releases every pending
                // key, and keys no longer pending are passed over by the containsKey check.
                updateQuery()
                val registry = payload as RequestRegistry
                val keys = toClear as HashSet<*>?
                synchronized(registry.lock) {
                    for (key in keys ?: registry.pendingRequests.keys) {
                        val requestKey = key as RequestKey
                        if (registry.pendingRequests.containsKey(requestKey)) {
                            registry.release(registry.pendingRequests.get(requestKey) as RequestEntry)
                        }
                    }
                }
            }
            2 -> with(target as QueuedActions) {
                processQueuedActions()
            }
            3 -> with(target as TaskHolder) {
                val calls = payload as ArrayList<*>
                // Every queued callback fails with TOKEN_TIMEOUT in list order; an empty list does
                // nothing.
                for (index in 0 until calls.size) {
                    (calls[index] as TaskCallback).fail(AuthFailure(AuthError.TOKEN_TIMEOUT))
                }
            }
            4 -> with(target as ScannerHolder) {
                CameraPreview.a(barcodeView as BarcodeView)
            }
            5 -> with(target as y_2) {
                V0.j0.b(h0)
                h0 = null
            }
            6 -> with(target as S_2) {
                val iterator = n.iterator()
                // Only an empty collection passes; the first leftover element is handed to
                // Failures to build the exception.
                if (iterator.hasNext()) {
                    throw Failures.unexpectedElement(iterator)
                }
            }
            7 -> with(target as V_2) {
                if (Y == 0) {
                    Z = true
                    j0.g(r_2.ON_PAUSE)
                }
                if (X == 0 && Z) {
                    j0.g(r_2.ON_STOP)
                    h0 = true
                }
            }
            8 -> with(target as ExpandIconDelegate) {
                setExpandCollapseState(true)
            }
            9 -> with(target as DropdownIconDelegate) {
                // isPopupShowing is read once, so lookupPosition and the stored dropdownShown see
                // the same value.
                val nowShowing = dropdownView.isPopupShowing
                lookupPosition(nowShowing)
                dropdownShown = nowShowing
            }
            10 -> with(target as TextInputLayout) {
                k0.requestLayout()
            }
            11 -> with(target as EagerStateOwner) {
                val eagerState = defaultState
                eagerState.justRead = false
                eagerState.updateValue()
            }
            12 -> StreamHandler.handle(target as ByteArrayInputStream)
            13 -> with(target as ListenerNotifier) {
                notifyListeners()
            }
            14 -> with(target as e_2) {
                n()
            }
            15 -> i_2.a(target as Intent)
            16 -> with(target as PreferenceQueue) {
                // The join and the commit both run while holding the items deque, so other code
                // that locks the same deque cannot change it midway.
                synchronized(items as ArrayDeque<*>) {
                    val editor = (preferences as SharedPreferences).edit()
                    val prefKey = key as String
                    val builder = StringBuilder()
                    // Each item is followed by the separator, so the string keeps a trailing one:
                    // items a and b with a comma give "a,b,".
                    for (item in items as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(separator as String)
                    }
                    // commit writes synchronously, so this blocks while still holding the lock; an
                    // empty deque stores an empty string.
                    editor.putString(prefKey, builder.toString()).commit()
                }
            }
            17 -> with(target as B_2) {
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${a.action} Releasing WakeLock."
                )
                b.d(null)
            }
            18 -> with(target as PendingRunnableHolder) {
                // The pending runnable is cleared after it runs, so it runs once per assignment,
                // and a null field does nothing.
                onKeyDown?.run {
                    run()
                    onKeyDown = null
                }
            }
            19 -> ActivityHost.shortDescription(target as ActivityHost)
            20 -> with(target as ContentCaptureController) {
                // All work, including clearing checkScheduled, happens only when canCapture()
                // holds; if any step throws, checkScheduled stays set.
                if (canCapture()) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.v(true)
                        val ids = previousIds
                        val elements = ids.elements
                        val metadata = ids.metadata
                        // Walk the occupied slots of the id set and report ids that are gone
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slot = metadata[group]
                                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastIndex and 7 at
                                    // lastIndex, because only there the difference is 0, its
                                    // inverse is -1, and the sign bit shifted down gives 1.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (index in 0 until count) {
                                        // A low byte below 128 counts as occupied. The word shifts
                                        // by 8 after each byte, so the byte position matches
                                        // element index group * 8 + index.
                                        if ((0xffL and slot) < 128L) {
                                            val id = elements[(group shl 3) + index]
                                            // currentNodes() is called for each id. Each missing
                                            // id queues a VIEW_DISAPPEAR event stamped with
                                            // eventTime and offers one signal.
                                            if (!currentNodes().contains(id)) {
                                                pendingEvents.add(
                                                    ContentCaptureEvent(id, eventTime, ContentCaptureEventType.VIEW_DISAPPEAR, null)
                                                )
                                                eventSignals.offer(Signal.VALUE)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A group that stopped short of 8 slots is the last one, so
                                    // the loop ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            sendAppearEvents(view.semanticsOwner.a(), previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // Disappearances are computed from previousIds before updateSnapshot and
                        // refreshIds run, so this order has to stay.
                        updateSnapshot(currentNodes())
                        refreshIds()
                        checkScheduled = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            21 -> with(target as p_2) {
                // Attaches a SwitchHandler of kind 3 wrapping this target; the cast requires the
                // task to be a TaskImpl.
                val task = h0 as PendingTask
                val listener = SwitchHandler(3, this)
                (task as TaskImpl).addListener(listener)
            }
            22 -> with(target as Activity) {
                // A finishing activity is left alone. SDK 28 and later go straight to recreate(),
                // while older releases try a reflective path first.
                if (!isFinishing) {
                    val handler = RecreateReflection.mainHandler
                    val relaunch = RecreateReflection.requestRelaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        recreate()
                    } else {
                        var done = false
                        // The reflective path needs one of the stop methods, and on SDK 26 and 27
                        // it also needs the relaunch method; otherwise done stays false.
                        if (((sdk != 26 && sdk != 27) || relaunch != null) &&
                            (RecreateReflection.performStopMethod != null || RecreateReflection.performStopLegacyMethod != null)
                        ) {
                            try {
                                val token = RecreateReflection.tokenField.get(this)
                                val thread = if (token != null) RecreateReflection.mainThreadField.get(this) else null
                                // A null token or main thread leaves done false, so the plain
                                // recreate below runs instead.
                                if (token != null && thread != null) {
                                    val app = application
                                    val callbacks = RecreationCallbacks(this)
                                    // The callbacks are registered before the relaunch.
                                    // PairedRunnable 19 is posted in finally, so it is queued even
                                    // when the relaunch throws.
                                    app.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(PairedRunnable(18, callbacks, token))
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            relaunch!!.invoke(thread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            recreate()
                                        }
                                    } finally {
                                        handler.post(PairedRunnable(19, app, callbacks))
                                    }
                                    done = true
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                        if (!done) {
                            recreate()
                        }
                    }
                }
            }
            23 -> with(target as Stoppable) {
                stop()
            }
            24 -> with(target as FlushReason) {
                // Flushing is skipped while CrashGuard marks EventFlusher as crashing, and any
                // Throwable from the flush goes to CrashGuard.handle instead of propagating.
                if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                    try {
                        EventFlusher.flush(this)
                    } catch (th: Throwable) {
                        CrashGuard.handle(th, EventFlusher::class.java)
                    }
                }
            }
            25 -> with(target as CameraDevice) {
                close()
            }
            26 -> with(target as CameraStateTask) {
                // A cancelled task does nothing. Otherwise verify requires camera state 7 or 8,
                // and then shouldOpen chooses between open(true) and close(true).
                if (!cancelled) {
                    Checks.verify(null, session.camera.state == 8 || session.camera.state == 7)
                    if (session.shouldOpen()) {
                        session.camera.open(true)
                    } else {
                        session.camera.close(true)
                    }
                }
            }
            27 -> with(target as CallbackBatch) {
                // callbacks are cleared in finally, so a batch is dropped even if dispatch throws;
                // an empty batch skips dispatch.
                synchronized(lock) {
                    if (callbacks.isNotEmpty()) {
                        try {
                            dispatch(callbacks)
                        } finally {
                            callbacks.clear()
                        }
                    }
                }
            }
            28 -> with(target as LinkedHashSet<StateListener>) {
                // Each listener receives itself as the argument, in the set's insertion order.
                forEach {
                    it.notifyChanged(it)
                }
            }
            else -> (target as AccessPriorityRelay).callback
                .onCameraAccessPrioritiesChanged()
        }
    }

}
