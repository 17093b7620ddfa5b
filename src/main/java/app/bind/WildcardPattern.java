/*
 * Shared PatternRule holding the pattern .* with a minimum length of 1 and Integer.MAX_VALUE as
 * the maximum.
 */
package app.bind;

public final class WildcardPattern extends PatternRule {
    public static final WildcardPattern WILDCARD = new WildcardPattern(1, 0x7FFFFFFF, new regex.Regex(".*"));

    public WildcardPattern(int minLength, int maxLength, regex.Regex pattern) {
        super(minLength, maxLength, pattern);
    }
}
