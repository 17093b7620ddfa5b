/*
 * Shared PatternRule holding the digit pattern \d+, with 5 stored as both the minimum and the
 * maximum length.
 */
package app.bind;

public final class DigitsPattern extends PatternRule {
    public static final DigitsPattern DIGITS = new DigitsPattern(5, 5, new regex.Regex("\\d+"));

    public DigitsPattern(int minLength, int maxLength, regex.Regex pattern) {
        super(minLength, maxLength, pattern);
    }
}
