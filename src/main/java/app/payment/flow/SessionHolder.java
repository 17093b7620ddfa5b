/*
 * Abstract Parcelable base whose subclasses supply a Session through getSession.
 */
package app.payment.flow;

import android.os.Parcelable;

import model.Session;

public abstract class SessionHolder implements Parcelable {

    public SessionHolder(){
    }

    public abstract Session getSession();
}
