/*
 * One-argument callback that casts its argument to C_2 and returns whatever clearGraphicsClip
 * gives back for it.
 */
package com.alvarix.ui.faq;

import kotlin.jvm.functions.Function1;

import o1.C_2;

public final class FaqItemMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return FAQScreenKt$FAQScreen$3.clearGraphicsClip((C_2) obj);
    }
}
