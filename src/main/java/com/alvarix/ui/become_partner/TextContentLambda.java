/*
 * Two-argument callback that stores eight values and forwards them, with the converted invoke
 * arguments, either to the business details read-only text field or to the common icon button.
 * Each constructor sets the selector to 0 or 1 and fills the same fields. appFont, declared
 * Comparable, holds a String for the text field or an s_2 for the button.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.ui.common_widget.CommonWidgetKt;

import h1.t_2;

import Qd.a_2;

import Qd.d_2;

import S0.n_2;

import V1.s_2;

public final class TextContentLambda implements d_2 {
    public final Comparable appFont;
    public final int broadcastOrNull;
    public final a_2 releaseAndCleanup;
    public final t_2 regId;
    public final int setEnabledAfter;
    public final float shenandoah;
    public final String shortJsonString;
    public final int valueTo;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object pool, Object result) {
        switch (this.broadcastOrNull) {
            case 0:
                String subtitle = (String) this.appFont;
                n_2 buffer = (n_2) pool;
                int bitmapHandle = (Integer) result;
                // The t_2 comes first and the float second here, while the button case reverses
                // them; the other stored values keep the same order in both.
                return BusinessDetailsScreenKt.updateCustomReadOnlyTextField(this.regId, this.shenandoah, this.shortJsonString, subtitle, this.setEnabledAfter, this.releaseAndCleanup, this.valueTo, this.defaultFlags, buffer, bitmapHandle);
            default:
                s_2 g = (s_2) this.appFont;
                n_2 g17 = (n_2) pool;
                int updateComplexQuery = (Integer) result;
                return CommonWidgetKt.buttonWithIcon(this.shenandoah, this.regId, this.shortJsonString, g, this.setEnabledAfter, this.releaseAndCleanup, this.valueTo, this.defaultFlags, g17, updateComplexQuery);
        }
    }

    public TextContentLambda(t_2 path, float schemaName, String statesVar, String conn2, int y, a_2 pluginName, int valueTo, int textValue) {
        this.broadcastOrNull = 0;
        this.regId = path;
        this.shenandoah = schemaName;
        this.shortJsonString = statesVar;
        this.appFont = conn2;
        this.setEnabledAfter = y;
        this.releaseAndCleanup = pluginName;
        this.valueTo = valueTo;
        this.defaultFlags = textValue;
    }

    /**
     * Sets the selector to 1 and stores the s_2 in appFont, which the default case casts back to
     * s_2.
     */
    public TextContentLambda(float debug, t_2 fileV, String id2, s_2 recurse, int noteState, a_2 feature, int x, int info) {
        this.broadcastOrNull = 1;
        this.shenandoah = debug;
        this.regId = fileV;
        this.shortJsonString = id2;
        this.appFont = recurse;
        this.setEnabledAfter = noteState;
        this.releaseAndCleanup = feature;
        this.valueTo = x;
        this.defaultFlags = info;
    }
}
