/*
 * Runs one of many small, unrelated actions through a single function object: the integer tag
 * chosen at construction picks a branch, and that branch casts the stored argument to the type it
 * expects. Each branch either returns a value or performs a side effect and returns Unit, so
 * callers must know which result type their tag yields. The tag and argument must be paired
 * correctly, since a mismatched argument throws ClassCastException. Any tag outside 0 to 28 falls
 * through to the brush-span branch.
 */
package app.payment.ui

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import app.analytics.AnalyticsRequestStorage
import app.billing.FormSetup
import app.bind.IdentifierSpec
import app.clipboard.ClipHandle
import app.clipboard.ClipHandleImpl
import app.config.ApiVersion
import app.debug.DebugInfoProvider
import app.effects.Effects
import app.events.CloseAction
import app.form.FormActions
import app.form.FormRequest
import app.form.InputForm
import app.integrity.IntegrityClient
import app.json.JsonFormat
import app.listeners.Listener
import app.listeners.ListenerRegistry
import app.material.ActionHolder
import app.material.BarShape
import app.material.DineInContext
import app.material.MessageDataImpl
import app.material.MessageResult
import app.messaging.MessagingHandler
import app.network.HeadersFactory
import app.network.NetworkClient
import app.payments.dispatch.ConfigurationSource
import app.report.DebugReport
import app.screen.ScreenState
import app.selection.Selection
import app.sheet.SheetController
import app.sheet.SheetNavigator
import app.targets.EffectTarget
import app.tasks.SuspendTask
import app.text.BrushSpan
import app.webview.PageTracker
import app.webview.WebViewModel
import com.alvarix.ui.theme.hostOf
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.stripe.android.PaymentConfiguration
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.PaymentAuthWebViewActivity
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Runs one of several small actions on [name]; [_name] selects which. */
class ActionInvoker(val _name: Int, val name: Any?) : Function0<Any?> {
    override operator fun invoke(): Any? = when (this._name) {
        // True only when the flow currently holds a non-null state whose selection is a Selection;
        // a null state yields false.
        0 -> (((this.name as SheetViewModel).state as StateFlow<*>).value as ScreenState?)?.selection is Selection
        1 -> {
            val form = this.name as InputForm
            // Clears the text before dropping the selection, leaving the form empty with nothing
            // selected.
            form.text.update("")
            form.selection.select(null)
            Unit
        }
        2 -> {
            FormActions.submit((this.name as FormRequest).values)
            Unit
        }
        3 -> {
            Effects.run(this.name as EffectTarget)
            Unit
        }
        4 -> {
            (this.name as ActionHolder).onAction.invoke()
            Unit
        }
        5 -> (this.name as DineInContext).current
        6 -> {
            // Only reads the state
            (this.name as BarShape).visible.value as Boolean
            Unit
        }
        7 -> {
            // Resumes only while the continuation is still active, so a late or repeated call
            // never resumes it twice; the branch returns true either way.
            val continuation = (this.name as MessageDataImpl).continuation
            if (continuation.isActive) {
                continuation.resume(MessageResult.Dismissed)
            }
            true
        }
        8 -> ((this.name as g1_2).Z as MutableState<*>).value as Boolean
        9 -> {
            // A null handle is accepted and does nothing; a non-null handle must be a
            // ClipHandleImpl.
            val handle = this.name as ClipHandle?
            if (handle != null) {
                (handle as ClipHandleImpl).clear()
            }
            Unit
        }
        10 -> {
            // Starts the task in the service's coroutine scope and returns Unit at once without
            // waiting for it.
            val service = (this.name as MessagingHandler).service
            (service.X as CoroutineScope).launch(
                block = SuspendTask(service, null, 16) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        // Returns a snapshot of the flow's current value, not a subscription.
        11 -> (this.name as StateFlow<*>).value
        12 -> {
            (this.name as SheetController).close()
            Unit
        }
        13 -> {
            (this.name as SheetNavigator).actions.send(CloseAction)
            Unit
        }
        14 -> (this.name as CardNumberEditText).Q0
        // Yields the publishable key stored in the payment configuration for this context.
        15 -> PaymentConfiguration.getInstance((this.name as ConfigurationSource).context as Context).publishableKey
        16 -> {
            val tracker = this.name as PageTracker
            PaymentAuthWebViewActivity.o0
            tracker.finished = true
            Unit
        }
        17 -> {
            val model = this.name as WebViewModel
            // Adds a Referer header only when a referrer exists: a referrer "r" gives {"Referer":
            // "r"}, and a null referrer gives an empty map.
            val extraHeaders = buildMap<String, String> {
                val referrer = model.args.referrer
                if (referrer != null) {
                    put("Referer", referrer)
                }
            }
            val factory = HeadersFactory()
            ApiVersion.current
            // Entries in extraHeaders override factory headers that have the same key, because the
            // right-hand map wins in Kotlin map addition.
            factory.create(null) + extraHeaders
        }
        18 -> {
            val setup = this.name as FormSetup
            // Insertion order is kept: name, email, phone, then the address fields.
            val map = LinkedHashMap<IdentifierSpec, String>()
            // With prefill disabled or no billing details the result is empty, and null fields are
            // skipped, so a name "A" with a null email gives {Name: "A"}.
            if (setup.configuration.prefillEnabled) {
                val details = setup.billingDetails
                if (details != null) {
                    val address = details.address
                    details.name?.let { map[IdentifierSpec.Name] = it }
                    details.email?.let { map[IdentifierSpec.Email] = it }
                    details.phone?.let { map[IdentifierSpec.Phone] = it }
                    address?.line1?.let { map[IdentifierSpec.Line1] = it }
                    address?.line2?.let { map[IdentifierSpec.Line2] = it }
                    address?.city?.let { map[IdentifierSpec.City] = it }
                    address?.state?.let { map[IdentifierSpec.State] = it }
                    address?.postalCode?.let { map[IdentifierSpec.PostalCode] = it }
                    address?.country?.let { map[IdentifierSpec.Country] = it }
                }
            }
            map.toMap()
        }
        19 -> IntegrityManagerFactory.createStandard((this.name as IntegrityClient).config.application as Application)
        20 -> {
            // The size is read once, so listeners appended during notification are not reached in
            // this pass.
            val listeners = (this.name as ListenerRegistry).listeners as ArrayList<*>
            val size = listeners.size
            var index = 0
            while (index < size) {
                val listener = listeners[index]
                index++
                (listener as Listener).notifyChanged()
            }
            Unit
        }
        21 -> hostOf(this.name as View)
        22 -> this.name
        23 -> {
            val context = (this.name as DebugInfoProvider).context
            // Encodes the collected entries as a JSON array of strings; only an IOException is
            // caught, which logs and falls back to "[]".
            try {
                val serializer = ListSerializer(String.serializer())
                val entries = DebugInfoProvider.collectEntries(context.packageName, context.packageCodePath)
                JsonFormat.json.encodeToString(serializer, entries)
            } catch (e: IOException) {
                Log.d("JSDI", "Cannot build debugInfo")
                "[]"
            }
        }
        24 -> {
            val report = this.name as DebugReport
            // Serializes the whole report to JSON with its generated serializer.
            JsonFormat.json.encodeToString(DebugReport.serializer(), report)
        }
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        25 -> ((this.name as AnalyticsRequestStorage).context as Context)
            .getSharedPreferences("StripeAnalyticsRequestV2Storage", 0)
        26 -> this.name as NetworkClient
        27 -> {
            (this.name as androidx.lifecycle.g_2).m_2 = null
            Unit
        }
        28 -> androidx.lifecycle.d0_2.h(this.name as androidx.lifecycle.p0_2)
        else -> {
            // Covers every tag not matched above.
            val span = this.name as BrushSpan
            val size = span.size
            // No shader until a real, non-empty size is known
            if (size.value != Size.Unspecified && !size.value.isEmpty()) {
                // Builds the shader at the span's current size and returns it; otherwise null is
                // returned.
                span.brush.createShader(size.value)
            } else {
                null
            }
        }
    }
}
