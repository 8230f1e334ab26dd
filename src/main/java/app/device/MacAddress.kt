package app.device

/**
 * Adds a colon after every two characters except at the end, then uppercases. For example,
 * "a1b2c3" becomes "A1:B2:C3" and odd-length "abc" becomes "AB:C". Null gives "".
 */
fun String?.formatWithColons(): String =
    orEmpty()
        .replace("..(?!$)".toRegex(), "$0:")
        .uppercase()

/** A gadget's MAC address, as its hardware info gives it. */
typealias MacAddress = String
