/*
 * Wraps a token string in an inline value class.
 */
package billing

@JvmInline
value class Token(val value: String) {
    companion object {
        fun create(value: String) = Token(value)
    }
}
