/*
 * Reads the current value of every b0_2 in the held list, in list order, and reduces that snapshot
 * to one result chosen by variant. Every branch first builds the same values list and then applies
 * its own reduction. The reductions are m.G over m.C, o_2.n over m.d0, o_2.n alone, m.L with an
 * empty string and 62, or a scan for the first non-null MessageArgs. Nothing is cached, so each
 * invoke reads every item again.
 */
package app.bind;

import Dd.m;
import Dd.o_2;
import Qd.a_2;
import fe.b0_2;
import java.util.ArrayList;
import java.util.Iterator;

public final class ValueListSupplier implements a_2 {
    // Selects how the current values of the held flows are reduced.
    public final int variant;
    /**
     * Each element is cast to b0_2 when read, so any other element type throws ClassCastException
     * during invoke.
     */
    public final ArrayList items;

    /**
     * The list is stored as given, not copied, so items the caller adds or removes afterwards are
     * included in the next invoke.
     */
    public ValueListSupplier(int variant, ArrayList items) {
        this.variant = variant;
        this.items = items;
    }

    @Override // Qd.a_2
    public final Object invoke() {
        // Variants 0, 5 and 12 and the default share one reduction, as do 1, 2, 3, 6, 8, 9 and 11.
        // Any value outside 0 to 12, negatives included, takes the default branch.
        switch (this.variant) {
            case 0: {
                ArrayList source = this.items;
                // Initial capacity comes from o_2.m(source, 10); the list then holds exactly one
                // value per item, nulls included.
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                // The reduced result is cast to MessageArgs, so a non-null result of another type
                // throws ClassCastException.
                return (MessageArgs) m.G(m.C(values));
            }
            case 1: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 2: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 3: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 4: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                // The only branch whose result is neither cast nor passed to o_2.n; it returns
                // whatever m.L produces from the values with an empty string and the constant 62.
                return m.L(values, "", null, null, null, 62);
            }
            case 5: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return (MessageArgs) m.G(m.C(values));
            }
            case 6: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 7: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                // Every getValue call has already run before this scan, so each item is read even
                // when the first value decides the result.
                Iterator valueIt = values.iterator();
                while (true) {
                    if (valueIt.hasNext()) {
                        // The cast comes before the null check, so a non-null value that is not a
                        // MessageArgs throws ClassCastException when the scan reaches it.
                        MessageArgs messageArgs = (MessageArgs) valueIt.next();
                        // Skips nulls and returns the first non-null value: for values [null, a,
                        // b] the result is a. For an empty list or all nulls, the loop ends in the
                        // else branch and returns null.
                        if (messageArgs != null) {
                            return messageArgs;
                        }
                    } else {
                        return null;
                    }
                }
            }
            case 8: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 9: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 10: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                // Unlike the similar branches, this one passes the raw values to o_2.n without
                // calling m.d0 first.
                return o_2.n(values);
            }
            case 11: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return o_2.n(m.d0(values));
            }
            case 12: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return (MessageArgs) m.G(m.C(values));
            }
            default: {
                ArrayList source = this.items;
                ArrayList values = new ArrayList(o_2.m(source, 10));
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    values.add(((b0_2) it.next()).getValue());
                }
                return (MessageArgs) m.G(m.C(values));
            }
        }
    }
}
