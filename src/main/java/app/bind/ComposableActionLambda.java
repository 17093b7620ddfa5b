/*
 * Stores up to two untyped objects, a boolean and changed flags, then on invoke picks one of nine
 * render targets by kind. Each branch casts the stored objects back to the types its target
 * expects, so the kind given to a constructor must match that branch's casts or invoke fails with
 * a ClassCastException. Every branch takes the composer from the first argument and forwards the
 * captured changed bits with the low bit set.
 */
package app.bind;

import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;
import widgets.PaymentSection;
import widgets.PaymentFooter;
import widgets.PaymentSummary;
import widgets.PaymentBadge;
import app.challenge.ScreenPanel;
import screens.ChallengeAction;
import screens.ChallengeCard;
import screens.ChallengeBanner;
import catalog.ColorTheme;
import catalog.ThemeSpec;
import catalog.BadgeSpec;
import actions.ActionSpec;
import actions.CardSpec;
import actions.BannerSpec;
import lambdas.ComposableLambda;
import android.content.Context;
import style.LayoutScope;
import settings.Config;
import core.Unit;

public final class ComposableActionLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 7 map to fixed targets, and any other value falls to the
     * banner branch.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    /**
     * Changed-flag bits of the original call, ORed with 1 and passed through updateChangedFlags on
     * each invoke.
     */
    public final int changed;

    /**
     * Stores the Modifier as first and obj as second. The last int picks the branch and the one
     * before it is the changed bits.
     */
    public ComposableActionLambda(Modifier modifier, Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.first = modifier;
        this.second = obj;
        this.flag = z;
        this.changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Layouts differ by branch. Kinds 4 and 5 read their spec from first and another object
        // from second, while 6, 7 and the default read the spec from second and the Modifier from
        // first.
        switch (this.kind) {
            case 0:
                // Kind 0 never unboxes the second argument, unlike the other branches.
                PaymentSection.renderBlock((Modifier) this.first, (SectionSpec) this.second, this.flag, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                PaymentFooter.render((Modifier) this.first, (Function0) this.second, this.flag, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                PaymentSummary.render(this.flag, (LayoutScope) this.first, (Config) this.second, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                ((Integer) obj2).intValue();
                ScreenPanel.render(this.flag, (Function0) this.first, (ComposableLambda) this.second, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 4:
                ThemeSpec themeSpec = (ThemeSpec) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                ((Integer) obj2).intValue();
                ColorTheme.render(themeSpec, this.flag, composableLambda, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                BadgeSpec badgeSpec = (BadgeSpec) this.first;
                Context context = (Context) this.second;
                ((Integer) obj2).intValue();
                PaymentBadge.render(badgeSpec, this.flag, context, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 6:
                ActionSpec actionSpec = (ActionSpec) this.second;
                Modifier modifier = (Modifier) this.first;
                ((Integer) obj2).intValue();
                ChallengeAction.render(this.flag, actionSpec, modifier, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 7:
                CardSpec cardSpec = (CardSpec) this.second;
                Modifier modifier2 = (Modifier) this.first;
                ((Integer) obj2).intValue();
                ChallengeCard.render(this.flag, cardSpec, modifier2, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                BannerSpec bannerSpec = (BannerSpec) this.second;
                Modifier modifier3 = (Modifier) this.first;
                ((Integer) obj2).intValue();
                ChallengeBanner.render(this.flag, bannerSpec, modifier3, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores obj as first and obj2 as second, with kind and changed in the same trailing order as
     * every constructor.
     */
    public ComposableActionLambda(Object obj, boolean z, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.changed = i;
    }

    /**
     * Puts the holder in second and the Modifier in first, the layout that branches 6, 7 and the
     * default read.
     */
    public ComposableActionLambda(boolean z, StatefulHolder statefulHolder, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.second = statefulHolder;
        this.first = modifier;
        this.changed = i;
    }

    /**
     * Stores obj as first and obj2 as second after the boolean. This is the layout branch 3 reads,
     * where first is a Function0.
     */
    public ComposableActionLambda(boolean z, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }
}
