package app.bind

import androidx.compose.ui.text.input.OffsetMapping
import androidx.core.os.LocaleListCompat
import app.form.ErrorBody
import com.google.android.gms.internal.measurement.g1_2

class LocaleResolver(val mode: Int) : OffsetMapping {
    /**
     * Outside mode 3, one character is inserted before original offset 3, and offsets are capped.
     * For example, 2 stays 2, 4 becomes 5, and anything past 5 becomes 7.
     */
    override fun originalToTransformed(offset: Int) = when (mode) {
        3 -> offset + 1
        else -> if (offset > 2) if (offset <= 5) offset + 1 else 7 else offset
    }

    /**
     * This is the inverse: 4 gives 3, and anything past 6 gives 6. Mode 3 clamps at 0, so the spot
     * before the added leading character maps to the start.
     */
    override fun transformedToOriginal(offset: Int) = when (mode) {
        3 -> (offset - 1).coerceAtLeast(0)
        else -> if (offset > 3) if (offset <= 6) offset - 1 else 6 else offset
    }

    companion object {
        fun createSection(
            sectionFieldElement: SectionField,
            metadata: ErrorBody,
        ): SectionGroup {
            val fields = listOf(sectionFieldElement)
            return buildSectionGroup(metadata, fields)
        }

        fun buildSectionGroup(
            metadata: ErrorBody,
            fields: List<SectionField>,
        ): SectionGroup {
            val hints = fields.map { it.hint }
            // An empty field list throws here.
            val id = "${fields.first().stem.lower}_section"
            val navKey = SectionKeyFactory.create(id)

            return SectionGroup(navKey, fields, g1_2(metadata, hints))
        }

        fun resolveLocale(
            tag: String,
            regionFilter: String? = null,
            isRetry: Boolean = false,
            forceOverride: Boolean = false,
        ): LocaleResult {
            var formatter: LocaleCatalog? = null

            // If no explicit region is provided and the tag looks like a phone number (starts with '+'),
            // attempt to infer the region from the dial code using LocaleCatalog.
            if (regionFilter == null && tag.startsWith("+")) {
                var i = 1
                // Dial code prefixes of two to four characters are tried.
                while (i <= tag.lastIndex && i < 4) {
                    i++
                    val code = tag.substring(0, i)
                    val locales = LocaleListCompat.getAdjustedDefault()
                    val countries = LocaleCatalog.dialCodeEntries
                        .filter { it.value.dialCode == code }
                        .map { it.value.region }
                        .takeIf { it.isNotEmpty() }
                    val resolvedRegion = if (countries != null) {
                        // Prefer a country that appears in the user's locale list.
                        var preferred: String? = null
                        for (index in 0 until locales.size()) {
                            val locale = locales.get(index)!!
                            if (locale.country in countries) {
                                preferred = locale.country
                                break
                            }
                        }
                        // With no match among the user's locales, the first catalog entry for the
                        // dial code is used.
                        preferred ?: countries.first()
                    } else {
                        null
                    }
                    if (resolvedRegion != null) {
                        formatter = LocaleCatalog.forCountry(resolvedRegion)
                        break
                    }
                }
            } else if (regionFilter != null) {
                formatter = LocaleCatalog.forCountry(regionFilter)
            }

            // Build final locale result:
            // - If a formatter was found, strip its prefix, format the rest and report its country code.
            // - Otherwise, return the tag and region as given.
            return if (formatter != null) {
                val prefix = formatter.prefix
                // Stripping the prefix again drops it if formatting added it back.
                val normalizedTag = formatter.format(tag.removePrefix(prefix)).removePrefix(prefix)
                LocaleResult(normalizedTag, formatter.countryCode, emptySet(), isRetry, forceOverride)
            } else {
                // Region stays null when a "+" tag matches no dial code.
                LocaleResult(tag, regionFilter, emptySet(), isRetry, forceOverride)
            }
        }
    }
}
