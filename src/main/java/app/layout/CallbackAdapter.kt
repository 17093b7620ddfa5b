/*
 * Adapts one lambda of type (Any?) -> Any? to many call sites, picking the conversion by the fixed
 * id given at construction. Each invoke casts the incoming value to the type its id expects, then
 * wraps or converts it where needed (an event object, a TextValue, a view's stored ViewBinding, an
 * IntentSenderRequest) and hands it to block. Ids 0, 3 and 5 return a value and the others return
 * Unit. A value of the wrong type fails at its cast with a ClassCastException.
 */
package app.layout

import android.app.PendingIntent
import android.content.IntentSender
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.viewbinding.ViewBinding
import app.R
import app.events.GroupChosen
import app.events.ItemSelected
import app.events.RecordChosen
import app.events.SignalReceived
import app.groups.Group
import app.records.Record
import app.selection.SelectedItem
import app.signals.Signal
import app.text.TextValue
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse

class CallbackAdapter(
    val block: (Any?) -> Any?,
    val id: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                return BoundCallback(value as CallbackTarget, block)
            }
            1 -> {
                block.invoke(value as String)
                return Unit
            }
            2 -> {
                block.invoke(TextValue(value as String))
                return Unit
            }
            3 -> {
                return (block.invoke(value as f1.j_2) as f1.f_2)
                    .apply {
                        synchronized(f1.l.c) {
                            f1.l.d = f1.l.d.h(g())
                        }
                    }
            }
            4 -> {
                // Reads the binding stored as a view tag under R.id.full_controller_layout_id; a
                // missing tag or one that is not a ViewBinding fails the cast.
                block.invoke((value as View).getTag(R.id.full_controller_layout_id) as ViewBinding)
                return Unit
            }
            5 -> {
                return block.invoke(value as Long)
            }
            6 -> {
                block.invoke(ItemSelected(value as SelectedItem))
                return Unit
            }
            7 -> {
                block.invoke(RecordChosen(value as Record))
                return Unit
            }
            8 -> {
                block.invoke(GroupChosen(value as Group))
                return Unit
            }
            9 -> {
                // This cast only checks the type, since the signal itself is not passed on and
                // block gets a fresh SignalReceived instead.
                value as Signal
                block.invoke(SignalReceived())
                return Unit
            }
            else -> {
                // Any id not matched above lands here, including negative ids, so an unexpected id
                // is read as a card-recognition response.
                val intent: PendingIntent =
                    (value as PaymentCardRecognitionIntentResponse).paymentCardRecognitionPendingIntent
                val intentSender: IntentSender = intent.intentSender
                block.invoke(IntentSenderRequest.Builder(intentSender).build())
                return Unit
            }
        }
    }
}
