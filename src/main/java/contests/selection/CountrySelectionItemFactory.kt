/*
 * Turns a contest country entity into a selection list item. The id passes through unchanged. The
 * name is the generate result of the store, made from the country's flag emoji and its localized
 * country name. The selected state comes only from hasPredictionEntries.
 */
package contests.selection

import app.contest.ContestCountryDatabaseEntity
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem
import java.util.Locale

class CountrySelectionItemFactory(
    private val countryTitleGenerator: ContestStore,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
) : SelectionItemMapper {
    /**
     * The locale affects only the country-name half of the title. The emoji depends on the country
     * code alone.
     */
    override fun toSelectionItem(
        value: ContestCountryDatabaseEntity,
        locale: Locale,
        hasPredictionEntries: Boolean,
    ): SimpleSelectionItem = SimpleSelectionItem(
        id = value.id,
        name = countryTitleGenerator.generate(
            emoji = countryFlagEmojiMapper.map(value.countryCode),
            baseTitle = value.displayCountryName(locale),
        ).toString(),
        isSelected = hasPredictionEntries,
    )
}
