/*
 * Loading step whose instances are all equal to each other, share one fixed hash, and print as
 * "Loading" whatever name they were given.
 */
package app.payment.flow;

public final class LoadingState extends Step {
    public static final LoadingState LOADING = new LoadingState("loading");

    public LoadingState(String name) {
        super(name);
    }

    public boolean equals(Object o) {
        return this == o || o instanceof LoadingState;
    }

    public int hashCode() {
        return 162565045;
    }

    public String toString() {
        return "Loading";
    }
}
