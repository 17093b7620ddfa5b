/*
 * Exposes the theme colours to Kotlin as top-level Color properties whose getters read each value
 * from ColorKt as a long and rebuild it with Color(ULong). The getters compute on each read and
 * store nothing. Most are plain getters. The five marked @Composable call ColorKt with the current
 * composer, so they can only be read while composing. The same holds for btnBgColor, which returns
 * primaryColor.
 */
@file:JvmName("ThemeColors")

package com.alvarix.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

// Kotlin names for the colours that ColorKt.java holds (Java sees Color as its long value).
val Purple80: Color get() = Color(ColorKt.getPurple80().toULong())
val PurpleGrey80: Color get() = Color(ColorKt.getPurpleGrey80().toULong())
val Pink80: Color get() = Color(ColorKt.getPink80().toULong())

val Purple40: Color get() = Color(ColorKt.getPurple40().toULong())
val PurpleGrey40: Color get() = Color(ColorKt.getPurpleGrey40().toULong())
val Pink40: Color get() = Color(ColorKt.getPink40().toULong())

/**
 * toULong reinterprets the long's bits unchanged, so a negative long becomes a large unsigned
 * value and the colour is carried over exactly.
 */
val offWhite: Color get() = Color(ColorKt.getOffWhite().toULong())
val white: Color get() = Color(ColorKt.getWhite().toULong())
val grey_FFF6EB: Color get() = Color(ColorKt.getGrey_FFF6EB().toULong())
val grey_FBFBF0: Color get() = Color(ColorKt.getGrey_FBFBF0().toULong())
val mateBlack: Color get() = Color(ColorKt.getMateBlack().toULong())
val black: Color get() = Color(ColorKt.getBlack().toULong())
val red: Color get() = Color(ColorKt.getRed().toULong())
val redDE2F34: Color get() = Color(ColorKt.getRedDE2F34().toULong())
val grey: Color get() = Color(ColorKt.getGrey().toULong())
val tranparent: Color get() = Color(ColorKt.getTranparent().toULong())
val creamFFF6EB: Color get() = Color(ColorKt.getCreamFFF6EB().toULong())
val greyCDCDCD: Color get() = Color(ColorKt.getGreyCDCDCD().toULong())
val transparent_grey: Color get() = Color(ColorKt.getTransparent_grey().toULong())
val transparent_white: Color get() = Color(ColorKt.getTransparent_white().toULong())
val transparent_primary: Color get() = Color(ColorKt.getTransparent_primary().toULong())
val outline_grey: Color get() = Color(ColorKt.getOutline_grey().toULong())
val lightgrey: Color get() = Color(ColorKt.getLightgrey().toULong())
val green: Color get() = Color(ColorKt.getGreen().toULong())
val orange: Color get() = Color(ColorKt.getOrange().toULong())
val orangeFF5F00: Color get() = Color(ColorKt.getOrangeFF5F00().toULong())
val creamFFEEDD: Color get() = Color(ColorKt.getCreamFFEEDD().toULong())
val creamF1BDA0: Color get() = Color(ColorKt.getCreamF1BDA0().toULong())
val cyan428BC1: Color get() = Color(ColorKt.getCyan428BC1().toULong())
val greyE1E1E1: Color get() = Color(ColorKt.getGreyE1E1E1().toULong())
val e1e1e1: Color get() = Color(ColorKt.getE1e1e1().toULong())
val grey8f8f8a: Color get() = Color(ColorKt.getGrey8f8f8a().toULong())

val primaryColor: Color
    @Composable get() = Color(ColorKt.getPrimaryColor(currentComposer, 0).toULong())

val redE41332: Color
    @Composable get() = Color(ColorKt.getRedE41332(currentComposer, 0).toULong())

val red98061C: Color
    @Composable get() = Color(ColorKt.getRed98061C(currentComposer, 0).toULong())

val red99071D: Color
    @Composable get() = Color(ColorKt.getRed99071D(currentComposer, 0).toULong())

val redC50723: Color
    @Composable get() = Color(ColorKt.getRedC50723(currentComposer, 0).toULong())

/** Background of the app's filled buttons: the restaurant's primary colour. */
val ColorScheme.btnBgColor: Color
    /**
     * The receiver scheme is not consulted, so every ColorScheme returns the same colour.
     */
    @Composable get() = primaryColor
