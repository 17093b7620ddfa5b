/*
 * A SlotResult that is never an error and carries a code, the format arguments and an enabled
 * flag. Its validate method accepts any pair of inputs.
 */
package app.bind;

public final class ArrayState extends SlotResult {
    public final int id;
    public final Object[] args2;
    public final boolean enabled;

    public ArrayState(int i, boolean z, Object[] objArr) {
        super(i, objArr);
        this.id = i;
        this.args2 = objArr;
        this.enabled = z;
    }

    @Override // app.bind.SlotResult
    public final int getCode() {
        return this.id;
    }

    @Override // app.bind.SlotResult
    public final Object[] getArgs() {
        return this.args2;
    }

    @Override // app.bind.SlotResult
    public final boolean isError() {
        return false;
    }

    @Override // app.bind.SlotResult
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // app.bind.SlotResult
    public final boolean validate(boolean z, boolean z2) {
        return true;
    }

    public ArrayState(int i, int i2, Object[] objArr) {
        // Bit 4 of the mask clears enabled and bit 2 drops the arguments. A mask of 6 gives
        // enabled false with null args, and a mask of 0 keeps both.
        this(i, (i2 & 4) == 0, (i2 & 2) != 0 ? null : objArr);
    }
}
