/*
 * Abstract Parcelable base that adds no members, so result types share one supertype.
 */
package coroutine.state;

import android.os.Parcelable;

public abstract class ResultParcelable implements Parcelable {}
