/*
 * The getter runs only when invoke is called, not at construction. Each call therefore returns
 * whatever the config's getter yields at that moment, not a value captured up front.
 */
package payment;

/** Returns the config's title for kind 0 and its subtitle otherwise. */
public final class ParcelableGetter implements Qd.a_2 {
    public final int kind;
    public final ParcelableConfig config;

    public ParcelableGetter(ParcelableConfig parcelableConfig, int i) {
        this.kind = i;
        this.config = parcelableConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.config.getTitle();
            default:
                return this.config.getSubtitle();
        }
    }
}
