/*
 * Replays a composable call with its captured scale, content and flags when invoked with a
 * composer. Each constructor fixes kind: the (float, e_2, ...) form sets 0 and routes to
 * Design_scaleKt.designScaleRestart. The (C_2, float, ...) form sets 1 and routes to Dd.C_2.a.
 */
package com.alvarix.design_responsive;

import Cd.E_2;

import Qd.d_2;
import Qd.e_2;

import S0.n_2;
import S0.t_2;

import dc.C_2;

// Shared composable lambda; kind selects which content is re-invoked.
public final class DesignScaleWrapper implements d_2 {
    public final int kind;
    public final float scale;
    public final Object content;
    public final int changed;
    public final int defaults;

    public DesignScaleWrapper(float scale, e_2 content, int changed, int defaults) {
        kind = 0;
        this.scale = scale;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (kind) {
            case 0:
                {
                    e_2 slot = (e_2) this.content;
                    n_2 composer = (n_2) composerArgument;
                    int intValue = (Integer) changedArgument;
                    // Passes both the stored changed flags and the changed value given to invoke.
                    return Design_scaleKt.designScaleRestart(scale, slot, changed, defaults, composer, intValue);
                }
            default:
                {
                    C_2 target = (C_2) this.content;
                    n_2 composer = (n_2) composerArgument;
                    ((Integer) changedArgument).getClass();
                    // The value passed to invoke is only cast above, not used; instead the stored
                    // changed gets its lowest bit set before going through t_2.R, so 0x10 becomes
                    // 0x11.
                    int updatedChanged = t_2.R(changed | 1);
                    Dd.C_2.a(target, scale, composer, updatedChanged, defaults);
                    return E_2.a;
                }
        }
    }

    public DesignScaleWrapper(C_2 content, float scale, int changed, int defaults) {
        kind = 1;
        this.content = content;
        this.scale = scale;
        this.changed = changed;
        this.defaults = defaults;
    }
}
