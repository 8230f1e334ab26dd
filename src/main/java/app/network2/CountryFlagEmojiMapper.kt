package app.network2

import java.util.Locale

/**
 * Turns a country code ("LT"), or a language tag ("es-ES", "de"), into the country's flag emoji:
 * two regional indicator symbols. A language without a region gets the flag of the country most
 * tied to it; anything that names no country gives an empty string.
 */
class CountryFlagEmojiMapper {

    fun toEmoji(code: String): String = toFlagEmoji(code)

    fun map(countryCode: String): String = toFlagEmoji(countryCode)

    fun toFlagEmoji(languageTag: String): String {
        val country = countryOf(languageTag.trim())
        if (country.length != 2 || !country.all { it in 'A'..'Z' }) return ""
        return country.map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
    }

    private fun countryOf(code: String): String {
        val parts = code.replace('_', '-').split('-')
        val region = parts.drop(1).firstOrNull { it.length == 2 }
        return when {
            region != null -> region.uppercase(Locale.ROOT)
            parts[0].all { it.isLowerCase() } -> LANGUAGE_COUNTRIES[parts[0]] ?: parts[0].uppercase(Locale.ROOT)
            else -> parts[0].uppercase(Locale.ROOT)
        }
    }

    private companion object {
        const val REGIONAL_INDICATOR_A = 0x1F1E6

        /** Languages whose code is not their country's. */
        val LANGUAGE_COUNTRIES = mapOf(
            "en" to "GB", "da" to "DK", "cs" to "CZ", "et" to "EE", "el" to "GR", "sv" to "SE",
            "uk" to "UA", "ja" to "JP", "ko" to "KR", "zh" to "CN", "nb" to "NO", "nn" to "NO",
            "sl" to "SI", "sr" to "RS", "he" to "IL", "ar" to "SA", "hi" to "IN", "vi" to "VN",
            "ka" to "GE", "kk" to "KZ", "be" to "BY", "hy" to "AM", "fa" to "IR", "ga" to "IE",
            "ms" to "MY", "sq" to "AL", "bs" to "BA", "ca" to "ES", "eu" to "ES", "gl" to "ES",
        )
    }
}
