/*
 * Validation state that is never valid and carries a message code with its arguments. getMessage
 * builds a fresh MessageArgs on each call and reads through the overridable getCode and getArgs.
 */
package app.bind;

public abstract class SlotResult implements ValidationState {
    public final int code;
    public final Object[] args;

    public SlotResult(int code, Object[] args) {
        this.code = code;
        this.args = args;
    }

    /**
     * Not final, unlike isValid and getMessage, so subclasses may report presence.
     */
    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final MessageArgs getMessage() {
        // Goes through the getters rather than the fields, so a subclass that overrides getCode or
        // getArgs changes the message.
        return new MessageArgs(getCode(), getArgs());
    }

    public int getCode() {
        return this.code;
    }

    public Object[] getArgs() {
        return this.args;
    }
}
