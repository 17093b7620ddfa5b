package app.payment.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the primary button.
 *
 * @property colorsLight colors used in light mode
 * @property colorsDark colors used in dark mode
 * @property shape shape style of the primary button
 * @property typography typography style of the primary button's text
 */
@Parcelize
data class PrimaryButton(
    val colorsLight: ButtonStrokeSpec,
    val colorsDark: ButtonStrokeSpec,
    val shape: ButtonGradientSpec,
    val typography: ButtonAlphaSpec
) : Parcelable
