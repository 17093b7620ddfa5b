/*
 * Exposes fields of a ConfigData as a Producer. itemId picks the value that invoke returns, and
 * the ConfigData is fetched from the supplier again on every call.
 */
package app.di;

import app.base.ConfigSupplier;
import app.config.ConfigData;
import app.function.Producer;
import app.text.TextMatcher;

public final class ConfigValueProvider implements Producer {
    public final int itemId;
    public final ConfigSupplier dependency;

    public ConfigValueProvider(ConfigSupplier dep, int id) {
        this.itemId = id;
        this.dependency = dep;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 3 give the publishable key. Id 1 and any id outside 0 to 3, such as 7 or -1,
        // give the secondary key.
        switch (itemId) {
            case 0: return ((ConfigData) dependency.get()).publishableKey;
            case 1: return ((ConfigData) dependency.get()).secondaryKey;
            // True unless the publishable key is a test key.
            case 2: return !TextMatcher.startsWith(((ConfigData) dependency.get()).publishableKey, "pk_test", false);
            case 3: return ((ConfigData) dependency.get()).publishableKey;
            default: return ((ConfigData) dependency.get()).secondaryKey;
        }
    }
}
