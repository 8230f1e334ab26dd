/*
 * Wraps a hex color string and parses it on demand into a packed ARGB Long, while equality,
 * hashing and text use only the raw string.
 */
package app.color

public class ColorHex(public val value: String) : ColorValue {

    override fun toLong(): Long = parseArgb(value)

    /**
     * Equality compares the strings exactly, so "#ff0000" and "#FF0000" are unequal even though
     * toLong gives the same number.
     */
    override fun equals(other: Any?): Boolean = equals(value, other)

    override fun hashCode(): Int = hashCode(value)

    override fun toString(): String = toString(value)

    public companion object {
        private fun parseArgb(value: String): Long {
            require(value[0] == '#') { "Hex color '${value}' must start with '#'" }
            // Six hex digits carry no alpha, so they are made fully opaque
            val alpha: Long = when (value.length) {
                7 -> 0xFFL shl 24
                9 -> 0L
                else -> throw IllegalArgumentException("Not valid hex color '${value}' length")
            }
            // The digits after '#' are read as base 16 and OR-ed with the alpha, so "#FF0000"
            // gives 0xFF000000 or 0xFF0000, which is 0xFFFF0000. Nine-character strings take alpha
            // from their own first two digits.
            return alpha or value.drop(1).toLong(16)
        }

        private fun toString(value: String): String {
            return "ColorHex(value=$value)"
        }

        private fun hashCode(value: String): Int {
            return value.hashCode()
        }

        private fun equals(value: String, other: Any?): Boolean {
            if (other !is ColorHex) return false

            if (value != other.value) return false

            return true
        }
    }
}
