/*
 * Builds string predicates for input fields: a length limit, and regexes that accept decimals with
 * bounded digit counts, optionally with a leading minus.
 */
package app.files2

fun maxLengthValidator(maxLength: Int): (String) -> Boolean = { it.length <= maxLength }

fun decimalValidator(
    minIntDigits: Int = 0,
    maxIntDigits: Int = 4,
    minDecDigits: Int = 0,
    maxDecDigits: Int = 2,
): (String) -> Boolean {
    // Both groups are optional, so the empty string and "." pass with the defaults; "1234.56"
    // passes and "12345" fails. With maxDecDigits 0 any decimal point is rejected.
    val decimalRegex = Regex(
        "^([0-9]{$minIntDigits,$maxIntDigits})?" +
                (if (maxDecDigits == 0) "" else "([.]([0-9]{$minDecDigits,$maxDecDigits}))?") +
                "$"
    )
    return decimalRegex::matches
}

fun signedDecimalValidator(
    minIntDigits: Int = 0,
    maxIntDigits: Int = 3,
    minDecDigits: Int = 0,
    maxDecDigits: Int = 1,
): (String) -> Boolean {
    val decimalRegex = Regex(
        "^-?" +
                "([0-9]{$minIntDigits,$maxIntDigits})?" +
                "([.]([0-9]{$minDecDigits,$maxDecDigits}))?" +
                "$"
    )
    return decimalRegex::matches
}
