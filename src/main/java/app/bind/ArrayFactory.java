/*
 * Supplier that allocates an empty array sized to the number of flows, with the element type
 * chosen by kind.
 */
package app.bind;

import java.util.List;

public final class ArrayFactory implements Qd.a_2 {
    public final int kind;
    /**
     * Only the length of flows is read here; its elements are never touched.
     */
    public final fe.e_2[] flows;

    public ArrayFactory(fe.e_2[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        // Only the element type depends on kind, and the length is always flows.length, so an
        // empty flows array gives a zero-length array. For example, kind 4 with three flows
        // returns new String[3] with every slot null.
        switch (this.kind) {
            case 0:
                return new MessageArgs[this.flows.length];
            case 1:
                return new List[this.flows.length];
            case 2:
                return new List[this.flows.length];
            case 3:
                return new List[this.flows.length];
            case 4:
                return new String[this.flows.length];
            case 5:
                return new MessageArgs[this.flows.length];
            case 6:
                return new List[this.flows.length];
            case 7:
                return new MessageArgs[this.flows.length];
            case 8:
                return new List[this.flows.length];
            case 9:
                return new List[this.flows.length];
            case 10:
                return new List[this.flows.length];
            case 11:
                return new List[this.flows.length];
            case 12:
                return new List[this.flows.length];
            case 13:
                return new Object[this.flows.length];
            case 14:
                return new Object[this.flows.length];
            case 15:
                return new MessageArgs[this.flows.length];
            case 16:
                return new MessageArgs[this.flows.length];
            // Any kind outside 0 to 16, including a negative one, falls through to here and yields
            // a Cd.m array.
            default:
                return new Cd.m[this.flows.length];
        }
    }
}
