/*
 * Builds the app's typography and its font families once in a static initializer and exposes them
 * through getters. fredokaBlackBold24 instead builds a new text style on each call from
 * FredokaNormalFont and a color looked up through the composer. The static block completes before
 * any method of the class can run, so every getter and fredokaBlackBold24 see the fields already
 * set.
 */
package com.alvarix.ui.theme;

import O0.s3_2;

import R1.Q_2;

import S0.n_2;

import V1.i_2;
import V1.s_2;

import W5.j_2;
import W5.z4_2;

import X5.P5_2;
import X5.Q5_2;

import com.alvarix.R;

public final class TypeKt {
    private static final i_2 FredokaNormalFont;
    private static final i_2 FredokaRegularFont;
    private static final i_2 GilroyBoldFont;
    private static final i_2 GilroyMediumBoldFont;
    private static final i_2 GilroyNormalFont;
    private static final i_2 GilroySemiFont;
    private static final i_2 InterItalicFont;
    private static final i_2 InterMediumFont;
    private static final i_2 InterRegularFont;
    private static final i_2 InterSemiFont;
    private static final i_2 MontserratBoldBlackFont;
    private static final i_2 MontserratBoldFont;
    private static final i_2 MontserratMediumFont;
    private static final i_2 MontserratRegularFont;
    private static final i_2 MontserratSemiBoldFont;
    private static final i_2 RobotSemiBoldFont;
    private static final s3_2 Typography;

    static {
        // Typography is assigned first and uses i_2.X rather than any font field below, so it does
        // not depend on the order in which the fonts are built.
        s3_2 typography = new s3_2(new Q_2(0L, j_2.d(16), s_2.k0, i_2.X, j_2.c(0.5), 0, j_2.d(24), null, null, 16645977), 32255);
        Typography = typography;
        // Each field follows the resource it is built from, not its name: all four Gilroy fields
        // load Montserrat resources. GilroyBoldFont gets the same resource and weight 700 as
        // MontserratBoldFont, and GilroyMediumBoldFont the same as MontserratMediumFont.
        GilroyBoldFont = P5_2.a(Q5_2.a(R.font.montserrat_bold_font, new s_2(700), 12));
        GilroyMediumBoldFont = P5_2.a(Q5_2.a(R.font.montserrat_medium_font, new s_2(500), 12));
        GilroyNormalFont = P5_2.a(Q5_2.a(R.font.montserrat_regular_font, new s_2(400), 12));
        // GilroySemiFont loads montserrat_semi_bold with weight 400, while MontserratSemiBoldFont
        // loads the same resource with 600.
        GilroySemiFont = P5_2.a(Q5_2.a(R.font.montserrat_semi_bold, new s_2(400), 12));
        // FredokaNormalFont is built from fredoka_semi_bold at weight 400 and FredokaRegularFont
        // from fredoka_regular at 500; fredokaBlackBold24 uses the former.
        FredokaNormalFont = P5_2.a(Q5_2.a(R.font.fredoka_semi_bold, new s_2(400), 12));
        FredokaRegularFont = P5_2.a(Q5_2.a(R.font.fredoka_regular, new s_2(500), 12));
        // MontserratRegularFont reads montserrat_regular, a different resource from the
        // montserrat_regular_font used by GilroyNormalFont.
        MontserratRegularFont = P5_2.a(Q5_2.a(R.font.montserrat_regular, new s_2(400), 12));
        MontserratBoldFont = P5_2.a(Q5_2.a(R.font.montserrat_bold_font, new s_2(700), 12));
        MontserratBoldBlackFont = P5_2.a(Q5_2.a(R.font.montserrat_black, new s_2(900), 12));
        MontserratMediumFont = P5_2.a(Q5_2.a(R.font.montserrat_medium_font, new s_2(500), 12));
        MontserratSemiBoldFont = P5_2.a(Q5_2.a(R.font.montserrat_semi_bold, new s_2(600), 12));
        InterMediumFont = P5_2.a(Q5_2.a(R.font.inter_medium_font, new s_2(500), 12));
        InterItalicFont = P5_2.a(Q5_2.a(R.font.inter_italic_font, new s_2(400), 12));
        RobotSemiBoldFont = P5_2.a(Q5_2.a(R.font.roboto_semi_bold, new s_2(600), 12));
        InterRegularFont = P5_2.a(Q5_2.a(R.font.inter_regular, new s_2(400), 12));
        InterSemiFont = P5_2.a(Q5_2.a(R.font.inter_semi_bold, new s_2(600), 12));
    }

    public static final Q_2 fredokaBlackBold24(n_2 composer, int changed) {
        // The composer must be an S0.s_2, or the cast throws ClassCastException. c0 with key
        // -1704665820 runs before the style is built and p(false) runs after it, so the two calls
        // stay paired on every normal return.
        S0.s_2 composerImpl = (S0.s_2) composer;
        composerImpl.c0(-1704665820);
        s_2 fontWeight = new s_2(700);
        long d = j_2.d(24);
        long color = z4_2.b(composerImpl, R.color.black_1C1C1C);
        long lineHeight = j_2.d(28);
        // The style pairs fontWeight 700 with FredokaNormalFont, whose family entry was built with
        // 400, and sets j_2.d(24) with lineHeight j_2.d(28); a new object is built on each call.
        Q_2 textStyle = new Q_2(color, d, fontWeight, FredokaNormalFont, 0L, 0, lineHeight, null, null, 16646104);
        composerImpl.p(false);
        return textStyle;
    }

    public static final i_2 getFredokaNormalFont() {
        return FredokaNormalFont;
    }

    public static final i_2 getFredokaRegularFont() {
        return FredokaRegularFont;
    }

    public static final i_2 getGilroyBoldFont() {
        return GilroyBoldFont;
    }

    public static final i_2 getGilroyMediumBoldFont() {
        return GilroyMediumBoldFont;
    }

    public static final i_2 getGilroyNormalFont() {
        return GilroyNormalFont;
    }

    public static final i_2 getGilroySemiFont() {
        return GilroySemiFont;
    }

    public static final i_2 getInterItalicFont() {
        return InterItalicFont;
    }

    public static final i_2 getInterMediumFont() {
        return InterMediumFont;
    }

    public static final i_2 getInterRegularFont() {
        return InterRegularFont;
    }

    public static final i_2 getInterSemiFont() {
        return InterSemiFont;
    }

    public static final i_2 getMontserratBoldBlackFont() {
        return MontserratBoldBlackFont;
    }

    public static final i_2 getMontserratBoldFont() {
        return MontserratBoldFont;
    }

    public static final i_2 getMontserratMediumFont() {
        return MontserratMediumFont;
    }

    public static final i_2 getMontserratRegularFont() {
        return MontserratRegularFont;
    }

    public static final i_2 getMontserratSemiBoldFont() {
        return MontserratSemiBoldFont;
    }

    public static final i_2 getRobotSemiBoldFont() {
        return RobotSemiBoldFont;
    }

    public static final s3_2 getTypography() {
        return Typography;
    }
}
