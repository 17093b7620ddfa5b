/*
 * Holds a single Function1 callback in a public final field that is set once by the constructor.
 */
package com.alvarix.ui.payment;

import kotlin.jvm.functions.Function1;

public final class ActionHolder {

    public final Function1 callback;

    public ActionHolder(Function1 callback) {
        this.callback = callback;
    }
}
