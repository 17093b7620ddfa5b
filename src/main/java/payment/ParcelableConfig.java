/*
 * Abstract Parcelable contract: two flags, a set of items, title and subtitle strings, a boxed
 * Integer count and an untyped value, all supplied by subclasses.
 */
package payment;

import android.os.Parcelable;

import java.util.Set;

public abstract class ParcelableConfig implements Parcelable {
    public abstract boolean isEnabled();

    public abstract boolean isRequired();

    public abstract Set getItems();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract Integer getCount();

    public abstract Object getValue();
}
