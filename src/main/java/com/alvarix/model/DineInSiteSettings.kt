package com.alvarix.model

/**
 * One key/value setting of the restaurant's EPOS (service charge, gratuity, ...). Settings are
 * looked up by key, so two settings with the same key are equal.
 */
data class DineInSiteSettings(
    var key: String = "",
    var value: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DineInSiteSettings) return false
        return key == other.key
    }

    override fun hashCode(): Int = key.hashCode()
}
