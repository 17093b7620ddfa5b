/*
 * Empty abstract Parcelable base; concrete subclasses define the state and its parceling.
 */
package payment;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {}
