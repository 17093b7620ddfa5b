/*
 * Declares the app's Typography, which overrides only bodyLarge, and single-font FontFamily values
 * loaded from bundled font resources for use in text styles.
 */
package com.alvarix.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R

val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)

/**
 * Each family holds one font registered at the weight given here; the gilroy-named families load
 * montserrat resources, and gilroyBoldFont uses the same resource and weight as
 * montserratBoldFont.
 */
val gilroyBoldFont = FontFamily(Font(R.font.montserrat_bold_font, FontWeight.Bold))
val gilroyMediumBoldFont = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium))
val gilroyNormalFont = FontFamily(Font(R.font.montserrat_regular_font, FontWeight.Normal))
/**
 * montserrat_semi_bold is registered as Normal here but as SemiBold in montserratSemiBoldFont, so
 * the two families declare the same file at different weights.
 */
val gilroySemiFont = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.Normal))
/**
 * fredoka_semi_bold is declared at Normal weight and fredoka_regular at Medium.
 */
val fredokaNormalFont = FontFamily(Font(R.font.fredoka_semi_bold, FontWeight.Normal))
val fredokaRegularFont = FontFamily(Font(R.font.fredoka_regular, FontWeight.Medium))
val montserratRegularFont = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal))
val montserratBoldFont = FontFamily(Font(R.font.montserrat_bold_font, FontWeight.Bold))
val montserratBoldBlackFont = FontFamily(Font(R.font.montserrat_black, FontWeight.Black))
val montserratMediumFont = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium))
val montserratSemiBoldFont = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold))
val interMediumFont = FontFamily(Font(R.font.inter_medium_font, FontWeight.Medium))
val interItalicFont = FontFamily(Font(R.font.inter_italic_font, FontWeight.Normal))
val robotSemiBoldFont = FontFamily(Font(R.font.roboto_semi_bold, FontWeight.SemiBold))
val interRegularFont = FontFamily(Font(R.font.inter_regular, FontWeight.Normal))
val interSemiFont = FontFamily(Font(R.font.inter_semi_bold, FontWeight.SemiBold))
