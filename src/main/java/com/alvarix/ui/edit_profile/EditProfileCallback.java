/*
 * Adapts two single-argument callbacks to Kotlin's Function1. The constructor stores a selector
 * and two captured values, and invoke casts those captures and the incoming argument before
 * forwarding them to the chosen target.
 */
package com.alvarix.ui.edit_profile;

import S0.b0_2;

import android.content.Context;
import android.graphics.Bitmap;

import ce.y_2;

import kotlin.jvm.functions.Function1;

import m1.D_2;

public final class EditProfileCallback implements Function1 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public EditProfileCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return EditProfileDialogKt$EditProfileDialog$7$8$3$1$3$2.onValueReceived((y_2) this.first, (v0.a_2) this.second, (D_2) arg);
            default:
                // Every kind other than 0 lands here, so a capture or argument of the wrong type
                // fails with ClassCastException at invoke time.
                return EditProfileScreenKt.onBitmapCaptured((Context) this.first, (b0_2) this.second, (Bitmap) arg);
        }
    }
}
