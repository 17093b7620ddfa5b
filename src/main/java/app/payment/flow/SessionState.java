/*
 * Parcelable base that stores its Session at construction and leaves the status text to
 * subclasses.
 */
package app.payment.flow;

import android.os.Parcelable;

import model.Session;

public abstract class SessionState implements Parcelable {
    public final Session session;

    public abstract String getStatusText();

    public SessionState(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return this.session;
    }
}
