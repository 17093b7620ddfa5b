/*
 * Dispatches one Runnable to many unrelated deferred jobs. The constructor fixes an integer taskId
 * and an untyped payload, and run() casts the payload to whatever type the chosen branch expects
 * and then acts on it. A wrong pairing of taskId and payload fails with a ClassCastException at
 * run time. Any id outside 0 to 28 is treated as a Ringtone to stop. Several branches clear a
 * pending or scheduled marker on the payload before acting, so that a later request can post a
 * fresh run.
 */
package app.tasks

import A.SoftInputController
import A9.FieldHolder
import C2.FontInfo
import Cd.LazyValue
import Cd.NoBranchMatchedException
import D.DeferredHolder
import D.PaymentDetails
import D.UpdateTask
import D0.ActionHolder
import D4.ActivityViews
import H1.ComposeRoot
import H4.ClickTracker
import H4.ViewHierarchy
import H4.ViewScanTask
import I.Refresher
import I2.ViewSlot
import J.PoolOwner
import J4.Connector
import J4.Dispatcher
import J4.Encoder
import J4.FileFilters
import J4.TimedFile
import J4.TrimJob
import O4.CrashGuard
import R.Pool
import R.Session
import R.Snapshot
import R2.FontLoader
import R4.ViewController
import S.Handle
import Sd.TraceNames
import U0.ObjectVector
import V5.SupportHelper
import W1.InputCommand
import W1.InputHolder
import X5.FontFiles
import X5.MetadataReader
import android.app.Activity
import android.media.Ringtone
import android.os.Process
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.material.ripple.RippleHostView
import com.alvarix.notification.NotificationUtils
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.p_2
import i2.FutureCompletion
import i2.PendingCall
import java.util.PriorityQueue
import java.util.concurrent.ScheduledFuture
import k.FunctionWrapper
import m1.Worker
import u4.CacheType
import u5.ControllerHolder
import w.Content
import w.SheetBehavior
import x2.TypefaceFactory
import z4.ViewFilters

/**
 * [Runnable] that performs one of several posted actions on [payload], chosen by [taskId].
 */
class TaskRunnable(
  @JvmField val taskId: Int,
  @JvmField val payload: Any?,
) : Runnable {

  /**
   * Loads the font through the FontLoader payload, builds a typeface and metadata repository
   * inside nested trace sections, and reports onLoaded or onFailed to the loader's callback. If
   * the callback is already null at the start, it returns without calling cleanUp. Every other
   * path ends in cleanUp.
   */
  private fun loadEmojiFont() {
    val loader = payload as FontLoader
    synchronized(loader.lock) {
      // Nobody is waiting for the result any more.
      if (loader.callback == null) {
        return
      }
    }
    try {
      val font = loader.fetchFont()
      val resultCode = font.resultCode
      // A resultCode of 2 only enters and leaves the loader's lock. Any nonzero code, including 2,
      // then throws and is reported through onFailed.
      if (resultCode == 2) {
        synchronized(loader.lock) {}
      }
      if (resultCode != 0) {
        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
      }
      val repo: p_2
      try {
        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
        val context = loader.context
        val fonts = arrayOf(font)
        Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
        val typeface = try {
          TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
        } finally {
          Trace.endSection()
        }
        // A file that fails to map or a typeface that fails to build throws here, so it reaches
        // the same catch as a bad result code.
        val buffer = FontFiles.mmap(loader.context, font.uri)
        if (buffer == null || typeface == null) {
          throw RuntimeException("Unable to open file.")
        }
        Trace.beginSection("EmojiCompat.MetadataRepo.create")
        repo = try {
          p_2(typeface, MetadataReader.read(buffer))
        } finally {
          Trace.endSection()
        }
      } finally {
        // This finally ends the outer buildTypeface section even when the inner steps throw, so
        // the trace sections stay balanced.
        Trace.endSection()
      }
      // The callback is read again under the lock that guarded the early null check, so a callback
      // cleared in the meantime is skipped by the safe call.
      synchronized(loader.lock) {
        loader.callback?.onLoaded(repo)
      }
      loader.cleanUp()
      return
    } catch (e: Throwable) {
      synchronized(loader.lock) {
        loader.callback?.onFailed(e)
      }
      loader.cleanUp()
    }
  }

  override fun run() {
    when (taskId) {
      0 -> {
        val holder = payload as CompletionHolder
        // Completes the stored future with null and then forgets it, so a later run does not
        // complete the same future again.
        val completion = holder.pendingCompletion as FutureCompletion?
        if (completion != null) {
          completion.setResult(null)
          holder.pendingCompletion = null
        }
      }

      1 -> (payload as CarouselLayoutManager).W0()

      2 -> {
        val runnable = payload as Runnable
        // Sets priority -3 on the current thread before running the wrapped task. The priority is
        // not reset afterwards.
        Process.setThreadPriority(-3)
        runnable.run()
      }

      3 -> {
        val holder = payload as DeferredHolder
        // Under one lock, the scheduled marker is cleared and the pending event is taken and
        // cleared before dispatch, so each stored event is dispatched once.
        synchronized(holder.lock) {
          holder.scheduledFlush = null
          val event = holder.pendingEvent
          if (event != null) {
            holder.pendingEvent = null
            holder.dispatch(event)
          }
        }
      }

      4 -> (payload as UpdateTask).perform()

      5 -> (payload as ActionHolder).actionMode?.finish()

      6 -> {
        val root = payload as ComposeRoot
        // Layout runs before the semantics check, so the check sees the result of
        // measureAndLayout(true). The pending flag is cleared only after both finish.
        Trace.beginSection("measureAndLayout")
        try {
          root.layoutDelegate.measureAndLayout(true)
        } finally {
          Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
          root.checkForSemanticsChanges()
        } finally {
          Trace.endSection()
        }
        root.semanticsCheckPending = false
      }

      7 -> {
        val task = payload as ViewScanTask
        // The whole scan is skipped when CrashGuard has disabled this class.
        if (!CrashGuard.isDisabled(ViewScanTask::class.java)) {
          try {
            val reference = task.activityReference
            // The weak reference is read twice, and scanning needs both the root view and the
            // activity to be non-null.
            val rootView = ActivityViews.getRootView(reference.get() as Activity?)
            val activity = reference.get() as Activity?
            if (rootView != null && activity != null) {
              for (child in ViewHierarchy.getChildViews(rootView)) {
                if (ViewFilters.shouldIgnore(child)) {
                  continue
                }
                val text = ViewHierarchy.getTextOfView(child)
                // Only children whose text is 1 to 300 characters long get a click tracker. For
                // example, a 12-character label is attached, while empty text or 301 characters is
                // not.
                if (text.length > 0 && text.length <= 300) {
                  ClickTracker.attach(child, rootView, activity.localClassName)
                }
              }
            }
          } catch (e: Exception) {
            // Failures while scanning views are ignored.
          } catch (e: Throwable) {
            // Throwables that are not Exceptions are passed to CrashGuard together with this
            // class.
            CrashGuard.handleThrowable(e, ViewScanTask::class.java)
          }
        }
      }

      // Only fails when the source is missing.
      8 -> ((payload as PaymentDetails).source as FieldHolder).javaClass

      9 -> (payload as Refresher).refresh()

      10 -> {
        val view = (payload as ViewSlot).view
        val parent = view.parent
        // The view is detached only when its parent is a ViewGroup; a view without such a parent
        // is left as is.
        if (parent is ViewGroup) {
          parent.removeView(view)
        }
      }

      11 -> {
        val content = payload as Content
        // refreshState(false) runs only when the state is 4 or 5; other states are left unchanged.
        if (content.behavior.state == 4 || content.behavior.state == 5) {
          content.behavior.refreshState(false)
        }
      }

      12 -> {
        val wrapper = payload as FunctionWrapper
        // completeTransition is called only when the target's state is exactly 10.
        if ((wrapper.target as SheetBehavior).state == 10) {
          (wrapper.target as SheetBehavior).completeTransition()
        }
      }

      13 -> (payload as PendingCall).cancel(true)

      14 -> Dispatcher.drain(payload as Dispatcher)

      15 -> {
        val connector = payload as Connector
        // Encodes the connector's current value and writes the encoded result to its store.
        connector.store.write(Encoder.encode(connector.value))
      }

      16 -> {
        val job = payload as TrimJob
        val condition = job.trimFinished
        val behavior = CacheType.CACHE
        val lock = job.lock
        // trimPending is cleared under the lock before trimming starts, so a request made while
        // this trim runs sees no trim pending.
        lock.lock()
        try {
          job.trimPending = false
        } finally {
          lock.unlock()
        }
        try {
          SupportHelper.log(behavior, "E", "trim started")
          val queue = PriorityQueue<TimedFile>()
          // File.listFiles returns null when the directory can't be listed. In that case both
          // totals stay at zero and nothing is deleted.
          val files = job.directory.listFiles(FileFilters.cacheFiles)
          var totalSize = 0L
          var count = 0L
          if (files != null) {
            for (file in files) {
              val timedFile = TimedFile(file)
              queue.add(timedFile)
              SupportHelper.log(
                behavior,
                "E",
                "  trim considering time=${timedFile.modifiedTime} name=${file.name}",
              )
              totalSize += file.length()
              count += 1L
            }
          }
          // Oldest files go first until both size and count are within limits.
          while (totalSize > 1048576 || count > 1024) {
            // Example: 1,100 files totalling 500,000 bytes are under the size limit but over 1,024
            // files, so the loop removes 76 files from the queue head, in the order TimedFile's
            // ordering gives. Each removal subtracts that file's current length.
            val file = queue.remove().file
            SupportHelper.log(behavior, "E", "  trim removing ${file.name}")
            totalSize -= file.length()
            count += -1L
            file.delete()
          }
        } finally {
          // trimFinished is signalled in finally, so waiters wake even when listing or deleting
          // throws.
          lock.lock()
          try {
            condition.signalAll()
          } finally {
            lock.unlock()
          }
        }
      }

      17 -> (payload as Worker).execute()

      18 -> (payload as ScheduledFuture<*>).cancel(true)

      19 -> (payload as FutureCompletion).setResult(null)

      20 -> RippleHostView.a(payload as RippleHostView)

      21 -> {
        val session = payload as Session
        // The closed flag is set before dispose runs.
        session.closed = true
        session.dispose()
      }

      22 -> (payload as Snapshot).close()

      23 -> {
        // A null attachment makes this a no-op; otherwise every pooled value is released.
        val pool = (payload as FieldHolder).attachment as Pool?
        if (pool != null) {
          for (entry in pool.values) {
            entry.release()
          }
        }
      }

      24 -> loadEmojiFont()

      25 -> (payload as ViewController).update()

      26 -> {
        val handle = payload as Handle
        handle.closed = true
        handle.dispose()
      }

      27 -> {
        // Same release loop as the branch above, but the pool is reached through PoolOwner.
        val pool = (payload as PoolOwner).pool as Pool?
        if (pool != null) {
          for (entry in pool.values) {
            entry.release()
          }
        }
      }

      28 -> {
        val holder = payload as InputHolder
        val inputMethods = holder.inputMethods
        // Clearing scheduledRunnable first lets commands queued after this point schedule a new
        // run.
        holder.scheduledRunnable = null
        val commands: ObjectVector = holder.commands
        val view = holder.view
        // If another view that is a text editor holds focus, the queued commands are dropped
        // instead of applied.
        if (!view.isFocused) {
          // Another text editor owns the focus, so pending commands are dropped.
          val focused = view.rootView.findFocus()
          if (focused != null && focused.onCheckIsTextEditor()) {
            commands.clear()
            return
          }
        }
        val content = commands.content
        val size = commands.size
        var startInput: Boolean? = null
        var showKeyboard: Boolean? = null
        // Folds the queued commands, in order, into two tri-state flags. Ordinal 0 sets both true,
        // ordinal 1 sets both false, and ordinal 2 or 3 sets showKeyboard from the command unless
        // startInput is already false. For example, ordinals 1 then 2 leave both flags false,
        // while a lone 2 or 3 leaves startInput null and sets only showKeyboard.
        for (index in 0 until size) {
          val command = content[index] as InputCommand
          when (command.ordinal) {
            0 -> {
              startInput = true
              showKeyboard = true
            }

            1 -> {
              startInput = false
              showKeyboard = false
            }

            2, 3 -> if (startInput != false) {
              showKeyboard = command == InputCommand.ShowKeyboard
            }

            else -> throw NoBranchMatchedException()
          }
        }
        // The queue is emptied before acting, so each command is applied only once.
        commands.clear()
        // When starting, input restarts before the keyboard is shown. When stopping, the keyboard
        // is hidden before input restarts. A null startInput restarts nothing.
        if (startInput == true) {
          ((inputMethods.lazyService as LazyValue).value as InputMethodManager)
            .restartInput(inputMethods.target as View)
        }
        if (showKeyboard != null) {
          if (showKeyboard) {
            ((inputMethods.attachment as ControllerHolder).controller as SoftInputController).show()
          } else {
            ((inputMethods.attachment as ControllerHolder).controller as SoftInputController).hide()
          }
        }
        if (startInput == false) {
          ((inputMethods.lazyService as LazyValue).value as InputMethodManager)
            .restartInput(inputMethods.target as View)
        }
      }

      else -> NotificationUtils.stopRingtone(payload as Ringtone)
    }
  }
}
