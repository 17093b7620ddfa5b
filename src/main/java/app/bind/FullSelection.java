/*
 * SelectionMode variant holding one flag. Equality, hash code and text form all derive from that
 * flag alone.
 */
package app.bind;

public final class FullSelection implements SelectionMode {
    public final boolean selectsFirstOptionAsDefault;

    public FullSelection(boolean selectsFirstOptionAsDefault) {
        this.selectsFirstOptionAsDefault = selectsFirstOptionAsDefault;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal exactly when their flags match. So any two FullSelection(true)
        // values are equal and share the hash from Boolean.hashCode.
        return this == other
            || (other instanceof FullSelection
                && this.selectsFirstOptionAsDefault == ((FullSelection) other).selectsFirstOptionAsDefault);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.selectsFirstOptionAsDefault);
    }

    @Override
    public final String toString() {
        return "Full(selectsFirstOptionAsDefault=" + this.selectsFirstOptionAsDefault + ")";
    }
}
