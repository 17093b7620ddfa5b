/*
 * Abstract Parcelable base that adds no members, giving state types a common supertype.
 */
package coroutine.state;

import android.os.Parcelable;

public abstract class StateParcelable implements Parcelable {}
