/*
 * Trims six-digit fractions to milliseconds and replaces a trailing plus-offset with Z.
 */
package app.location2

internal fun String.truncateToMillis(): String {
    return replace(Regex("(\\.\\d{3})\\d{3}"), "$1")
}

internal fun String.replaceOffsetWithZ(): String {
    return replace(Regex("\\+.*$"), "Z")
}
