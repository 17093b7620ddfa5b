/*
 * Keys a typeface by its LoadableFont alone: equality compares the fonts, the hash is the font
 * hash times 31, and toString always reports a null loader key.
 */
package app.font2

class TypefaceKey(val font: LoadableFont) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TypefaceKey) {
                if (font == other.font) return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return font.hashCode() * 31
    }

    override fun toString(): String {
        return "Key(font=$font, loaderKey=null)"
    }
}
