package app.bind;

import android.os.Parcelable;

/**
 * Marker for types that also follow the Parcelable contract.
 */
public interface ParcelableMarker extends Parcelable {}
