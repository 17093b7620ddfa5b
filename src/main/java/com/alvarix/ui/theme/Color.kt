package com.alvarix.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.alvarix.R

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)

val Brown = Color(0xFF3D1700)
val offWhite = Color(0xFFF8F8F8)
val white = Color(0xFFFFFFFF)
val grey_FFF6EB = Color(0xFFFFF6EB)
val grey_FBFBF0 = Color(0xFFFBFBF0)
val mateBlack = Color(0xFF1C1C1C)
val black = Color(0xFF000000)
val red = Color(0xFFFC353A)
val redDE2F34 = Color(0xFFDE2F34)
val grey = Color(0xFFBBBBBB)
val tranparent = Color(0x00BBBBBB)
val creamFFF6EB = Color(0xFFFFF6EB)
val greyCDCDCD = Color(0xFFCDCDCD)
val transparent_grey = Color(0x90000000)
val transparent_white = Color(0x27F8F8F8)
val transparent_primary = Color(0x1EFC353A)
val outline_grey = Color(0x70D9D9D9)
val lightgrey = Color(0x65F8F8F8)
val green = Color(0xFF37BD6B)
val orange = Color(0xFFFF8100)
val orangeFF5F00 = Color(0xFFFF5F00)
val creamFFEEDD = Color(0xFFFFEEDD)
val creamF1BDA0 = Color(0xFFF1BDA0)
val cyan = Color(0xFF007ED9)
val cyan428BC1 = Color(0xFF428BC1)
val greyE1E1E1 = Color(0xFFE1E1E1)
val e1e1e1 = Color(0xB5E1E1E1)
val grey8f8f8a = Color(0xFF8F8F8A)

val primaryColor: Color
    @Composable get() = colorResource(R.color.restaurant_primary)

val redE41332: Color
    @Composable get() = colorResource(R.color.restaurant_primary)

val red98061C: Color
    @Composable get() = colorResource(R.color.restaurant_primary_dark)

val red99071D: Color
    @Composable get() = colorResource(R.color.restaurant_primary_dark)

val redC50723: Color
    @Composable get() = colorResource(R.color.restaurant_primary_bg)

@Composable
fun restaurantPrimaryBgColor(): Color = colorResource(R.color.restaurant_primary_bg)

@Composable
fun restaurantPrimaryDarkColor(): Color = colorResource(R.color.restaurant_primary_dark)

/** Background of the app's filled buttons: the restaurant's primary colour. */
val ColorScheme.btnBgColor: Color
    @Composable get() = primaryColor
