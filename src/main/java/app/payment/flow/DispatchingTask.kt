/*
 * Wraps a deferred action chosen by the integer kind as a no-argument function, so it can be
 * handed to code that expects a Function0. When invoked, it casts the captured payload to the type
 * that kind expects and returns whatever that action yields, or Unit for branches that only have
 * side effects. The creator must pair kind and payload correctly, since a mismatched payload fails
 * with ClassCastException only when invoke runs.
 */
package app.payment.flow

import Kb.E1_2
import Kb.t1_2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import com.google.android.gms.internal.measurement.g1_2
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.networking.PaymentAnalyticsEvent

import java.util.Locale

// Runs the deferred action selected by kind on the captured payload.
class DispatchingTask(
    val kind: Int,
    val payload: kotlin.Any
) : Function0<Any?> {

    /**
     * Every cast is unchecked, and any kind not listed, including negatives, falls to the last
     * branch.
     */
    override fun invoke(): Any? = when (kind) {
        0  -> {
            val step = payload as Step
            // Each parameter's a value maps to itself wrapped in braces, e.g. id becomes id ->
            // {id}; duplicate values collapse into one key.
            LinkAccountRequest.create(
                step.name,
                step.params.map { it.a }.associateWith { "{$it}" }
            )
        }
        1  -> (payload as LinkActivityViewModel).loadState()
        2  -> (payload as Cb.e_2).j()
        3  -> {
            val factory = payload as C9.o_2
            val store = C9.q_2(0)
            val holder = A.f_2(store)
            val appContext = factory.d
            // runCatching turns the missing-configuration exception into a failure, so card
            // metadata still gets a source instead of crashing.
            val publishableKey = runCatching {
                var configuration = x9.w_2.Z
                // A cached configuration wins; otherwise it is rebuilt from stored preferences and
                // cached below, so later calls skip the preference read.
                if (configuration == null) {
                    val prefs = x9.v_2(appContext).a
                    // With no stored key there is no configuration, and this throw ends up as a
                    // failure result rather than escaping.
                    configuration = prefs.getString("key_publishable_key", null)?.let { key ->
                        x9.w_2(key, prefs.getString("key_account_id", null))
                    } ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    x9.w_2.Z = configuration
                }
                configuration.X
            }
            // Exactly one analytics event is logged per call, with a placeholder key when none was
            // found.
            publishableKey.onSuccess { key ->
                factory.a(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, key)
            }.onFailure {
                factory.a(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
            }
            // With a key the source is built from parts that carry that key; without one,
            // m4.b_2(3) is used instead.
            val source: C9.e_2 = publishableKey.fold(
                onSuccess = { key ->
                    C9.t_2(
                        eb.Y_2(appContext, { key }, factory.b),
                        aa.k_2(6, key, null),
                        store,
                        aa.o_2(),
                        eb.b_2(appContext, key, factory.a)
                    )
                },
                onFailure = { m4.b_2(3) }
            )
            // The same store instance goes into both holder and the result, so they share its
            // state.
            C9.n_2(holder, source, g1_2(3), store)
        }
        4  -> (payload as F0.e_2).I()
        5  -> (payload as B0.h_2).close()
        6  -> {
            val actionIntent = (payload as RemoteAction).actionIntent
            // From API 34 the intent is sent with an options bundle and a cancelled intent is only
            // logged; on older versions it is sent with no options.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(D0.y_2.f(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            } else {
                actionIntent.send()
            }
            Unit
        }
        7  -> (payload as Array<*>).iterator()
        8  -> (payload as Iterable<*>).iterator()
        // The first four ordinals map to the same number, and any later constant throws.
        9  -> when ((payload as E.a_2).a().ordinal) {
            0    -> 0
            1    -> 1
            2    -> 2
            3    -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        // When r0 is set the payload itself is passed to E0.j_2.b; otherwise the fixed B0.d_2.b is
        // returned.
        10 -> if ((payload as E0.l).r0) E0.j_2.b(payload) else B0.d_2.b
        11 -> (payload as D9.s_2).X
        12 -> (payload as PassiveChallengeActivity).k0
        13 -> (payload as F9.g_2).Y
        14 -> (payload as Gb.n_2).l0
        15 -> (payload as H0.n_2).b.context.getSystemService("input_method") as InputMethodManager
        // Passing false marks the connection as not a full editor, so it keeps its own editable
        // state rather than the view's.
        16 -> BaseInputConnection((payload as H0.u_2).a, false)
        17 -> (payload as PassiveChallengeWarmerActivity).k0
        18 -> (payload as H9.c_2).Y
        19 -> {
            (payload as Fc.c_2).g().invoke()
            Unit
        }
        20 -> {
            // a is nullable, so the callback runs only when it is present.
            val optional = (payload as Hc.q_2).a
            optional?.invoke()
            Unit
        }
        21 -> {
            val activity = payload as I0.i_2
            // The field is cleared before the three G1.l calls, and the branch always reports
            // true.
            activity.H0 = null
            G1.l.m(activity)
            G1.l.l(activity)
            G1.l.k(activity)
            true
        }
        22 -> {
            val activity = payload as I0.m
            activity.D0 = null
            G1.l.m(activity)
            G1.l.l(activity)
            G1.l.k(activity)
            true
        }
        // The value is cast to Boolean, so a null or non-Boolean value throws.
        23 -> (payload as Ic.d_2).b.value as Boolean
        24 -> {
            val hv = payload as Jb.i_2
            try {
                // Flag 0 selects default Base64; bad input throws IllegalArgumentException, which
                // is caught below as the not-Base64 failure.
                Base64.decode(hv.i0, 0).let { decoded ->
                    val hashedValue = String(decoded, Charsets.UTF_8).split(":")

                    // Exactly one colon is required: a:b gives the pair (a, b), while a:b:c, no
                    // colon, or an empty string gives the format failure.
                    if (hashedValue.size == 2) {
                        Result.success(hashedValue[0] to hashedValue[1])
                    } else {
                        val e = IllegalArgumentException(
                            "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                        )

                        Result.failure<Pair<String, String>>(
                            U9.c_2(
                                "invalidHashedValueIncorrectFormat",
                                e
                            ),
                        )
                    }

                }
            } catch (e: IllegalArgumentException) {
                val ex = IllegalArgumentException(
                    "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                    e
                )
                // Both failure kinds are returned rather than thrown, each tagged with its own
                // code.
                Result.failure<Pair<String, String>>(U9.c_2("invalidHashedValueNotBase64", ex))
            }
        }
        25 -> (payload as K0.x0_2).a().V(K0.v0_2.b)
        26 -> {
            val request = payload as K0.D0_2
            // Nothing happens unless a is set, and c is called only if it is also present.
            if (request.a != null) {
                Dd.s_2.s(Hc.f0_2(28), request.b)
                request.c?.c()
            }
            Unit
        }
        // Mode 0 opens the preferences file as private to the app.
        27 -> ((payload as A9.g_2).Y as Context).getSharedPreferences("DefaultPrefsRepository", 0)
        // Upper-casing with the root locale keeps results the same regardless of device language.
        28 -> Dd.m.h0((payload as Kb.j0_2).j0.map { it.uppercase(Locale.ROOT) })
        else   -> { (payload as E1_2).M0.d(t1_2(true)); Unit }
    }

}
