/*
 * Contract for building a TrophyItem from a Trophy, given a Locale and a UnitSystem.
 */
package app.trophy;

import eu.eldenia.features.contests.domain.entity.Trophy;
import java.util.Locale;
import app.di.factories.TrophyItem;
import units.UnitSystem;

public interface TrophyViewModelFactory {
    TrophyItem createTrophyModel(Trophy data, Locale locale, UnitSystem unit);
}
