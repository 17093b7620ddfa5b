/*
 * One-argument callback whose kind decides how the argument updates state. Kinds 0 and 1 rewrite
 * the ScreenState held by the StateStore found at state.k0. Any other kind forwards an Sb.s_2 to
 * the vb.f_2 held in state.h0_3.
 */
package di.graph;

import Cd.E_2;

import D.f0_2;

import fe.d0_2;

import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final f0_2 state;

    public StateUpdater(f0_2 state,
                        int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ba.c_2 event = (ba.c_2) object;
                final StateStore store =
                        (StateStore) state.k0;
                final d0_2 mutableValue =
                        store.f;
                Object value;
                // Loops until k(current, updated) returns true, rebuilding the copy from a freshly
                // read value on each try; the new ScreenState carries the event.
                while (!mutableValue.k(value = mutableValue.getValue(),
                        ScreenState.a((ScreenState) value, null, false, null, false, event, null, 95)))
                    ;
                return E_2.a;
            }
            case 1: {
                boolean booleanValue = (Boolean) object;
                final StateStore store =
                        (StateStore) state.k0;
                final d0_2 mutableValue =
                        store.f;
                Object value;
                // The same retry loop, this time putting booleanValue into the copy and passing
                // 125 instead of 95 as the last argument.
                while (!mutableValue.k(value = mutableValue.getValue(),
                        ScreenState.a((ScreenState) value, null, booleanValue, null, false, null, null, 125)))
                    ;
                return E_2.a;
            }
            default: {
                Sb.s_2 status = (Sb.s_2) object;
                ((vb.f_2) state.h0_3).a(status);
                return E_2.a;
            }
        }
    }
}
