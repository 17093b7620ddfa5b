/*
 * Composable title that shows text either unchanged or formatted into a string resource, depending
 * on withArgs. Unless fullWidth is set, it also attaches a remembered callback modifier. The
 * formatting and the modifier choice each run in their own replaceable group, before
 * TextComposables.render draws the result.
 */
package app.bind;

import app.payment.ui2.StringResources;
import app.payment.ui2.TextComposables;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class TitleLambda implements functions.Function2 {
    public final boolean withArgs;
    public final String text;
    public final boolean fullWidth;

    public TitleLambda(String text, boolean withArgs, boolean fullWidth) {
        this.withArgs = withArgs;
        this.text = text;
        this.fullWidth = fullWidth;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        runtime.Composer composer = (runtime.Composer) composerObj;
        if ((((Number) changedObj).intValue() & 3) != 2 || !((runtime.ComposerImpl) composer).isSkipping()) {
            runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
            impl.startReplaceableGroup(-771945217);
            // With withArgs true, text becomes the single format argument; with false, it is shown
            // unchanged.
            String displayText = withArgs
                ? StringResources.getFormatted(2131886775, new Object[]{text}, impl)
                : text;
            impl.endGroup(false);
            impl.startReplaceableGroup(-771935689);
            ui.Modifier modifier;
            if (fullWidth) {
                // The companion modifier attaches nothing, so no callback is added for full width.
                modifier = ui.ModifierCompanion.INSTANCE;
            } else {
                // Remembered callback wrapped into a modifier when not full width
                impl.startReplaceableGroup(-771933550);
                Object rememberedValue = impl.rememberedValue();
                // The Empty sentinel means nothing has been remembered at this position yet.
                // UiCallbacks(15) is then created once and reused on later recompositions.
                if (rememberedValue == runtime.ComposerCompanion.Empty) {
                    rememberedValue = new UiCallbacks(15);
                    impl.updateRememberedValue(rememberedValue);
                }
                Function1 callback = (Function1) rememberedValue;
                impl.endGroup(false);
                AtomicInteger atomicInteger = semantics.IdGenerator.COUNTER;
                modifier = new semantics.FunctionModifier(callback);
            }
            impl.endGroup(false);
            TextComposables.render(displayText, modifier, impl, 0, 0);
        } else {
            ((runtime.ComposerImpl) composer).skipCurrentGroup();
        }
        return core.Unit.INSTANCE;
    }
}
