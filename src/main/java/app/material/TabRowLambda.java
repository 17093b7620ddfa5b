/*
 * Lambda with two roles chosen by kind. Kind 0 is the measure policy built by CategoryTabsContent:
 * it gives every entry of the Tabs slot one shared height, sums their widths plus padding on both
 * sides, and hands placement to TabRowMeasure. Kind 1 stores the arguments of the category tab
 * search bar and replays that call with the composer and changed flags it receives.
 */
package app.material;

import com.alvarix.ui.menu.CategoryTabKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class TabRowLambda implements Qd.d_2 {

    public final Object tabs;

    public final int kind;

    /**
     * Padding value; for kind 0 it is converted with g0, and the result is reserved once before
     * the first tab and once after the last.
     */
    public final float padding;

    public final Cd.e_2 content;

    public final Object tabState;

    public final int index;

    public final Object tabOffset;


    public TabRowLambda(float f, a1.d_2 tabs, Qd.d_2 content, TabIndicatorState tabState, int i, Qd.e_2 tabOffset) {
        this.kind = 0;
        this.padding = f;
        this.tabs = tabs;
        this.content = content;
        this.tabState = tabState;
        this.index = i;
        this.tabOffset = tabOffset;
    }

    public TabRowLambda(float f, String str, Function1 function1, Qd.a_2 function0, m1.z_2 z, int i) {
        this.kind = 1;
        this.padding = f;
        this.tabs = str;
        this.content = function1;
        this.tabState = function0;
        this.tabOffset = z;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float f = this.padding;
        switch (this.kind) {
            case 0:
                {
                    E1.G0_2 measureScope = (E1.G0_2) obj;
                    d2.a_2 constraints = (d2.a_2) obj2;
                    int g0 = measureScope.g0(TabRowDimens.minTabWidth);
                    int g02 = measureScope.g0(f);
                    List list = measureScope.y(TabSlots.Tabs, (a1.d_2) this.tabs);
                    int maxHeight = 0;
                    int size = list.size();
                    // The first pass finds maxHeight, the largest c(Integer.MAX_VALUE) result
                    // among the tabs, so that every tab can be given that exact height in
                    // tabConstraints.
                    for (int i = 0; i < size; i++) {
                        E1.z_2 measurable = (E1.d0_2) list.get(i);
                        maxHeight = Math.max(maxHeight, measurable.c(Integer.MAX_VALUE));
                    }
                    long tabConstraints = d2.a_2.a(constraints.a, g0, 0, maxHeight, maxHeight, 2);
                    ArrayList placeables = new ArrayList<>();
                    ArrayList contentWidths = new ArrayList<>();
                    int size1 = list.size();
                    for (int i = 0; i < size1; i++) {
                        E1.d0_2 measurable = (E1.d0_2) list.get(i);
                        E1.t0_2 placeable = measurable.J(tabConstraints);
                        // The recorded content width is H of the smaller of G(placeable.Y) and the
                        // placed width, less twice BreakpointsKt.horizontalPadding; TabRowMeasure
                        // later copies it into each TabMeasurement.
                        float dp = measureScope.H(Math.min(measurable.G(placeable.Y), placeable.X)) - BreakpointsKt.horizontalPadding * 2;
                        placeables.add(placeable);
                        contentWidths.add(new d2.f_2(dp));
                    }
                    // The total width is twice the converted padding plus every tab's width; for
                    // example, padding 16 and tabs of width 100 and 120 give 272.
                    int layoutWidth = g02 * 2;
                    int size2 = placeables.size();
                    for (int i = 0; i < size2; i++) {
                        E1.t0_2 placeable = (E1.t0_2) placeables.get(i);
                        layoutWidth += placeable.X;
                    }
                    TabRowMeasure tabRowMeasure = new TabRowMeasure(g02, placeables, measureScope, (Qd.d_2) this.content, (TabIndicatorState) this.tabState, this.index, contentWidths, constraints, layoutWidth, maxHeight, (Qd.e_2) this.tabOffset);
                    return measureScope.o(layoutWidth, maxHeight, Dd.v_2.X, tabRowMeasure);
                }
            default:
                {
                    // For kind 1 the second argument is the changed-flag Integer and is forwarded
                    // unchanged.
                    int changed = (Integer) obj2;
                    return CategoryTabKt.searchBar(f, (String) this.tabs, (Function1) this.content, (Qd.a_2) this.tabState, (m1.z_2) this.tabOffset, this.index, (S0.n_2) obj, changed);
                }
        }
    }
}
