/*
 * Converts a contest country record into a SimpleSelectionItem, using a locale and a selected flag
 * supplied by the caller.
 */
package contests.selection;

import app.contest.ContestCountryDatabaseEntity;

import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem;

import java.util.Locale;

public interface SelectionItemMapper {
    SimpleSelectionItem toSelectionItem(ContestCountryDatabaseEntity contestCountryDatabaseEntity, Locale locale, boolean selected);
}
