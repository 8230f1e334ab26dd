/*
 * Wraps a serial string; normalize strips every colon, so "AB:CD" becomes "ABCD".
 */
package app.subscriptions.mapping2

@JvmInline
value class SerialNumber(val value: String) {
    companion object {
        fun normalize(value: String) = SerialNumber(value.replace(":", ""))
    }
}
