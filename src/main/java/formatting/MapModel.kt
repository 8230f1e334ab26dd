package formatting

import app.effect.AttributesRowUiState
import eu.eldenia.features.contests.domain.entity.Trophy
import units.UnitSystem
import java.util.Locale

/**
 * Turns a trophy into the texts its screens show: the name and date line, the weight and length
 * line, and the row of measurement attributes. TrophyFormatter implements it.
 */
interface MapModel {
    fun formatEntry(entry: Trophy, locale: Locale): String

    fun formatEntryWithUnits(entry: Trophy, units: UnitSystem, locale: Locale): String

    fun formatAttributes(attributes: List<Trophy.Unsettable>, units: UnitSystem): AttributesRowUiState
}
