package app.bind;

import android.os.Parcelable;

/**
 * Parcelable base type whose subclasses supply a start, a detail and a back NavRoute.
 */
public abstract class NavigationTarget implements Parcelable {
    public abstract NavRoute getStartRoute();

    public abstract NavRoute getDetailRoute();

    public abstract NavRoute getBackRoute();
}
