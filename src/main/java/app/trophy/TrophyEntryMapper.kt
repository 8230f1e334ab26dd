package app.trophy

import app.di.factories.TrophyItem
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.Trophy
import formatting.MapModel
import java.util.Locale
import units.UnitSystem

internal class TrophyEntryMapper(
    private val entryTextMapper: MapModel
) : TrophyViewModelFactory {

    override fun createTrophyModel(entry: Trophy, locale: Locale, units: UnitSystem): TrophyItem {
        // Throws IllegalArgumentException for any type other than Feed.
        require(entry.type == Trophy.Type.Feed) {
            "Only 'Feed' type trophy board entries are accepted. Got '${entry.type}' instead."
        }

        // With no photos, the image URL falls back to a PhotoUrl built from an empty string, so it
        // is never null.
        return TrophyItem(
            entryId = entry.id,
            entryImageUrl = entry.photoUrls.firstOrNull()?.value ?: PhotoUrl.create("").value,
            entryTitle = entry.title,
            entryText = entryTextMapper.format(model = entry, units = units, locale = locale),
            entryName = entry.username
        )
    }
}
