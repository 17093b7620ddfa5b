/*
 * Pairs a mutable enabled flag, false at creation, with a fixed S_2 source.
 */
package di.graph;

import hb.S_2;

public final class FlagHolder {
    public boolean enabled;
    public final S_2 source;

    public FlagHolder(S_2 source) {
        this.source = source;
    }
}
