/*
 * Reads a float from a CustomScrollState on each invoke and returns it boxed as a Float: the
 * current scroll value for kind 0, the maximum otherwise.
 */
package com.alvarix.compose_collapsing_app_bar;

// Shared lambda body; kind selects which scroll value is read.
public final class ItemSpec implements Qd.a_2 {
    public final int kind;
    public final CustomScrollState scrollState;

    public ItemSpec(CustomScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (kind) {
            case 0:
                value = CustomScrollStateKt$scroll$2.scrollValue(scrollState);
                break;
            // Any kind besides 0, not only 1, reads the maximum.
            default:
                value = CustomScrollStateKt$scroll$2.maxScrollValue(scrollState);
                break;
        }
        return value;
    }
}
