package app.language

import app.auth.LanguageEntry
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper

/**
 * Maps languages to list items titled with their flag emoji, marking the
 * one whose tag matches the selected language tag.
 */
class LanguageSelectionMapper(
    private val countryTitleGenerator: ContestStore,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
) : SearchFilter {

    /**
     * Every entry yields one item in input order. Only an exact, case-sensitive tag match sets
     * isSelected.
     */
    override fun filterByQuery(
        languages: List<LanguageEntry>,
        selectedLanguageTag: String
    ) = languages.map { entry ->
        val emoji = countryFlagEmojiMapper.toFlagEmoji(entry.languageTag)

        LanguageSelectionItem(
            languageTag = entry.languageTag,
            nameWithFlag = countryTitleGenerator.buildTitle(emoji, entry.name),
            isSelected = entry.languageTag == selectedLanguageTag,
        )
    }
}
