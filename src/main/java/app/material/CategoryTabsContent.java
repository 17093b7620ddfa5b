/*
 * Composable body for a scrollable tab row. It keeps a scope and a TabIndicatorState in composer
 * slots, then passes a remembered TabRowLambda, used as the measure policy, to E1.H_2.c along with
 * a modifier built around the scroll state. The indicator state is rebuilt only when the scroll
 * state or the scope changes. The policy is rebuilt only when one of its six captured inputs or
 * the indicator state changes, so unchanged recompositions reuse both.
 */
package app.material;

public final class CategoryTabsContent implements Qd.d_2 {

    public final app.compose.foundation.A0_2 tabState;

    public final float indicatorWidth;

    public final a1.d_2 indicator;

    public final Qd.d_2 tabs;

    public final Qd.e_2 divider;

    public final int selectedTab;

    public CategoryTabsContent(app.compose.foundation.A0_2 scrollState, float f, a1.d_2 composableLambda, Qd.d_2 function2, Qd.e_2 function3, int i) {
        this.tabState = scrollState;
        this.indicatorWidth = f;
        this.indicator = composableLambda;
        this.tabs = function2;
        this.divider = function3;
        this.selectedTab = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ((Number) obj2).intValue();
        S0.s_2 composer = (S0.s_2) obj;
        // Bit 0 and the low two bits of the changed flags decide whether the body runs; otherwise
        // composer.W is called and nothing is laid out.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            Object scopeValue = composer.Q();
            S0.f_2 empty = S0.m.a;
            // The scope is made with S0.t_2.q only while the slot still holds the S0.m.a sentinel,
            // and is stored back with n0 so later passes read the same one.
            if (scopeValue == empty) {
                scopeValue = S0.t_2.q(composer);
                composer.n0(scopeValue);
            }
            ce.y_2 scope = (ce.y_2) scopeValue;
            h0.c0_2 scaleAnim = DividerKt.animationSpec(R0.v_2.DefaultSpatial, composer);
            app.compose.foundation.A0_2 scrollState = this.tabState;
            // A single | keeps every composer check running, even after an earlier one has
            // returned true.
            boolean stateChanged = composer.f(scrollState) | composer.f(scope);
            Object stateValue = composer.Q();
            if (stateChanged || stateValue == empty) {
                stateValue = new TabIndicatorState(scrollState, scope, scaleAnim);
                composer.n0(stateValue);
            }
            TabIndicatorState indicatorState = (TabIndicatorState) stateValue;
            h1.t_2 modifier = l1.f_2.c(O1.p_2.a(j0.o_2.w(p0.C0_2.v(p0.C0_2.f(h1.q_2.a, 1.0F), h1.c_2.h0, 2), scrollState, false), false, new l0.t1_2(17)));
            // Same pattern with six checks: any change in width, indicator, tabs, divider,
            // indicator state or selected index replaces the stored TabRowLambda.
            boolean policyChanged = composer.c(this.indicatorWidth) | composer.f(this.indicator) | composer.f(this.tabs) | composer.f(this.divider) | composer.h(indicatorState) | composer.d(this.selectedTab);
            Object measurePolicy = composer.Q();
            if (policyChanged || measurePolicy == empty) {
                TabRowLambda tabRowLambda = new TabRowLambda(this.indicatorWidth, this.indicator, this.tabs, indicatorState, this.selectedTab, this.divider);
                composer.n0(tabRowLambda);
                measurePolicy = tabRowLambda;
            }
            E1.H_2.c(modifier, (Qd.d_2) measurePolicy, composer, 0, 0);
        } else {
            composer.W();
        }
        return Cd.E_2.a;
    }
}
