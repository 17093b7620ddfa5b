/*
 * The kind passed in chooses how target is cast and which references onDestroy releases. Kind 0
 * runs a() on every entry of a PaymentController's launcher registry, then b() on its two single
 * launchers, and nulls both. Kinds 1 and 2 each release one launcher and null its field. Any other
 * kind walks a list of entries, hands each non-null pending value to that entry's b through g, and
 * clears the value.
 */
package payment;

import Aa.e0_2;

import Kb.U_2;

import Lb.c0_2;

import hb.I_2;
import hb.S_2;

import java.util.ArrayList;
import java.util.Iterator;

/** Releases launchers and pending values held by the target when its lifecycle is destroyed. */
public final class LifecycleCleanupObserver implements androidx.lifecycle.h_2 {
    public final int kind;
    public final Object target;

    public LifecycleCleanupObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.B_2 lifecycleOwner) {
        switch (this.kind) {
            case 0:
                Fb.a_2 registry = ((PaymentController) this.target).launcherRegistry;
                Iterator iterator = registry.a().iterator();
                while (iterator.hasNext()) {
                    ((Fb.e_2) iterator.next()).a();
                }
                h.d_2 firstLauncher = registry.f;
                if (firstLauncher != null) {
                    firstLauncher.b();
                }
                h.d_2 secondLauncher = registry.g;
                if (secondLauncher != null) {
                    secondLauncher.b();
                }
                // Nulling after release means a second destroy skips these launchers, because of
                // the null checks above. Those checks also allow either launcher to be unset
                // already.
                registry.f = null;
                registry.g = null;
                break;
            case 1:
                e0_2 holder = ((U_2) this.target).I0;
                h.d_2 launcher = holder.d;
                if (launcher != null) {
                    launcher.b();
                }
                holder.d = null;
                break;
            case 2:
                c0_2 cleanupTarget = (c0_2) this.target;
                h.d_2 resultLauncher = cleanupTarget.b;
                if (resultLauncher != null) {
                    resultLauncher.b();
                }
                cleanupTarget.b = null;
                break;
            default:
                ArrayList items = ((S_2) this.target).a;
                // The size is read once, so entries added during the loop are not visited.
                int size = items.size();
                int index = 0;
                while (index < size) {
                    I_2 i = (I_2) items.get(index);
                    index++;
                    Object obj = i.c;
                    if (obj != null) {
                        i.b.g(obj);
                    }
                    // c is cleared even when it was already null, so each entry ends with no
                    // pending value.
                    i.c = null;
                }
                break;
        }
    }
}
