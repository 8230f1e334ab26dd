/*
 * Wraps a base plan identifier string in an inline value class.
 */
package billing

@JvmInline
value class BasePlanId(val value: String) {
    companion object {
        fun create(value: String) = BasePlanId(value)
    }
}
