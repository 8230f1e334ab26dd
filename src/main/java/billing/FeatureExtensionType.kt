/*
 * Wraps a feature extension type string in an inline value class.
 */
package billing

@JvmInline
value class FeatureExtensionType(val value: String) {
    companion object {
        fun create(value: String) = FeatureExtensionType(value)
    }
}
