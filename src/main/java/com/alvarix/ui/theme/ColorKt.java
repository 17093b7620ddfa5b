/*
 * Collects the app's color values. Fixed colors are computed once into static fields with
 * Compose's Color and returned by plain getters that need no composer. The getters that take a
 * composer read a color resource through colorResource, so they belong in composable code and
 * follow the resource file rather than any constant here. Some getters share a source: grey_FFF6EB
 * and creamFFF6EB hold the same argument. The resource getters map onto only three resources:
 * restaurant_primary, restaurant_primary_dark and restaurant_primary_bg.
 */
package com.alvarix.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.res.ColorResources_androidKt;

import com.alvarix.R;

import static androidx.compose.ui.graphics.ColorKt.Color;

public final class ColorKt {
    /**
     * Literals above Integer.MAX_VALUE (2147483647), such as 4291869951, compile only as long, so
     * these calls use the long overload of Color; each value is computed once, when the class
     * initializes.
     */
    private static final long Purple80 = Color(4291869951L);
    private static final long PurpleGrey80 = Color(4291609308L);
    private static final long Pink80 = Color(4293900488L);
    private static final long Purple40 = Color(4284895396L);
    private static final long PurpleGrey40 = Color(4284636017L);
    private static final long Pink40 = Color(4286403168L);
    private static final long Brown = Color(4282193664L);
    private static final long offWhite = Color(4294506744L);
    private static final long white = Color(4294967295L);
    private static final long grey_FFF6EB = Color(4294964971L);
    private static final long grey_FBFBF0 = Color(4294704112L);
    private static final long mateBlack = Color(4280032284L);
    private static final long black = Color(4278190080L);
    private static final long red = Color(4294718778L);
    private static final long redDE2F34 = Color(4292751156L);
    private static final long grey = Color(4290493371L);
    /**
     * tranparent, transparent_white, transparent_primary, outline_grey and lightgrey are built
     * with Color from an int. The others use Color with a long.
     */
    private static final long tranparent = Color(12303291);
    /**
     * Same argument as grey_FFF6EB, so the two fields are equal, but they are separate constants
     * and editing one leaves the other unchanged.
     */
    private static final long creamFFF6EB = Color(4294964971L);
    private static final long greyCDCDCD = Color(4291677645L);
    private static final long transparent_grey = Color(2415919104L);
    private static final long transparent_white = Color(670628088);
    private static final long transparent_primary = Color(519845178);
    private static final long outline_grey = Color(1893325273);
    private static final long lightgrey = Color(1710815480);
    private static final long green = Color(4281843051L);
    private static final long orange = Color(4294934784L);
    private static final long orangeFF5F00 = Color(4294926080L);
    private static final long creamFFEEDD = Color(4294962909L);
    private static final long creamF1BDA0 = Color(4294032800L);
    private static final long cyan = Color(4278222553L);
    private static final long cyan428BC1 = Color(4282551233L);
    private static final long greyE1E1E1 = Color(4292993505L);
    /**
     * e1e1e1 and greyE1E1E1 take different arguments, so the two getters are not interchangeable
     * despite the similar names.
     */
    private static final long e1e1e1 = Color(3051479521L);
    private static final long grey8f8f8a = Color(4287598474L);

    public static final long getBlack() {
        return black;
    }

    public static final long getBrown() {
        return Brown;
    }

    public static final long getCreamF1BDA0() {
        return creamF1BDA0;
    }

    public static final long getCreamFFEEDD() {
        return creamFFEEDD;
    }

    public static final long getCreamFFF6EB() {
        return creamFFF6EB;
    }

    public static final long getCyan() {
        return cyan;
    }

    public static final long getCyan428BC1() {
        return cyan428BC1;
    }

    public static final long getE1e1e1() {
        return e1e1e1;
    }

    public static final long getGreen() {
        return green;
    }

    public static final long getGrey() {
        return grey;
    }

    public static final long getGrey8f8f8a() {
        return grey8f8f8a;
    }

    public static final long getGreyCDCDCD() {
        return greyCDCDCD;
    }

    public static final long getGreyE1E1E1() {
        return greyE1E1E1;
    }

    public static final long getGrey_FBFBF0() {
        return grey_FBFBF0;
    }

    public static final long getGrey_FFF6EB() {
        return grey_FFF6EB;
    }

    public static final long getLightgrey() {
        return lightgrey;
    }

    public static final long getMateBlack() {
        return mateBlack;
    }

    public static final long getOffWhite() {
        return offWhite;
    }

    public static final long getOrange() {
        return orange;
    }

    public static final long getOrangeFF5F00() {
        return orangeFF5F00;
    }

    public static final long getOutline_grey() {
        return outline_grey;
    }

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    /**
     * The composer passed in must be a ComposerImpl, or the cast throws ClassCastException before
     * any group is opened.
     */
    public static final long getPrimaryColor(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every composer getter here follows the same shape: startReplaceGroup with an integer no other getter in
        // this file uses, then the lookup, then endReplaceGroup() before returning.
        composerImpl.startReplaceGroup(594570957);
        // The lookup sits between the start and end calls, and endReplaceGroup runs before the
        // return so the group opened above is closed on every normal return.
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getRed() {
        return red;
    }

    /**
     * Reads R.color.restaurant_primary_dark, as getRed99071D and restaurantPrimaryDarkColor also
     * do; the three differ only in group key, so all of them return the same color.
     */
    public static final long getRed98061C(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1911337353);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary_dark, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    public static final long getRed99071D(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-757455357);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary_dark, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    /**
     * Reads R.color.restaurant_primary_bg, as restaurantPrimaryBgColor does, so both return the
     * same color under different group keys.
     */
    public static final long getRedC50723(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1608529283);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary_bg, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    public static final long getRedDE2F34() {
        return redDE2F34;
    }

    /**
     * Reads the same resource as getPrimaryColor, R.color.restaurant_primary, under its own group
     * key, so the two return the same color.
     */
    public static final long getRedE41332(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1309064471);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    public static final long getTranparent() {
        return tranparent;
    }

    public static final long getTransparent_grey() {
        return transparent_grey;
    }

    public static final long getTransparent_primary() {
        return transparent_primary;
    }

    public static final long getTransparent_white() {
        return transparent_white;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long restaurantPrimaryBgColor(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1784838469);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary_bg, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }

    public static final long restaurantPrimaryDarkColor(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1674563158);
        long b = ColorResources_androidKt.colorResource(R.color.restaurant_primary_dark, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return b;
    }
}
