/*
 * Declares the shared step instance signUp, named "signUp" and created through the one-argument
 * Step constructor, so its parameter list is empty.
 */
package app.payment.flow;

public final class SignUpStep extends Step {
    public static final SignUpStep signUp = new SignUpStep("signUp");

    /**
     * Equality is by class only, so any SignUpStep equals any other, which the fixed hash code
     * matches.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignUpStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -215347297;
    }

    @Override
    public final String toString() {
        return "SignUp";
    }

    public SignUpStep(String str) {
        super(str);
    }
}
