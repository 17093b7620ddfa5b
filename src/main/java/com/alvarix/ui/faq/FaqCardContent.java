/*
 * Adapts the FAQ list builder to a one-argument callback: on each call the list state and float
 * captured at construction go to buildFaqList, together with the incoming argument cast to s_2.
 */
package com.alvarix.ui.faq;

import f1.p_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class FaqCardContent implements Function1 {
    public final float size;
    public final p_2 listState;

    public FaqCardContent(float f, p_2 lazyListState) {
        this.listState = lazyListState;
        this.size = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return FAQScreenKt$FAQScreen$3$2$2.buildFaqList(this.listState, this.size, (s_2) obj);
    }
}
