/*
 * Declares the shared step instance verification, named "verification" and built through Step with
 * an empty parameter list.
 */
package app.payment.flow;

public final class VerificationStep extends Step {
    public static final VerificationStep verification = new VerificationStep("verification");

    /**
     * Any two VerificationStep objects are equal whatever their names, and the fixed hash code
     * keeps hashing consistent with that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1134219074;
    }

    @Override
    public final String toString() {
        return "Verification";
    }

    public VerificationStep(String str) {
        super(str);
    }
}
