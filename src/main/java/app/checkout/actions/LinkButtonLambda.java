/*
 * Renders a full-width link button tagged "LinkButtonTestTag". Every kind other than 0 draws that
 * same button inside ThemeKt.Theme. Kind 0 builds the modifier, shape, padding and colours, then
 * hands onClick, enabled and a content block made from itemState to DividerComposable.button. Any
 * other kind creates a new kind-0 instance with the same captured values and passes it to Theme as
 * a composable block. Both branches skip the group when the low two bits of the incoming flags are
 * 0b10 and the composer reports skipping.
 */
package app.checkout.actions;

import app.clipboard.TestTags;
import app.compose.lambda.ComposableBlock;
import app.compose.lambda.ComposableLambdaFactory;
import app.compose.runtime.UiComposer;
import app.compose.runtime.UiComposerImpl;
import app.core.UnitValue;
import app.dispatch.PaymentUiContent;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.layout.ButtonColorSet;
import app.layout.ButtonPadding;
import app.layout.ColorSystem;
import app.layout.ColorUtils;
import app.layout.ContentColor;
import app.layout.ControlDefaults;
import app.layout.DividerComposable;
import app.payment.ui.PickerState;
import app.payment.ui2.ContentSlot;
import app.payment.ui2.InputDefaults;
import app.payment.ui2.ThemeAccess;
import app.theme.ThemeHolder;
import app.ui.graphics.ColorValue;
import app.ui.graphics.PackedColors;
import app.ui.modifier.ModifierCompanion;
import app.ui.modifier.UiModifier;
import app.ui.modifiers.LayoutModifiers;
import app.ui.modifiers.Padding;
import app.ui.shape.CornerShape;
import app.ui.shape.CornerShapes;
import app.ui.theme.ThemeDefaults;
import app.ui.theme.ThemeKt;

/** Link button body: kind 0 draws the button, other kinds wrap kind 0 in the theme. */
public final class LinkButtonLambda implements Lambda2 {

    /**
     * Holds 0 to draw the button directly. Any other value routes the drawing through the theme
     * wrapper.
     */
    public final int kind;
    public final Lambda0      onClick;
    public final boolean      enabled;
    public final ContentSlot itemState;

    /**
     * Both branches of the switch store the same three values, so kind affects only the kind field
     * itself.
     */
    public LinkButtonLambda(Lambda0 onClick, boolean enabled, ContentSlot itemState, int kind) {
        this.kind   = kind;
        switch (kind) {
        case 1: {
            PickerState state = PickerState.DEFAULT;
            this.onClick   = onClick;
            this.enabled   = enabled;
            this.itemState = itemState;
        } break;
        default: {
            PickerState state = PickerState.DEFAULT;
            this.onClick   = onClick;
            this.enabled   = enabled;
            this.itemState = itemState;
        } break;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int          kind     = this.kind;
        final Lambda0      onClick  = this.onClick;
        final boolean      enabled  = this.enabled;
        final ContentSlot itemState = this.itemState;
        switch (kind) {
        case 0: {
            UiComposer composer = (UiComposer) p1;
            // Read through Number rather than Integer, so any boxed numeric type is accepted here.
            int      changed   = ((Number) p2).intValue();
            PickerState state = PickerState.DEFAULT;
            // If the low two bits equal 0b10 and the composer is skipping, the group is skipped
            // and nothing is drawn. For example, flags 6 (0b110) with skipping on returns at once.
            if ((changed & 0b11) == 0b10) {
                UiComposerImpl skipping = (UiComposerImpl) composer;
                if (skipping.getSkipping()) {
                    skipping.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
            }
            // Fills the full width at fraction 1.0 and applies padding that uses InputDefaults'
            // small shape entry. It then attaches the test tag.
            UiModifier mod     = TestTags.testTag(LayoutModifiers.padding(LayoutModifiers.fill(
                    ModifierCompanion.INSTANCE, 1.0f), 0,
                    InputDefaults.defaultShapes(composer).small, 1),
                    "LinkButtonTestTag");
            float   tmpSvg = ProfileSectionKt.spacing;
            UiComposerImpl impl = (UiComposerImpl) composer;
            // These two nested groups open and close with nothing inside. Their start and end
            // calls must stay paired.
            impl.startReplaceableGroup(-599650077);
            impl.startReplaceableGroup(2087703904);
            PickerState instance = PickerState.DEFAULT;
            impl.endGroup(false);
            impl.endGroup(false);
            float zero = 0;
            UiModifier testedMod = mod;
            CornerShape tmpDrop = CornerShapes.roundedCornerShape(ThemeHolder.theme.shapes.medium);
            // All five padding values passed here are zero.
            ButtonPadding tmpSvg2 = ControlDefaults.contentPadding(zero, zero, zero, zero, zero, composer, 28086, 0);
            impl.startReplaceableGroup(1183860712);
            impl.startReplaceableGroup(-1197332337);
            ThemeAccess.current(impl);
            long         colorRes = ThemeDefaults.surface;
            ThemeAccess.current(impl);
            long         colorRes2 = ThemeDefaults.onSurface;
            ThemeAccess.current(impl);
            ThemeAccess.current(impl);
            long         colorRes3 = ((ColorValue) impl.consume(ContentColor.LocalContentColor)).color;

            ColorSystem      cs = (ColorSystem) impl.consume(ColorUtils.LocalColorSystem);

            if (cs.isDark()) {
                PackedColors.toColor(colorRes3);
            } else {
                PackedColors.toColor(colorRes3);
            }

            // The disabled colour is onSurface at alpha 0.38.
            float alpha = 0.38f;
            long disabled = ColorValue.withAlpha(alpha, colorRes2);
            // Passes surface, then onSurface, then surface again, then the faded onSurface, in
            // that order.
            ButtonColorSet colors = ControlDefaults.colors(
                    colorRes, colorRes2, colorRes,
                    disabled, impl, 0, 0);
            // Closes the two groups opened before the colour lookups, which keeps group starts and
            // ends balanced.
            impl.endGroup(false);
            impl.endGroup(false);

            float ph = ProfileSectionKt.padding;
            float pv = ProfileSectionKt.spacing;
            // ProfileSectionKt.padding fills the first and third values, and
            // ProfileSectionKt.spacing fills the second and fourth.
            Padding padding = new Padding(ph, pv, ph, pv);
            // The button's content is a composable block that renders itemState through
            // PaymentUiContent.
            ComposableBlock content = ComposableLambdaFactory.create(-1137735920,
                    new PaymentUiContent(itemState), composer);
            // The null argument sits between the shape and the colours. The two trailing integers
            // are fixed values passed as flags.
            DividerComposable.button(onClick, testedMod, enabled, tmpSvg2,
                    tmpDrop, null, colors, padding, content,
                    composer, 905969664, 72);
        } break;
        default: {
            UiComposer composer = (UiComposer) p1;
            int          changed  = ((Number) p2).intValue();
            // Applies the same skip rule as kind 0, written as its negation: render unless the low
            // bits are 0b10 and the composer is skipping.
            if ((changed & 0b11) != 0b10 || !((UiComposerImpl) composer).getSkipping()) {
                int tmpDrop = 812086528;
                // Creates a new kind-0 instance on each non-skipped call, carrying the same
                // onClick, enabled and itemState.
                LinkButtonLambda content = new LinkButtonLambda(onClick, enabled, itemState, 0);
                PickerState tmpDrop2 = PickerState.DEFAULT;
                ThemeKt.Theme(null, ComposableLambdaFactory.create(tmpDrop,
                        content, composer), composer, 48);
            } else {
                ((UiComposerImpl) composer).skipToGroupEnd();
            }
        } break;
        }
        return UnitValue.INSTANCE;
    }
}
