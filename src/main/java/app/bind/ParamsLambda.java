/*
 * Captures the arguments of one of three composable calls and replays them on invoke, picked by
 * kind: a payment section, a list section, or a payment method row. Objects sit in untyped fields
 * first to fourth whose meaning depends on kind, and each branch casts them back.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;
import widgets.PaymentSection;
import app.payment.ui2.PaymentMethodComposables;
import common.ListSection;
import catalog.ItemSpec;
import navigation.ScreenRoute;
import app.payment.ui.Label;
import config.SectionOptions;
import methods.MethodItem;
import core.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ParamsLambda implements Function2 {
    /**
     * Fixed by the constructor used: 0 for the section, 1 for the list, 2 for the method row.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final boolean flag2;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    public ParamsLambda(Modifier modifier, boolean z, boolean z2, Function1 function1, SectionOptions sectionOptions, Function2 function2, int i) {
        this.kind = 0;
        this.first = modifier;
        this.flag = z;
        this.flag2 = z2;
        this.second = function1;
        this.third = sectionOptions;
        this.fourth = function2;
        this.changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 does not unbox the second argument, and it forwards changed with its low
                // bit set.
                PaymentSection.render((Modifier) this.first, this.flag, this.flag2, (Function1) this.second, (SectionOptions) this.third, (Function2) this.fourth, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                // Here changed is passed as an ordinary argument, not as flags; the flags handed
                // on are built from 1 alone.
                ListSection.render((String) this.first, (ItemSpec) this.third, (List) this.fourth, this.flag, this.changed, (Function1) this.second, this.flag2, (Composer) obj, ComposerKt.updateChangedFlags(1));
                break;
            default:
                MethodItem methodItem = (MethodItem) this.second;
                ScreenRoute screenRoute = (ScreenRoute) this.third;
                ((Integer) obj2).intValue();
                PaymentMethodComposables.PaymentMethodRow(this.flag, this.flag2, methodItem, screenRoute, (Modifier) this.first, (Label) this.fourth, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores i in changed and does not keep i2. The Function1 goes in second and the String in
     * first.
     */
    public ParamsLambda(String str, ItemSpec itemSpec, List list, boolean z, int i, Function1 function1, boolean z2, int i2) {
        this.kind = 1;
        this.first = str;
        this.third = itemSpec;
        this.fourth = list;
        this.flag = z;
        this.changed = i;
        this.second = function1;
        this.flag2 = z2;
    }

    /**
     * The Modifier goes in first, the MethodItem in second, the route in third and the Label in
     * fourth, matching the casts in the default branch.
     */
    public ParamsLambda(boolean z, boolean z2, MethodItem methodItem, ScreenRoute screenRoute, Modifier modifier, Label label, int i) {
        this.kind = 2;
        this.flag = z;
        this.flag2 = z2;
        this.second = methodItem;
        this.third = screenRoute;
        this.fourth = label;
        this.first = modifier;
        this.changed = i;
    }
}
