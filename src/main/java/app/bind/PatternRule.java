package app.bind;

/**
 * Immutable base holding a length range and a regex for its subclasses, stored exactly as given.
 */
public abstract class PatternRule {
    public final int minLength;
    public final int maxLength;
    public final regex.Regex pattern;

    public PatternRule(int minLength, int maxLength, regex.Regex pattern) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = pattern;
    }
}
