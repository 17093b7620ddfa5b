/*
 * Captures a padding value and a p_2, and on invoke passes both with the incoming s_2 to
 * HelpAnswerScreenKt$HelpAnswerScreen$1$2$2.faqListItems.
 */
package com.alvarix.ui.help;

import f1.p_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class HelpPaddedFunction implements Function1 {
    public final p_2 noOverridesOf;
    public final float noOverrides;

    /**
     * The float comes before the p_2 here, the reverse of the field order.
     */
    public HelpPaddedFunction(float noOverrides, p_2 noOverridesOf) {
        this.noOverridesOf = noOverridesOf;
        this.noOverrides = noOverrides;
    }

    @Override
    public final Object invoke(Object obj) {
        float padding = this.noOverrides;
        // The single argument must be an s_2; any other type fails at this cast.
        s_2 listScope = (s_2) obj;
        return HelpAnswerScreenKt$HelpAnswerScreen$1$2$2.faqListItems(this.noOverridesOf, padding, listScope);
    }
}
