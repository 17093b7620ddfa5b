/*
 * Declares the shared step instance wallet, named "wallet" and built through Step with an empty
 * parameter list.
 */
package app.payment.flow;

public final class WalletStep extends Step {
    public static final WalletStep wallet = new WalletStep("wallet");

    /**
     * Equality is by class alone, so every WalletStep matches every other and shares the constant
     * hash.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -108071328;
    }

    @Override
    public final String toString() {
        return "Wallet";
    }

    public WalletStep(String str) {
        super(str);
    }
}
