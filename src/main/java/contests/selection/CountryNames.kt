/*
 * Builds a Locale from the caller's language and the entity's country code, then names that
 * country in the caller's locale.
 */
package contests.selection

import app.contest.ContestCountryDatabaseEntity
import java.util.Locale

fun ContestCountryDatabaseEntity.displayCountryName(locale: Locale): String =
    Locale(locale.language, countryCode).getDisplayCountry(locale)
