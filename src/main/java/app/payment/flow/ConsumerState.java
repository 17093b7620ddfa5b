/*
 * Value holder for a list of payment details, compared, hashed and printed by that list alone.
 */
package app.payment.flow;

import java.util.ArrayList;

public final class ConsumerState {

    public final ArrayList paymentDetails;

    public ConsumerState(ArrayList paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * Two states are equal when their lists are equal element by element; paymentDetails must be
     * non-null, since equals and hashCode call methods on it.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConsumerState) {
                ConsumerState other = (ConsumerState)o;
                if (this.paymentDetails.equals(other.paymentDetails)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.paymentDetails.hashCode();
    }

    public String toString() {
        return "ConsumerState(paymentDetails=" + this.paymentDetails + ")";
    }
}
