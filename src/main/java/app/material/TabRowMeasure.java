/*
 * Placement step for the tab row measured in TabRowLambda. It places the tab placeables left to
 * right from startOffset and records each tab's position and widths as a TabMeasurement. It then
 * places the measurables returned by y for the Divider and Indicator slots. When the selected
 * index differs from the one stored in TabIndicatorState, it stores the new index and, if that tab
 * exists, launches a TabScrollLambda toward a computed target.
 */
package app.material;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class TabRowMeasure implements Function1 {

    public final int startOffset;

    public final ArrayList tabWidths;

    public final E1.G0_2 measureScope;

    public final Qd.d_2 content;

    public final TabIndicatorState tabState;

    public final int selectedIndex;

    public final ArrayList tabWidthsDp;

    public final d2.a_2 constraints;

    public final int minHeight;

    public final int maxHeight;

    public final Qd.e_2 onSelect;


    public TabRowMeasure(int i, ArrayList arrayList, E1.G0_2 measureScope, Qd.d_2 function2, TabIndicatorState tabIndicatorState, int i2, ArrayList arrayList2, d2.a_2 constraints, int i3, int i4, Qd.e_2 function3) {
        this.startOffset = i;
        this.tabWidths = arrayList;
        this.measureScope = measureScope;
        this.content = function2;
        this.tabState = tabIndicatorState;
        this.selectedIndex = i2;
        this.tabWidthsDp = arrayList2;
        this.constraints = constraints;
        // Receives the row's total layout width from TabRowLambda and serves as the width for the
        // divider and indicator constraints.
        this.minHeight = i3;
        // The tab row height; dividers are placed flush against it.
        this.maxHeight = i4;
        this.onSelect = function3;
    }

    @Override
    public final Object invoke(Object obj) {
        E1.s0_2 placementScope = (E1.s0_2) obj;
        ArrayList measurements = new ArrayList<>();
        int size = this.tabWidths.size();
        int xOffset = this.startOffset;
        for (int i = 0; i < size; i++) {
            E1.t0_2 it = (E1.t0_2) this.tabWidths.get(i);
            E1.s0_2.t(placementScope, it, xOffset, 0);
            // Each entry records H of the x offset and of the placed width, plus the content width
            // from measuring; xOffset then advances by that width, so the tabs sit edge to edge.
            measurements.add(new TabMeasurement(this.measureScope.H(xOffset), this.measureScope.H(it.X), ((d2.f_2) this.tabWidthsDp.get(i)).X));
            xOffset += it.X;
        }
        List dividers = this.measureScope.y(TabSlots.Divider, this.content);
        int size1 = dividers.size();
        for (int i = 0; i < size1; i++) {
            E1.t0_2 placeable = ((E1.d0_2) dividers.get(i)).J(d2.a_2.a(this.constraints.a, this.minHeight, this.minHeight, 0, 0, 8));
            // Bottom-aligns each divider: with maxHeight 48 and a divider 1 tall, it is placed at
            // y 47.
            E1.s0_2.t(placementScope, placeable, 0, this.maxHeight - placeable.Y);
        }
        List indicators = this.measureScope.y(TabSlots.Indicator, new a1.d_2(new Aa.s_2(10, this.onSelect, measurements), true, 2125766411));
        int size2 = indicators.size();
        for (int i = 0; i < size2; i++) {
            E1.d0_2 measurable = (E1.d0_2) indicators.get(i);
            // Reports through d2.i_2.a when either value used for the indicator constraints is
            // negative.
            if (((this.minHeight >= 0 ? 1 : 0) & (this.maxHeight >= 0 ? 1 : 0)) == 0) {
                d2.i_2.a("width and height must be >= 0");
            }
            E1.s0_2.t(placementScope, measurable.J(d2.b_2.h(this.minHeight, this.minHeight, this.maxHeight, this.maxHeight)), 0, 0);
        }
        TabIndicatorState state = this.tabState;
        app.compose.foundation.A0_2 scrollState = state.scrollState;
        Integer lastSelected = state.selectedTab;
        int selected = this.selectedIndex;
        // A null lastSelected means no index has been stored yet. Because the new index is stored
        // before the lookup, the same index does not trigger another scroll attempt even when it
        // has no tab.
        if (lastSelected == null || lastSelected.intValue() != selected) {
            state.selectedTab = selected;
            TabMeasurement selectedTab = (TabMeasurement) Dd.m.H(selected, measurements);
            if (selectedTab != null) {
                // scroll so that the selected tab is centred, clamped to the scrollable range
                TabMeasurement lastTab = (TabMeasurement) Dd.m.M(measurements);
                int totalWidth = this.measureScope.g0(lastTab.left + lastTab.width) + this.startOffset;
                int visibleWidth = totalWidth - scrollState.e.p();
                // Example: totalWidth 616 and scrollState.e.p() 216 give visibleWidth 400; a tab
                // at 300 with width 100 gives pos 300 - (200 - 50) = 150 and end 216, so target is
                // 150.
                int pos = this.measureScope.g0(selectedTab.left) - (visibleWidth / 2 - this.measureScope.g0(selectedTab.width) / 2);
                int end = totalWidth - visibleWidth;
                int target = X5.p6_2.d(pos, 0, end < 0 ? 0 : end);
                // The coroutine is launched only when scrollState.a.p() is not already the target,
                // so a tab that is already in place starts no scroll.
                if (scrollState.a.p() != target) {
                    ce.A_2.w(state.coroutineScope, null, null, new TabScrollLambda(state, target, null, 0), 3);
                }
            }
        }
        return Cd.E_2.a;
    }
}
