/*
 * Outcome that wraps a failure's exception, compared, hashed and printed through that exception.
 */
package app.payment.flow;

public final class FailureOutcome implements Outcome{
    public final java.lang.Exception exception;

    public FailureOutcome (Exception exception) {
        this.exception = exception;
    }

    /**
     * Equality defers to exception.equals; Throwable does not override equals, so unless a
     * subclass does, two failures match only when they share one exception object.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FailureOutcome) {
                FailureOutcome other = (FailureOutcome)o;
                if (this.exception.equals(other.exception)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.exception.hashCode();
    }

    public String toString() {
        return "Failure(error=" + this.exception + ")";
    }
}
