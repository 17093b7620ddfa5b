/*
 * Parcelable base whose subclasses report their current FlowState through getState.
 */
package app.payment.flow;

import android.os.Parcelable;

public abstract class BaseState implements Parcelable {
    public abstract FlowState getState();
}
