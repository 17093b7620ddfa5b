/*
 * Declares the shared step instance oauthConsent, named "oauthConsent" and built through Step with
 * an empty parameter list.
 */
package app.payment.flow;

public final class OAuthConsentStep extends Step {
    public static final OAuthConsentStep oauthConsent = new OAuthConsentStep("oauthConsent");

    /**
     * Every OAuthConsentStep equals every other whatever its name, so the constant hash code below
     * stays consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OAuthConsentStep)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1680450186;
    }

    @Override
    public final String toString() {
        return "OAuthConsent";
    }

    public OAuthConsentStep(String str) {
        super(str);
    }
}
