/*
 * Top-level lambda values handed to Compose and other APIs as callbacks. They cover focus-property
 * setters, semantics setup, country label builders, offset and vector converters, two keyframe
 * specs, and handlers that do nothing or return true. None of them keeps state of its own; each
 * reads or changes only what it receives.
 */
package app.bind

import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

import app.brand.BrandInfo
import app.country.Country
import app.entries.TextEntry
import app.model.ModelEntry

import kotlinx.serialization.json.JsonBuilder

import java.util.Locale

/**
 * This has the same effect as hover: the node cannot take focus.
 */
val setDisabledFocus = { focus: FocusProperties ->
    focus.canFocus = false
}

val ignoreValue = { _: W1.x_2 ->
}

val update = { semantics: SemanticsPropertyReceiver ->
    semantics.testTagsAsResourceId = true
}

val flagWithPrefix = { country: Country ->
    val code = country.code
    var flag = "\uD83C\uDF10"
    // Two-letter codes map onto the regional indicator symbols of a flag emoji.
    if (code.value.length == 2) {
        val first = Character.toChars(Character.codePointAt(code.value, 0) - 0x41 + 0x1F1E6)
        val second = Character.toChars(Character.codePointAt(code.value, 1) - 0x41 + 0x1F1E6)
        flag = String(first + second)
    }
    val prefix = PhoneFormat.countryMetadata[code.value.uppercase(Locale.ROOT)]?.prefix

    listOfNotNull(flag, if (prefix != null) "  $prefix  " else null).joinToString("")
}

val placeholderOf = { format: PhoneFormat ->
    format.placeholder()
}

val transformationOf = { format: PhoneFormat ->
    format.transformation()
}

/**
 * Uses the same flag rule as flagWithPrefix, then joins flag, name and prefix with single spaces,
 * leaving out a null name or prefix.
 */
val flagWithName = { country: Country ->
    val code = country.code
    var flag = "\uD83C\uDF10"
    // Two-letter codes map onto the regional indicator symbols of a flag emoji.
    if (code.value.length == 2) {
        val first = Character.toChars(Character.codePointAt(code.value, 0) - 0x41 + 0x1F1E6)
        val second = Character.toChars(Character.codePointAt(code.value, 1) - 0x41 + 0x1F1E6)
        flag = String(first + second)
    }
    val name = country.name
    val metadata = PhoneFormat.countryMetadata[code.value.uppercase(Locale.ROOT)]

    listOfNotNull(flag, name, metadata?.prefix).joinToString(" ")
}

/**
 * Destructures a Pair and returns only its Boolean second value.
 */
val emailKey = { (_, enabled): Pair<*, Boolean> ->
    enabled
}

val booleanToString = { value: Boolean ->
    value.toString()
}

val siaBuilder = { description: String ->
    TextEntry(description, true)
}

val content = { semantics: SemanticsPropertyReceiver ->
    semantics[SemanticsProperties.h] =
        Unit
}

val emptySemantics = { _: SemanticsPropertyReceiver ->
}

val eventReporter: (String) -> Unit = { _ ->
}

val hover = { state: FocusProperties ->
    state.canFocus = false
}

val ignoreSnapshot = { _: ConfigSnapshot ->
}

val clearedSemantics = { _: SemanticsPropertyReceiver ->
}

val brandLabel = { brand: BrandInfo ->
    brand.displayName
}

val confirmAlways = { _: K0.j1_2 ->
    true
}

/**
 * An unspecified offset has no usable coordinates, so it maps to J0.L_2.a instead of a vector.
 */
val onCombination = { offset: Offset ->
    if (offset.isSpecified) {
        AnimationVector2D(offset.x, offset.y)
    } else {
        J0.L_2.a
    }
}

val vectorToOffset = { vector: AnimationVector2D ->
    Offset(vector.v1, vector.v2)
}

val sameEntry = { entry: ModelEntry ->
    entry
}

val jsonConfig = { error: JsonBuilder ->
    error.a = true
}

val backCallback = { _: OnBackPressedCallback ->
}

val setDefaultMode = { semantics: SemanticsPropertyReceiver ->
    O1.x_2.h(semantics, 0)
}

val acceptChange = { _: K0.y0_2 ->
    true
}

val confirmValue = { _: K0.j1_2 ->
    true
}

/**
 * Rises from 0 to 290 during the first 666 ms of a 1332 ms run, with K0.q1_2.b as the easing for
 * that segment.
 */
val firstHalfKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1332
    0f at 0 using K0.q1_2.b
    290f at 666
}

/**
 * Stays at 0 until 666 ms, then rises to 290 at 1332 ms. Together with firstHalfKeyframes, the two
 * specs split the same duration in half.
 */
val secondHalfKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1332
    0f at 666 using K0.q1_2.b
    290f at durationMillis
}

val alwaysAccept = { _: K0.C0_2 ->
    true
}

val hideIndicator = { semantics: SemanticsPropertyReceiver ->
    semantics[SemanticsProperties.l_2] =
        true
}
