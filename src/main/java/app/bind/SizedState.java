/*
 * A non-error SlotResult whose code is the size it was built with; it carries no arguments.
 */
package app.bind;

public final class SizedState extends SlotResult {
    public final int size;

    public SizedState(int i) {
        super(i, null);
        this.size = i;
    }

    @Override // app.bind.SlotResult
    public final int getCode() {
        return this.size;
    }

    @Override // app.bind.SlotResult
    public final boolean isError() {
        return false;
    }

    @Override // app.bind.SlotResult
    public final boolean validate(boolean z, boolean z2) {
        // Fails only when the first flag is set and the second is not: (true, false) gives false,
        // and every other pair gives true.
        return !z || z2;
    }
}
