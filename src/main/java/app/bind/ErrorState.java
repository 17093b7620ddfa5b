/*
 * A SlotResult that reports an error in every case, with a shared DEFAULT carrying no arguments.
 */
package app.bind;

public final class ErrorState extends SlotResult {
    public static final ErrorState DEFAULT = new ErrorState(2131886722, null);

    public ErrorState(int i, Object[] objArr) {
        super(i, objArr);
    }

    @Override // app.bind.SlotResult
    public final boolean isError() {
        return true;
    }

    @Override // app.bind.SlotResult
    public final boolean validate(boolean z, boolean z2) {
        // Passes only when the second flag is set; the first is ignored.
        return z2;
    }
}
