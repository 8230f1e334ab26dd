/*
 * Turns a trophy board entry from the feed into a TrophyItem, and builds the subtitle with the
 * injected MapModel from the entry, unit system and locale.
 */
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
        // Any source other than Feed throws IllegalArgumentException, and the message names the
        // source that was received.
        require(entry.source == Trophy.Source.Feed) {
            "Only 'Feed' type trophy board entries are accepted. Got '${entry.source}' instead."
        }

        return TrophyItem(
            id = entry.id,
            photoUrl = entry.photos.firstOrNull() ?: PhotoUrl.create(""),
            title = entry.title,
            subtitle = entryTextMapper.formatEntryWithUnits(entry = entry, units = units, locale = locale),
            username = entry.userName
        )
    }
}
