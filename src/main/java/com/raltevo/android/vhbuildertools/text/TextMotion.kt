/*
 * Value type holding an animated flag and a linearity code, with shared constants ANIMATED (1,
 * true) and STATIC (2, false). Equality compares both fields, so a new TextMotion(true, 1) equals
 * ANIMATED.
 */
package com.raltevo.android.vhbuildertools.text

/**
 * Text motion: pixel linearity and whether the text is animated.
 */
class TextMotion(
    val animated: Boolean,
    val linearity: Int,
) {
    companion object {
        private const val NonZeroLinearity = 1
        private const val ZeroLinearity = 2

        /**
         * Animated text motion.
         */
        val ANIMATED = TextMotion(linearity = NonZeroLinearity, animated = true)

        /**
         * Static text motion.
         */
        val STATIC = TextMotion(linearity = ZeroLinearity, animated = false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        if (linearity != other.linearity) return false
        if (animated != other.animated) return false
        return true
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, so ANIMATED hashes to 31 * 1 + 1231 =
     * 1262 and STATIC to 31 * 2 + 1237 = 1299.
     */
    override fun hashCode(): Int {
        var result = linearity.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        // when compares with equals, so any other pair of fields, such as TextMotion(true, 2),
        // prints "Invalid".
        return when (this) {
            ANIMATED -> "TextMotion.Animated"
            STATIC -> "TextMotion.Static"
            else -> "Invalid"
        }
    }
}
