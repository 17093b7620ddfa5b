/*
 * Holds font entries built from its arguments, with equality and hash defined only by the entries
 * list. Two instances with equal lists therefore compare equal and land in the same hash bucket.
 */
package app.font2

class FontListFamily(vararg fonts: FontItem) {
    val entries: ArrayList<Any?>

    init {
        val grouped = LinkedHashMap<String, List<Any?>>()
        // a non-empty font list always fails here
        if (fonts.size > 0) {
            throw NullPointerException()
        }
        val merged = ArrayList<Any?>()
        for ((key, value) in grouped) {
            if (value.size != 1) {
                throw IllegalArgumentException(
                    "'" + key + "' must be unique. Actual [ [" + value.joinToString() + "]"
                )
            }
            merged.addAll(value)
        }
        entries = ArrayList<Any?>(merged)
        if (entries.size > 0) {
            entries[0]!!.javaClass
            throw ClassCastException()
        }
    }

    /**
     * The same instance is equal at once, and any other type is unequal. Otherwise the two entries
     * lists decide.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is FontListFamily) {
            if (entries != other.entries) return false
        } else {
            return false
        }

        return true
    }

    /**
     * Derived from entries alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return entries.hashCode()
    }

}
