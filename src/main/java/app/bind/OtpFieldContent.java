/*
 * Renders one digit box of an OTP entry row. It collects the digit for its index from the
 * element's controller flows. It then builds a modifier chain of fixed height, focus-change
 * handler, key handler, test tag and focusable, and the first box also gets a focus requester and
 * SMS OTP autofill. Handlers are remembered in replaceable groups so they are rebuilt only when
 * their inputs change, and MenuState.render draws the box with the current digit.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.DialogState;
import runtime.EmptyKey;
import runtime.MutableState;
import flow.StateFlow;
import ui.Modifier;
import ui.ModifierCompanion;
import layout.LayoutModifiers;
import focus.FocusManager;
import focus.FocusRequester;
import focus.FocusExt;
import input.KeyModifiers;
import platform.TestTags;
import modifiers.FocusClickable;
import autofill.AutofillType;
import refs.AutofillDigitReference;
import app.challenge.ChallengeStateHelpers;
import app.challenge.ComposeFlowUtils;
import common.CollectionUtils2;
import widgets.MenuState;
import text.TextStyle;
import reflect.AutofillCallback;
import core.Unit;
import elements.OtpController;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class OtpFieldContent implements Function2 {
    public final OtpElement element;
    /**
     * Position of this box in the row; it selects the flow and test tag, and whether the box owns
     * focus and autofill.
     */
    public final int index;
    public final boolean active;
    public final FocusManager focusManager;
    public final FocusRequester focusRequester;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final OtpKeyboard keyboard;
    public final String label;
    public final DialogState state;

    public OtpFieldContent(OtpElement otpElement, int i, boolean z, FocusManager focusManager, FocusRequester focusRequester, TextStyle textStyle, boolean z2, OtpKeyboard otpKeyboard, String str, DialogState dialogState) {
        this.element = otpElement;
        this.index = i;
        this.active = z;
        this.focusManager = focusManager;
        this.focusRequester = focusRequester;
        this.textStyle = textStyle;
        this.enabled = z2;
        this.keyboard = otpKeyboard;
        this.label = str;
        this.state = dialogState;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Turns the StateFlow at this index into composition state, so a new digit from the
            // controller recomposes this box.
            MutableState rememberFlowState = ChallengeStateHelpers.rememberFlowState((StateFlow) this.element.controller.flows.get(this.index), composer, 0);
            Modifier height = LayoutModifiers.height(ModifierCompanion.$$INSTANCE, 56);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each group opened here is closed by end(false) before the next opens, which keeps
            // remembered slots aligned across recompositions.
            composerImpl.startReplaceableGroup(448330171);
            int i = this.index;
            boolean changed = composerImpl.changed(i);
            boolean z = this.active;
            boolean changed2 = changed | composerImpl.changed(z);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyKey emptyKey = ComposerCompanion.Empty;
            // The focus handler is rebuilt when index or active changes, or on first composition
            // when the slot still holds the Empty marker.
            if (changed2 || rememberedValue == emptyKey) {
                rememberedValue = new OtpFocusChange(i, z, this.state);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.end(false);
            Modifier onFocusChanged = FocusExt.onFocusChanged(height, function1);
            composerImpl.startReplaceableGroup(448341356);
            // The key handler depends on index, the digit state, the focus manager and the
            // element, so a change in any of them replaces it.
            boolean changed3 = composerImpl.changed(i) | composerImpl.changed(rememberFlowState) | composerImpl.changedInstance(this.focusManager) | composerImpl.changedInstance(this.element);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue2 == emptyKey) {
                rememberedValue2 = new OtpValueChange(i, this.focusManager, this.element, rememberFlowState);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Function1 function12 = (Function1) rememberedValue2;
            composerImpl.end(false);
            // Tags the box for tests; for example, index 2 becomes OTP-2.
            Modifier testTag = TestTags.testTag(KeyModifiers.onKeyEvent(onFocusChanged, function12), "OTP-" + i);
            composerImpl.startReplaceableGroup(448364464);
            Object rememberedValue3 = composerImpl.rememberedValue();
            // No keys are checked, so the callback is created once and reused for this slot.
            if (rememberedValue3 == emptyKey) {
                rememberedValue3 = new UiCallbacks(2);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            Function1 function13 = (Function1) rememberedValue3;
            composerImpl.end(false);
            Modifier focusable = FocusClickable.focusable(testTag, false, function13);
            // This group opens for every box and closes after the if, so boxes with and without
            // autofill keep the same group structure.
            composerImpl.startReplaceableGroup(448366354);
            // Only the first box requests focus and registers the SMS OTP autofill hint, so an
            // autofilled code enters through one field.
            if (i == 0) {
                Modifier focusRequester = FocusExt.focusRequester(focusable, this.focusRequester);
                List singletonList = CollectionUtils2.singletonList(AutofillType.SmsOtpCode);
                OtpController otpController = this.element.controller;
                composerImpl.startReplaceableGroup(448374772);
                boolean changedInstance = composerImpl.changedInstance(otpController);
                Object rememberedValue4 = composerImpl.rememberedValue();
                // The autofill callback points at the controller's onAutofillDigit and is rebuilt
                // when a different controller instance arrives.
                if (changedInstance || rememberedValue4 == emptyKey) {
                    rememberedValue4 = new AutofillDigitReference(1, otpController, OtpController.class, "onAutofillDigit", "onAutofillDigit(Ljava/lang/String;)V", 0, 10);
                    composerImpl.updateRememberedValue(rememberedValue4);
                }
                AutofillCallback autofillCallback = (AutofillCallback) rememberedValue4;
                composerImpl.end(false);
                // The autofill-aware modifier replaces the plain focusable chain for the first
                // box.
                focusable = ComposeFlowUtils.rememberFilledModifier(focusRequester, singletonList, (Function1) autofillCallback, composerImpl, 48);
            }
            composerImpl.end(false);
            // Draws the box with the digit read from state, the active flag and the modifier chain
            // built above.
            MenuState.render((String) rememberFlowState.getValue(), z, this.textStyle, this.element, i, this.focusManager, focusable, this.enabled, this.keyboard, this.label, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
