/*
 * One callable whose behavior is fixed by kind, with primary, secondary, tertiary and number
 * holding that branch's inputs. invoke casts those fields and its argument to the types the chosen
 * branch expects, so a kind paired with the wrong payload fails with a ClassCastException. Kind 0
 * passes input to an OtpElement's controller and repeats a follow-up call per returned count. Kind
 * 1 records a bounded limit in a cache. Kind 2 builds and returns a Google Pay PayButton. Kind 3
 * places an array of elements, and any other kind measures content and places one element with a
 * horizontal offset.
 */
package app.bind

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.googlepay.ButtonAppearance
import app.googlepay.ButtonVariant
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import java.io.Serializable

class DeferredAction : (Any?) -> Any? {
    /**
     * The appearance/variant constructor always sets 2, and the other two constructors store
     * whatever kind the caller passes; in the PayButton branch number is used as the corner
     * radius.
     */
    @JvmField val kind: Int
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val number: Int
    @JvmField val primary: Any?

    constructor(appearance: ButtonAppearance, variant: ButtonVariant, number: Int, allowedPaymentMethods: String?) {
        kind = 2
        secondary = appearance
        tertiary = variant
        this.number = number
        primary = allowedPaymentMethods
    }

    constructor(serializable: Serializable?, secondary: Any?, number: Int, tertiary: Any?, kind: Int) {
        this.kind = kind
        primary = serializable
        this.secondary = secondary
        this.number = number
        this.tertiary = tertiary
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.number = number
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val phoneNumber = primary as String
                val countryCode = secondary as OtpElement
                val controller = tertiary as m1.m
                val bankInfo = p1 as W1.x_2
                val currentCountryCode = bankInfo.a.Y

                // The code keeps its first character when Zd.o_2.D holds for phoneNumber or for
                // currentCountryCode; otherwise the first character is dropped, so "ab" becomes
                // "b".
                val effectiveSelectedCountryCode = if (Zd.o_2.D(phoneNumber) ||
                    Zd.o_2.D(currentCountryCode)
                ) {
                    currentCountryCode
                } else {
                    currentCountryCode.substring(1)
                }
                // applyInput returns a count, and W5.C_2.b(controller, 1) runs that many times: 3
                // gives three calls and 0 gives none.
                repeat(countryCode.controller.applyInput(number, effectiveSelectedCountryCode)) {
                    W5.C_2.b(controller, 1)
                }
                Unit
            }

            1 -> {
                val legalDetails = primary as S0.G_2
                val controller = secondary as a1.f_2
                val snapshotStateCache = tertiary as e0.A_2
                // If the value being read is primary itself, the calculation would depend on its
                // own result, so this throws instead.
                if (p1 === legalDetails) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (p1 is f1.z_2) {
                    // For f1.z_2 values the limit is controller.a minus number, capped by any
                    // value already cached for p1. With controller.a 10 and number 4 the limit is
                    // 6: a cached 3 wins and 3 is stored, while a missing entry (index below 0)
                    // counts as Int.MAX_VALUE and 6 is stored.
                    val currentLimitHint = controller.a - number
                    val batchSize = snapshotStateCache.d(p1)
                        .let { if (it >= 0) snapshotStateCache.c[it] else Int.MAX_VALUE }
                    snapshotStateCache.g(currentLimitHint.coerceAtMost(batchSize), p1)
                }
                Unit
            }

            2 -> {
                val updatePaymentMethodLambda = secondary as ButtonAppearance
                val complianceService = tertiary as ButtonVariant
                val nonce = primary as String?
                val appContext = p1 as Context

                // view stays null unless the dynamite creator returns one, and it is assigned to
                // the button whether or not creation succeeded.
                var view: View? = null
                val newButton = PayButton(appContext, null)
                val builder = ButtonOptions.k()
                val appearance = updatePaymentMethodLambda.code
                val options = builder.Y as ButtonOptions
                options.Y = appearance
                val variant = complianceService.code
                options.X = variant
                options.Z = number
                val cornerRadius = number
                options.h0 = nonce
                // The button's pending options take variant and appearance only when their codes
                // are non-zero, and allowedPaymentMethods only when it is non-null. Zeros and null
                // leave the existing values in place, while the corner radius is always copied.
                val pending = newButton.i0
                if (variant != 0) {
                    (pending.Y as ButtonOptions).X = variant
                }
                if (appearance != 0) {
                    (pending.Y as ButtonOptions).Y = appearance
                }
                (pending.Y as ButtonOptions).Z = cornerRadius
                if (nonce != null) {
                    (pending.Y as ButtonOptions).h0 = nonce
                }
                if (!newButton.isInEditMode) {
                    newButton.removeAllViews()
                    val currentOptions = pending.Y as ButtonOptions
                    // A non-zero result from this check on the button's context makes the button
                    // fall back to newButton.a with the current options, and the log reports an
                    // outdated Google Play Services version.
                    if (w5.e_2.d.c(232100000, newButton.context) != 0) {
                        newButton.a(currentOptions)
                        Log.e(
                            "PayButton",
                            "Failed to create latest buttonView: Google Play Services version is outdated."
                        )
                    } else if (TextUtils.isEmpty(currentOptions.h0)) {
                        Log.e("PayButton", "Failed to create buttonView: allowedPaymentMethods cannot be empty.")
                    } else {
                        val buttonContext = newButton.context
                        z5.B_2.i(buttonContext)
                        // A failure to load the wallet dynamite module is rethrown as
                        // IllegalStateException, unlike the later failures, which are only logged.
                        val module = try {
                            K5.f_2.c(buttonContext, K5.f_2.b, "com.google.android.gms.wallet_dynamite")
                        } catch (e: K5.b_2) {
                            throw IllegalStateException(e)
                        }
                        try {
                            val binder =
                                module.b("com.google.android.gms.wallet.dynamite.PayButtonCreatorChimeraImpl")
                            val creator: n6.b_2? = if (binder == null) {
                                null
                            } else {
                                // A binder in the same process may already implement the creator
                                // interface; otherwise it is wrapped in a new n6.b_2 proxy.
                                val local =
                                    binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                                if (local is n6.b_2) {
                                    local
                                } else {
                                    n6.b_2(binder, "com.google.android.gms.wallet.button.IPayButtonCreator", 5)
                                }
                            }
                            if (creator != null) {
                                // The module context goes first and the button context second in
                                // the wrapped array; the returned wrapper is unwrapped and cast to
                                // View, which may be null.
                                val contexts = arrayOf<Context>(module.a, buttonContext)
                                view = J5.b_2.P(creator.Q(J5.b_2(contexts), currentOptions)) as View?
                            } else {
                                Log.e("PayButtonProxy", "Failed to get the actual PayButtonCreatorChimeraImpl.")
                            }
                        } catch (e: RemoteException) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        } catch (e: K5.b_2) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        }
                        newButton.j0 = view
                        if (view == null) {
                            Log.e("PayButton", "Failed to create buttonView")
                        } else {
                            newButton.addView(view)
                            newButton.j0.setOnClickListener(newButton)
                        }
                    }
                } else {
                    // In edit mode the pending options go straight to newButton.a and no module is
                    // loaded.
                    newButton.a(pending.Y as ButtonOptions)
                }
                newButton
            }

            3 -> {
                val childrenToPlace = primary as Array<E1.t0_2>
                val arrangement = secondary as p0.y0_2
                val targetSize = tertiary as IntArray
                val measureScope = p1 as E1.s0_2
                var inAnimation = 0
                // Elements are handled in array order and targetSize is read with the same running
                // index, so it needs at least one entry per element; entry i gives the main-axis
                // position of element i.
                for (currentPlaceable in childrenToPlace) {
                    // The cross-axis position comes from the element's Q() when that is a p0.w0_2
                    // with a non-null c, computed for number in left-to-right direction; otherwise
                    // arrangement.b.a computes it from the element's Y and number.
                    val crossAxisPosition = (currentPlaceable.Q() as? p0.w0_2)
                        ?.c
                        ?.j(number, d2.m.Ltr, currentPlaceable) ?: arrangement.b.a(
                        currentPlaceable.Y,
                        number
                    )
                    E1.s0_2.j(measureScope, currentPlaceable, targetSize[inAnimation++], crossAxisPosition)
                }
                Unit
            }

            else -> {
                val crossAxisAlignmentState = primary as y0.F_2
                val arrangement = secondary as E1.g0_2
                val sensor = tertiary as E1.t0_2
                val measureScope = p1 as E1.s0_2
                val childrenMeasurables = crossAxisAlignmentState.b
                val T_cached = crossAxisAlignmentState.a
                val N_cached = crossAxisAlignmentState.c
                val lambdaHeightController = (crossAxisAlignmentState.d.invoke() as y0.i0_2?)?.a
                val isRtlLayout =
                    arrangement.getLayoutDirection() == d2.m.Rtl
                val calculatedMeasureResult = y0.L_2.l(
                    measureScope,
                    childrenMeasurables,
                    N_cached,
                    lambdaHeightController,
                    isRtlLayout,
                    sensor.X
                )

                // This call runs before placement, and placement then reads T_cached.a.p() for the
                // offset.
                T_cached.a(
                    app.delay.H0_2.Horizontal,
                    calculatedMeasureResult,
                    number,
                    sensor.X
                )
                // sensor is placed at y 0 and at x equal to the rounded negative of
                // T_cached.a.p(); for example, 12.6 gives x -13.
                E1.s0_2.t(measureScope, sensor, Math.round(-T_cached.a.p()), 0)
                Unit
            }
        }
    }
}
