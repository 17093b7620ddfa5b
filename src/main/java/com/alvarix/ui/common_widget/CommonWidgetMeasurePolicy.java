/*
 * Acts as a stateless VisualTransformation whose filter passes the text straight to
 * CommonWidgetKt.asteriskVisualTransformation2 and returns its TransformedText.
 */
package com.alvarix.ui.common_widget;

import W1.TransformedText;
import W1.VisualTransformation;

import R1.AnnotatedString;

public final class CommonWidgetMeasurePolicy implements VisualTransformation {
    @Override // W1.VisualTransformation
    public final TransformedText filter(AnnotatedString annotatedString) {
        return CommonWidgetKt.asteriskVisualTransformation2(annotatedString);
    }
}
