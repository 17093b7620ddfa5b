/*
 * Parcelable type that exposes a Session through getSession.
 */
package app.payment.flow;

import android.os.Parcelable;

import model.Session;

public interface ParcelableSession extends Parcelable {
    Session getSession();
}
