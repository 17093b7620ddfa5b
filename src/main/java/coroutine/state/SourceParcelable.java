/*
 * Abstract Parcelable base whose subclasses must expose their SourceOptions through getOptions.
 */
package coroutine.state;

import android.os.Parcelable;

public abstract class SourceParcelable implements Parcelable {
    public abstract SourceOptions getOptions();
}
