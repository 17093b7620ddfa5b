/*
 * Returns one value per caseIndex, which is fixed at construction, so an instance always yields
 * the same kind of value and keeps no state between calls. Cases 6 and 14 produce a new random
 * UUID string on every call, and cases 18, 26 and 27 construct new objects each time. Cases such
 * as 9, 15, 25 and 28 hand back shared static instances instead. Several cases only read a static
 * field and return null, and any index outside 0 to 28 falls to the default branch.
 */
package com.alvarix.ui.feedback;

import Cd.E_2;

import S0.D_2;
import S0.t_2;

import Qd.a_2;

import com.alvarix.ui.payment.AddPaymentCardBottomSheetKt;
import com.alvarix.ui.payment.PaymentScreenKt;
import com.alvarix.ui.postcode.postcode.PostCodeKt;

import com.alvarix.utils.MultiCaseLambda;

import d2.o_2;

import dc.K0_2;
import dc.Q0_2;
import dc.V0_2;
import dc.X0_2;

import e.g_2;
import e.h_2;

import e1.c_2;

import f1.u_2;

import g0.Q_2;

import app.compose.foundation.A0_2;
import app.compose.foundation.I_2;
import app.compose.foundation.Z_2;
import app.compose.foundation.p0_2;

import java.util.LinkedHashMap;
import java.util.UUID;

// Factories for default values and no-op callbacks, chosen by caseIndex.
public final class FeedbackDefaultValues implements a_2 {
    public final int caseIndex;

    public FeedbackDefaultValues(int index) {
        caseIndex = index;
    }

    @Override
    public final Object invoke() {
        Object result;
        int index = caseIndex;
        // Cases that return inside the switch bypass result; the rest assign it and break to the
        // single return at the end.
        switch (index) {
            case 0:
                result = SubjectBottomSheetDialogKt.unitResult();
                break;
            case 1:
                result = AddPaymentCardBottomSheetKt.doNothing();
                break;
            case 2:
                result = PaymentScreenKt.noopUnit();
                break;
            case 3:
                result = PostCodeKt.createFalseState();
                break;
            case 4:
                result = PostCodeKt.createDialogState();
                break;
            case 5: {
                // the holder is read only for its class initialization
                D_2 holder = d3.a_2.a;
                return null;
            }
            case 6:
                result = UUID.randomUUID().toString();
                break;
            case 7:
                // t_2.G is given the starting value, and case 13 repeats this same call with
                // Boolean.FALSE.
                result = t_2.G(Boolean.FALSE);
                break;
            case 8:
                result = t_2.G("");
                break;
            case 9: {
                Q_2 styles = Q0_2.a;
                // Q0_2.a is read first, but the value returned is the shared E_2.a.
                return E_2.a;
            }
            case 10:
                // 0x1f is binary 11111, so masking it with 1, 2, 4 or 8 is nonzero in every test
                // and all five arguments resolve to o1.t_2.k.
                result = new K0_2(
                        (0x1f & 1) != 0 ? o1.t_2.k : 0L,
                        (0x1f & 2) != 0 ? o1.t_2.k : 0L,
                        (0x1f & 4) != 0 ? o1.t_2.k : 0L,
                        (0x1f & 8) != 0 ? o1.t_2.k : 0L,
                        o1.t_2.k);
                break;
            case 11:
                // NaN is unequal to every float, itself included, so == tests on these three
                // components come out false.
                result = new V0_2(Float.NaN, Float.NaN, Float.NaN);
                break;
            case 12:
                result = new X0_2(null, o_2.c);
                break;
            case 13:
                result = t_2.G(Boolean.FALSE);
                break;
            case 14:
                result = UUID.randomUUID().toString();
                break;
            case 15:
                return E_2.a;
            case 16: {
                D_2 holder = g_2.a;
                return null;
            }
            case 17: {
                D_2 holder = h_2.a;
                return null;
            }
            case 18:
                result = new c_2(new LinkedHashMap());
                break;
            case 19: {
                // Cases 19, 21 and 22 read S0.X0_2 fields in the same way that case 5 reads its
                // holder, and they also return null.
                S0.X0_2 holder = e1.g_2.a;
                return null;
            }
            case 20:
                result = "Couldn't find an instance of InitializationDataSource. Are you instantiating CustomerSheet unconditionally in your app?";
                break;
            case 21: {
                S0.X0_2 holder = g1.e_2.a;
                return null;
            }
            case 22: {
                S0.X0_2 holder = g1.g_2.a;
                return null;
            }
            case 23:
                // The bound 2147418112 plus 65536 equals 2^31, so a draw from 0 to 2147418111 maps
                // to the range 65536 through Integer.MAX_VALUE without overflow.
                result = Integer.valueOf(Ud.e_2.Y.d().nextInt(2147418112) + 65536);
                break;
            case 24:
                // e() runs on the collector before it is returned, so callers receive it only
                // after that call.
                u_2 lazyCollector = new u_2(new MultiCaseLambda(26));
                lazyCollector.e();
                result = lazyCollector;
                break;
            case 25: {
                D_2 holder = Z_2.a;
                // The value returned is I_2.a, not the Z_2.a that is read just before it.
                return I_2.a;
            }
            case 26:
                result = new p0_2();
                break;
            case 27: {
                A0_2 bottomSheetState = new A0_2(0);
                result = bottomSheetState;
                break;
            }
            case 28: {
                float value = l0.Z_2.a;
                return E_2.a;
            }
            // Indexes below 0 or above 28 land here and yield Boolean.TRUE.
            default: {
                float value = l0.Z_2.a;
                result = Boolean.TRUE;
                break;
            }
        }
        return result;
    }
}
