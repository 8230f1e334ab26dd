/*
 * Builds a selectable country list item whose label combines the flag emoji for the country code
 * with the country name shown in the given locale.
 */
package app.country2

import app.country3.Country
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import injection.modules.CountryListItem
import java.util.Locale

class CountryItemFactory(
    private val countryTitleGenerator: ContestStore,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper
) : ScreenFactory {

    override fun create(country: Country, locale: Locale, selected: Boolean): CountryListItem {
        val flagEmoji = countryFlagEmojiMapper.toEmoji(country.code)
        val localizedCountryName = localizedCountryName(country, locale)

        return CountryListItem(
            id = country.code,
            name = countryTitleGenerator.generate(flagEmoji, localizedCountryName),
            isSelected = selected
        )
    }

    private fun localizedCountryName(country: Country, locale: Locale): String {
        // getDisplayCountry uses only the country part, so a code of DE viewed in an English
        // locale gives Germany regardless of language.
        return Locale(country.language, country.code).getDisplayCountry(locale)
    }
}
