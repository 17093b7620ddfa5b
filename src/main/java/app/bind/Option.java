/*
 * Base for the Present and Absent singletons. Its methods are final, so every Option is valid,
 * non-empty, never shows a message and has none. Subclasses decide only isPresent.
 */
package app.bind;

public abstract class Option implements ValidationState {
    @Override
    public final boolean shouldShowMessage(boolean flagA, boolean flagB) {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final MessageArgs getMessage() {
        return null;
    }
}
