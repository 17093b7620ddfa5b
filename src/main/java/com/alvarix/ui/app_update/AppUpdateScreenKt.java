/*
 * Draws a full-screen prompt asking the user to update the app, emitting layout nodes directly
 * through the composer. A centred white column holds a box that layers an update icon over a
 * shape, then a bold title, a faded message and a button. Every size is multiplied by the scale f
 * that WithDesignScale__orJrPs passes to its content lambda. The button's click handler is
 * remembered per Context and starts an ACTION_VIEW intent for the app's store listing. When
 * nothing changed, the body is skipped, and the restart group records how to run it again with the
 * same arguments.
 */
package com.alvarix.ui.app_update;

import Cd.Unit;

import E1.MeasurePolicy;

import G1.ComposeUiNode;
import G1.ComposeUiNodeSetter;
import G1.NodeCallback;
import G1.NodeFactory;
import G1.NodeSetter;

import J9.Applier;

import La.RestartGroupLambda;

import Qd.Function0;
import Qd.Function3;

import S0.Composer;
import S0.ComposerCompanion;
import S0.ComposerImpl;
import S0.ComposerKt;
import S0.CompositionContext;
import S0.ScopeUpdateScope;

import V1.FontWeight;

import V6.ColumnScope;

import W5.ColorResources;
import W5.ColorResourcesKt;
import W5.PainterResources;

import a1.ComposableLambdaFactory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import alvarix.compose.helpers.ComposeUtils;

import com.alvarix.R;
import com.alvarix.design_responsive.Design_scaleKt;
import com.alvarix.ui.common_widget.CommonWidgetKt;
import com.alvarix.ui.theme.ColorKt;
import com.alvarix.ui.theme.TypeKt;

import h1.Alignment;
import h1.BoxAlignment;
import h1.Modifier;
import h1.ModifierCompanion;
import h1.ModifierMaterializer;
import h1.VerticalAlignment;

import app.compose.foundation.Background;

import l1.AlphaModifiers;

import o1.PackedColors;

import p0.Arrangement;
import p0.BoxExt;
import p0.ColumnLayout;
import p0.ColumnMeasurePolicies;
import p0.HorizontalAlignElement;
import p0.LayoutModifiers;
import p0.PaddingExt;
import p0.PagerDefaults;
import p0.ProductPriceList;

import s1.IconResource;

import x0.RoundedCornerShape;
import x0.RoundedCornerShapeKt;

public final class AppUpdateScreenKt {
    /**
     * i carries the caller's changed flags and i2 the default mask; bit 1 of i2 set means the
     * modifier was omitted and ModifierCompanion.INSTANCE replaces it.
     */
    public static final void AppUpdateScreen(Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1950291177);
        int i4 = i2 & 1;
        // A defaulted modifier gets 6, marking it static. Otherwise, when the caller left bits 1–2
        // empty, changed(modifier) adds 4 for a new value or 2 for the same one.
        if (i4 != 0) {
            i3 = i | 6;
        } else {
            i3 = (i & 6) == 0 ? i | ($composer.changed(modifier) ? 4 : 2) : i;
        }
        // Skips only when the low bits read exactly 2, meaning the modifier is known to be
        // unchanged: i3 = 2 can skip, while i3 = 4 recomposes.
        if ((i3 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The default is substituted after the skip check, so a skipped pass leaves the
            // argument untouched.
            if (i4 != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            Object consume = $composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Captured as final so the remembered click handler can start the intent with it.
            final Context context = (Context) consume;
            final Modifier modifier2 = modifier;
            Design_scaleKt.WithDesignScale__orJrPs(0.0F, ComposableLambdaFactory.composableLambda(74590153, new Function3() {
                // Opens the app's Play Store page
                private static final Unit invoke$lambda$3$lambda$2$lambda$1(Context context) {
                    // ACTION_VIEW with the listing URI lets the system choose a handler; returning
                    // Unit fits the Function0 shape the button expects.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alvarix"));
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object f, Object composer2, Object num) {
                    invoke(((Number) f).floatValue(), (Composer) composer2, ((Number) num).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(float f, Composer composer2, int i5) {
                    int i6;
                    // Same scheme for the scale f: 4 if it differs from the last composition, 2 if
                    // it is equal.
                    if ((i5 & 6) == 0) {
                        i6 = i5 | (((ComposerImpl) composer2).changed(f) ? 4 : 2);
                    } else {
                        i6 = i5;
                    }
                    // The body is skipped only when the masked bits equal 18 and the composer
                    // allows skipping; any other combination lays everything out again.
                    if ((i6 & 19) == 18) {
                        ComposerImpl skipComposer = (ComposerImpl) composer2;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    // The caller's modifier, filled to the whole screen over a white rectangle.
                    Modifier main = Background.background(modifier2.then(LayoutModifiers.FillMaxSize), ColorKt.getWhite(), PackedColors.RectangleShape);
                    ColumnScope verticalArrangement = Arrangement.Center;
                    VerticalAlignment alignment = Alignment.CenterHorizontally;
                    // Column measure policy that centres the children both vertically and
                    // horizontally.
                    ColumnLayout rowMeasureResult = ColumnMeasurePolicies.columnMeasurePolicy(verticalArrangement, alignment, composer2, 54);
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    int $changed = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext localMap = composerImpl.currentCompositionLocalMap();
                    Modifier materializerOf = ModifierMaterializer.materialize(composer2, main);
                    ComposeUiNode.Companion.getClass();
                    NodeFactory factory = ComposeUiNodeSetter.Constructor;
                    Applier applier = composerImpl.applier;
                    // Column node
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeUiNodeSetter.SetMeasurePolicy;
                    ComposerKt.set(setMeasurePolicy, composer2, rowMeasureResult);
                    NodeSetter setLocals = ComposeUiNodeSetter.SetResolvedCompositionLocals;
                    ComposerKt.set(setLocals, composer2, localMap);
                    NodeSetter setKeyHash = ComposeUiNodeSetter.SetCompositeKeyHash;
                    ComposerKt.setCompositeKeyHash(composer2, Integer.valueOf($changed), setKeyHash);
                    NodeCallback applyCallback = ComposeUiNodeSetter.ApplyCallback;
                    ComposerKt.apply(composer2, applyCallback);
                    NodeSetter setModifier = ComposeUiNodeSetter.SetModifier;
                    ComposerKt.set(setModifier, composer2, materializerOf);
                    // Box node holding the background shape and the update illustration
                    Modifier boxModifier = modifier2.then(new HorizontalAlignElement(alignment));
                    MeasurePolicy boxMeasurePolicy = BoxExt.boxMeasurePolicy(Alignment.TopStart, false);
                    int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext boxLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier boxMaterialized = ModifierMaterializer.materialize(composer2, boxModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerKt.set(setMeasurePolicy, composer2, boxMeasurePolicy);
                    ComposerKt.set(setLocals, composer2, boxLocalMap);
                    // Same key-hash and apply step as for the column, done through a helper.
                    ComposeUtils.updateCompositeKeyHash(boxKeyHash, composer2, setKeyHash, composer2, applyCallback);
                    ComposerKt.set(setModifier, composer2, boxMaterialized);
                    // The shape is sized to 250 times the scale, for example 250 at f = 1 or 375
                    // at f = 1.5, and the icon drawn next is centred over it.
                    Background.image(PainterResources.painterResource(R.drawable.ic_shape, composer2, 0), null, LayoutModifiers.size(modifier2, 250 * f), null, null, 0.0F, null, composer2, 56, 120);
                    IconResource updateIcon = PainterResources.painterResource(R.drawable.ic_app_update, composer2, 0);
                    BoxAlignment center = Alignment.Center;
                    Background.image(updateIcon, null, PagerDefaults.INSTANCE.align(modifier2, center), null, null, 0.0F, null, composer2, 56, 120);
                    // Closes the box node; the remaining children go into the column.
                    composerImpl.end(true);
                    // Changed flags shared by all three MarginVertical spacers, derived from f's
                    // state in i6 so that they follow the same skip decision.
                    int $dirty4 = ((i6 << 3) & 112) | 6;
                    // Spacers of 50, 10 and 30, each passed with f, separate the illustration,
                    // title, message and button.
                    CommonWidgetKt.MarginVertical(50, f, composer2, $dirty4);
                    long color1 = ColorResources.colorResource(composer2, R.color.black_1C1C1C);
                    long titleSize = ColorResourcesKt.sp(20);
                    // checkArithmetic runs on each sp value before that value is combined with f.
                    ColorResourcesKt.checkArithmetic(titleSize);
                    CommonWidgetKt.CommonTextViewSize16_uDaE0_U(null, "Update the App", ComposeUtils.scaleDuration(f, titleSize, titleSize & 0xff00000000L), FontWeight.Bold, color1, TypeKt.getGilroyMediumBoldFont(), 0, null, composer2, 199728, 193);
                    CommonWidgetKt.MarginVertical(10, f, composer2, $dirty4);
                    long messageSize = ColorResourcesKt.sp(16);
                    ColorResourcesKt.checkArithmetic(messageSize);
                    long scaledMessageSize = ComposeUtils.scaleDuration(f, messageSize, messageSize & 0xff00000000L);
                    FontWeight messageWeight = new FontWeight(600);
                    // The message is drawn at half opacity with horizontal padding of 50 * f,
                    // which is 50 at f = 1.
                    CommonWidgetKt.CommonTextViewSize16_uDaE0_U(PaddingExt.padding(AlphaModifiers.alpha(modifier2, 0.5F), 50 * f, 0.0F, 2), "You\u2019re using Older version,\n Kindly update the App.", scaledMessageSize, messageWeight, 0L, null, 3, null, composer2, 3120, 176);
                    CommonWidgetKt.MarginVertical(30, f, composer2, $dirty4);
                    float horizontal = 24 * f;
                    float vertical = 8 * f;
                    // Button padding is 24 * f on the sides and 8 * f on the top and bottom; with
                    // f = 2 that gives 48 and 16. The corners use a radius of 40 * f.
                    ProductPriceList buttonPadding = new ProductPriceList(horizontal, vertical, horizontal, vertical);
                    RoundedCornerShape buttonRadius = RoundedCornerShapeKt.roundedCornerShape(40 * f);
                    long buttonTextSize = ColorResourcesKt.sp(14);
                    ColorResourcesKt.checkArithmetic(buttonTextSize);
                    long scaledButtonTextSize = ComposeUtils.scaleDuration(f, buttonTextSize, buttonTextSize & 0xff00000000L);
                    long primaryColor = ColorKt.getPrimaryColor(composer2, 0);
                    // The click handler sits in a replace group and is rebuilt only when the
                    // Context instance changes or nothing is stored yet, so recomposition keeps
                    // the same Function0 for the button.
                    composerImpl.startReplaceGroup(-620777823);
                    boolean shouldCache = composerImpl.changedInstance(context);
                    Object cachedValue = composerImpl.rememberedValue();
                    if (shouldCache || cachedValue == ComposerCompanion.Empty) {
                        cachedValue = (Function0) () -> invoke$lambda$3$lambda$2$lambda$1(context);
                        composerImpl.updateRememberedValue(cachedValue);
                    }
                    Function0 onClick = (Function0) cachedValue;
                    composerImpl.end(false);
                    CommonWidgetKt.AppThemeButton_bNc5mXg(f, onClick, "Update the App", null, buttonRadius, buttonPadding, primaryColor, 0L, scaledButtonTextSize, false, null, null, false, composer2, (i6 & 14) | 384, 0, 7816);
                    // Closes the column node opened above.
                    composerImpl.end(true);
                }
            }, $composer), $composer, 48, 1);
        }
        // endRestartGroup can return null; when it does not, the block keeps the original i, i2
        // and the modifier, so the runtime can call AppUpdateScreen again.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartGroupLambda(i, i2, 2, modifier);
        }
    }

    private static final Unit AppUpdateScreen$lambda$0(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Sets bit 0 of the original flags before updateChangedFlags so that the re-call
        // recomposes; i3 is not used.
        AppUpdateScreen(modifier, composer, ComposerKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Public entry that forwards to the restart helper with the same arguments.
     */
    public static Unit restartAppUpdateScreen(Modifier modifier, int i, int i2, Composer composer, int i3) {
        return AppUpdateScreen$lambda$0(modifier, i, i2, composer, i3);
    }
}
